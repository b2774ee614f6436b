/*
 * Gives the context's player the items from one roll of a loot table named by a resource location.
 * handle looks up the table through the server's reloadable registries, builds gift-type loot
 * parameters centred on the player, rolls once, and puts each resulting stack into the inventory,
 * dropping any stack the inventory refuses. With no player in the context, no roll happens.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * Rolls the loot table and gives the player in context what comes out (dropped at their feet when the inventory is full).
 */
public class RewardLootTableInteractionResult extends ImmutableInteractionResult {
    /**
     * The single required "loot_table" field is a plain resource location; it is only turned into
     * a registry key when the result runs.
     */
    public static final MapCodec<RewardLootTableInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("loot_table").forGetter(o -> o.lootTable)
    ).apply(instance, RewardLootTableInteractionResult::new));

    protected ResourceLocation lootTable;

    protected RewardLootTableInteractionResult(ResourceLocation lootTable) {
        super(CODEC);
        this.lootTable = lootTable;
    }

    public static RewardLootTableInteractionResult of(ResourceLocation lootTable) {
        return new RewardLootTableInteractionResult(lootTable);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.GIVE_LOOT_TABLE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // The location is wrapped as a loot-table registry key here, at handle time, so the table
        // is looked up anew on each run rather than held from when the result was decoded.
        LootTable table = player.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, this.lootTable));
        // The origin, the player as this entity, and the player's luck fill the GIFT parameter
        // set, so the table's conditions and luck-dependent rolls see this player.
        LootParams params = new LootParams.Builder(player.serverLevel())
                .withParameter(LootContextParams.ORIGIN, player.position())
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withLuck(player.getLuck())
                .create(LootContextParamSets.GIFT);
        for (ItemStack stack : table.getRandomItems(params)) {
            // Inventory.add returns false for an empty stack, so the isEmpty check keeps empty
            // stacks from being dropped. A non-empty stack the inventory does not take is dropped
            // at the player.
            if (!player.getInventory().add(stack) && !stack.isEmpty()) {
                player.drop(stack, false);
            }
        }
    }
}
