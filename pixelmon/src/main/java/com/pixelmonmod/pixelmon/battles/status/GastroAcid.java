/*
 * Suppresses the target's ability by adding a status and swapping in a no-effect temporary
 * ability.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.NoEffectAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Gastro Acid: the target's ability stops working while it stays on the field.
 */
public class GastroAcid extends StatusBase {

    public GastroAcid() {
        super(StatusType.GastroAcid);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // An ability shield makes the move fail without a message.
        if (target.hasActiveAbilityShield()) {
            user.setAttackFailed();
            return;
        }
        // The disable check runs before the status is added, so an ability that cannot be disabled
        // leaves no status behind.
        if (!target.getBattleAbility().canBeDisabled() || !target.addStatus(new GastroAcid(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        target.setTempAbility(new NoEffectAbility("Suppressed"));
        user.bc.sendToAll("pixelmon.effect.gastroacid", target.getNickname());
    }
}
