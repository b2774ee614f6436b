package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/**
 * An item whose stack names a ball kind in its POKE_BALL data component.
 */
public interface PokeBallPart {

    /**
     * The ball the stack's POKE_BALL component names; empty when the stack has none or the name resolves to no ball.
     */
    static Optional<PokeBall> getPokeBall(ItemStack stack) {
        RegistryValue<PokeBall> value = stack.get(PixelmonDataComponents.POKE_BALL.get());
        return value == null ? Optional.empty() : value.getValue();
    }
}
