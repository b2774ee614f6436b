// Stand-in for LWJGL 2's GL11 (as Minecraft 1.7.10 calls it): there is no GL context, so the calls are dropped.
package org.lwjgl.opengl;

public final class GL11 {
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_COLOR_MATERIAL = 0x0B57;

    public static void glColor4f(float r, float g, float b, float a) {
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glRotatef(float angle, float x, float y, float z) {
    }

    public static void glCallList(int list) {
    }
}
