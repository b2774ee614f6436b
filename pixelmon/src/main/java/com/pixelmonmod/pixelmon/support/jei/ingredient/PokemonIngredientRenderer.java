/*
 * Renders a Pokémon as a JEI ingredient and builds its hover text. render draws the Pokémon's
 * sprite texture, from 0 to 1 on both axes, over the 16 by 16 slot area at the local origin.
 * getTooltip starts with the display name and a grey italic dex number such as "#025". It then
 * adds the form and the palette names only when they differ from the defaults.
 */
package com.pixelmonmod.pixelmon.support.jei.ingredient;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.ingredients.IIngredientRenderer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.TooltipFlag;

public class PokemonIngredientRenderer implements IIngredientRenderer<Pokemon> {
    @Override
    public void render(GuiGraphics guiGraphics, Pokemon ingredient) {
        ScreenHelper.drawImageQuad(
                ingredient.getSprite(),
                guiGraphics,
                0,
                0,
                16,
                16,
                0.0f,
                0.0f,
                1.0f,
                1.0f,
                1,
                1,
                1.0f,
                1.0f,
                1.0f
        );
    }

    @Override
    public List<Component> getTooltip(Pokemon ingredient, TooltipFlag tooltipFlag) {
        // The list is copied into an ArrayList because List.of is immutable and the form and
        // palette lines may be appended.
        List<Component> tooltips = new ArrayList<>(List.of(ingredient.getDisplayName(),
                Component.literal("#" + ingredient.getSpecies().getFormattedDex()).withStyle(style -> style.withColor(ChatFormatting.GRAY).withItalic(true))));

        if (!ingredient.isDefaultForm()) {
            tooltips.add(Component.translatable(ingredient.getForm().getTranslationKey()));
        }

        if (!ingredient.isDefaultPalette()) {
            tooltips.add(Component.translatable(ingredient.getPalette().getTranslationKey()));
        }

        return tooltips;
    }
}
