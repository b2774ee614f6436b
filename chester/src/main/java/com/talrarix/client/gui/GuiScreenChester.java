/*
 * Container screen for a Chester's inventory. Each background pass picks a texture from the dwType
 * data-watcher value, then draws the chest name and a spinning preview of the entity. It shows an
 * "upgrade" button while readyToUpgrade holds and removes it otherwise. Pressing that button sends
 * UpgradeChesterPacket to the server and zeroes dwUpgrade locally. Two references are held:
 * chester, read from ChesterEntity.interactedChester at construction, draws and upgrades, while
 * chester2, from the constructor argument, gets the isOpen flag.
 */
package com.talrarix.client.gui;

import com.talrarix.Chester;
import com.talrarix.comm.UpgradeChesterPacket;
import com.talrarix.entitys.ChesterEntity;
import com.talrarix.inventory.ContainerInventoryChester;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiScreenChester extends GuiContainer {

    private static ResourceLocation GuiTextures = new ResourceLocation("chester:textures/gui/guichester.png");
    /**
     * Used only when dwType equals 2; every other value falls back to GuiTextures.
     */
    private static ResourceLocation GuiTextures2 = new ResourceLocation("chester:textures/gui/guichester2.png");

    private float field_147033_y;
    private float field_147032_z;
    /**
     * Field initializers run when the screen is built, so this reads whichever chester was stored
     * last at that moment.
     */
    private ChesterEntity chester = ChesterEntity.interactedChester;

    private ChesterEntity chester2;

    public GuiScreenChester(IInventory playerInventory, IInventory chesterInventory, ChesterEntity chester)
    {
        super(new ContainerInventoryChester(playerInventory, chesterInventory, chester));
        chester2 = chester;
    }

    public void func_73866_w_()
    {
        super.func_73866_w_();
    }

    protected void func_146976_a(float p_146976_1_, int p_146976_2_, int p_146976_3_)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        if (chester.func_70096_w().func_75679_c(ChesterEntity.dwType) == 2)
            this.field_146297_k.func_110434_K().func_110577_a(GuiScreenChester.GuiTextures2);
        else
            this.field_146297_k.func_110434_K().func_110577_a(GuiScreenChester.GuiTextures);

        // Centres the panel, e.g. a 320-wide screen with a 176-wide panel gives k = 72.
        int k = (this.field_146294_l - this.field_146999_f) / 2;
        int l = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(k, l, 0, 0, this.field_146999_f, this.field_147000_g);

        this.func_73732_a(this.field_146297_k.field_71466_p, this.chester.theChest.func_145825_b(), k + 28, l + 5, 0xA0A0A0);
        this.drawEntityToScreen(k + 140, l + 50, 51, 55, this.chester, p_146976_1_, true);

        if (chester.readyToUpgrade())
        {
            // The size check adds the button only once instead of on every frame; clearing removes
            // every button in the list.
            if (field_146292_n.size() == 0)
                this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 - 80, this.field_146295_m / 2 - 50, 50, 20, "upgrade"));
        }
        else if (field_146292_n.size() >= 1)
            field_146292_n.clear();
    }

    public void func_73863_a(int p_73863_1_, int p_73863_2_, float p_73863_3_)
    {
        super.func_73863_a(p_73863_1_, p_73863_2_, p_73863_3_);
    }

    /**
     * super is never called, so every other key, including the normal inventory handling, does
     * nothing here.
     */
    protected void func_73869_a(char key, int c)
    {
        // E or Escape closes the screen
        if (c == 18 || c == 1)
        {
            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();
            chester2.isOpen = false;
            // The close sound plays at chester's position in chester2's world.
            chester2.field_70170_p.func_72980_b(chester.field_70165_t, chester.field_70163_u, chester.field_70161_v, "chester:chesterclose", 1.0F, 1.0F, false);
        }
    }

    /**
     * Static, so the angle is shared by all screens and keeps growing across openings by 0.66
     * degrees per draw.
     */
    static float spinCount = 0;

    @Override
    protected void func_146284_a(GuiButton button)
    {
        super.func_146284_a(button);

        // Only enabled buttons act; id 1 is the upgrade button added in the background pass.
        if (button.field_146124_l == true)
        {
            if (button.field_146127_k == 1)
            {
                ((net.minecraft.entity.player.EntityPlayer)chester.func_70902_q()).func_71053_j();
                // Upgrading also marks the chest closed, as the key handler does.
                Chester.network.sendToServer(new UpgradeChesterPacket(chester));
                chester2.isOpen = false;
                chester.func_70096_w().func_75692_b(ChesterEntity.dwUpgrade, 0);//reset upgrade DataWatcher to Zero
            }
        }
    }

    /**
     * The third parameter is ignored; size and the entity's height and width set the scale.
     */
    public static void drawEntityToScreen(int x, int y, int unused, int size, Entity entity, float partialTicks, boolean spin)
    {
        GL11.glPushMatrix();
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        RenderHelper.func_74519_b();
        GL11.glTranslatef((float)x, (float)y, 100.0F);
        float eheight = (float) size / entity.field_70131_O / 4.0f;
        float ewidth = (float) size / entity.field_70130_N / 4.0f;
        // Takes the larger factor, e.g. size 55 with height 1.0 and width 0.5 gives 13.75 and
        // 27.5, so 27.5 is used.
        float scalar = eheight > ewidth ? eheight : ewidth;
        GL11.glScalef(scalar, scalar, scalar);
        GL11.glRotatef(180, 4f, 0F, 1F);

        if (spin) {
            spinCount += .66F;
            GL11.glRotatef(spinCount, 0f, 1f, 0f);
        }

        RenderHelper.func_74519_b();

        // Render exceptions are swallowed so the GL state below is still restored.
        try {
            RenderManager.field_78727_a.func_147940_a(entity, 0.0D, (double)entity.field_70129_M, 0.0D, 0.0F, partialTicks);
            RenderManager.field_78727_a.field_78735_i = 180;
        }
        catch (Exception e) {
        }

        // Undoes the enables and the matrix push from the start, keeping the matrix stack balanced
        // per draw.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74518_a();
        GL11.glPopMatrix();
    }

}
