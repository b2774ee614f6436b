/*
 * Tells the client which battle perspective to use for the current battle; handlePacket just
 * stores the decoded mode on the client battle manager, where the battle screen reads it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.api.storage.BattlePerspectiveMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * How the battle screen is shown for this battle (the player's own view, or a set perspective).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetClientOverrideTypePacket extends AbstractPixelmonPacket {
    private BattlePerspectiveMode perspective;

    public SetClientOverrideTypePacket() {
        super(true);
    }

    public SetClientOverrideTypePacket(BattlePerspectiveMode perspective) {
        this();
        this.perspective = perspective;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // readEnum and writeEnum carry the constant's ordinal, so both sides need the same
        // BattlePerspectiveMode constants in the same order.
        this.perspective = buffer.readEnum(BattlePerspectiveMode.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.perspective);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The new mode replaces the old one outright, with no check of what was set before.
        ClientProxy.battleManager.battlePerspective = this.perspective;
    }
}
