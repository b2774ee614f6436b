/*
 * Registers two loot condition types under the pixelmon namespace, each wrapping its condition
 * class's codec, so a loot table naming pixelmon:primary_type or pixelmon:secondary_type decodes
 * into that condition.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.loot.PrimaryTypeItemCondition;
import com.pixelmonmod.pixelmon.api.loot.SecondaryTypeItemCondition;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's loot conditions, by the codecs that read them from loot tables.
 */
public class PixelmonLootConditionTypes {
    public static final DeferredRegister<LootItemConditionType> LOOT_ITEM_CONDITION_TYPES = DeferredRegister.create(Registries.LOOT_CONDITION_TYPE, "pixelmon");

    /**
     * The supplier is lazy, so the codec is read only when the registry event runs; existing loot
     * tables parse only while these id strings stay the same.
     */
    public static final DeferredHolder<LootItemConditionType, LootItemConditionType> PRIMARY_TYPE = LOOT_ITEM_CONDITION_TYPES.register("primary_type", () -> new LootItemConditionType(PrimaryTypeItemCondition.CODEC));
    public static final DeferredHolder<LootItemConditionType, LootItemConditionType> SECONDARY_TYPE = LOOT_ITEM_CONDITION_TYPES.register("secondary_type", () -> new LootItemConditionType(SecondaryTypeItemCondition.CODEC));
}
