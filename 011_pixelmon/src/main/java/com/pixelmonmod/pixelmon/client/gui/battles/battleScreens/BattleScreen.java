package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.enums.BattleMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

/**
 * Base for the battle menu panels; GuiBattle draws and clicks whichever panel matches the battle
 * manager's current mode.
 */
public abstract class BattleScreen extends GuiScreen {
    protected GuiBattle parent;
    protected ClientBattleManager bm;
    protected BattleMode mode;

    public abstract void drawScreen(int width, int height, int mouseX, int mouseY);
    public abstract void click(int width, int height, int mouseX, int mouseY);

    public BattleScreen(GuiBattle parent, BattleMode mode){
        // Fills the inherited client, renderer and font fields here so drawing works before any
        // other setup runs.
        this.field_146297_k = Minecraft.func_71410_x();
        this.field_146296_j = this.field_146297_k.func_175599_af();
        this.field_146289_q = this.field_146297_k.field_71466_p;
        this.mode = mode;
        this.parent = parent;
        this.bm = ClientProxy.battleManager;
    }

    /**
     * True only while the manager's mode equals the mode given at construction.
     */
    public boolean isScreen(){
        return (bm.mode == mode);
    }
}
