/*
 * Server-side handler for a client request to place two party Pokémon into a day care box. It
 * finds the sender's party, the box by id and the two party slots. The two Pokémon must match the
 * parent UUIDs that RequestDayCareChildPacket stored in the player's day care. A cancellable
 * pre-add event is then posted. After that the slots are emptied, the box is filled from the
 * event's values, the updated box is sent back, and a post-add event fires.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Objects;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class AddToDayCarePacket extends AbstractPixelmonPacket {

    private int boxId;
    private int slotOne;
    private int slotTwo;

    public AddToDayCarePacket() { super(true); }

    public AddToDayCarePacket(int boxId, int slotOne, int slotTwo) {
        this();
        this.boxId = boxId;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Must match decode's order of boxId, slotOne, slotTwo as three ints; reordering only one
        // side shifts every field.
        buffer.writeInt(boxId);
        buffer.writeInt(slotOne);
        buffer.writeInt(slotTwo);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        boxId = buffer.readInt();
        slotOne = buffer.readInt();
        slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        final PlayerPartyStorage party = StorageProxy.getPartyNow(context.player());
        // A missing party or a party in temporary mode ends handling with no reply, so the client
        // gets no update.
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        // An empty Optional from getOrCreateBox stops handling here.
        final DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }
        final Pokemon parentOne = party.get(slotOne);
        final Pokemon parentTwo = party.get(slotTwo);
        if (parentOne == null || parentTwo == null) {
            return;
        }

        // Sanity check - ensure the parents are the stored day care parents
        if (!Objects.equals(party.getDayCare().getParentOne(), parentOne.getUUID()) ||
                !Objects.equals(party.getDayCare().getParentTwo(), parentTwo.getUUID())) {
            return;
        }

        // The child comes from the day care's stored egg, which can be null when the earlier
        // calculation found no egg.
        DayCareEvent.PrePokemonAdd preEvent = new DayCareEvent.PrePokemonAdd(party.getPlayer(), party, parentOne, parentTwo, party.getDayCare().getEgg());
        // If event is cancelled, then escape early
        if (Pixelmon.EVENT_BUS.post(preEvent).isCanceled()) {
            return;
        }

        // Both party slots are cleared before the box is filled, so the parents are no longer in
        // the party once they are in the box.
        party.set(slotOne, null);
        party.set(slotTwo, null);
        // Parents and child are read back from the event rather than the local variables, so
        // values a listener set on the event are what get stored.
        dayCareBox.addDayCare(preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated());

        // The reply goes out before the post event, so the client sees the box even if a post
        // listener fails.
        reply(context, new UpdateDayCareBoxPacket(dayCareBox));

        DayCareEvent.PostPokemonAdd postEvent = new DayCareEvent.PostPokemonAdd(party.getPlayer(), party, preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated());
        Pixelmon.EVENT_BUS.post(postEvent);
    }
}
