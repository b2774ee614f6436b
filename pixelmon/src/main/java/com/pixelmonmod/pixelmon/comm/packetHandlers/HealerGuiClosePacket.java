package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player closed the healer's screen: a party the healer took in is healed then, and the
 * player is free of the screen.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class HealerGuiClosePacket extends AbstractPixelmonPacket {
    /** On the server: the players whose party a healer has taken in. */
    private static final Set<UUID> HEALING = ConcurrentHashMap.newKeySet();

    public HealerGuiClosePacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.guiOpened = false;
        if (HEALING.remove(player.getUUID())) {
            party.heal();
        }
    }

    /**
     * A healer took in the player's party; it is healed when the player closes the healer's screen.
     */
    public static void startHealing(ServerPlayer player) {
        HEALING.add(player.getUUID());
    }
}
