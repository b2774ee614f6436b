/*
 * Drives a hand-held camera mode drawn over the game view, using static state and event handlers.
 * turnOnCameraUI and turnOffCameraUI flip the flag, reset zoom, tilt and filter, post a toggle
 * event, and hide or restore the vanilla HUD. While the mode is on, debounced key presses,
 * scrolling, and the FOV and angle events adjust zoom, roll and the post-processing filter.
 * renderCamera draws the controls, key hints and film count. The photo key only queues a
 * screenshot, which the next renderCamera call takes.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.camera.CameraFilter;
import com.pixelmonmod.pixelmon.api.events.camera.ClientCameraEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.awt.Color;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import org.lwjgl.glfw.GLFW;

public class CameraOverlayScreen {
    /**
     * Zoom multiplies the FOV, so MAX_ZOOM widens the view by half and MIN_ZOOM narrows it to 1
     * percent.
     */
    private static final float MAX_ZOOM = 1.5f;
    private static final float MIN_ZOOM = 0.01f;
    /**
     * START_ZOOM and START_TILT are restored on every toggle, on or off.
     */
    private static final float START_ZOOM = 0.745f;
    private static final float START_TILT = 0.1f;
    private static final Color UI_BACKGROUND_COLOR = new Color(0.7529412f, 0.7529412f, 0.7529412f, 0.5F);
    private static final ItemStack FILM_STACK = new ItemStack(ItemRegistration.FILM.value());
    private static boolean cameraGui = false;
    private static float zoom = START_ZOOM;
    private static float tilt = START_TILT;
    /**
     * Set by the photo key and cleared when renderCamera takes the shot. While it is set, further
     * photo presses fall through to the other key checks.
     */
    private static boolean screenshotQueued = false;

    /**
     * Null until turnOnCameraUI first runs. renderCamera and the filter key both call value() on
     * it.
     */
    private static Holder<CameraFilter> currentFilter;

    /**
     * Time in milliseconds of the last accepted key press; -1 means none yet.
     */
    private static long lastButtonPress = -1L;

    public static void renderCamera(GuiGraphics graphics, int screenWidth, int screenHeight, Minecraft mc) {
        // The screenshot is taken from the main render target, and the method returns, so no
        // overlay is drawn this frame. The result message is added to chat through mc.execute on
        // the client thread.
        if (screenshotQueued) {
            screenshotQueued = false;
            Screenshot.grab(mc.gameDirectory, mc.getMainRenderTarget(), (message) -> {
                mc.execute(() -> {
                    mc.gui.getChat().addMessage(message);
                });
            });
            return;
        }

        // Example with screenHeight 320: barStart is 80, barHeight is 120, and minY is 80+20+1 =
        // 101. The black track then runs from y 101 to 223.
        float barStart = (screenHeight / 4f);
        float barHeight = ((6 * screenHeight) / 16f);
        float minY = barStart + (screenHeight / 16f) + 1;

        ScreenHelper.drawRectWithSemicircleVerticalEnds(graphics, 10, screenHeight / 4f, 1, 20, screenHeight / 2f, 250, UI_BACKGROUND_COLOR);
        graphics.fill(17, (int) minY, 22, (int) (minY + barHeight) + 2, 1, Color.BLACK.getRGB());

        // The indicator sits at 5h/16 plus barHeight scaled by zoom/MAX_ZOOM. With h=320 and zoom
        // 0.745 that is 100 + 120*0.497, about 159.6; at MAX_ZOOM it is 220. A larger zoom value
        // draws lower.
        ScreenHelper.drawRectWithSemicircleEnds(graphics, 16, 5 * screenHeight / 16f + barHeight * (zoom / MAX_ZOOM), 1, 7, 5, 250, Color.GREEN);

        // Each key hint is drawn only if an image exists for the bound key, so unmapped keys show
        // no icon.
        KeyImage kbZoomIn = Resources.getKeyImage(ClientProxy.cameraZoomIn.getKey().getValue());
        if (kbZoomIn != null) {
            kbZoomIn.render(graphics, 16, 16, 12, (int) barStart - 2, 1.0f);
        }

        KeyImage kbZoomOut = Resources.getKeyImage(ClientProxy.cameraZoomOut.getKey().getValue());
        if (kbZoomOut != null) {
            kbZoomOut.render(graphics, 16, 16, 12, (int) (barStart + (screenHeight / 2f) - 12), 1.0f);
        }

        KeyImage kbFilter = Resources.getKeyImage(ClientProxy.cameraChangeFilter.getKey().getValue());
        if (kbFilter != null) {
            kbFilter.render(graphics, 16, 16, 10, 10, 1.0f);
        }

        // The filter name is read from currentFilter, so this needs turnOnCameraUI to have run
        // first.
        graphics.drawString(mc.font, Component.translatable("camera.filter", currentFilter.value().name()), 36, 14, Color.WHITE.getRGB());

        MutableComponent tiltLeft = Component.translatable("camera.tilt.left");

        KeyImage kbTiltLeft = Resources.getKeyImage(ClientProxy.cameraTiltLeft.getKey().getValue());
        if (kbTiltLeft != null) {
            // Labels are right-aligned to 4 px from the edge, and each icon sits 20 px left of its
            // label's start.
            kbTiltLeft.render(graphics, 16, 16, screenWidth - 24 - mc.font.width(tiltLeft), screenHeight - 40, 1.0f);
        }

        graphics.drawString(mc.font, tiltLeft, screenWidth - 4 - mc.font.width(tiltLeft), screenHeight - 36, Color.WHITE.getRGB());

        MutableComponent tiltRight = Component.translatable("camera.tilt.right");

        KeyImage kbTiltRight = Resources.getKeyImage(ClientProxy.cameraTiltRight.getKey().getValue());
        if (kbTiltRight != null) {
            kbTiltRight.render(graphics, 16, 16, screenWidth - 24 - mc.font.width(tiltRight), screenHeight - 20, 1.0f);
        }

        graphics.drawString(mc.font, tiltRight, screenWidth - 4 - mc.font.width(tiltRight), screenHeight - 16, Color.WHITE.getRGB());

        MutableComponent tiltClose = Component.translatable("camera.tilt.close");

        // The close hint uses a fixed texture rather than a key image; Escape is the close key in
        // onKeyPressed.
        ScreenHelper.drawImage(graphics, ResourceLocationHelper.pixelmon("textures/gui/uielements/tile_0078.png"), screenWidth - 24 - mc.font.width(tiltClose), screenHeight - 60, 16, 16, 1.0f);
        graphics.drawString(mc.font, tiltClose, screenWidth - 4 - mc.font.width(tiltClose), screenHeight - 56, Color.WHITE.getRGB());

        MutableComponent snapshot = Component.translatable("camera.tilt.capture");

        KeyImage kbPhoto = Resources.getKeyImage(ClientProxy.cameraPhoto.getKey().getValue());
        if (kbPhoto != null) {
            kbPhoto.render(graphics, 16, 16, screenWidth - 24 - mc.font.width(snapshot), screenHeight - 80, 1.0f);
        }

        graphics.drawString(mc.font, snapshot, screenWidth - 4 - mc.font.width(snapshot), screenHeight - 76, Color.WHITE.getRGB());

        int centerWidth = 57;
        int centerHeight = 80;
        // Centres a 57 by 80 control graphic on the screen.
        ScreenHelper.drawImageQuad(Resources.cameraControls, graphics, screenWidth / 2 - (centerWidth / 2), screenHeight / 2 - centerHeight / 2, centerWidth, centerHeight, 0, 0, 1, 1, 1.0F, 1.0F, 1.0F, 1.0f, 1.0f);

        LocalPlayer player = mc.player;
        if (showFilmCount(player)) {
            int filmInInv = calculateFilmCount(player);
            Window mw = mc.getWindow();
            Font font = Minecraft.getInstance().font;
            // The number is right-aligned: the 16 px item icon comes first and the count is drawn
            // just after it, 2 px from the scaled window edge.
            int x = mw.getGuiScaledWidth()  - 16 - font.width(String.valueOf(filmInInv)) - 2;
            int y = 9;
            graphics.renderItem(FILM_STACK, x, y);
            graphics.drawString(Minecraft.getInstance().font, String.valueOf(filmInInv), x + 16, y, 0xFFFFFF);
        }
    }

    private static boolean showFilmCount(Player player) {
        // Creative players see the count even with no film at all.
        return player.getInventory().contains(new ItemStack(ItemRegistration.FILM.value().asItem())) || player.isCreative();
    }

    private static int calculateFilmCount(Player player) {
        int filmCount = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
            ItemStack stackInSlot = player.getInventory().getItem(i);
            if (!stackInSlot.isEmpty()) {
                // Counts are summed across every matching slot. For example, stacks of 5 and 12
                // show 17.
                if (stackInSlot.getItem() == ItemRegistration.FILM.value().asItem()) {
                    filmCount += stackInSlot.getCount();
                }
            }
        }
        // Creative mode with no film shows 1 rather than 0.
        if ((player.isCreative() && filmCount == 0)) {
            filmCount = 1;
        }
        return filmCount;
    }

    @SubscribeEvent
    public static void renderHandEvent(RenderHandEvent event) {
        if (isCameraGuiOn())
            event.setCanceled(true); // cancel hand if we're looking at the camera ui
    }

    @SubscribeEvent
    public static void onKeyPressed(InputEvent.Key event) {
        if (!isCameraGuiOn()) return;
        // Only the initial press is handled; releases and key repeats are ignored.
        if (event.getAction() != GLFW.GLFW_PRESS) return;
        // The check runs before the timestamp is updated, and only accepted presses reset it. With
        // presses at 0, 60 and 120 ms, the one at 60 is dropped and the one at 120 is accepted.
        if (shouldDebounceKeyPress()) return;

        lastButtonPress = System.currentTimeMillis();

        // Keys are compared in this order and only the first match acts, so if two controls share
        // a key, only the earlier one acts.
        if (event.getKey() == GLFW.GLFW_KEY_ESCAPE) {
            turnOffCameraUI();
        } else if (event.getKey() == ClientProxy.cameraPhoto.getKey().getValue() && !screenshotQueued) {
            screenshotQueued = true;
        } else if (event.getKey() == ClientProxy.cameraTiltLeft.getKey().getValue()) {
            // Left adds 2 degrees of roll and right subtracts 2, both within ±90.
            tilt = Math.clamp(tilt + 2f, -90f, 90f);
        } else if (event.getKey() == ClientProxy.cameraTiltRight.getKey().getValue()) {
            tilt = Math.clamp(tilt - 2f, -90f, 90f);
        } else if (event.getKey() == ClientProxy.cameraZoomIn.getKey().getValue()) {
            // Zoom-in lowers the FOV factor by 0.05, narrowing the view; zoom-out raises it.
            zoom = Math.clamp(zoom - 0.05f, MIN_ZOOM, MAX_ZOOM);
        } else if (event.getKey() == ClientProxy.cameraZoomOut.getKey().getValue()) {
            zoom = Math.clamp(zoom + 0.05f, MIN_ZOOM, MAX_ZOOM);
        } else if (event.getKey() == ClientProxy.cameraChangeFilter.getKey().getValue()) {
            Registry<CameraFilter> registry = Minecraft.getInstance().level.registryAccess().registryOrThrow(CameraFilter.REGISTRY);
            List<Holder.Reference<CameraFilter>> filters = registry.holders().toList();
            // If the current filter is not in the list, indexOf returns -1, so the next index is 0
            // and the first filter is chosen. The modulo wraps from the last filter back to the
            // first.
            int currentIndex = filters.indexOf(currentFilter);
            int nextIndex = (currentIndex + 1) % filters.size();
            currentFilter = filters.get(nextIndex);

            ResourceLocation location = currentFilter.value().postProcessShader();

            // Choosing NONE shuts down any post effect and returns before loadEffect.
            if (currentFilter.is(CameraFilter.NONE)) {
                Minecraft.getInstance().gameRenderer.shutdownEffect();
                return;
            }

            Minecraft.getInstance().gameRenderer.loadEffect(location);
        }
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!isCameraGuiOn()) return;
        // The tilt is added to the roll the game already computed rather than replacing it.
        event.setRoll(event.getRoll() + tilt);
    }

    @SubscribeEvent
    public static void onMouseScrolled(InputEvent.MouseScrollingEvent event) {
        if (!isCameraGuiOn()) return;
        // Each scroll unit changes zoom by 0.01; scrolling up (positive delta) lowers the factor.
        // The event is cancelled so the scroll goes no further.
        zoom = Math.clamp(zoom - (float) (event.getScrollDeltaY() * 0.01f), MIN_ZOOM, MAX_ZOOM);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onFOVCompute(ViewportEvent.ComputeFov event) {
        if (!isCameraGuiOn()) return;
        // Example: a base FOV of 70 at START_ZOOM becomes 70 * 0.745 = 52.15.
        event.setFOV(event.getFOV() * zoom);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only the death of the local player closes the camera mode, matched by UUID.
        if (!(event.getEntity() instanceof Player)) {
            return;
        } else if (!Objects.equals(event.getEntity().getUUID(), Minecraft.getInstance().player.getUUID())) {
            return;
        }

        if (isCameraGuiOn())
            turnOffCameraUI();
    }

    public static boolean isCameraGuiOn() {
        return cameraGui;
    }

    public static void toggleCameraUI() {
        if (isCameraGuiOn())
            turnOffCameraUI();
        else
            turnOnCameraUI();
    }

    public static void turnOnCameraUI() {
        // Guarded, so turning the mode on twice resets nothing and posts no second event.
        if (CameraOverlayScreen.cameraGui) return;
        CameraOverlayScreen.cameraGui = true;
        currentFilter = Minecraft.getInstance().level.registryAccess().holderOrThrow(CameraFilter.NONE);
        zoom = START_ZOOM;
        tilt = START_TILT;
        Pixelmon.EVENT_BUS.post(new ClientCameraEvent.ToggleCamera(true));
        // Hides the vanilla HUD while the camera overlay is shown.
        Minecraft.getInstance().options.hideGui = true;
    }

    public static void turnOffCameraUI() {
        if (!CameraOverlayScreen.cameraGui) return;
        CameraOverlayScreen.cameraGui = false;
        // The shader is shut down only when a filter other than NONE was active.
        if (!currentFilter.is(CameraFilter.NONE)) Minecraft.getInstance().gameRenderer.shutdownEffect();
        currentFilter = Minecraft.getInstance().level.registryAccess().holderOrThrow(CameraFilter.NONE);
        zoom = START_ZOOM;
        tilt = START_TILT;
        Pixelmon.EVENT_BUS.post(new ClientCameraEvent.ToggleCamera(false));
        Minecraft.getInstance().options.hideGui = false;
    }

    private static boolean shouldDebounceKeyPress() {
        long currentTime = System.currentTimeMillis();

        // Before any key press has been accepted, nothing is debounced.
        if (lastButtonPress == -1L) {
            return false;
        }

        // A press is dropped if it arrives within 100 ms of the last accepted one.
        return currentTime - lastButtonPress < 100;
    }
}
