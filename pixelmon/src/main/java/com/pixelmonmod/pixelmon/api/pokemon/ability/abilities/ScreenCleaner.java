/*
 * Walks every Pokémon that each participant controls and strips any of three screen statuses it
 * carries. The ability is announced only if at least one screen was removed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Screen Cleaner: on entering, Reflect, Light Screen and Aurora Veil are removed from both sides
 * of the field.
 */
public class ScreenCleaner extends AbstractAbility {

    private static final StatusType[] SCREENS = {StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil};

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        boolean removed = false;
        for (BattleParticipant participant : newPokemon.bc.participants()) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                for (StatusType screen : SCREENS) {
                    if (pw.hasStatus(screen)) {
                        // Removal goes through the team-status path of the Pokémon that carries
                        // the screen, so allies and foes are treated alike.
                        pw.removeTeamStatus(screen);
                        removed = true;
                    }
                }
            }
        }
        // The flag keeps the activation message from appearing when neither side had a screen.
        if (removed) {
            sendActivatedMessage(newPokemon);
        }
    }
}
