/*
 * Sends the player in context one chat message per stored component, in stored order. Each
 * component has the context's placeholders filled at send time, so one stored result can greet
 * each player by name. The CODEC accepts either one component or a list under "message".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import net.minecraft.server.level.ServerPlayer;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * Sends the player in context the messages (one, or a list), each with the context filled into its placeholders.
 */
public class MessagePlayerInteractionResult extends ImmutableInteractionResult {
    /**
     * Codec.either tries the list form first, then a single component. The xmap wraps a single
     * component with List::of, so "message": "Hi" decodes to a one-element list. Encoding always
     * takes the left side, so that same result is written back as the list ["Hi"].
     */
    public static final MapCodec<MessagePlayerInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.either(ComponentSerialization.CODEC.listOf(), ComponentSerialization.CODEC)
                    .xmap(either -> either.map(list -> list, List::of), Either::<List<Component>, Component>left)
                    .fieldOf("message").forGetter(o -> o.messages)
    ).apply(instance, MessagePlayerInteractionResult::new));

    /**
     * The sample and single-message factories always give one entry. A decoded empty list is
     * accepted, and handle then sends nothing.
     */
    protected final List<Component> messages;

    protected MessagePlayerInteractionResult(List<Component> messages) {
        super(CODEC);
        this.messages = messages;
    }

    public static MessagePlayerInteractionResult of() {
        // The sample text holds a player-name placeholder, which context.replace fills in handle.
        return new MessagePlayerInteractionResult(List.of(Component.literal("Hello %player_name%!")));
    }

    public static MessagePlayerInteractionResult of(Component message) {
        return new MessagePlayerInteractionResult(List.of(message));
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
        // Each component gets its own sendSystemMessage call, so a two-entry list produces two
        // separate chat lines.
        for (Component message : this.messages) {
            player.sendSystemMessage(context.replace(message));
        }
    }
}
