package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiHealer extends GuiContainer {

    public GuiHealer() {
        super(new ContainerEmpty());
    }

    public GuiButton cancelButton;

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
    }

    /**
     * Empty override, so inherited func_146276_q_ behaviour never runs.
     */
    @Override
    public void func_146276_q_() {
    }

    @Override
    public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }

    public void drawPokemonStats(PixelmonData pixelmon, int x, int y) {
        // This value stays on the shared field_71466_p object after return.
        this.field_146297_k.field_71466_p.field_78288_b = 10;
        // Empty nickname falls back to name; a null nickname throws.
        this.func_73731_b(this.field_146297_k.field_71466_p, pixelmon.nickname.equals("") ? pixelmon.name : pixelmon.nickname, x, y, 0xdddddd);
        // Offset by half the label's func_78256_a width: width 40 gives x + 20.
        this.func_73732_a(this.field_146297_k.field_71466_p, pixelmon.health + "/" + pixelmon.hp, x + this.field_146297_k.field_71466_p.func_78256_a(pixelmon.nickname.equals("") ? pixelmon.name : pixelmon.nickname) / 2, y + 15, 0xdddddd);
    }

    @Override
    public void func_146284_a(GuiButton button) {
    }

    @Override
    public void func_146282_l() {
    }

    @Override
    public void func_146278_c(int p_146278_1_) {
    }

    @Override
    public void func_73876_c() {
    }
}
