/*
 * Searches the sender's PC on the server for occupied positions whose display name or translated
 * name contains the query text, ignoring case, and replies to the sender with the positions found.
 * Every position the PC reports is checked in turn, and the reply is sent even when nothing
 * matched.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player searches their PC for Pokémon whose name or nickname holds the text; the places
 * found go back in a ClientQueryResultsPCPacket.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerQueryPCPacket extends AbstractPixelmonPacket {
    private String query;

    public ServerQueryPCPacket() {
        super(true);
    }

    public ServerQueryPCPacket(String query) {
        this();
        this.query = query;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.query = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.query);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PCStorage pc = StorageProxy.getPCNow(player);
        // The query and both names are lowered with Locale.ROOT, so the match does not depend on
        // the server's locale.
        String query = this.query.toLowerCase(Locale.ROOT);
        List<StoragePosition> found = new ArrayList<>();
        for (StoragePosition position : pc.getAllPositions()) {
            Pokemon pokemon = pc.get(position);
            // Example: the query "Pika" becomes "pika" and matches a Pokémon whose translated name
            // lowers to "pikachu", even when it has another nickname.
            if (pokemon != null && (pokemon.getDisplayName().getString().toLowerCase(Locale.ROOT).contains(query)
                    || pokemon.getTranslatedName().getString().toLowerCase(Locale.ROOT).contains(query))) {
                found.add(position);
            }
        }
        // The reply goes through the context back to the player who sent the search.
        this.reply(context, new ClientQueryResultsPCPacket(found));
    }
}
