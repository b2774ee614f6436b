/*
 * Starts or stops battle music on the client. The static playing field holds the sound this class
 * last started, and each packet first stops that one. As a result, this class keeps at most one
 * battle track playing, and a packet with stop set simply ends it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.music;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Starts the battle music with this sound id on the client, or stops it when empty.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PlayBattleMusicPacket extends AbstractPixelmonPacket {
    /**
     * Shared by every packet on the client; null when nothing started here is playing.
     */
    private static SoundInstance playing;
    private ResourceLocation sound;
    private boolean stop;

    public PlayBattleMusicPacket() {
        super(true);
    }

    public PlayBattleMusicPacket(ResourceLocation sound, boolean stop) {
        this();
        this.sound = sound;
        this.stop = stop;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.sound = buffer.readResourceLocation();
        this.stop = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // The sound id is written even when stop is set, so the sender supplies one in both cases.
        buffer.writeResourceLocation(this.sound);
        buffer.writeBoolean(this.stop);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Minecraft minecraft = Minecraft.getInstance();
        if (playing != null) {
            minecraft.getSoundManager().stop(playing);
            playing = null;
        }
        if (!this.stop) {
            // A UI sound plays for the listener rather than at a world position; the second
            // argument is pitch, left at 1.
            playing = SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(this.sound), 1.0F);
            minecraft.getSoundManager().play(playing);
        }
    }
}
