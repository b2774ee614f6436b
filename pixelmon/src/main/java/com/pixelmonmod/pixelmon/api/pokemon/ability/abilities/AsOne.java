/*
 * Acts as a combined ability. It announces itself on switch-in and, on switch-out, lets opposing
 * Pokemon run their held berry's switch-in effect. After the holder knocks out a target, it raises
 * Attack or Special Attack depending on its form. Every copy, swap and disable hook returns false,
 * so the ability stays with its holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;

/**
 * Combines Unnerve with Chilling Neigh or Grim Neigh, depending on the user's form.
 */
public class AsOne extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.asone", newPokemon.getDisplayName());
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper old) {
        // Each opponent holding a berry gets that item's switch-in effect applied as the holder
        // leaves.
        for (PixelmonWrapper pw : old.getOpponentPokemon()) {
            if (pw.getHeldItemAsItemHeld().isBerry()) {
                pw.getUsableHeldItem().applySwitchInEffect(pw);
            }
        }
    }

    @Override
    public void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {
        // Guards against a call where the target is still alive.
        if (!target.isAlive()) {
            // A contact move into a Mummy holder gives no boost.
            if (abilityUser.attack.getMove().getMakesContact() && target.getBattleAbility() instanceof Mummy) {
                return;
            }
            // The icerider form gains one Attack stage, but only if the stat can still rise.
            if (abilityUser.getForm().isForm("icerider") && abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.ATTACK)) {
                abilityUser.getBattleController().sendToAll("pixelmon.abilities.activated", abilityUser.getDisplayName(), Component.translatable("ability.ChillingNeigh"));
                abilityUser.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
            }

            // The shadowrider form gains one Special Attack stage. This check runs on its own, so
            // the two branches do not exclude each other.
            if (abilityUser.getForm().isForm("shadowrider") && abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.SPECIAL_ATTACK)) {
                abilityUser.getBattleController().sendToAll("pixelmon.abilities.activated", abilityUser.getDisplayName(), Component.translatable("ability.GrimNeigh"));
                abilityUser.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
            }
        }
    }

    /**
     * This and the following overrides return false, so the ability cannot be disabled,
     * roleplayed, swapped, entrained, received or traced.
     */
    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
