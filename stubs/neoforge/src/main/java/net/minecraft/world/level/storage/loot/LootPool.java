// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool: rolls its entries a number of times
// (rolls, plus bonus rolls for each point of luck), each roll one entry picked by weight.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Pools here have no conditions or functions, so every pool rolls, whereas Minecraft skips a pool
 * whose conditions fail and applies the pool's functions to what it gives.
 */
public record LootPool(List<LootPoolEntryContainer> entries, NumberProvider rolls, NumberProvider bonusRolls) {
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LootPoolEntryContainer.CODEC.listOf().fieldOf("entries").forGetter(LootPool::entries),
            NumberProvider.CODEC.fieldOf("rolls").forGetter(LootPool::rolls),
            NumberProvider.CODEC.optionalFieldOf("bonus_rolls", ConstantValue.exactly(0)).forGetter(LootPool::bonusRolls)
    ).apply(instance, LootPool::new));

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        int count = rolls.getInt(context) + Mth.floor(bonusRolls.getFloat(context) * context.getLuck());
        for (int i = 0; i < count; i++) {
            int total = 0;
            for (LootPoolEntryContainer entry : entries) total += entry.getWeight(context.getLuck());
            if (total <= 0) continue;
            int pick = context.getRandom().nextInt(total);
            for (LootPoolEntryContainer entry : entries) {
                pick -= entry.getWeight(context.getLuck());
                if (pick < 0) {
                    entry.createItemStack(output, context);
                    break;
                }
            }
        }
    }
}
