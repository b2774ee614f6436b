/*
 * Makes the user use a random move taken from its teammates' movesets as a temporary attack. It
 * gathers the moves of every other Pokémon in allPokemon, minus those named in CANNOT_CALL. The
 * battle's randomness then picks one, and the target is either the user itself or its opposite
 * Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Assist: the user uses a move chosen at random from the moves of the other Pokémon in its party,
 * at the Pokémon opposite it (or at itself for a move of its own); it fails when none can be called.
 */
public class Assist extends SpecialAttackBase {

    /**
     * Matched against the actual move's attack name, so each entry must match that name exactly,
     * including the apostrophes.
     */
    private static final Set<String> CANNOT_CALL = Set.of("Assist", "Baneful Bunker", "Beak Blast", "Belch", "Bestow",
            "Bounce", "Celebrate", "Chatter", "Circle Throw", "Copycat", "Counter", "Covet", "Destiny Bond", "Detect", "Dig",
            "Dive", "Dragon Tail", "Endure", "Feint", "Fly", "Focus Punch", "Follow Me", "Helping Hand", "Hold Hands",
            "King's Shield", "Mat Block", "Me First", "Metronome", "Mimic", "Mirror Coat", "Mirror Move", "Nature Power",
            "Phantom Force", "Protect", "Rage Powder", "Roar", "Shadow Force", "Shell Trap", "Sketch", "Sky Drop",
            "Sleep Talk", "Snatch", "Spiky Shield", "Spotlight", "Struggle", "Switcheroo", "Thief", "Transform", "Trick",
            "Whirlwind");

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<Attack> callable = new ArrayList<>();
        for (PixelmonWrapper pw : user.getParticipant().allPokemon) {
            if (pw == user) {
                continue;
            }
            for (Attack move : pw.getMoveset()) {
                // Empty moveset slots are null and are skipped.
                if (move != null && !CANNOT_CALL.contains(move.getActualMove().getAttackName())) {
                    // A move known by several teammates is added once per teammate, so it is more
                    // likely to be picked.
                    callable.add(move);
                }
            }
        }
        PixelmonWrapper opposite = user.getOppositePokemon();
        // Fails with no candidate or with nobody opposite, even if the picked move would have
        // targeted the user.
        if (callable.isEmpty() || opposite == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A new Attack is built from the base move, so the teammate's own Attack object is not
        // reused.
        Attack called = new Attack(user.bc.randomness().getRandomAttack(callable).getActualMove());
        // A move goes at the user only when it hits itself and not the opposite foe; one that hits
        // both goes at the foe.
        boolean self = called.getMove().getTargetingInfo().hitsSelf && !called.getMove().getTargetingInfo().hitsOppositeFoe;
        user.useTempAttack(called, List.of(self ? user : opposite), false);
        return AttackResult.succeeded;
    }
}
