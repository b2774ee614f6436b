/*
 * Client-only static state shared by three calls: begin records the player's camera mode once,
 * apply forces the third-person back view again while active, and restore puts the recorded mode
 * back and clears it.
 */
package local.pixelmonserverkorean.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

/** Forces a third-person camera during battle and restores the previous one afterwards. */
public final class BattleCameraState {
    private static CameraType previousCamera;
    private static boolean active;

    private BattleCameraState() {}

    public static void begin() {
        Minecraft minecraft = Minecraft.getInstance();
        // Only the first begin captures the mode; a repeat call during the same battle would
        // otherwise save the forced third-person view, and restore would return to it.
        if (!active) {
            previousCamera = minecraft.options.getCameraType();
        }
        active = true;
    }

    public static void apply() {
        if (!active) return;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) return;
        minecraft.setCameraEntity(minecraft.player);
        minecraft.options.hideGui = false;
        minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
    }

    public static void restore() {
        // Makes restore a no-op when nothing was begun or it has already run, since it clears
        // previousCamera below.
        if (!active && previousCamera == null) return;
        active = false;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            minecraft.setCameraEntity(minecraft.player);
        }
        minecraft.options.hideGui = false;
        if (previousCamera != null) {
            minecraft.options.setCameraType(previousCamera);
        }
        previousCamera = null;
    }
}
