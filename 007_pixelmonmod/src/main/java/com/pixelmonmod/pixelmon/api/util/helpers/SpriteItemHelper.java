/*
 * Stores a Pokémon on a sprite item stack and reads it back on the client. getPhoto writes the
 * Pokémon's base data as data components on a new PIXELMON_SPRITE stack, plus its nickname when
 * one is set. The client methods read the POKEMON_BASE component back only after the stack passes
 * SpriteItem.isValid.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.pixelmon.items.SpriteItem;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class SpriteItemHelper {

    public static ItemStack getPhoto(PixelmonEntity pixelmon) {
        return getPhoto(pixelmon.getPokemon());
    }
    public static ItemStack getPhoto(Pokemon pokemon) {
        ItemStack itemStack = new ItemStack((ItemLike) ItemRegistration.PIXELMON_SPRITE.value());
        itemStack.set(PixelmonDataComponents.POKEMON_BASE, pokemon.toBase());
        // The nickname is stored as a plain string; without one, the component is left unset.
        if (pokemon.hasNickname()) itemStack.set(PixelmonDataComponents.NICKNAME, pokemon.getNickname().getString());
        return itemStack;
    }

    @OnlyIn(Dist.CLIENT)
    public static Optional<Pokemon> getPokemon(ItemStack stack) {
        // The component is dereferenced here with no null check of its own, so the stack must pass
        // isValid first.
        if (!stack.isEmpty() && SpriteItem.isValid(stack)) {
            PokemonBase base = stack.get(PixelmonDataComponents.POKEMON_BASE);
            return Optional.of(base.toPokemon());
        }
        return Optional.empty();
    }

    @OnlyIn(Dist.CLIENT)
    public static @Nullable ResourceLocation getPokemonSprite(ItemStack stack) {
        if (!stack.isEmpty() && SpriteItem.isValid(stack)) {
            PokemonBase base = stack.get(PixelmonDataComponents.POKEMON_BASE);
            return base.getSprite();
        }
        return null;
    }
}
