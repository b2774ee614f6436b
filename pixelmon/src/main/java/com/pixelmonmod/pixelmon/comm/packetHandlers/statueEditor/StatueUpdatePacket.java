/*
 * Client-to-server packet that changes one property of a statue entity found by UUID. It carries a
 * mode plus a string, boolean or int payload, and only the field the mode selects crosses the
 * wire. The handler checks the sender's chisel permission and finds the statue in the sender's
 * level. It then posts a ModifyStatue event that may cancel or replace the value, and applies the
 * event's value to the statue.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.StatueEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.items.ChiselItem;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class StatueUpdatePacket extends AbstractPixelmonPacket {

    private EnumStatuePacketMode mode;
    private UUID id;
    private String name;
    private boolean data;
    private int intData;

    public StatueUpdatePacket() {
        super(true);
    }

    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, String name) {
        super(true);
        this.mode = mode;
        this.id = id;
        this.name = name;
    }

    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, boolean data) {
        super(true);
        this.mode = mode;
        this.id = id;
        this.data = data;
    }

    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, int intData) {
        super(true);
        this.mode = mode;
        this.id = id;
        this.intData = intData;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        // The ordinal is read as a short to match encode's width; the mode decides which payload
        // follows the UUID.
        this.mode = EnumStatuePacketMode.getFromOrdinal(buf.readShort());
        // readUUID reads two longs, most significant first, which is the same layout encode writes
        // by hand.
        this.id = buf.readUUID();
        // Here SET_SPECIES is not in any group, so it sends nothing after the UUID; any mode
        // outside these groups behaves the same way.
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
                this.intData = buf.readInt();
                break;
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeShort((short) this.mode.ordinal());
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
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
                buf.writeInt(this.intData);
                break;
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        // A sender without chisel permission is ignored without a reply.
        if (!ChiselItem.checkPermission(sender)) return;
        // The search covers only the sender's own level. A statue that is elsewhere or gone yields
        // null, and the packet is dropped.
        StatueEntity statueEntity = WorldHelper.getEntityByUUID(sender.serverLevel(), id, StatueEntity.class);
        if (statueEntity == null) return;
        Object value = mode.chooseValueForMode(name, data, intData);

        // Listeners see the value chosen for the mode. If they cancel, the sender's open container
        // is closed and the statue is left untouched.
        StatueEvent.ModifyStatue event = new StatueEvent.ModifyStatue(sender, statueEntity, mode, value);
        if (Pixelmon.EVENT_BUS.post(event).isCanceled()) {
            sender.closeContainer();
            return;
        }

        // The value is re-read from the event so that a listener's replacement is what gets
        // applied. Any replacement must still match the cast used for this mode.
        value = event.getValue();
        switch (mode) {
            case SetGrowth:
                statueEntity.setGrowth((String) value);
                break;
            case SetLabel:
                statueEntity.setLabel((String) value);
                break;
            case SetTextureType:
                statueEntity.setTextureType(EnumStatueTextureType.getFromString((String) value));
                break;
            case SetAnimation:
                statueEntity.setAnimation(AnimationType.getTypeFor((String) value));
                break;
            case SetName:
                // The cast means the value for SetName is a Species rather than the sent string. A
                // new Pokémon of that species replaces the statue's current one.
                statueEntity.setPokemon(PokemonFactory.create((Species) value));
                break;
            case SetPalette:
                statueEntity.setPalette((String) value);
                break;
            case SetBoundingBoxMode:
                // valueOf needs the exact constant name; any other string throws
                // IllegalArgumentException.
                statueEntity.setBoundingMode(EnumBoundingBoxMode.valueOf((String) value));
                break;
            case SetForm:
                // The form name is looked up on the statue's current species, so the result
                // depends on whatever species was set earlier.
                statueEntity.setForm(statueEntity.getSpecies().getForm((String) value));
                break;
            case SetShouldAnimate:
                statueEntity.setAnimated((Boolean) value);
                break;
            case SetModelStanding:
                statueEntity.setIsFlying((Boolean) value);
                break;
            case SetCanMove:
                statueEntity.setCanMove((Boolean) value);
                break;
            case SetAnimationFrame:
                statueEntity.setAnimationFrame((Integer) value);
                break;
            case SetGender:
                // The int is an index into Gender.values(): 0 picks the first constant, and an
                // index outside the array throws.
                statueEntity.setGender(Gender.values()[(Integer) value]);
                break;
        }
    }

}
