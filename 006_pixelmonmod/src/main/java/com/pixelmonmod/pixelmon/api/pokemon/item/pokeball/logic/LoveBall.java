/*
 * Decides this ball's catch multiplier and its after-effect. In battle mode it returns 8 when one
 * of the thrower's battling Pokémon has the target's species name and a compatible gender.
 * Otherwise it returns the ball type's own bonus. The after-effect applies a palette named
 * valentine when the entity's gender properties offer one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A love ball works better with a compatible gender AND same species
 */
public class LoveBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        double ballBonus = type.getCatchBonus();

        if (mode == PokeBallMode.BATTLE) {
            BattleController bc = BattleRegistry.getBattle(thrower);
            // Without a battle registered for the thrower there is nothing to compare against, so
            // the base bonus is kept.
            if (bc == null) return ballBonus;

            for (BattleParticipant p : bc.participants) {
                if (p.getEntity() == thrower) {
                    for (PixelmonWrapper pw : p.controlledPokemon) {
                        // The species is matched by exact string equality between the species name
                        // and the wrapper's Pokémon name, so spelling and case must agree.
                        if (
                                pokemon.getSpecies().getName().equals(pw.getPokemonName()) &&
                                pokemon.getGender().isCompatible(pw.getGender())
                        ) {
                            // Returns as soon as any one of the thrower's Pokémon qualifies; the
                            // order of controlled Pokémon does not change the result.
                            return 8.0;
                        }
                    }
                    // only the thrower's first participant is checked
                    break;
                }
            }
        }

        return ballBonus;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {
        // The name test ignores case, and the first matching palette wins. If none matches, the
        // Pokémon's palette stays as it was. The nullable ball entity is not used here.
        for (PaletteProperties palette : pixelmon.getGenderProperties().getPalettes()) {
            if (palette.getName().equalsIgnoreCase("valentine")) {
                pixelmon.getPokemon().setPalette(palette);
                return;
            }
        }
    }

}
