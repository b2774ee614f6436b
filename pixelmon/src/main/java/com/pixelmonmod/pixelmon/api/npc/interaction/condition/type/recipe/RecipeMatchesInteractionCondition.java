/*
 * Compares the recipe id held in the context with one fixed id set at construction. The id is the
 * only serialized field and is not exposed as an editable input.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds when the recipe in the context is the one with this id.
 */
public class RecipeMatchesInteractionCondition extends ImmutableInteractionCondition {
    /**
     * The recipe field is required; decoding fails without it.
     */
    public static final MapCodec<RecipeMatchesInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("recipe").forGetter(o -> o.recipe)
    ).apply(instance, RecipeMatchesInteractionCondition::new));

    protected ResourceLocation recipe;

    protected RecipeMatchesInteractionCondition(ResourceLocation recipe) {
        super(CODEC);
        this.recipe = recipe;
    }

    public static RecipeMatchesInteractionCondition of(ResourceLocation recipe) {
        return new RecipeMatchesInteractionCondition(recipe);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.RECIPE_MATCHES;
    }

    @Override
    public boolean fits(StoredContext context) {
        // equals is called on the stored id, so a context with no recipe yields null and gives
        // false. The stored id itself must not be null, since the call is made on it.
        return this.recipe.equals(context.getNullableContext(ContextKeys.RECIPE));
    }
}
