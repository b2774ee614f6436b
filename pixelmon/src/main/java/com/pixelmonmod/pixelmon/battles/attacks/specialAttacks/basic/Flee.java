package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Forces the target out (Roar, Whirlwind, Dragon Tail): against a wild Pokémon the battle ends,
 * otherwise the target is replaced by a Pokémon of its party.
 */
public class Flee extends SpecialAttackBase {

    /**
     * Roar and Whirlwind force the target out before anything else; a damaging move (Dragon Tail,
     * Circle Throw) does so after its hit and the contact effects, in {@link #applyAfterEffectOnTarget}.
     */
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        return Attack.dealsDamage(user.attack) ? AttackResult.proceed : forceOut(user, target);
    }

    @Override
    public void applyAfterEffectOnTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (Attack.dealsDamage(user.attack) && target != user && target.isAlive() && user.isAlive() && !target.hasSubstituteBlockingAttacker(user)) {
            forceOut(user, target);
        }
    }

    private AttackResult forceOut(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.simulateMode() || target.isFainted()) {
            return AttackResult.proceed;
        }
        if (target.stopsForcedSwitches(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        BattleParticipant targetParticipant = target.getParticipant();
        if (targetParticipant.isWild() && !user.getParticipant().isWild() && user.bc.getBattleType().getNumPokemon() == 1) {
            user.bc.endBattle(BattleEndCause.FORCE);
            return AttackResult.succeeded;
        }
        PixelmonWrapper next = getForcedSwitchPokemon(targetParticipant);
        if (next == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.nextSwitchIsMove = true;
        user.bc.switchPokemon(target.getPokemonUUID(), next.getPokemonUUID(), true);
        target.nextSwitchIsMove = false;
        return AttackResult.succeeded;
    }

    /**
     * The Pokémon that replaces the forced-out one: a random one of the party that is neither on
     * the field nor fainted, or null when there is none.
     */
    @Nullable
    public PixelmonWrapper getForcedSwitchPokemon(BattleParticipant targetParticipant) {
        List<PixelmonWrapper> candidates = new ArrayList<>();
        for (PixelmonWrapper pw : targetParticipant.allPokemon) {
            if (!targetParticipant.controlledPokemon.contains(pw) && !pw.isFainted()) {
                candidates.add(pw);
            }
        }
        return candidates.isEmpty() ? null : RandomHelper.getRandomElementFromList(candidates);
    }
}
