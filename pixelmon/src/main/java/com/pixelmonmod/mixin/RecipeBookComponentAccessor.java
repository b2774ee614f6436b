package com.pixelmonmod.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the recipe book's search box, so the inventory screen can tell when the player is typing
 * into it.
 */
@Mixin(value = RecipeBookComponent.class, remap = false)
public interface RecipeBookComponentAccessor {

    @Accessor("searchBox")
    EditBox pixelmon$getSearchBox();
}
