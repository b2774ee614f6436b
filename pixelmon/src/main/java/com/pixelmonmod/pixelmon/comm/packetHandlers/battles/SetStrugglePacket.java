/*
 * Client-side update of one Pokémon's struggle flag. The UUID and the boolean travel in that
 * order, and on arrival the client battle manager's strugglingPokemon collection gains or loses
 * that UUID.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Whether the Pokémon whose action is asked has no usable move left and must struggle.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetStrugglePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private boolean struggle;

    public SetStrugglePacket() {
        super(true);
    }

    public SetStrugglePacket(UUID pokemonUUID, boolean struggle) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.struggle = struggle;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // decode must read the fields in exactly the order encode writes them: the UUID first,
        // then the boolean.
        this.pokemonUUID = buffer.readUUID();
        this.struggle = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeBoolean(this.struggle);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The flag picks between add and remove, so a packet with false is how a Pokémon stops
        // counting as struggling; nothing else in this class takes an entry out.
        if (this.struggle) {
            ClientProxy.battleManager.strugglingPokemon.add(this.pokemonUUID);
        } else {
            ClientProxy.battleManager.strugglingPokemon.remove(this.pokemonUUID);
        }
    }
}
