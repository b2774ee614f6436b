// Stand-in for Minecraft's KeyMapping: a named key binding and whether it is held.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    /** Every key binding made, by name (as the game keeps them for the controls screen and key presses). */
    public static final java.util.Map<String, KeyMapping> ALL = new java.util.concurrent.ConcurrentHashMap<>();

    private final String name;
    private int key;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        ALL.put(name, this);
    }

    public String getName() { return name; }

    /** Whether the key is this binding's key; an unbound binding (key -1, unknown) matches no key, as in the game. */
    public boolean matches(int keyCode, int scanCode) { return keyCode != -1 && keyCode == key; }

    /** NeoForge: whether the given key is this binding's key (bindings have no context or modifier here); never for an unbound one. */
    public boolean isActiveAndMatches(InputConstants.Key keyCode) { return keyCode != null && keyCode.getValue() != -1 && keyCode.getValue() == key; }

    public boolean isDown() { return InputConstants.isKeyDown(0L, key); }

    public void setKey(int key) { this.key = key; }

    public InputConstants.Key getKey() { return InputConstants.getKey(key, -1); }
}
