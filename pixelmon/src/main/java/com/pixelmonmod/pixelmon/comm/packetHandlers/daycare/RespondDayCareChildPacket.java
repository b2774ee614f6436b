package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server answers RequestDayCareChildPacket with the child two parents would produce. The child is
 * sent only if it exists and may be shown; the open day care screen previews it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RespondDayCareChildPacket extends AbstractPixelmonPacket {

    private Pokemon child;
    private boolean showPotentialShiny;

    public RespondDayCareChildPacket() {
        super(true);
    }

    public RespondDayCareChildPacket(boolean childExists, Pokemon child, boolean showChild, boolean showPotentialShiny) {
        this();
        this.child = childExists && showChild ? child : null;
        this.showPotentialShiny = showPotentialShiny;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.child != null);
        if (this.child != null) {
            this.child.writeToByteBuffer(buffer);
        }
        buffer.writeBoolean(this.showPotentialShiny);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.child = buffer.readBoolean() ? PokemonFactory.create(buffer) : null;
        this.showPotentialShiny = buffer.readBoolean();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        if (Minecraft.getInstance().screen instanceof DayCareScreen screen) {
            screen.setChild(this.child, this.showPotentialShiny);
        }
    }
}
