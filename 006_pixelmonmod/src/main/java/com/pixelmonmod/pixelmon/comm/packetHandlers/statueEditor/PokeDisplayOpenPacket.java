package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.client.gui.statueEditor.PokeDisplayEditor;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PokeDisplayOpenPacket extends AbstractPixelmonPacket {

    private BlockPos pos;

    public PokeDisplayOpenPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public PokeDisplayOpenPacket(BlockPos pos) {
        this();
        this.pos = pos;
    }

    @Override
    public void encode(PacketBuffer buffer) {
        buffer.func_179255_a(pos);
    }

    @Override
    public void decode(PacketBuffer buffer) {
        pos = buffer.func_179259_c();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        Minecraft.func_71410_x().func_147108_a(new PokeDisplayEditor(pos));
    }
}
