/*
 * Evolution condition that passes when a Pokémon's friendship reaches a threshold, checked the
 * same way for a spawned entity or a stored Pokémon, with the threshold also placed in the
 * description text.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class FriendshipCondition extends EvoCondition {
    /**
     * Threshold compared with >=; the value -1 hands the decision to the Pokémon's own
     * isFriendshipHighEnoughToEvolve check instead.
     */
    public int friendship = 160;

    public FriendshipCondition() {
        super("friendship");
    }

    public FriendshipCondition(int friendship) {
        this();
        this.friendship = friendship;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // With the default 160, friendship 160 passes and 159 fails.
        return this.friendship == -1 ? pixelmon.getPokemon().isFriendshipHighEnoughToEvolve() : pixelmon.getPokemon().getFriendship() >= this.friendship;
    }

    @Override
    public boolean passes(Pokemon pokemon) { return this.friendship == -1 ? pokemon.isFriendshipHighEnoughToEvolve() : pokemon.getFriendship() >= this.friendship; }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.friendship", this.friendship);
    }
}
