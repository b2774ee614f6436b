package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HyperDrill;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Protect and its variants: for the rest of the turn, moves aimed at the Pokémon are blocked.
 * Used again in the next turn it only works a third as often each time, and it fails when the
 * Pokémon is the last to move.
 */
public class Protect extends StatusBase {

    public Protect() {
        this(StatusType.Protect);
    }

    protected Protect(StatusType type) {
        super(type);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        double chance = Math.pow(1.0 / 3, user.protectsInARow);
        if (user.bc.isLastMover() || !user.bc.randomness().rollConsecutiveMoveSuccess(chance) || !addStatus(user)) {
            user.protectsInARow = 0;
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.protectsInARow++;
        user.bc.sendToAll("pixelmon.effect.protectedself", user.getNickname());
    }

    /**
     * Puts a new instance of this protection on the user.
     */
    protected boolean addStatus(PixelmonWrapper user) {
        return user.addStatus(new Protect(), user);
    }

    /**
     * Whether this protection blocks the move: anything but a move aimed at the user itself.
     */
    public boolean protectVariationBlocksAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        return pokemon != user;
    }

    /**
     * What the protection does to the attacker whose move it blocked (Burning Bulwark burns, ...).
     */
    public void applyProtectionEffect(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
    }

    /**
     * Hyper Drill and Mighty Cleave strike through it.
     */
    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return user.attack != null && !user.attack.getMove().hasEffect(HyperDrill.class) && protectVariationBlocksAttack(pokemon, user, user.attack);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.protecting", pokemon.getNickname());
        applyProtectionEffect(pokemon, user, user.attack);
    }

    /**
     * The protection lasts only for the turn it was used in.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
