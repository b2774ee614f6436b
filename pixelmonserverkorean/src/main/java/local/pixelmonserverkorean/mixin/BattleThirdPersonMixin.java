/*
 * Brackets Pixelmon's client battle lifecycle with BattleCameraState calls: begin() at the start
 * of startBattle and apply() once it returns, apply() again after every onTick while the battle
 * runs, and restore() once battleEnded() reports true, after requestBattleEnd, and after
 * restoreSettingsAndClose.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

import local.pixelmonserverkorean.client.BattleCameraState;

import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientBattleManager.class, remap = false)
public abstract class BattleThirdPersonMixin {

    @Inject(method = "startBattle", at = @At("HEAD"))
    private void pixelmonServerKorean$rememberCamera(CallbackInfo callback) {
        BattleCameraState.begin();
    }

    @Inject(method = "startBattle", at = @At("TAIL"))
    private void pixelmonServerKorean$startThirdPerson(CallbackInfo callback) {
        BattleCameraState.apply();
    }

    @Inject(method = "onTick", at = @At("TAIL"))
    private void pixelmonServerKorean$keepThirdPerson(ClientTickEvent.Post event, CallbackInfo callback) {
        // Once the manager reports the battle as ended, restore() runs instead of apply(); the
        // return keeps apply() from running again on that same tick after the restore.
        if (((ClientBattleManager)(Object)this).battleEnded()) {
            BattleCameraState.restore();
            return;
        }
        BattleCameraState.apply();
    }

    @Inject(method = "requestBattleEnd", at = @At("TAIL"))
    private void pixelmonServerKorean$restoreCameraOnBattleEnd(CallbackInfo callback) {
        BattleCameraState.restore();
    }

    @Inject(method = "restoreSettingsAndClose", at = @At("TAIL"))
    private void pixelmonServerKorean$restoreCamera(CallbackInfo callback) {
        BattleCameraState.restore();
    }
}
