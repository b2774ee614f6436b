/*
 * Client-to-server packet that changes one property of a PokeDisplay block entity. The sender
 * builds it with a mode plus one string, boolean or int payload. Encode writes the mode's ordinal,
 * the entity's dimension and block position, then only the payload field that mode uses; decode
 * resolves the block entity on the server before reading that field. The handler requires the
 * sender to hold the display's lock, applies the value for the modes it handles and marks the
 * block entity changed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class PokeDisplayUpdatePacket extends AbstractPixelmonPacket {

    private EnumStatuePacketMode mode;
    /**
     * This field holds the block entity itself rather than a position. On the receiving side it is
     * re-resolved from dimension and position during decode, and it stays null when no PokeDisplay
     * is there.
     */
    private PokeDisplayTileEntity id;
    private String name;
    private boolean data;
    private int intData;

    public PokeDisplayUpdatePacket() {
        super(true);
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity id, String name) {
        super(true);
        this.mode = mode;
        this.id = id;
        this.name = name;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity id, boolean data) {
        super(true);
        this.mode = mode;
        this.id = id;
        this.data = data;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity id, int intData) {
        super(true);
        this.mode = mode;
        this.id = id;
        this.intData = intData;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        // The ordinal travels as a short, so encode and decode must use the same width; the mode
        // then decides which payload follows.
        this.mode = EnumStatuePacketMode.getFromOrdinal(buf.readShort());
        // This looks up the running server's level for the sent dimension, so decoding depends on
        // a server being present.
        Level world = ServerLifecycleHooks.getCurrentServer().getLevel(ResourceKey.create(Registries.DIMENSION, buf.readResourceLocation()));
        id = world.getBlockEntity(buf.readBlockPos()) instanceof PokeDisplayTileEntity tileEntity ? tileEntity : null;
        // These three groups must match encode exactly. A mode listed in neither switch carries no
        // payload and leaves all three fields at their defaults.
        switch (this.mode) {
            case SetGrowth:
            case SetLabel:
            case SetTextureType:
            case SetAnimation:
            case SetName:
            case SetPalette:
            case SetBoundingBoxMode:
            case SetForm:
                this.name = buf.readUtf();
                break;
            case SetShouldAnimate:
            case SetModelStanding:
            case SetCanMove:
                this.data = buf.readBoolean();
                break;
            case SetAnimationFrame:
            case SetGender:
            case SET_SPECIES:
                this.intData = buf.readInt();
                break;
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        // The display must be in a level, because its dimension and position are what identify it
        // on the wire.
        buf.writeShort((short) this.mode.ordinal());
        buf.writeResourceLocation(id.getLevel().dimension().location());
        buf.writeBlockPos(id.getBlockPos());
        switch (this.mode) {
            case SetGrowth:
            case SetLabel:
            case SetTextureType:
            case SetAnimation:
            case SetName:
            case SetPalette:
            case SetBoundingBoxMode:
            case SetForm:
                buf.writeUtf(this.name);
                break;
            case SetShouldAnimate:
            case SetModelStanding:
            case SetCanMove:
                buf.writeBoolean(this.data);
                break;
            case SetAnimationFrame:
            case SetGender:
            case SET_SPECIES:
                buf.writeInt(this.intData);
                break;
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        // The packet is dropped if the sender is missing, the display did not resolve, or the
        // sender lacks the lock.
        if (sender == null || id == null || !id.isLockedBy(sender)) return;
        // chooseValueForMode receives all three fields and returns the one for this mode; the
        // cases below cast that value to String, Boolean or Integer.
        Object value = mode.chooseValueForMode(name, data, intData);

        // A mode with no case here still reaches setChanged but alters nothing on the display.
        switch (mode) {
            case SetLabel:
                id.setLabel((String) value);
                break;
            case SetTextureType:
                id.setTextureMode(EnumStatueTextureType.getFromString((String) value));
                break;
            case SetAnimation:
                id.setAnimation(AnimationType.getTypeFor((String) value));
                break;
            case SetForm:
                id.getStoredEntity().setForm((String) value);
                break;
            case SetShouldAnimate:
                id.setAnimate((Boolean) value);
                break;
            case SetModelStanding:
                id.setFlying((Boolean) value);
                break;
            case SetAnimationFrame:
                id.setAnimationFrame((Integer) value);
                break;
        }
        // Every accepted packet calls setChanged, so the block entity's state is flagged as
        // modified and will be saved.
        id.setChanged();
    }
}
