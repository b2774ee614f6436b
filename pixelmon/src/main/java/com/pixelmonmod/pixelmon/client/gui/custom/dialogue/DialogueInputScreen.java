package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Dialogue prompt with one text field. It sends the server exactly one answer: the typed text on
 * submit, or null if closed any other way.
 */
public class DialogueInputScreen extends Screen {

    private final Component text;
    private final String defaultText;
    private final boolean shouldCloseOnEsc;
    private EditBox input;

    /**
     * Set by submit() so closing does not send a second, null answer.
     */
    private boolean sent = false;

    public DialogueInputScreen(Component name, Component text, String defaultText, boolean shouldCloseOnEsc) {
        super(name);
        this.text = text;
        this.defaultText = defaultText;
        this.shouldCloseOnEsc = shouldCloseOnEsc;
    }

    @Override
    protected void init() {
        // Keeps what was typed when the screen is laid out again.
        String value = this.input == null ? this.defaultText : this.input.getValue();
        this.input = new EditBox(this.font, this.width / 2 - 95, this.height / 4 + 55, 190, 20, Component.empty());
        this.input.setMaxLength(50);
        this.input.setValue(value);
        this.addRenderableWidget(this.input);
        this.addRenderableWidget(Button.builder(Component.translatable("gui.button.submit"), button -> this.submit())
                .bounds(this.width / 2 - 50, this.height / 4 + 100, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.drawString(this.font, this.title, this.width / 2 - 95, this.height / 4 + 10, 0xFFFFFF);
        graphics.drawString(this.font, this.text, this.width / 2 - 95, this.height / 4 + 30, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 257 and 335 are the GLFW codes for Enter and keypad Enter.
        if (keyCode == 257 || keyCode == 335) {
            this.submit();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Any close without a submit reports a null answer.
        if (!this.sent) {
            this.sent = true;
            NetworkHelper.sendToServer(new DialogueInputActionPacket(null));
        }
        super.onClose();
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // If false, Esc does not close the prompt, so the player has to answer.
        return this.shouldCloseOnEsc;
    }

    private void submit() {
        this.sent = true;
        NetworkHelper.sendToServer(new DialogueInputActionPacket(this.input.getValue()));
        this.onClose();
    }
}
