/*
 * Tab-style button whose integer tab type selects both the bound texture and the sprite drawn
 * under the mouse. Each frame the draw method binds a texture, recomputes hover from the mouse
 * position and blits the hovered sprite for its type. It then centres the label in a colour chosen
 * from the enabled and hover state. Clicks use the same half-open rectangle test and are also
 * gated by drawButton.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.comm.PixelmonData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiPokeCheckerTabs extends GuiButton
{
    /**
     * When false, the tab neither draws nor accepts clicks. This is separate from field_146124_l,
     * which greys the label and also blocks clicks.
     */
    public boolean drawButton;
    /**
     * Types 0 to 4 and 7 use summarySummary, 5 uses yesNo and 6 uses pokecheckerPopup. Values
     * above 7 bind no texture and draw no hover sprite.
     */
    public int tabType;
    /**
     * Set only by the constructor taking PixelmonData. Type 4 tabs read its doesLevel flag while
     * not hovered, so they need that constructor.
     */
    PixelmonData targetPacket;

    public GuiPokeCheckerTabs(int type, int id, int par2, int par3, String par4Str)
    {
        // Defaults the tab to 90 by 15 pixels.
        this(type,id, par2, par3, 90, 15, par4Str);
    }

    public GuiPokeCheckerTabs(int type, int id, int par2, int par3, int par4, int par5, String par6Str)
    {
        super(id, par2, par3, par4, par5, par6Str);
        this.field_146124_l = true;
        this.drawButton = true;
        this.field_146127_k = id;
        this.field_146128_h = par2;
        this.field_146129_i = par3;
        this.field_146120_f = par4;
        this.field_146121_g = par5;
        this.field_146126_j = par6Str;
        this.tabType = type;
    }

    public GuiPokeCheckerTabs(int type, int id, int par2, int par3, int par4, int par5, String par6Str, PixelmonData pixelmonData)
    {
        super(id, par2, par3, par4, par5, par6Str);
        this.field_146124_l = true;
        this.drawButton = true;
        this.field_146127_k = id;
        this.field_146128_h = par2;
        this.field_146129_i = par3;
        this.field_146120_f = par4;
        this.field_146121_g = par5;
        this.field_146126_j = par6Str;
        this.tabType = type;
        this.targetPacket = pixelmonData;
    }

    /**
     * Moves the tab horizontally only. The hover and click tests read field_146128_h, so both
     * follow the new position from the next frame.
     */
    public void setXPosition(int newX) {
        this.field_146128_h = newX;
    }

    /**
     * Returns 0 if the button is disabled, 1 if the mouse is NOT hovering over this button and 2 if it IS hovering over this button.
     */
    public int func_146114_a(boolean par1)
    {
        byte b0 = 1;

        if (!this.field_146124_l)
        {
            b0 = 0;
        }
        else if (par1)
        {
            b0 = 2;
        }

        return b0;
    }

    /**
     * Draws this button to the screen.
     */
    @Override
    public void func_146112_a(Minecraft par1Minecraft, int par2, int par3)
    {
        if (this.drawButton)
        {
            FontRenderer fontrenderer = par1Minecraft.field_71466_p;
            if(this.tabType > 4 && this.tabType != 7)
            {
                if(this.tabType == 5)
                    par1Minecraft.field_71446_o.func_110577_a(GuiResources.yesNo);
                else if(this.tabType == 6)
                    par1Minecraft.field_71446_o.func_110577_a(GuiResources.pokecheckerPopup);
            }
            else
                par1Minecraft.field_71446_o.func_110577_a(GuiResources.summarySummary);
            // Resets the tint to opaque white so earlier colour state does not tint the sprite.
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Half-open box: with x 10 and width 90, mouse x 10 through 99 counts as hovering, but
            // 100 does not.
            this.field_146123_n = par2 >= this.field_146128_h && par3 >= this.field_146129_i && par2 < this.field_146128_h + this.field_146120_f && par3 < this.field_146129_i + this.field_146121_g;
            int k = this.func_146114_a(this.field_146123_n);

            // Only the hovered state draws a background, with each type reading its own source
            // rectangle at the tab's width and height.
            if (k == 2){
                if(this.tabType == 4)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 88, 228, this.field_146120_f, this.field_146121_g);
                else if(this.tabType == 7)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 79, 229, this.field_146120_f, this.field_146121_g);
                else if (this.tabType == 3)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 235, 205, this.field_146120_f, this.field_146121_g);
                ///Stats Selected
                else if (this.tabType == 2)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 164, 205, this.field_146120_f, this.field_146121_g);
                ///Moves Selected
                else if (this.tabType == 1)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 94, 205, this.field_146120_f, this.field_146121_g);
                ///Summary Selected
                else if (this.tabType == 0)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 2, 205, this.field_146120_f, this.field_146121_g);
                else if(this.tabType == 5)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 154, 102, this.field_146120_f, this.field_146121_g);
                else if(this.tabType == 6)
                    this.func_73729_b(this.field_146128_h, this.field_146129_i, 1, 76, this.field_146120_f, this.field_146121_g);
            }

            // An unhovered type 4 tab whose packet has doesLevel false draws the sprite at 88,
            // 239, which is 11 pixels below its hover sprite at 88, 228.
            if(k != 2 && this.tabType == 4 && !this.targetPacket.doesLevel)
                this.func_73729_b(this.field_146128_h, this.field_146129_i, 88, 239, this.field_146120_f, this.field_146121_g);
            this.func_146119_b(par1Minecraft, par2, par3);
            // The label colour starts at the default and is replaced when the tab is disabled or
            // when it is hovered. Disabled wins over hover.
            int l = 16777215;

            if (!this.field_146124_l)
            {
                l = -6250336;
            }
            else if (this.field_146123_n)
            {
                l = 16777120;
                
                
            }
            
            // Centres the label. For a 15 pixel tab, (15 - 8) / 2 is 3 in integer division, so the
            // text sits 3 pixels down.
            this.func_73732_a(fontrenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, l);
        }
    }

    @Override
    protected void func_146119_b(Minecraft par1Minecraft, int par2, int par3)
    {
    	
    	
    }

    /**
     * Returns true if the mouse has been pressed on this control. Equivalent of MouseListener.mousePressed(MouseEvent
     * e).
     */
    @Override
    public boolean func_146116_c(Minecraft par1Minecraft, int par2, int par3)
    {
    	// Uses the hover rectangle but also requires drawButton, so hidden or disabled tabs ignore
    	// clicks.
    	return this.field_146124_l && this.drawButton && par2 >= this.field_146128_h && par3 >= this.field_146129_i && par2 < this.field_146128_h + this.field_146120_f && par3 < this.field_146129_i + this.field_146121_g;
    }

    /**
     * Overridden empty, so this call has no effect.
     */
    public void func_146118_a(int par1, int par2)
    {
    }
}
