/*
 * Tells a client who its trade partner at the machine is, or that it has none. Encoding writes a
 * presence flag and, only when a partner is set, the UUID and name. The handler resets the
 * client's trade state in ClientTrades: it replaces the partner and name, clears the partner's
 * offer and sets readiness to false. When a partner is present it also opens the trade screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.client.gui.trading.TradeScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player this client trades with at the machine, or none when the partner left.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetTradeTargetPacket extends AbstractPixelmonPacket {

    @Nullable
    private UUID partner;
    /**
     * Starts empty so a packet built with no partner still has a non-null name; the name is only
     * written when a partner is set.
     */
    private String name = "";

    public SetTradeTargetPacket() {
        super(true);
    }

    public SetTradeTargetPacket(UUID partner, String name) {
        super(true);
        this.partner = partner;
        this.name = name;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.partner != null);
        if (this.partner != null) {
            buffer.writeUUID(this.partner);
            buffer.writeUtf(this.name);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // With the flag false nothing else follows, leaving partner null and name empty, which the
        // handler reads as the partner having left.
        if (buffer.readBoolean()) {
            this.partner = buffer.readUUID();
            this.name = buffer.readUtf();
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientTrades.partner = this.partner;
        // The name is kept only alongside a partner, so ClientTrades never holds a name without a
        // UUID.
        ClientTrades.partnerName = this.partner == null ? null : this.name;
        ClientTrades.partnerOffer = null;
        ClientTrades.partnerReady = false;
        // paired at the machine: the trade screen opens
        if (this.partner != null && !(Minecraft.getInstance().screen instanceof TradeScreen)) {
            // Skipped when a TradeScreen is already showing, so being re-paired while the screen
            // is open keeps the existing screen instance.
            Minecraft.getInstance().setScreen(new TradeScreen());
        }
    }
}
