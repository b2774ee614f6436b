/*
 * Gives 1.5 when the biome found for the target's entity has a registry name whose func_110623_a
 * text contains plains or savanna. Any other biome gets 1.0, and so does a target with no entity.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.biome.Biome;

public class SafariBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        Optional<PixelmonEntity> o = pokemon.getPixelmonEntity();
        if (o.isPresent()) {
            // The y component is fixed at 0, so only the two entity values passed through
            // MathHelper.func_76128_c choose the block.
            Biome biome = o.get().field_70170_p.func_226691_t_(new BlockPos(
                MathHelper.func_76128_c(o.get().func_226277_ct_()),
                0,
                MathHelper.func_76128_c(o.get().func_226281_cx_())
            ));
            // This is a substring match, so any biome whose text contains plains or savanna
            // anywhere qualifies.
            if (biome.getRegistryName().func_110623_a().contains("plains") || biome.getRegistryName().func_110623_a().contains("savanna")) {
                return 1.5;
            }
        }
        return 1.0;
    }
}
