/*
 * Tells the client that a battling Pokémon's form changed. The server sends the Pokémon's UUID and
 * the form's name as a string, and the client records the name in the battle manager's form map.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A battling Pokémon changed form (mega evolution, a form-changing ability).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class FormBattleUpdatePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private String form;

    public FormBattleUpdatePacket() {
        super(true);
    }

    public FormBattleUpdatePacket(UUID pokemonUUID, Stats form) {
        this();
        this.pokemonUUID = pokemonUUID;
        // Only the form's name travels; the Stats object stays on the server.
        this.form = form.getName();
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.form = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUtf(this.form);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Keyed by UUID, so a later change for the same Pokémon replaces the earlier name.
        ClientProxy.battleManager.forms.put(this.pokemonUUID, this.form);
    }
}
