/*
 * Replaces how the vanilla level-loading screen is drawn with WarpShutterTransition: constructing
 * the screen starts its loading state, each render call draws the shutter instead of the vanilla
 * screen, and closing the screen tells it that loading has finished.
 */
package local.pixelmonserverkorean.mixin;

import java.util.function.BooleanSupplier;

import local.pixelmonserverkorean.client.WarpShutterTransition;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ReceivingLevelScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ReceivingLevelScreen.class)
public abstract class ReceivingLevelScreenMixin {

    @Inject(method = "<init>", at = @At("TAIL"))
    private void pixelmonServerKorean$beginShutter(BooleanSupplier levelReceived, ReceivingLevelScreen.Reason reason, CallbackInfo callback) {
        WarpShutterTransition.beginLoading();
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void pixelmonServerKorean$renderShutter(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, CallbackInfo callback) {
        WarpShutterTransition.renderLoading(graphics);
        // Cancelling at HEAD skips the whole vanilla render, so none of the default loading screen
        // is drawn.
        callback.cancel();
    }

    /**
     * Injected at HEAD, so finishLoading runs before the vanilla close logic.
     */
    @Inject(method = "onClose", at = @At("HEAD"))
    private void pixelmonServerKorean$openShutter(CallbackInfo callback) {
        WarpShutterTransition.finishLoading();
    }
}
