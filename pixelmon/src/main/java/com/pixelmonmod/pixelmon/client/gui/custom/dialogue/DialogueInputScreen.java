/*
 * Shows a dialogue box that asks the player to type a reply and sends that reply to the server.
 * Pressing Enter or clicking the round submit button marks the screen as sent and closes it; if
 * the screen is removed any other way, removed sends a packet with a null value instead. Escape
 * closes it only when the constructor allowed that.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.RoundButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class DialogueInputScreen extends Screen {

    private final Component title;
    private final Component text;
    private final String defaultText;
    private final boolean shouldCloseOnEsc;
    private RoundButton button;
    EditBox input;

    /**
     * Set by submit before closing so removed does not also send the null reply.
     */
    private boolean sent = false;

    public DialogueInputScreen(Component name, Component text, String defaultText, boolean shouldCloseOnEsc) {
        super(name);
        this.minecraft = Minecraft.getInstance();
        this.title = name;
        this.text = text;
        this.defaultText = defaultText;
        this.shouldCloseOnEsc = shouldCloseOnEsc;
    }

    @Override
    public void init() {

        // The borderless field sits over the dialogueInput image drawn in render, 17 pixels right
        // of and 11 pixels below that image's corner.
        EditBox field = new EditBox(this.minecraft.font, this.width / 2 - 83, this.height / 4 + 61, 190, 30, Component.empty());
        field.setValue(this.defaultText);
        field.setFocused(true);
        field.setMaxLength(50);
        field.setBordered(false);
        EditBox finalField = field;

        this.input = finalField;
        // Registered with addWidget, which takes input events but does not draw, so render draws
        // the field itself.
        this.addWidget(finalField);
    }

    @Override
    public void render(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        // Layers are drawn back to front: dialogue box, input background, button, then the field
        // and the screen's own widgets.
        ScreenHelper.drawDialogueBox(matrix, this, this.title, this.text, 0);

        ScreenHelper.drawScaledImage(matrix, Resources.dialogueInput, 1, this.width / 2F - 100, this.height / 4F + 50, 200, 30, 1, 1, 1, 1, 1);
        this.drawButton(matrix, mouseX, mouseY);

        this.input.render(matrix, mouseX, mouseY, partialTicks);
        super.render(matrix, mouseX, mouseY, partialTicks);
    }

    @Override
    public void tick() {
        // The caret blinks by the clock in 1.21; the field has nothing to tick.
    }

    @Override
    public boolean charTyped(char typedChar, int keyCode) {
        return super.charTyped(typedChar, keyCode);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 257 and 335 are the GLFW codes for Enter and keypad Enter; the key still passes to super
        // after submitting.
        if (keyCode == 257 || keyCode == 335) {
            this.submit();
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void removed() {
        if (!this.sent) {
            NetworkHelper.sendToServer(new DialogueInputActionPacket(null));
        }

        super.removed();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        // The hit test uses the same position that drawButton draws the button at, and the click
        // still passes to super.
        if (this.button.isMouseOver(this.width / 2 - 50, this.height / 4 + 100, mouseX, mouseY)) {
            this.submit();
        }

        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean isPauseScreen() {
        return super.isPauseScreen();
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return this.shouldCloseOnEsc;
    }

    private void submit() {
        this.sent = true;
        NetworkHelper.sendToServer(new DialogueInputActionPacket(this.input.getValue()));
        ScreenHelper.closeScreen();
    }

    private void drawButton(GuiGraphics matrix, int mouseX, int mouseY) {
        // The button is created lazily on the first render and reused on every later frame.
        if (this.button == null) {
            this.button = new RoundButton(0, 0, I18n.get("gui.button.submit", new Object[0]), 100, 20);
        }

        this.button.drawButton(matrix, this.width / 2 - 50, this.height / 4 + 100, mouseX, mouseY, 0);
    }
}
