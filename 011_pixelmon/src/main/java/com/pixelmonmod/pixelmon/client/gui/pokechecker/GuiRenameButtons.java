package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.client.gui.GuiResources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * These fields hide the GuiButton fields of the same names. The constructor and the methods below
 * use only these copies, while inherited code still reads the values given to super.
 */
@SideOnly(Side.CLIENT)
public class GuiRenameButtons extends GuiButton
{
    /** Width of the button */
    protected int field_146120_f;
    /** Height of the button */
    protected int field_146121_g;
    /** The x position of this control. */
    public int field_146128_h;
    /** The y position of this control. */
    public int field_146129_i;
    /** The string displayed on this control. */
    public String field_146126_j;
    /** ID for this control. */
    public int field_146127_k;
    /** True if this control is enabled, false to disable. */
    public boolean field_146124_l;
    /** Hides the button completely if false. */
    public boolean drawButton;
    protected boolean field_82253_i;

    public GuiRenameButtons(int id, int x, int y, String text)
    {
        // 82 reaches only the superclass copy. This class always uses width 49.
        this(id, x, y, 82, 25, text);
    }

    public GuiRenameButtons(int id, int x, int y, int par4, int par5, String str)
    {
        super(id, x, y, par4,par5, str);
        this.field_146124_l = true;
        this.drawButton = true;
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        // Fixed at 49 by 25 whatever par4 and par5 are, matching the 49-wide hover sprite at u 0,
        // v 115.
        this.field_146120_f = 49;
        this.field_146121_g = 25;
        this.field_146126_j = str;
    }

    

    /**
     * Returns 0 if the button is disabled, 1 if the mouse is NOT hovering over this button and 2 if it IS hovering over
     * this button.
     */
    public int func_146114_a(boolean mouseOver)
    {
        int k = 1;

        if (!this.field_146124_l)
        {
            k = 0;
        }
        else if (mouseOver)
        {
            k = 2;
        }

        return k;
    }

    /**
     * Draws this button to the screen.
     */
    @Override
    public void func_146112_a(Minecraft par1Minecraft, int x, int y)
    {
        if (this.drawButton)
        {
            

            FontRenderer fontrenderer = par1Minecraft.field_71466_p;
            par1Minecraft.field_71446_o.func_110577_a(GuiResources.rename);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover is recomputed only while drawing. It drives both the sprite and the text
            // colour.
            this.field_82253_i = x >= this.field_146128_h && y >= this.field_146129_i && x < this.field_146128_h + this.field_146120_f && y < this.field_146129_i + this.field_146121_g;
            int i1 = this.func_146114_a(this.field_82253_i);

            if (i1 == 2)
            {
                func_73729_b(field_146128_h, field_146129_i, 0, 115, 49, field_146121_g);
            }

            this.func_146119_b(par1Minecraft, x, y);
            int l = 16777215;

            if (!this.field_146124_l)
            {
                l = -6250336;
            }
            else if (this.field_82253_i)
            {
                l = 16777120;
            }
            
            // For height 25 the text sits (25 - 8) / 2 = 8 pixels below the top.
            this.func_73732_a(fontrenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, l);
        }
    }

    @Override
    protected void func_146119_b(Minecraft par1Minecraft, int i, int i2){}

    /**
     * Returns true if the mouse has been pressed on this control. Equivalent of MouseListener.mousePressed(MouseEvent
     * e).
     */
    @Override
    public boolean func_146116_c(Minecraft mc, int x, int y)
    {
    	return this.field_146124_l && this.drawButton && x >= this.field_146128_h && y >= this.field_146129_i && x < this.field_146128_h + this.field_146120_f && y < this.field_146129_i + this.field_146121_g;
    }

    public void func_146118_a(int i, int y){}

    public void func_82251_b(int i, int y){}

    /**
     * Returns the hover state from the last draw. It is false until the button has been drawn
     * once.
     */
    public boolean func_82252_a()
    {
        return this.field_82253_i;
    }
}
