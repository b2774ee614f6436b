package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.Experience;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Gives an owned pixelmon a candy's experience (a rare candy's is a full level), unless the level
 * is 100 or the event is cancelled; the level-up path follows.
 */
public class InteractionRareCandy implements IInteraction
{
    @Override
    public boolean processInteract(PixelmonEntity entityPixelmon, Player player, InteractionHand hand, ItemStack itemstack)
    {
        // Matches every candy of the ExpCandyItem kind.
        if (!(player instanceof ServerPlayer) || entityPixelmon.getOwner() != player
                || !(itemstack.getItem() instanceof ExpCandyItem candy))
            return false;

        Pokemon pokemon = entityPixelmon.getPokemon();
        // The level test comes first, so no ExperienceGainEvent is posted at level 100.
        if (pokemon.getPokemonLevel() >= Pokemon.MAX_LEVEL)
            return false;
        // A negative amount is that many full levels: -1 awards exactly the remaining experience.
        // For example, with 500 to the next level and 320 gathered, 180 is awarded.
        int experience = candy.experience;
        if (experience < 0) {
            experience = pokemon.getExperienceToLevelUp() - pokemon.getExperience();
            for (int level = pokemon.getPokemonLevel() + 1; level < Math.min(Pokemon.MAX_LEVEL, pokemon.getPokemonLevel() - candy.experience); level++)
                experience += pokemon.getForm().getExperienceGroup().getExpToNextLevel(level);
        }
        ExperienceGainEvent event = Pixelmon.EVENT_BUS.post(new ExperienceGainEvent(pokemon, experience, candy.type));
        if (event.isCanceled())
            return false;
        int before = pokemon.getPokemonLevel();
        pokemon.addExperience(event.getExperience());
        pokemon.markDirty(EnumUpdateType.Stats);
        if (pokemon.getPokemonLevel() != before)
            Experience.onLevelUp(pokemon, candy.type, before);
        if (!player.getAbilities().instabuild)
            itemstack.shrink(1);
        return true;
    }
}
