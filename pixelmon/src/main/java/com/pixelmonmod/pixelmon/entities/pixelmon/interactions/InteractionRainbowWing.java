/*
 * Applies the rainbow wing to an owned Pokémon on the server. For Wooloo and Mareep it toggles a
 * marker in persistent data instead of changing how they look. For other Pokémon it fires a
 * cancellable form-change event, then gives the rainbow palette to a male Dustox, a female
 * Beautifly or a species that has that palette, and posts the follow-up event. Each success takes
 * one wing unless the player is in creative mode, and counts the use in stats.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.QuestItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InteractionRainbowWing implements IInteraction {

    @Override
    public boolean processInteract(
        PixelmonEntity pixelmon,
        Player player,
        InteractionHand hand,
        ItemStack itemstack
    ) {
        if (!(player instanceof ServerPlayer) || pixelmon.getOwner() != player) return false;
        Item item = itemstack.getItem();
        Pokemon pokemon = pixelmon.getPokemon();
        // The wing is the only item this class acts on; any other stack returns false here.
        if (item != ((QuestItem) ItemRegistration.RAINBOW_WING.value()).asItem()) return false;
        // skip Pokémon that already have the rainbow palette
        if (pokemon.isPalette("rainbow")) return false;
        // Wooloo is tested before Mareep, and both branches return true without reaching the event
        // or palette code below.
        if (pokemon.isPokemonOptional(PixelmonSpecies.WOOLOO)) {
            // a second use of the rainbow wing clears the marker again
            if (pokemon.getPersistentData().contains("RainbowWooloo")) {
                pokemon.getPersistentData().remove("RainbowWooloo");
            } else {
                // prevent evolution
                pokemon.getPersistentData().putInt("RainbowWooloo", 0);
                ChatHandler.sendChat(
                    pokemon.getOwnerPlayer(),
                    "pixelmon.interaction.rainbow_wing.noevolution",
                    pixelmon.getNickname()
                );
            }
            // Creative players keep the wing, but the stat below is still awarded.
            if (!player.isCreative()) player.getItemInHand(hand).shrink(1);
            player.awardStat(Stats.ITEM_USED.get(item));
            return true;
        } else if (pokemon.isPokemonOptional(PixelmonSpecies.MAREEP)) {
            // a second use of the rainbow wing clears the marker again
            if (pokemon.getPersistentData().contains("RainbowMareep")) {
                pokemon.getPersistentData().remove("RainbowMareep");
            } else {
                // prevent evolution
                pokemon.getPersistentData().putInt("RainbowMareep", 0);
                ChatHandler.sendChat(
                    pokemon.getOwnerPlayer(),
                    "pixelmon.interaction.rainbow_wing.noevolution",
                    pixelmon.getNickname()
                );
            }
            if (!player.isCreative()) player.getItemInHand(hand).shrink(1);
            player.awardStat(Stats.ITEM_USED.get(item));
            return true;
        }

        ItemFormChangeEvent.Pre pre = new ItemFormChangeEvent.Pre(
            (ServerPlayer) player,
            player.getItemInHand(hand),
            pixelmon
        );
        // A cancelled Pre event stops the use before any palette change, so nothing is consumed.
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) return false;

        // The first two tests set the palette by species and gender alone; a female Dustox fails
        // both and gets the palette only if hasPalette("rainbow") holds for it, otherwise false is
        // returned and no Post event is sent.
        if (
            pokemon.getSpecies().is(PixelmonSpecies.DUSTOX) && pokemon.getGender() == Gender.MALE
        ) pokemon.setPalette("rainbow");
        else if (
            pokemon.getSpecies().is(PixelmonSpecies.BEAUTIFLY) &&
            pokemon.getGender() == Gender.FEMALE
        ) pokemon.setPalette("rainbow");
        else if (pokemon.hasPalette("rainbow")) pokemon.setPalette("rainbow");
        else return false;
        // Post is sent only after the palette has been set, with the same hand stack the Pre event
        // saw.
        Pixelmon.EVENT_BUS.post(
            new ItemFormChangeEvent.Post((ServerPlayer) player, player.getItemInHand(hand), pixelmon)
        );

        if (!player.isCreative()) player.getItemInHand(hand).shrink(1);
        player.awardStat(Stats.ITEM_USED.get(item));
        return true;
    }
}
