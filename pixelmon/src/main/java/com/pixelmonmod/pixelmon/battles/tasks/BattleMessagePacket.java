/*
 * Server-to-client battle packet that carries one chat Component, written and read with the
 * standard component stream codec. Only the component crosses the wire. The read and
 * animation-gated flags are local state on the receiving side, changed only through their
 * mutators. The packet names no Pokémon, and its process step leaves the battle manager untouched.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class BattleMessagePacket extends BattleTaskPacket {

    private Component component;
    /**
     * Not encoded, so a freshly decoded packet always starts unread and not gated.
     */
    private boolean read = false;
    private boolean animationGated = false;

    public BattleMessagePacket() {
    }

    public BattleMessagePacket(Component component) {
        this.component = component;
    }

    public boolean isRead() {
        return this.read;
    }

    public void markAsRead() {
        this.read = true;
    }

    public boolean isAnimationGated() {
        return this.animationGated;
    }

    public void setAnimationGated(boolean animationGated) {
        this.animationGated = animationGated;
    }

    public Component getMessage() {
        return this.component;
    }

    @Nullable
    @Override
    public UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.component = ComponentSerialization.STREAM_CODEC.decode(buffer);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, component);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        // Returns false without changing the battle manager; the text is reached through
        // getMessage instead.
        return false;
    }

}
