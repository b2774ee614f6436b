package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the server's Poké Balls in their data format; the client registers each of them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncPokeBallsPacket extends AbstractPixelmonPacket {

    private List<PokeBall> balls;

    public SyncPokeBallsPacket() {
        super(true);
    }

    public SyncPokeBallsPacket(List<PokeBall> balls) {
        super(true);
        this.balls = balls;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeCollection(this.balls, (buf, ball) -> buf.writeUtf(PokeBallRegistry.GSON.toJson(ball)));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.balls = buffer.readList(buf -> PokeBallRegistry.GSON.fromJson(buf.readUtf(), PokeBall.class));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The integrated server's own client shares the server's registries, whose entries battles compare by identity.
        if (Minecraft.getInstance().hasSingleplayerServer()) {
            return;
        }
        for (PokeBall ball : this.balls) {
            PokeBallRegistry.register(ball);
        }
    }
}
