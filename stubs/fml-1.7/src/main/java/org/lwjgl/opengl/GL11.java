// Stand-in for LWJGL 2's GL11 (as Minecraft 1.7.10 calls it): there is no GL context; each call is counted by name.
package org.lwjgl.opengl;

import java.util.HashMap;
import java.util.Map;

public final class GL11 {
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_COLOR_MATERIAL = 0x0B57;

    private static final Map<String, Integer> CALLS = new HashMap<String, Integer>();

    static void record(String call) {
        Integer n = CALLS.get(call);
        CALLS.put(call, n == null ? 1 : n + 1);
    }

    /** How often a GL call has been made since the last reset. */
    public static int calls(String call) {
        Integer n = CALLS.get(call);
        return n == null ? 0 : n;
    }

    public static void resetCalls() {
        CALLS.clear();
    }

    public static void glColor4f(float r, float g, float b, float a) {
        record("glColor4f");
    }

    public static void glPushMatrix() {
        record("glPushMatrix");
    }

    public static void glPopMatrix() {
        record("glPopMatrix");
    }

    public static void glEnable(int cap) {
        record("glEnable");
    }

    public static void glDisable(int cap) {
        record("glDisable");
    }

    public static void glTranslatef(float x, float y, float z) {
        record("glTranslatef");
    }

    public static void glScalef(float x, float y, float z) {
        record("glScalef");
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        record("glRotatef");
    }

    public static void glCallList(int list) {
        record("glCallList");
    }
}
