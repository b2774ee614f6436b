// Stand-in for Blaze3D's InputConstants: GLFW key codes and key-state queries (the stand-in
// client keeps the set of held keys).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    public static final int KEY_ESCAPE = 256, KEY_ENTER = 257, KEY_TAB = 258, KEY_BACKSPACE = 259, KEY_F = 70,
            KEY_E = 69, KEY_SPACE = 32, KEY_LSHIFT = 340, KEY_RSHIFT = 344, KEY_LCONTROL = 341, KEY_RCONTROL = 345,
            KEY_LALT = 342, KEY_RALT = 346, KEY_UP = 265, KEY_DOWN = 264, KEY_LEFT = 263, KEY_RIGHT = 262, KEY_T = 84, KEY_NUMPADENTER = 335;
    public static final int MOUSE_BUTTON_LEFT = 0, MOUSE_BUTTON_RIGHT = 1, MOUSE_BUTTON_MIDDLE = 2;
    private static final Set<Integer> HELD = new HashSet<>();

    private InputConstants() {}

    /** A key of the keyboard by its GLFW code. */
    public static final class Key {
        private final int value;

        Key(int value) { this.value = value; }

        public int getValue() { return value; }

        /** The key's name as shown in the controls screen, e.g. "key.keyboard.r". */
        public net.minecraft.network.chat.Component getDisplayName() {
            String name = value >= 65 && value <= 90 ? String.valueOf((char) (value + 32)) : Integer.toString(value);
            return net.minecraft.network.chat.Component.translatable("key.keyboard." + name);
        }
    }

    public static Key getKey(int keyCode, int scanCode) { return new Key(keyCode); }

    public static boolean isKeyDown(long window, int key) { return HELD.contains(key); }

    /** The stand-in client's keyboard: marks a key held or released. */
    public static void setKeyDown(int key, boolean down) {
        if (down) HELD.add(key);
        else HELD.remove(key);
    }
}
