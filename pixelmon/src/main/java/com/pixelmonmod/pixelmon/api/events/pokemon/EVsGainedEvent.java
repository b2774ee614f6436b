package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * A Pokémon's effort values have changed outside battle. The yields hold the change for each
 * stat (negative where EVs were removed).
 */
public abstract class EVsGainedEvent extends Event {
    public final Pokemon pokemon;
    public final EVYields evYields;

    protected EVsGainedEvent(Pokemon pokemon, EVYields evYields) {
        this.pokemon = pokemon;
        this.evYields = evYields;
    }

    /**
     * The change came from an item (vitamins, feathers, EV-reducing berries).
     */
    public static class Item extends EVsGainedEvent {
        private final ItemStack itemStack;

        public Item(Pokemon pokemon, EVYields evYields, ItemStack itemStack) {
            super(pokemon, evYields);
            this.itemStack = itemStack;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }
    }
}
