/*
 * Holds back PixelTweaks' PokemonOverlay setup until a client world exists. If onAllRegistered
 * runs with no level loaded, PixelTweaksDeferredOverlayInit.defer() is called and the original
 * method is cancelled. Once a level exists, the original runs and the helper is marked completed.
 * @Pseudo lets the mixin apply even when PixelTweaks is absent.
 */
package local.pixelmonserverkorean.mixin;

import local.pixelmonserverkorean.PixelTweaksDeferredOverlayInit;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.strangeone101.pixeltweaks.client.overlay.PokemonOverlay", remap = false)
public abstract class PixelTweaksPokemonOverlayMixin {

    @Inject(method = "onAllRegistered", at = @At("HEAD"), cancellable = true, remap = false)
    private static void pixelmonServerKorean$waitForWorld(CallbackInfo callback) {
        if (Minecraft.getInstance().level == null) {
            PixelTweaksDeferredOverlayInit.defer();
            callback.cancel();
        } else {
            PixelTweaksDeferredOverlayInit.completed();
        }
    }
}
