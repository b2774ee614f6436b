/*
 * Pairs the holder with a Dondozo teammate that is not yet commanded, either when the holder
 * switches in or when such an ally switches in. The Dondozo gets a Commanded status and the holder
 * an InMouth status. Pairing also clears the holder's chosen attack and applies a two-stage
 * UNIQUE_BATTLE_STATS change to the Dondozo. If either partner faints, both statuses are removed.
 * The ability cannot be roleplayed, received, entrained, traced or swapped, and reports that it
 * does not work with transformed Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Commanded;
import com.pixelmonmod.pixelmon.battles.status.InMouth;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Commander extends AbstractAbility {

    private static boolean isDondozo(PixelmonWrapper pw) {
        return pw.getSpecies().is(PixelmonSpecies.DONDOZO);
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper pw) {
        // Pair with the first Dondozo on the team that isn't already commanded
        for (PixelmonWrapper ally : pw.getTeamPokemon()) {
            if (isDondozo(ally) && !ally.hasStatus(StatusType.Commanded)) {
                applyEffect(pw, ally);
                break;
            }
        }
    }

    @Override
    public void applyAllySwitchInEffect(PixelmonWrapper pw, PixelmonWrapper switched) {
        // Same test as on switch-in, applied to the ally that just arrived; applyEffect still
        // rejects allies from another participant.
        if (isDondozo(switched) && !switched.hasStatus(StatusType.Commanded)) applyEffect(pw, switched);
    }

    @Override
    public void onAllyFaint(PixelmonWrapper pw, PixelmonWrapper fainted, PixelmonWrapper source) {
        InMouth status = (InMouth)pw.getStatus(StatusType.InMouth);
        // Both parties should have their status removed if either faints
        if (status != null && status.isPartnerDondozo(fainted)) {
            // The removals pass false for both partners, and the faint is only handled when the
            // fainted ally is this holder's own paired Dondozo.
            pw.removeStatus(status, false);
            fainted.removeStatus(StatusType.Commanded, false);
        }
    }

    @Override
    public void onSelfFaint(PixelmonWrapper self, PixelmonWrapper source) {
        // Both parties should have their status removed if either faints
        InMouth status = (InMouth)self.getStatus(StatusType.InMouth);
        if (status != null) {
            // Only the teammate that the InMouth status names as its partner loses Commanded.
            for (PixelmonWrapper ally : self.getTeamPokemon()) {
                if (status.isPartnerDondozo(ally)) ally.removeStatus(StatusType.Commanded, false);
            }
        }
        // InMouth is removed from the holder even when no InMouth status was found.
        self.removeStatus(StatusType.InMouth, false);
    }

    private void applyEffect(PixelmonWrapper commander, PixelmonWrapper commanded) {
        // Only pair Pokémon belonging to the same participant
        if (!commander.getParticipant().equals(commanded.getParticipant())) return;

        // The message is sent only after the participant check passes.
        sendActivatedMessage(commander);
        Commanded commandedStatus = new Commanded(commander);
        commanded.addStatus(commandedStatus, commander);
        InMouth inMouth = new InMouth(commanded);
        commander.addStatus(inMouth, commander);
        // Clearing the attack leaves the holder with no chosen move once it is paired.
        commander.attack = null;
        // The stat change goes to the Dondozo, with the commander passed as its source.
        commanded.getBattleStats().modifyStat(2, BattleStatsType.UNIQUE_BATTLE_STATS, commander);
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
