package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The user switches out and hands its stat stages and its substitute to the Pokémon that comes
 * in.
 */
public class BatonPass extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.getParticipant().hasMorePokemonReserve()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        if (!user.bc.simulateMode()) {
            switchPokemon(user);
        }
        return AttackResult.succeeded;
    }

    /**
     * Switches the user out as Baton Pass does (Shed Tail too): the replacement is picked by the
     * player or the AI, and receives what the user passes on.
     */
    public static void switchPokemon(PixelmonWrapper user) {
        user.batonPassing = true;
        SwitchOut.handleSwitch(user);
        if (!user.nextSwitchIsMove) {
            user.batonPassing = false;
        }
    }
}
