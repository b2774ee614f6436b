package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import net.minecraft.server.level.ServerPlayer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * Sends the player in context the message, with the context filled into its placeholders.
 */
public class MessagePlayerInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<MessagePlayerInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("message").forGetter(o -> o.message)
    ).apply(instance, MessagePlayerInteractionResult::new));

    protected Component message;

    protected MessagePlayerInteractionResult(Component message) {
        super(CODEC);
        this.message = message;
    }

    public static MessagePlayerInteractionResult of() {
        return new MessagePlayerInteractionResult(Component.literal("Hello %player_name%!"));
    }

    public static MessagePlayerInteractionResult of(Component message) {
        return new MessagePlayerInteractionResult(message);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.MESSAGE_PLAYER;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        player.sendSystemMessage(context.replace(this.message));
    }
}
