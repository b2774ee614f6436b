/*
 * Opens the move tutor for the player in context, where tutor moves may cost an item stack. handle
 * sends OpenTutorPacket with the NPC from the context, the flag false and the cost. The CODEC
 * reads the cost as optional, defaulting to an empty stack.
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
 * Opens the move tutor on the screen of the player in context: their Pokémon can learn tutor moves, each for the cost (nothing when the cost is empty).
 */
public class TutorInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<TutorInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("cost", ItemStack.EMPTY).forGetter(o -> o.cost)
    ).apply(instance, TutorInteractionResult::new));

    /**
     * An empty stack means no cost. This holds both for the sample factory and for JSON without
     * "cost".
     */
    protected ItemStack cost;

    protected TutorInteractionResult(ItemStack cost) {
        super(CODEC);
        this.cost = cost;
    }

    public static TutorInteractionResult of() {
        // Sample instance with no cost.
        return new TutorInteractionResult(ItemStack.EMPTY);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.TUTOR_MOVE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // The NPC may be absent, in which case null is passed. Only the player is required.
        OpenTutorPacket.open(player, context.getNullableContext(ContextKeys.NPC), false, this.cost);
    }
}
