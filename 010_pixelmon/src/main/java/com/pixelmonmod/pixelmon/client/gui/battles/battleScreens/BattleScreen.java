/*
 * Abstract base for one panel of the battle GUI. It keeps the owning GuiBattle, the client battle
 * manager from ClientProxy and the BattleMode this panel belongs to, and subclasses supply drawing
 * and click handling.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public abstract class BattleScreen extends GuiScreen
{
    protected GuiBattle parent;
    protected ClientBattleManager bm;
    private BattleMode mode;
    
    public BattleScreen(GuiBattle parent, BattleMode mode) 
    {
        this.field_146297_k = Minecraft.func_71410_x();
        this.mode = mode;
        this.parent = parent;
        this.bm = ClientProxy.battleManager;
    }

    public abstract void drawScreen(int width, int height, int mouseX, int mouseY);
    public abstract void click(int width, int height, int mouseX, int mouseY);
    
    public boolean isScreen() 
    {
        // A panel is active only while the shared manager's mode equals the mode given at
        // construction.
        return bm.mode == mode;
    }
}
