// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemConditionType (a registered condition kind, by its codec).
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;

public record LootItemConditionType(MapCodec<? extends LootItemCondition> codec) {
}
