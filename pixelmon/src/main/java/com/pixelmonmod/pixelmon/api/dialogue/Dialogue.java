package com.pixelmonmod.pixelmon.api.dialogue;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.SetDialogueDataPacket;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;

/**
 * One page of a dialogue box: who speaks (the title) and what they say.
 */
public record Dialogue(Component title, Component text) {
    public static final StreamCodec<RegistryFriendlyByteBuf, Dialogue> STREAM_CODEC = StreamCodec.composite(
            ComponentSerialization.STREAM_CODEC, Dialogue::title,
            ComponentSerialization.STREAM_CODEC, Dialogue::text,
            Dialogue::new);

    public static Dialogue of(String title, String text) {
        return new Dialogue(Component.literal(title), Component.literal(text));
    }

    /**
     * Opens the dialogue box on the player's screen with the pages in order.
     */
    public static void open(ServerPlayer player, List<Dialogue> pages) {
        NetworkHelper.sendPacket(player, new SetDialogueDataPacket(pages));
    }
}
