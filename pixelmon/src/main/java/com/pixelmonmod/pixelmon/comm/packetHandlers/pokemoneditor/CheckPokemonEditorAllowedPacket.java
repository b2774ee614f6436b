/*
 * Empty client-to-server request. The server checks the sender's editor permission and sends the
 * result back as a RespondPokemonEditorAllowed packet, whose client handler then opens or closes
 * the editor.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the server whether the player may use the Pokémon editor; the answer comes back as a
 * {@link RespondPokemonEditorAllowed}.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CheckPokemonEditorAllowedPacket extends AbstractPixelmonPacket {

    public CheckPokemonEditorAllowedPacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Calls PlayerHelper.hasPermission directly rather than PokemonEditorPermission.check, so
        // a refused player is not messaged here; the reply's client handler shows the refusal
        // message instead.
        NetworkHelper.sendPacket(player, new RespondPokemonEditorAllowed(PlayerHelper.hasPermission(player, PokemonEditorPermission.NODE)));
    }
}
