/*
 * Keeps a five-tick field status that bans the listed moves through bans and ends itself at end of
 * turn. applyEffect fails if Gravity is already on the field; otherwise it adds a fresh instance
 * and strips Magnet Rise and Telekinesis from every active, unfainted Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Gravity: for five turns every Pokémon is grounded (see {@link PixelmonWrapper#isAirborne()}) and the
 * moves that leave the ground cannot be used.
 */
public class Gravity extends GlobalStatusBase {

    /**
     * Compared with the move's attack name, so each entry must match it exactly.
     */
    private static final List<String> BANNED = List.of("Bounce", "Fly", "Flying Press", "High Jump Kick", "Jump Kick", "Magnet Rise",
            "Sky Drop", "Splash", "Telekinesis", "Floaty Fall");

    private int turns = 5;

    public Gravity() {
        super(StatusType.Gravity);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        if (global.hasStatus(StatusType.Gravity)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        global.addGlobalStatus(user, new Gravity());
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            pw.removeStatus(StatusType.MagnetRise, false);
            pw.removeStatus(StatusType.Telekinesis, false);
        }
        user.bc.sendToAll("pixelmon.effect.gravity");
    }

    /**
     * Whether Gravity on the field stops the move.
     */
    public static boolean bans(PixelmonWrapper user, Attack attack) {
        // False for a null move or when no Gravity is on the field.
        return attack != null && user.bc.globalStatusController().hasStatus(StatusType.Gravity) && BANNED.contains(attack.getMove().getAttackName());
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Pre-decrement: from 5 the status goes on the fifth end-of-turn call, with a message.
        if (--this.turns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.gravityend");
        }
    }
}
