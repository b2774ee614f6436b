/*
 * Tests whether the structure stored in the interaction context is one of a fixed set of structure
 * ids. The structure object is mapped to its id through the context level's structure registry,
 * and that id is then looked up in the list. There are no editable inputs, and the codec saves
 * only the id list under "structures".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.world;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Holds when the structure in the context is one of these (by id, looked up in the context level's
 * structure registry).
 */
public class StructureIsOneOfInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<StructureIsOneOfInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.listOf().fieldOf("structures").forGetter(o -> o.structures)
    ).apply(instance, StructureIsOneOfInteractionCondition::new));

    protected List<ResourceLocation> structures;

    protected StructureIsOneOfInteractionCondition(List<ResourceLocation> structures) {
        super(CODEC);
        // Takes an unmodifiable copy, so later changes to the caller's list do not affect the
        // condition; a null id throws NullPointerException here.
        this.structures = List.copyOf(structures);
    }

    public static StructureIsOneOfInteractionCondition of(List<ResourceLocation> structures) {
        return new StructureIsOneOfInteractionCondition(structures);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.STRUCTURE_IS_ONE_OF;
    }

    @Override
    public boolean fits(StoredContext context) {
        Structure structure = context.getNullableContext(ContextKeys.STRUCTURE);
        Level level = context.getNullableContext(ContextKeys.LEVEL);
        // Both keys are needed, because without a level there is no registry in which to find the
        // structure's id.
        if (structure == null || level == null) {
            return false;
        }
        // registryOrThrow throws if the level has no structure registry. getKey returns null for a
        // structure not registered there, and a null id counts as no match. For example, a
        // structure registered as minecraft:village_plains fits only when that id is in the list.
        ResourceLocation id = level.registryAccess().registryOrThrow(Registries.STRUCTURE).getKey(structure);
        return id != null && this.structures.contains(id);
    }
}
