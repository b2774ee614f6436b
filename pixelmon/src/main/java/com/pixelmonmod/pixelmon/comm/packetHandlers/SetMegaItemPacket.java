/*
 * Lets a client ask the server to switch the player's equipped mega item. The item travels as its
 * enum ordinal in an int. The server equips it only when the party storage allows equipping and
 * the item's abilities match what the player has unlocked.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SetMegaItemPacket extends AbstractPixelmonPacket {

    private EnumMegaItem megaItem;

    public SetMegaItemPacket() {
        super(true);
    }

    public SetMegaItemPacket(EnumMegaItem megaItem) {
        super(true);
        this.megaItem = megaItem;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The int is used directly as an index into EnumMegaItem.values(), mirroring ordinal() in
        // encode.
        this.megaItem = EnumMegaItem.values()[buffer.readInt()];
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.megaItem.ordinal());
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
        // Equipping has to be allowed at all. Beyond that, the item must offer a capability the
        // player has unlocked (mega, dynamax or terastallize) or be None, which clears the slot
        // without needing any unlock. When neither holds, the request is ignored.
        if (storage.canEquipMegaItem() && ((megaItem.canEvolve() && storage.getMegaItemsUnlocked().canMega()) ||
                (megaItem.canDynamax() && storage.getMegaItemsUnlocked().canDynamax()) || (megaItem.canTerastallize() && storage.getMegaItemsUnlocked().canTerastallize()) ||
                megaItem == EnumMegaItem.None))
            storage.setMegaItem(megaItem, false);
    }
}
