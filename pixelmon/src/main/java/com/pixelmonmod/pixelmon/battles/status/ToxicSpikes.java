package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Toxic Spikes: a Pokémon on the ground switching in is poisoned (badly with two layers). A
 * grounded Poison type switching in clears them away.
 */
public class ToxicSpikes extends EntryHazard {

    public ToxicSpikes() {
        super(StatusType.ToxicSpikes, 2, "pixelmon.effect.toxicspikes");
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        if (pw.isAirborne()) {
            return;
        }
        if (pw.hasType(Type.POISON)) {
            pw.removeTeamStatus(StatusType.ToxicSpikes);
            pw.bc.sendToAll("pixelmon.status.toxicspikesabsorbed", pw.getNickname());
            return;
        }
        if (getNumLayers() >= 2) {
            PoisonBadly.poisonBadly(pw, pw, null, true);
        } else {
            Poison.poison(pw, pw, null, true);
        }
    }
}
