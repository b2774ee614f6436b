package com.pixelmonmod.pixelmon.client.camera;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * A camera screen the player can chat from: the chat key opens a chat line at the bottom, Enter
 * sends it (a line starting with "/" as a command) and Escape or an empty line closes it again.
 * While it is open the other GUI layers are hidden.
 */
public class ChattableCameraScreen extends CameraScreen {
    private EditBox chatLine;

    public ChattableCameraScreen(CameraMode mode) {
        super(mode);
    }

    @Override
    protected void init() {
        super.init();
        this.chatLine = new EditBox(this.font, 4, this.height - 16, this.width - 8, 12, Component.translatable("chat.editBox"));
        this.chatLine.setMaxLength(256);
        this.chatLine.visible = false;
        this.addRenderableWidget(this.chatLine);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.chatLine != null && this.chatLine.visible) {
            if (keyCode == InputConstants.KEY_ENTER || keyCode == InputConstants.KEY_NUMPADENTER) {
                this.send(this.chatLine.getValue().trim());
                this.closeChat();
                return true;
            }
            if (keyCode == InputConstants.KEY_ESCAPE) {
                this.closeChat();
                return true;
            }
            return this.chatLine.keyPressed(keyCode, scanCode, modifiers);
        }
        if (this.chatLine != null && this.minecraft.options.keyChat.matches(keyCode, scanCode)) {
            this.chatLine.visible = true;
            this.chatLine.setValue("");
            this.setFocused(this.chatLine);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return this.chatLine != null && this.chatLine.visible ? this.chatLine.charTyped(codePoint, modifiers) : super.charTyped(codePoint, modifiers);
    }

    private void send(String line) {
        if (line.isEmpty() || this.minecraft.player == null) {
            return;
        }
        if (line.startsWith("/")) {
            this.minecraft.player.connection.sendCommand(line.substring(1));
        } else {
            this.minecraft.player.connection.sendChat(line);
        }
    }

    private void closeChat() {
        this.chatLine.visible = false;
        this.chatLine.setValue("");
        this.setFocused(null);
    }
}
