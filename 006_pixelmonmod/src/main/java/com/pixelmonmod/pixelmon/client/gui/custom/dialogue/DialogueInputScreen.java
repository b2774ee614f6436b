package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.RoundButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/**
 * Dialogue prompt with one text field. It sends the server exactly one answer: the typed text on
 * submit, or null if closed any other way.
 */
public class DialogueInputScreen extends Screen {

    private final ITextComponent title;
    private final ITextComponent text;
    private final String defaultText;
    private final boolean shouldCloseOnEsc;
    private RoundButton button;
    TextFieldWidget input;

    /**
     * Set by submit() so the close handler does not send a second, null answer.
     */
    private boolean sent = false;

    public DialogueInputScreen(ITextComponent name, ITextComponent text, String defaultText, boolean shouldCloseOnEsc) {
        super(name);
        this.field_230706_i_ = Minecraft.func_71410_x();
        this.title = name;
        this.text = text;
        this.defaultText = defaultText;
        this.shouldCloseOnEsc = shouldCloseOnEsc;
    }

    @Override
    public void func_231160_c_() {

        // This 190x30 field sits inside the 200x30 dialogueInput image that render() draws at
        // width/2-100, height/4+50.
        TextFieldWidget field = new TextFieldWidget(this.field_230706_i_.field_71466_p, this.field_230708_k_ / 2 - 83, this.field_230709_l_ / 4 + 61, 190, 30, StringTextComponent.field_240750_d_);
        field.func_146180_a(this.defaultText);
        field.func_146195_b(true);
        // Input is capped at 50 characters.
        field.func_146203_f(50);
        field.func_146185_a(false);
        TextFieldWidget finalField = field;

        this.input = finalField;
        // Registered as a child so it receives key and mouse events. render() still draws it
        // itself.
        this.field_230705_e_.add(finalField);
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        ScreenHelper.drawDialogueBox(matrix, this, this.title, this.text, 0);

        ScreenHelper.drawScaledImage(matrix, Resources.dialogueInput, 1, this.field_230708_k_ / 2F - 100, this.field_230709_l_ / 4F + 50, 200, 30, 1, 1, 1, 1, 1);
        this.drawButton(matrix, mouseX, mouseY);

        this.input.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
        super.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_231023_e_() {
        this.input.func_146178_a();
    }

    @Override
    public boolean func_231042_a_(char typedChar, int keyCode) {
        return super.func_231042_a_(typedChar, keyCode);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // 257 and 335 are the GLFW codes for Enter and keypad Enter. The key is still passed on to
        // super afterwards.
        if (keyCode == 257 || keyCode == 335) {
            this.submit();
        }

        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public void func_231164_f_() {
        // Any close without a submit reports a null answer.
        if (!this.sent) {
            NetworkHelper.sendToServer(new DialogueInputActionPacket(null));
        }

        super.func_231164_f_();
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int mouseButton) {
        // These bounds must match the position drawButton() uses, because the button stores no
        // position of its own.
        if (this.button.isMouseOver(this.field_230708_k_ / 2 - 50, this.field_230709_l_ / 4 + 100, mouseX, mouseY)) {
            this.submit();
        }

        return super.func_231044_a_(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean func_231177_au__() {
        return super.func_231177_au__();
    }

    @Override
    public boolean func_231178_ax__() {
        // If false, Esc does not close the prompt, so the player has to answer.
        return this.shouldCloseOnEsc;
    }

    private void submit() {
        // Flag is set before sending and closing, so the close handler skips its null packet.
        this.sent = true;
        NetworkHelper.sendToServer(new DialogueInputActionPacket(this.input.func_146179_b()));
        ScreenHelper.closeScreen();
    }

    private void drawButton(MatrixStack matrix, int mouseX, int mouseY) {
        // Created on the first draw at 0,0. The real position is passed on every draw.
        if (this.button == null) {
            this.button = new RoundButton(0, 0, I18n.func_135052_a("gui.button.submit", new Object[0]), 100, 20);
        }

        this.button.drawButton(matrix, this.field_230708_k_ / 2 - 50, this.field_230709_l_ / 4 + 100, mouseX, mouseY, 0);
    }
}
