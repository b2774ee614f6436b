/*
 * Handles the battle hooks for an ability that announces itself on switch-in and re-runs
 * opponents' berry switch-in effects when its holder leaves. On a knockout it raises Attack or
 * Special Attack by one stage, depending on the holder's form. Every can-be check returns false,
 * so the ability cannot be disabled, roleplayed, swapped, entrained, received or traced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;

public class AsOne extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.asone",newPokemon.getDisplayName());
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper old) {
        // When the holder switches out, each opponent whose held item is a berry has the switch-in
        // effect of its usable held item run again.
        for (PixelmonWrapper pw : old.getOpponentPokemon()) {
            if (pw.getHeldItemAsItemHeld().isBerry()) {
                pw.getUsableHeldItem().applySwitchInEffect(pw);
            }
        }
    }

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

    @Override
    public void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {

        // Nothing happens while the target is alive, or when the finishing move made contact with
        // a Mummy holder; abilityUser.attack is read only once the target is known to be down.
        if ((target.isAlive() || (abilityUser.attack.getMove().getMakesContact() && target.getBattleAbility() instanceof Mummy))) {
            return;
        }

        // The icerider form gains one Attack stage and the shadowrider form one Special Attack
        // stage, each only if statsCanChange allows it; the message names the matching
        // sub-ability.
        if (abilityUser.getForm().isForm("icerider") && abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.ATTACK)) {
            abilityUser.getBattleController().sendToAll("pixelmon.abilities.activated", abilityUser.getDisplayName(), Component.translatable("ability.ChillingNeigh"));
            abilityUser.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
        }
        if (abilityUser.getForm().isForm("shadowrider") && abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.SPECIAL_ATTACK)) {
            abilityUser.getBattleController().sendToAll("pixelmon.abilities.activated", abilityUser.getDisplayName(), Component.translatable("ability.GrimNeigh"));
            abilityUser.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
        }
    }
}
