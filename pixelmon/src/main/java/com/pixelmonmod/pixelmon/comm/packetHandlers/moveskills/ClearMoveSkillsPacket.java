/*
 * Empties the client's SKILLS map in RegisterMoveSkillPacket. The packet carries no payload, so
 * encode and decode write and read nothing. Registrations that arrive after it rebuild the map
 * from scratch.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Forgets the move skills the client knows of (before the current ones are sent again).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClearMoveSkillsPacket extends AbstractPixelmonPacket {
    public ClearMoveSkillsPacket() {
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
        // Clears the skills of every Pokémon at once, not just one.
        RegisterMoveSkillPacket.SKILLS.clear();
    }
}
