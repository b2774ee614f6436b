/*
 * Checks the camera on the client of the started game. The first test uses the camera item and
 * expects the overlay on, the GUI hidden, the hand render cancelled and the field of view
 * narrowed. A press of the zoom-in key narrows it further, and Escape turns everything back off,
 * while a listener records each toggle in order. The second test builds a battle CameraScreen and
 * checks that its camera sits on a sphere around a target location, turning about it when the
 * mouse drags. Both tests read the field of view through fov().
 */
package com.pixelmonmod.pixelmon.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.camera.ClientCameraEvent;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.camera.CameraMode;
import com.pixelmonmod.pixelmon.client.camera.CameraScreen;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTargetLocation;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.neoforge.Launcher;

/**
 * The camera on the client of the started game: using it turns its overlay on (the HUD and hand hidden, the view
 * zoomed), its keys zoom, and Escape turns it off; listeners hear each toggle.
 */
class CameraOverlayTest {

    /**
     * Posts a ComputeFov event with a base of 70 and returns what the listeners leave, so the
     * overlay's zoom shows up as a fraction of 70.
     */
    private static double fov() {
        return NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(null, 70.0, true)).getFOV();
    }

    @Test
    void cameraOverlayTurnsOnZoomsAndTurnsOff() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        Minecraft minecraft = Minecraft.getInstance();
        // The camera item is used against minecraft.level, so a client level is made when none
        // exists yet.
        if (minecraft.level == null) minecraft.level = new ClientLevel(launcher.getServer().registryAccess());
        List<Boolean> toggles = new ArrayList<>();
        // Records each toggle's on or off state in the order it fires; the final assertion expects
        // exactly one on followed by one off.
        Pixelmon.EVENT_BUS.addListener(ClientCameraEvent.ToggleCamera.class, event -> toggles.add(event.isToggledOn()));

        ItemStack camera = new ItemStack(ItemRegistration.CAMERA.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, camera);
        ItemRegistration.CAMERA.get().use(minecraft.level, player, InteractionHand.MAIN_HAND);
        assertTrue(CameraOverlayScreen.isCameraGuiOn());
        assertTrue(minecraft.options.hideGui);
        assertTrue(NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, camera, 0)).isCanceled());
        // With the overlay on, the field of view is 70 × 0.745 = 52.15.
        assertEquals(70.0 * 0.745, fov(), 1e-4);

        // A single zoom-in press takes the factor from 0.745 to 0.695, so the field of view
        // becomes 48.65.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(ClientProxy.cameraZoomIn.getKey().getValue(), 0, GLFW.GLFW_PRESS, 0));
        assertEquals(70.0 * 0.695, fov(), 1e-4);

        Thread.sleep(110); // key presses closer than 100 ms are ignored
        // Escape is what turns the overlay off: the GUI returns, the field of view is back to the
        // plain 70, and the listener hears the second toggle.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0));
        assertFalse(CameraOverlayScreen.isCameraGuiOn());
        assertFalse(minecraft.options.hideGui);
        assertEquals(70.0, fov(), 1e-4);
        assertEquals(List.of(true, false), toggles);
    }

    @Test
    void theCameraScreensCameraCirclesItsTargetAsTheMouseDragsIt() throws Exception {
        Launcher launcher = TestGame.get();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) minecraft.level = new ClientLevel(launcher.getServer().registryAccess());
        // Set to the player when missing, since the CameraScreen's camera is built while the
        // screen is constructed.
        if (minecraft.getCameraEntity() == null) minecraft.setCameraEntity(minecraft.player);
        CameraScreen screen = new CameraScreen(CameraMode.Battle);
        CameraEntity camera = screen.getCamera();
        // Radius 4 and polar angle 1.2 from straight up, at azimuth 0 (along +X) until dragged.
        camera.setTarget(new CameraTargetLocation(10, 64, 10));
        // With radius 4 and polar angle 1.2, x is 10 + 4·sin 1.2 ≈ 13.728 and y is 64 + 4·cos 1.2
        // ≈ 65.449; z stays 10 while the azimuth is 0.
        assertEquals(10 + 4 * Math.sin(1.2), camera.getX(), 1e-4);
        assertEquals(64 + 4 * Math.cos(1.2), camera.getY(), 1e-4);
        // A horizontal drag of 100 with button 1 moves the azimuth to 0.8, which puts z at 10 +
        // 3.728·sin 0.8 ≈ 12.674.
        screen.mouseDragged(0, 0, 1, 100, 0);
        assertEquals(10 + 4 * Math.sin(1.2) * Math.sin(0.8), camera.getZ(), 1e-4);
    }
}
