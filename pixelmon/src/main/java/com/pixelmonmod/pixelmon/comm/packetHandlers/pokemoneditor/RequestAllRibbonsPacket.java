/*
 * Empty client-to-server request that builds one ribbon for each type in RibbonRegistry and sends
 * the list back in a SendAllRibbonsPacket. Each ribbon names the requesting player as receiver and
 * carries the current time as its received date.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks for every ribbon the editor can give: one ribbon of each known type, received now by the asking player.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestAllRibbonsPacket extends AbstractPixelmonPacket {

    public RequestAllRibbonsPacket() {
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
        // Permission is checked before anything is built; a refused player gets the check's
        // message and no reply packet.
        if (!PokemonEditorPermission.check(player)) {
            return;
        }
        List<Ribbon> ribbons = new ArrayList<>();
        // One ribbon per registered type; with no types registered, an empty list is sent.
        for (RibbonType type : RibbonRegistry.getAll()) {
            // The received date is epoch milliseconds, read as each ribbon is built.
            ribbons.add(Ribbon.builder().type(type).receivedDate(System.currentTimeMillis()).receiver(player).build());
        }
        NetworkHelper.sendPacket(player, new SendAllRibbonsPacket(ribbons));
    }
}
