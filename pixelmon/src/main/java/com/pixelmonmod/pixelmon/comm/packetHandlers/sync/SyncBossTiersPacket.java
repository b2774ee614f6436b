/*
 * Carries the server's boss tiers to the client, each as ID, level multiplier, extra levels and
 * weight. The handler empties BossTierRegistry and registers the received tiers. Tiers the client
 * had but the server didn't send are gone afterwards.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the server's boss tiers; the client's tiers are replaced by them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncBossTiersPacket extends AbstractPixelmonPacket {

    private List<BossTier> tiers;

    public SyncBossTiersPacket() {
        super(true);
    }

    public SyncBossTiersPacket(List<BossTier> tiers) {
        super(true);
        this.tiers = tiers;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // A VarInt count comes first so decode knows how many tiers follow.
        buffer.writeVarInt(this.tiers.size());
        for (BossTier tier : this.tiers) {
            buffer.writeUtf(tier.getID());
            buffer.writeDouble(tier.getLevelMultiplier());
            buffer.writeVarInt(tier.getExtraLevels());
            buffer.writeVarInt(tier.getWeight());
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        this.tiers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates constructor arguments left to right, so the reads run in the order
            // encode wrote them: ID, multiplier, extra levels, weight.
            this.tiers.add(new BossTier(buffer.readUtf(), buffer.readDouble(), buffer.readVarInt(), buffer.readVarInt()));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Clearing first makes the client's set of tiers match the packet exactly.
        BossTierRegistry.clear();
        for (BossTier tier : this.tiers) {
            BossTierRegistry.register(tier);
        }
    }
}
