package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import org.lwjgl.glfw.GLFW;

/**
 * Sets the shape of the mouse cursor over the game window (the arrow, or the hand over things that
 * can be grabbed). Each shape's cursor is created once and reused.
 */
public class CursorHelper {

    public static final int DEFAULT_CURSOR = GLFW.GLFW_ARROW_CURSOR;
    public static final int HAND_CURSOR = GLFW.GLFW_HAND_CURSOR;

    private static final Map<Integer, Long> CURSORS = new HashMap<>();
    private static int current = DEFAULT_CURSOR;

    private CursorHelper() {
    }

    /** Shows the cursor of the given shape; does nothing if it is already shown. */
    public static void setCursor(int shape) {
        if (shape == current) return;
        current = shape;
        long window = Minecraft.getInstance().getWindow().getWindow();
        // Without a window (no display) there is no cursor to change; the shape is still kept.
        if (window == 0L) return;
        long cursor = CURSORS.computeIfAbsent(shape, GLFW::glfwCreateStandardCursor);
        GLFW.glfwSetCursor(window, cursor);
    }

    public static int getCursor() {
        return current;
    }
}
