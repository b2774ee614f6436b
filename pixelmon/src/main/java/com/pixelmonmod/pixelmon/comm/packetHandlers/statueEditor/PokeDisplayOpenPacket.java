/*
 * Server-to-client packet that carries one block position and, on arrival, opens the PokeDisplay
 * editor screen for that position on the client. The wire format is a single block position,
 * written and read in the same order. The one-argument constructor chains to the no-argument one,
 * so both pass the same flag to the base class.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.client.gui.statueEditor.PokeDisplayEditor;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PokeDisplayOpenPacket extends AbstractPixelmonPacket {

    private BlockPos pos;

    public PokeDisplayOpenPacket() {
        super(true);
    }

    public PokeDisplayOpenPacket(BlockPos pos) {
        this();
        this.pos = pos;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(pos);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        pos = buffer.readBlockPos();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(IPayloadContext context) {
        // This handler is marked client-only because it touches the Minecraft client screen. The
        // received position is handed straight to the editor without any lookup.
        Minecraft.getInstance().setScreen(new PokeDisplayEditor(pos));
    }
}
