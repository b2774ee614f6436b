package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * How a catch attempt on a raid boss went: the shakes of the ball, and whether the caught Pokémon
 * went to the PC.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateRaidCatchPacket extends AbstractPixelmonPacket {
    /** On the client: the raid boss the last ball was thrown at (RaidCatchScreen). */
    public static Pokemon thrownAt;

    private int shakes;
    private boolean sentToPC;

    public UpdateRaidCatchPacket() {
        super(true);
    }

    public UpdateRaidCatchPacket(int shakes, boolean sentToPC) {
        this();
        this.shakes = shakes;
        this.sentToPC = sentToPC;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.shakes = buffer.readInt();
        this.sentToPC = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.shakes);
        buffer.writeBoolean(this.sentToPC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // told as a thrown ball tells it; -1 shakes: caught, but neither the party nor the PC had room
        Component name = thrownAt.getDisplayName();
        Minecraft.getInstance().player.sendSystemMessage(Component.translatable(this.shakes < 0 ? "pixelmon.pokeballs.noroom"
                : this.shakes >= 4 ? "pixelmon.pokeballs.caught" : "pixelmon.pokeballs.brokefree", name));
        if (this.sentToPC) {
            Minecraft.getInstance().player.sendSystemMessage(Component.translatable("pixelmon.pokeballs.senttopc", name));
        }
    }
}
