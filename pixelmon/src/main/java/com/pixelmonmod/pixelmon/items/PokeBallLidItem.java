/*
 * A lid item whose stacks record their ball in the POKE_BALL data component, which
 * PokeBallPart.getPokeBall reads back.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The upper half of a Poke Ball.
 */
public class PokeBallLidItem extends PixelmonItem {
    public PokeBallLidItem() {
        super(new Item.Properties());
    }

    /**
     * Lids of the given ball.
     */
    public static ItemStack of(PokeBall pokeBall, int count) {
        // Every lid is the one registered item, so only the component tells balls apart.
        ItemStack stack = new ItemStack(ItemRegistration.POKE_BALL_LID.value(), count);
        // The value keeps both the ball's name and the ball itself.
        stack.set(PixelmonDataComponents.POKE_BALL.get(), RegistryValue.of(PokeBall.class, pokeBall.getName(), pokeBall));
        return stack;
    }
}
