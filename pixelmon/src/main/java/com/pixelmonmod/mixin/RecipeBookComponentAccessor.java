package com.pixelmonmod.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor into the recipe book's search box; Mixin generates the getter body.
 */
@Mixin(RecipeBookComponent.class)
public interface RecipeBookComponentAccessor {

    @Accessor("searchBox")
    EditBox pixelmon$getSearchBox();}
