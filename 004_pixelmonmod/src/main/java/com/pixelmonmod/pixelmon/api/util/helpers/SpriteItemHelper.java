/*
 * Builds sprite item stacks that carry a Pokémon, and reads them back on the client. getPhoto
 * copies the Pokémon into the POKEMON_BASE data component of a new PIXELMON_SPRITE stack. When the
 * Pokémon has a nickname, its plain text is stored as well. The two client-only readers check that
 * the stack is non-empty and passes SpriteItem.isValid before they read that component. They
 * return it either rebuilt as a Pokémon or as its sprite location.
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
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class SpriteItemHelper {
    public static ItemStack getPhoto(PixelmonEntity pixelmon) {
        return getPhoto(pixelmon.getPokemon());
    }

    public static ItemStack getPhoto(Pokemon pokemon) {
        ItemStack itemStack = new ItemStack(ItemRegistration.PIXELMON_SPRITE.value());
        itemStack.set(PixelmonDataComponents.POKEMON_BASE, pokemon);
        // The NICKNAME component is written only when a nickname is set, so stacks of unnamed
        // Pokémon carry no entry for it.
        if (pokemon.hasNickname()) {
            itemStack.set(PixelmonDataComponents.NICKNAME, pokemon.getNickname().getString());
        }
        return itemStack;
    }

    @OnlyIn(Dist.CLIENT)
    public static Optional<Pokemon> getPokemon(ItemStack stack) {
        // Both checks must pass before the component is read; an empty or invalid stack gives
        // Optional.empty.
        if (!stack.isEmpty() && SpriteItem.isValid(stack)) {
            PokemonBase base = stack.get(PixelmonDataComponents.POKEMON_BASE);
            return Optional.of(base.toPokemon());
        } else {
            return Optional.empty();
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Nullable
    public static ResourceLocation getPokemonSprite(ItemStack stack) {
        // The same guard as getPokemon applies here, but a failing stack yields null rather than
        // an empty Optional.
        if (!stack.isEmpty() && SpriteItem.isValid(stack)) {
            PokemonBase base = stack.get(PixelmonDataComponents.POKEMON_BASE);
            return base.getSprite();
        } else {
            return null;
        }
    }
}
