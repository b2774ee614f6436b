package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player closed the healer's screen: a party the healer took in is healed then (its balls
 * leave the healer), and the player is free of the screen.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class HealerGuiClosePacket extends AbstractPixelmonPacket {
    /** On the server: the players whose party a healer has taken in, with the healer's place. */
    private static final Map<UUID, BlockPos> HEALING = new ConcurrentHashMap<>();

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
        BlockPos pos = HEALING.remove(player.getUUID());
        if (pos != null) {
            party.heal();
            // the player's client is told of the healed party
            for (int i = 0; i < PartyStorage.MAX_PARTY; i++) {
                party.notifyListeners(new StoragePosition(PartyStorage.PARTY_BOX_INDEX, i), party.get(i));
            }
            if (player.level().getBlockEntity(pos) instanceof HealerTileEntity healer) {
                Arrays.fill(healer.pokeballType, null);
                healer.beingUsed = false;
                healer.allPlaced = false;
            }
            Pixelmon.EVENT_BUS.post(new HealerEvent.Post(player, pos));
        }
    }

    /**
     * The healer at pos took in the player's party; it is healed when the player closes the healer's screen.
     */
    public static void startHealing(ServerPlayer player, BlockPos pos) {
        HEALING.put(player.getUUID(), pos);
    }
}
