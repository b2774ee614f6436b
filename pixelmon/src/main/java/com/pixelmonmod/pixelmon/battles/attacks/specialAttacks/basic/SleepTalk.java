package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Sleep Talk: while asleep, the user uses one of its other moves chosen at random, at the Pokémon
 * opposite it (or at itself for a move of its own); it fails when the user is awake or has no
 * move it can call. Two-turn moves and moves that call others cannot be called.
 */
public class SleepTalk extends SpecialAttackBase {

    private static final Set<String> CANNOT_CALL = Set.of("Assist", "Beak Blast", "Belch", "Bide", "Chatter", "Copycat",
            "Focus Punch", "Hold Hands", "Me First", "Metronome", "Mimic", "Mirror Move", "Nature Power", "Shell Trap",
            "Sketch", "Sleep Talk", "Struggle", "Uproar");

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<Attack> callable = new ArrayList<>();
        if (user.hasStatus(StatusType.Sleep)) {
            for (Attack move : user.getMoveset()) {
                if (move != null && !CANNOT_CALL.contains(move.getActualMove().getAttackName()) && !move.getActualMove().hasEffect(MultiTurnCharge.class)) {
                    callable.add(move);
                }
            }
        }
        PixelmonWrapper opposite = user.getOppositePokemon();
        if (callable.isEmpty() || opposite == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        Attack called = new Attack(user.bc.randomness().getRandomAttack(callable).getActualMove());
        boolean self = called.getMove().getTargetingInfo().hitsSelf && !called.getMove().getTargetingInfo().hitsOppositeFoe;
        user.useTempAttack(called, List.of(self ? user : opposite), false);
        return AttackResult.succeeded;
    }
}
