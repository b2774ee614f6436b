// Stand-in for Minecraft 1.7.10's RenderHelper: switches the fixed-function lighting (GL state only; nothing is drawn).
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class RenderHelper {
    public static void func_74519_b() {
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    public static void func_74518_a() {
        GL11.glDisable(GL11.GL_LIGHTING);
    }
}
