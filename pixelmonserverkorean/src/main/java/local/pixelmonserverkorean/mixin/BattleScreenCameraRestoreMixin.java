/*
 * Hooks the static restoreSettingsAndCloseStatic of Pixelmon's BattleScreen so that
 * BattleCameraState.restore() is called once that method's body has run, covering the static close
 * path alongside the instance hooks in BattleThirdPersonMixin.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

import local.pixelmonserverkorean.client.BattleCameraState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BattleScreen.class, remap = false)
public abstract class BattleScreenCameraRestoreMixin {

    @Inject(method = "restoreSettingsAndCloseStatic", at = @At("TAIL"))
    private static void pixelmonServerKorean$restoreCamera(ClientBattleManager manager, CallbackInfo callback) {
        BattleCameraState.restore();
    }
}
