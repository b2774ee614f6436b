/*
 * Switches a Pokémon that has a zombie palette to that palette when a carved pumpkin is used on
 * it. This happens only under open sky, at night, during a full moon and where the light level at
 * its block is above 11, and never for Gyarados. The change runs on the server between a
 * cancellable Pre event and a Post event, and the pumpkin is counted in the player's stats.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class InteractionZombie implements IInteraction {
    /**
     * Moon phase 0 is the full moon in Minecraft's eight-phase cycle.
     */
    private static final int FULL_MOON = 0;

    @Override
    public boolean processInteract(
        PixelmonEntity pixelmon,
        Player player,
        InteractionHand hand,
        ItemStack itemstack
    ) {
        if (itemstack.getItem() == Item.BY_BLOCK.get(Blocks.CARVED_PUMPKIN)) {
            Level world = pixelmon.level;
            // Gyarados is turned away before the palette check, whatever palettes it has.
            if (pixelmon.isPokemon(PixelmonSpecies.GYARADOS)) {
                return false;
            } else if (
                pixelmon.getPokemon().hasPalette("zombie") &&
                world.canSeeSky(pixelmon.blockPosition())
            ) {
                if (world.isNight()) {
                    // The phase is derived from the dimension's day time; any value other than
                    // FULL_MOON ends the interaction.
                    int moonPhase = world.dimensionType().moonPhase(world.dayTime());
                    if (moonPhase != FULL_MOON) return false;

                    //Check if the light level at the Pokémon is above a certain brightness
                    if (
                        world.getMaxLocalRawBrightness(pixelmon.blockPosition()) > 11 &&
                        !world.isClientSide
                    ) {
                        ItemFormChangeEvent.Pre pre = new ItemFormChangeEvent.Pre(
                            (ServerPlayer) player,
                            itemstack,
                            pixelmon
                        );
                        // As with each failed condition above, a cancelled event returns false and
                        // leaves the palette as it was.
                        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) return false;
                        pixelmon.getPokemon().setPalette("zombie");
                        ItemFormChangeEvent.Post post = new ItemFormChangeEvent.Post(
                            (ServerPlayer) player,
                            itemstack,
                            pixelmon,
                            null
                        );
                        Pixelmon.EVENT_BUS.post(post);
                        player.awardStat(Stats.ITEM_USED.get(itemstack.getItem()));
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
