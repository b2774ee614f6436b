/*
 * Handles shears and dyes used on a Pokémon whose species has a "shorn" form and that is not shorn
 * yet. Shearing posts a cancellable event, drops wool matching the Pokémon's palette, switches it
 * to the shorn form and resets the growth stage in its ShearableStats. Dyeing gives a non-shiny
 * Pokémon the palette named for the dye colour. WOOLS and PALETTES link palette names, dye colours
 * and wool blocks.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ShearInteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ShearInteraction extends PixelmonInteraction {

    /**
     * Maps a palette name to the wool block dropped on shearing; a name with no entry, such as
     * "none", falls back to white wool.
     */
    public static final Map<String, Block> WOOLS = new HashMap<String, Block>() {
        {
            put("white", Blocks.WHITE_WOOL);
            put("black", Blocks.BLACK_WOOL);
            put("blue", Blocks.BLUE_WOOL);
            put("brown", Blocks.BROWN_WOOL);
            put("cyan", Blocks.CYAN_WOOL);
            put("gray", Blocks.GRAY_WOOL);
            put("green", Blocks.GREEN_WOOL);
            put("lightgray", Blocks.LIGHT_GRAY_WOOL);
            put("lightblue", Blocks.LIGHT_BLUE_WOOL);
            put("lime", Blocks.LIME_WOOL);
            put("magenta", Blocks.MAGENTA_WOOL);
            put("orange", Blocks.ORANGE_WOOL);
            put("pink", Blocks.PINK_WOOL);
            put("purple", Blocks.PURPLE_WOOL);
            put("red", Blocks.RED_WOOL);
            put("yellow", Blocks.YELLOW_WOOL);
        }
    };
    /**
     * Maps each of the sixteen vanilla dye colours to the palette it sets; white maps to "none",
     * so dyeing white and then shearing drops white wool through the WOOLS fallback.
     */
    public static final Map<DyeColor, String> PALETTES = new HashMap<DyeColor, String>() {
        {
            put(DyeColor.WHITE, "none");
            put(DyeColor.BLACK, "black");
            put(DyeColor.BLUE, "blue");
            put(DyeColor.BROWN, "brown");
            put(DyeColor.CYAN, "cyan");
            put(DyeColor.GRAY, "gray");
            put(DyeColor.GREEN, "green");
            put(DyeColor.LIGHT_GRAY, "lightgray");
            put(DyeColor.LIGHT_BLUE, "lightblue");
            put(DyeColor.LIME, "lime");
            put(DyeColor.MAGENTA, "magenta");
            put(DyeColor.ORANGE, "orange");
            put(DyeColor.PINK, "pink");
            put(DyeColor.PURPLE, "purple");
            put(DyeColor.RED, "red");
            put(DyeColor.YELLOW, "yellow");
        }
    };

    public ShearInteraction() {
        super(1);
    }

    @Override
    public boolean processInteract(
        AbstractBaseEntity pixelmon, Player player, InteractionHand hand, ItemStack stack
    ) {
        // A Pokémon already in the shorn form can be neither sheared nor dyed, so dyeing works
        // only while its wool is present.
        if (
            !pixelmon.getPokemon().getForm().isForm("shorn") &&
            pixelmon.getPokemon().getSpecies().hasForm("shorn") &&
            stack != null &&
            !stack.isEmpty()
        ) {
            if (stack.getItem() == Items.SHEARS) {
                // A cancelled ShearInteractionEvent stops the shearing before anything is dropped
                // or changed.
                if (
                    Pixelmon.EVENT_BUS.post(
                        new ShearInteractionEvent(pixelmon, player, hand, stack)
                    ).isCanceled()
                )
                    return false;

                // The count comes from RandomHelper between 6 and 8, and the colour follows the
                // palette name; e.g. a "lime" palette drops lime wool, while "rainbow" has no
                // entry and drops white.
                player.drop(
                    new ItemStack(
                        WOOLS.getOrDefault(
                            pixelmon.getPalette().getName(),
                            Blocks.WHITE_WOOL
                        ),
                        RandomHelper.getRandomNumberBetween(6, 8)
                    ),
                    false
                );

                pixelmon.getPokemon().setForm("shorn");

                player.getCooldowns().addCooldown(stack.getItem(), 10);

                // This cast holds only if every species with a shorn form keeps ShearableStats as
                // its extra stats; otherwise it throws a ClassCastException.
                ShearableStats shearableStats = (ShearableStats) pixelmon
                    .getPokemon()
                    .getExtraStats();

                // The growth stage is set to 10 on every shear, whatever its earlier value.
                shearableStats.growthStage = 10;

                player.awardStat(Stats.ITEM_USED.get(stack.getItem()));

                return super.processInteract(pixelmon, player, hand, stack);
            } else if (stack.getItem() instanceof DyeItem) {
                DyeColor color = ((DyeItem) stack.getItem()).getDyeColor();
                // The default palette for the Pokémon's gender is used only for a colour missing
                // from PALETTES; the same lookup is repeated when the palette is set below.
                String newColor = PALETTES.getOrDefault(
                    color,
                    pixelmon.getGenderProperties().getDefaultPalette().getName()
                );
                // A dye matching the current palette name, ignoring case, or any dye used on a
                // shiny Pokémon is not consumed and changes nothing.
                if (
                    !newColor.equalsIgnoreCase(pixelmon.getPalette().getName()) &&
                    !pixelmon.getPokemon().isShiny()
                ) {
                    player.getItemInHand(hand).shrink(1);
                    player.getCooldowns().addCooldown(stack.getItem(), 10);
                    pixelmon
                        .getPokemon()
                        .setPalette(
                            PALETTES.getOrDefault(
                                color,
                                pixelmon.getGenderProperties().getDefaultPalette().getName()
                            )
                        );
                    player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
                }
                // True is returned for any dye once the guards above pass, even if nothing was
                // applied, so the click counts as handled.
                return true;
            }
        }
        return false;
    }
}
