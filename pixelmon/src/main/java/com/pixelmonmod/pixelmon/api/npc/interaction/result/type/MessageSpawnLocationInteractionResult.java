/*
 * Tells the player in context the spawn position of the level they are in. The stored message is
 * used as a Java format string, and its first three specifiers receive the spawn's x, y and z. The
 * CODEC reads the message as a component under "message".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * Tells the player in context where their level's spawn point is: the message's three %s are filled with its x, y and z.
 */
public class MessageSpawnLocationInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<MessageSpawnLocationInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("message").forGetter(o -> o.message)
    ).apply(instance, MessageSpawnLocationInteractionResult::new));

    protected Component message;

    protected MessageSpawnLocationInteractionResult(Component message) {
        super(CODEC);
        this.message = message;
    }

    public static MessageSpawnLocationInteractionResult of(Component message) {
        return new MessageSpawnLocationInteractionResult(message);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.MESSAGE_SPAWN_LOCATION;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // getSharedSpawnPos is the level's shared spawn, read fresh on each call.
        BlockPos spawn = player.serverLevel().getSharedSpawnPos();
        // getString flattens the component to plain text before formatting, and the result is sent
        // as a new literal. Example: "Spawn: %s, %s, %s" with a spawn at (100, 64, -20) sends
        // "Spawn: 100, 64, -20". A message with more than three specifiers makes String.formatted
        // throw.
        player.sendSystemMessage(Component.literal(this.message.getString().formatted(spawn.getX(), spawn.getY(), spawn.getZ())));
    }
}
