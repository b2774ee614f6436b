/*
 * Mixes into Minecraft.setScreen and tick to carry the mouse position across container screen
 * changes. At the head of setScreen, the cursor is saved when leaving a container screen for
 * another container or for no screen. At the tail, it is put back if the new screen is an accepted
 * container opened within a time window, then reapplied at the end of three more client ticks. All
 * state lives in static fields, and a save is cleared after one restore or any rejected
 * transition.
 */
package local.pixelmonserverkorean.mixin;

import java.lang.reflect.Field;
import java.util.List;

import local.pixelmonserverkorean.screen.GoScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 컨테이너 화면에서 다른 컨테이너 화면으로 넘어갈 때(또는 닫은 직후 GoScreen이
 * 열릴 때) 커서 위치를 기억했다가 새 화면에 그대로 되돌려 놓는다.
 */
@Mixin(Minecraft.class)
public abstract class MenuCursorMemoryMixin {
    @Unique
    private static double pixelmonServer$cursorX;
    @Unique
    private static double pixelmonServer$cursorY;
    /**
     * This holds the System.nanoTime of the save. A value of 0 means nothing is saved.
     */
    @Unique
    private static long pixelmonServer$cursorSavedAt;
    /**
     * This is true when the save was made on a close. Such a save may only be used by a following
     * GoScreen, within a longer window.
     */
    @Unique
    private static boolean pixelmonServer$throughCloseGap;
    // 복원 후 몇 틱 동안 tick 끝에서 커서를 다시 같은 자리에 놓는다
    @Unique
    private static double pixelmonServer$pendingCursorX;
    @Unique
    private static double pixelmonServer$pendingCursorY;
    @Unique
    private static int pixelmonServer$pendingCursorTicks;

    @Unique
    private static void pixelmonServer$clearCursorMemory() {
        // The coordinates are left as they are. They become unusable because restoreCursor rejects
        // a zero timestamp.
        pixelmonServer$cursorSavedAt = 0L;
        pixelmonServer$throughCloseGap = false;
    }

    @Unique
    private static void pixelmonServer$restorePoint(Minecraft minecraft, double cursorX, double cursorY) {
        // Both the GLFW cursor and MouseHandler's private xpos/ypos fields are set, so the game's
        // cached position matches at once. Any reflective failure is swallowed and leaves the
        // cursor unchanged.
        try {
            Class<?> glfw = Class.forName("org.lwjgl.glfw.GLFW");
            glfw.getMethod("glfwSetCursorPos", long.class, double.class, double.class).invoke(
                    null, minecraft.getWindow().getWindow(), cursorX, cursorY);
            for (String field : List.of("xpos", "ypos")) {
                Field declaration = MouseHandler.class.getDeclaredField(field);
                declaration.setAccessible(true);
                declaration.setDouble(minecraft.mouseHandler, field.equals("xpos") ? cursorX : cursorY);
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void pixelmonServer$rememberCursor(Screen screen, CallbackInfo info) {
        Minecraft minecraft = (Minecraft) (Object) this;
        boolean from = minecraft.screen instanceof AbstractContainerScreen;
        boolean to = screen instanceof AbstractContainerScreen;
        // Chest to chest saves the cursor with the flag false. Chest to null saves it with the
        // flag true. A following null to GoScreen call then skips both branches and keeps the
        // save.
        if (from && (to || screen == null)) {
            pixelmonServer$cursorX = minecraft.mouseHandler.xpos();
            pixelmonServer$cursorY = minecraft.mouseHandler.ypos();
            pixelmonServer$cursorSavedAt = System.nanoTime();
            // 화면을 닫고(null) 거쳐 오는 전환은 허용 시간을 넓게 잡는다
            pixelmonServer$throughCloseGap = screen == null;
        } else if (!(to && pixelmonServer$throughCloseGap)) {
            // 닫힘 뒤 컨테이너 화면이 열리는 경우가 아니면 저장된 커서를 버린다
            pixelmonServer$clearCursorMemory();
        }
    }

    @Inject(method = "setScreen", at = @At("TAIL"))
    private void pixelmonServer$restoreCursor(Screen screen, CallbackInfo info) {
        // Closing never restores the cursor, which leaves the head-time save for the next opened
        // screen.
        if (screen == null) {
            return;
        }
        if (!(screen instanceof AbstractContainerScreen)) {
            pixelmonServer$clearCursorMemory();
            return;
        }
        if (pixelmonServer$throughCloseGap && !(screen instanceof GoScreen)) {
            // 닫힘을 거쳐 온 경우에는 GoScreen에만 복원한다
            pixelmonServer$clearCursorMemory();
            return;
        }
        // If a save was made at a close and GoScreen opens 1.8 s later, the age of 1.8e9 is within
        // 2e9, so the cursor is restored. A direct container switch allows only 1.5 s.
        long age = System.nanoTime() - pixelmonServer$cursorSavedAt;
        long allowedWindow = pixelmonServer$throughCloseGap ? 2_000_000_000L : 1_500_000_000L;
        if (pixelmonServer$cursorSavedAt == 0L || age < 0L || age > allowedWindow) {
            pixelmonServer$clearCursorMemory();
            return;
        }
        pixelmonServer$restorePoint((Minecraft) (Object) this, pixelmonServer$cursorX, pixelmonServer$cursorY);
        // 새 화면이 자리잡는 동안 커서가 다시 옮겨지지 않도록 3틱 더 되돌린다
        pixelmonServer$pendingCursorX = pixelmonServer$cursorX;
        pixelmonServer$pendingCursorY = pixelmonServer$cursorY;
        pixelmonServer$pendingCursorTicks = 3;
        // Clearing here makes each save usable once.
        pixelmonServer$clearCursorMemory();
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void pixelmonServer$lateCursorRestore(CallbackInfo info) {
        if (pixelmonServer$pendingCursorTicks <= 0) {
            return;
        }
        Minecraft minecraft = (Minecraft) (Object) this;
        // Pending restores stop once no container screen is shown, so the cursor is not moved
        // during play.
        if (!(minecraft.screen instanceof AbstractContainerScreen)) {
            pixelmonServer$pendingCursorTicks = 0;
            return;
        }
        pixelmonServer$restorePoint(minecraft, pixelmonServer$pendingCursorX, pixelmonServer$pendingCursorY);
        // Counting down from 3 gives three more restores, one at the end of each following tick.
        pixelmonServer$pendingCursorTicks--;
    }
}
