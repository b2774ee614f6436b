// Stand-in for Minecraft's Options: the client settings the code reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public boolean hideGui;
    public boolean joinedFirstServer;
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private int renderDistance = 12;
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.KEY_E, "key.categories.inventory");
    public final KeyMapping keyChat = new KeyMapping("key.chat", InputConstants.KEY_T, "key.categories.multiplayer");
    public final KeyMapping keyPlayerList = new KeyMapping("key.playerlist", InputConstants.KEY_TAB, "key.categories.multiplayer");

    public CameraType getCameraType() { return cameraType; }

    public void setCameraType(CameraType type) { cameraType = type; }

    /**
     * The set distance is returned as it is; the game caps it at the server's view distance when
     * the server sends one.
     */
    public int getEffectiveRenderDistance() { return renderDistance; }

    public void setRenderDistance(int chunks) { renderDistance = chunks; }
}
