/*
 * Opens the move relearner for the player in context, where relearned moves may cost an item
 * stack. handle sends OpenTutorPacket with the NPC from the context, the flag true and the cost.
 * The CODEC reads the cost as an optional field.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenTutorPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Opens the move relearner on the screen of the player in context: their Pokémon can relearn moves, each for the cost (nothing when the cost is empty).
 */
public class RelearnerInteractionResult extends ImmutableInteractionResult {
    /**
     * optionalFieldOf with ItemStack.EMPTY means JSON without "cost" decodes to an empty stack,
     * which is no cost. OPTIONAL_CODEC also allows an empty stack to be written back.
     */
    public static final MapCodec<RelearnerInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("cost", ItemStack.EMPTY).forGetter(o -> o.cost)
    ).apply(instance, RelearnerInteractionResult::new));

    protected ItemStack cost;

    protected RelearnerInteractionResult(ItemStack cost) {
        super(CODEC);
        this.cost = cost;
    }

    public static RelearnerInteractionResult of(ItemStack cost) {
        return new RelearnerInteractionResult(cost);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.RELEARN_MOVE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // The flag is true here and false in TutorInteractionResult, and it is the only difference
        // between the two handle methods. The NPC may be absent, in which case null is passed.
        OpenTutorPacket.open(player, context.getNullableContext(ContextKeys.NPC), true, this.cost);
    }
}
