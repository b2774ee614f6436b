/*
 * Server-side handler that moves two party Pokémon into a day care box when the client asks. The
 * client writes a box id and two party slot indices, and decode reads them back in the same order.
 * handlePacket resolves the sender's party, the box and both Pokémon, and stops silently at the
 * first missing piece. The PrePokemonAdd event can veto the move or swap in other parents and
 * child, so every step after it reads from the event rather than from the local variables.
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

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class AddToDayCarePacket extends AbstractPixelmonPacket
{
    private int boxId;
    private int slotOne;
    private int slotTwo;

    public AddToDayCarePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public AddToDayCarePacket(int boxId, int slotOne, int slotTwo) {
        this();
        this.boxId = boxId;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    @Override
    public void encode(PacketBuffer buffer)
    {
        // Field order here must match decode exactly; three ints make a fixed 12-byte payload.
        buffer.writeInt(this.boxId);
        buffer.writeInt(this.slotOne);
        buffer.writeInt(this.slotTwo);
    }

    @Override
    public void decode(PacketBuffer buffer)
    {
        this.boxId = buffer.readInt();
        this.slotOne = buffer.readInt();
        this.slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context)
    {
        PlayerPartyStorage party = StorageProxy.getParty(context.getSender().func_110124_au());
        if (party == null) return;
        // getOrCreateBox yields an Optional; an empty result ends handling with no reply to the
        // client.
        DayCareBox dayCareBox = (DayCareBox) party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) return;
        Pokemon parentOne = party.get(this.slotOne);
        Pokemon parentTwo = party.get(this.slotTwo);
        if (parentOne == null || parentTwo == null)
            return;
        // Only the parents previously selected in the day care may be added
        if (!Objects.equals(party.getDayCare().getParentOne(), parentOne.getUUID()) ||
                !Objects.equals(party.getDayCare().getParentTwo(), parentTwo.getUUID()))
            return;
        DayCareEvent.PrePokemonAdd preEvent = new DayCareEvent.PrePokemonAdd(party.getPlayer(), party, parentOne, parentTwo, party.getDayCare().getEgg());
        // post returns true when a listener cancels the event, and the party is then left
        // untouched.
        if (Pixelmon.EVENT_BUS.post(preEvent))
            return;
        // Both slots are emptied before the box is filled, and the box receives the event's
        // parents, which may differ from the Pokémon that sat in those slots.
        party.set(this.slotOne, null);
        party.set(this.slotTwo, null);
        dayCareBox.addDayCare(preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated());
        // The reply carries the updated box; PostPokemonAdd is posted only after the move and the
        // reply are done.
        this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostPokemonAdd(party.getPlayer(), party, preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildCreated()));
    }
}
