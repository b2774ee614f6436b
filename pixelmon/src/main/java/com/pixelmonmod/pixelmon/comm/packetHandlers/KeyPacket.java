package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The send-out key was pressed with this party slot selected: the Pokémon there is sent out, or
 * recalled when it already is out.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class KeyPacket extends AbstractPixelmonPacket {
    private int slot;

    public KeyPacket() {
        super(true);
    }

    public KeyPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.slot);
        if (pokemon == null || pokemon.isEgg() || pokemon.isFainted() || BattleRegistry.getBattle(player) != null) {
            return;
        }
        if (pokemon.getPixelmonEntity().isPresent()) {
            pokemon.getPixelmonEntity().get().discard();
        } else {
            pokemon.getOrSpawnPixelmon(player);
        }
    }
}
