// Stand-in for Minecraft 1.7.10's client (Minecraft): the current screen, the player and world, font, textures.
// No window: a screen is sized for an 854x480 display at automatic GUI scale (427x240) and nothing is drawn.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft theMinecraft;

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public PlayerControllerMP field_71442_b;
    public FontRenderer field_71466_p = new FontRenderer();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public boolean field_71415_G;
    private final TextureManager field_71446_o = new TextureManager();

    public Minecraft() {
        theMinecraft = this;
    }

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    /** A dedicated server has no client (the launcher clears it). */
    public static void clear() {
        theMinecraft = null;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        this.field_71462_r = screen;
        if (screen != null) {
            this.field_71415_G = false;
            int scale = 1;
            while (field_71443_c / (scale + 1) >= 320 && field_71440_d / (scale + 1) >= 240) {
                scale++;
            }
            screen.func_146280_a(this, field_71443_c / scale, field_71440_d / scale);
        } else {
            func_71381_h();
        }
    }

    public void func_71381_h() {
        this.field_71415_G = true;
    }
}
