/*
 * Gives a fixed 4x multiplier to targets of the species listed below and 1x to all others,
 * whatever the mode, thrower or battle state.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A moon ball works better with the Nidoran, Clefairy, Jigglypuff, Skitty and Munna lines
 */
public class MoonBall implements BallLogic {

    /**
     * Built once when the class loads. To cover another species, add its registry value here;
     * because this is a hash set, a repeated entry is harmless.
     */
    private static final Set<RegistryValue<Species>> BONUS = Sets.newHashSet(
            PixelmonSpecies.NIDORANFEMALE,
            PixelmonSpecies.NIDORINA,
            PixelmonSpecies.NIDOQUEEN,

            PixelmonSpecies.NIDORANMALE,
            PixelmonSpecies.NIDORINO,
            PixelmonSpecies.NIDOKING,

            PixelmonSpecies.CLEFFA,
            PixelmonSpecies.CLEFAIRY,
            PixelmonSpecies.CLEFABLE,

            PixelmonSpecies.IGGLYBUFF,
            PixelmonSpecies.JIGGLYPUFF,
            PixelmonSpecies.WIGGLYTUFF,

            PixelmonSpecies.SKITTY,
            PixelmonSpecies.DELCATTY,

            PixelmonSpecies.MUNNA,
            PixelmonSpecies.MUSHARNA
    );

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        // Membership is decided by pokemon.isPokemonValue. Species outside the set get 1.0, not
        // the ball type's own bonus.
        return pokemon.isPokemonValue(BONUS) ? 4.0 : 1.0;
    }
}
