// Stand-in for LWJGL 2's GL12 (the constant Minecraft 1.7.10 code uses).
package org.lwjgl.opengl;

public final class GL12 {
    public static final int GL_RESCALE_NORMAL = 0x803A;
}
