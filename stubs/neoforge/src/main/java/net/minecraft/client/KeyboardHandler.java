// Stand-in for Minecraft's net.minecraft.client.KeyboardHandler: the clipboard is a string held in memory.
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text;
    }}
