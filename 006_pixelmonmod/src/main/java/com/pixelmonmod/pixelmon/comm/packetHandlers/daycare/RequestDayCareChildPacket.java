/*
 * Handles a player's request to breed two party Pokémon on the server. The two slot indices travel
 * as two ints, and the handler rejects bad slots, missing Pokémon and eggs. It then asks the
 * breeding logic for a child and posts a cancellable pre-calculation event. If no listener cancels
 * it, the event's results are stored in the party's day care and echoed to the client in a
 * RespondDayCareChildPacket. A post-calculation event follows the reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sent from client to server when a player selects two Pokémon for breeding. The server will
 * calculate and save the child in the player's daycare and send the child back to the client.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestDayCareChildPacket extends AbstractPixelmonPacket {
    /**
     * Party slot indices of the two chosen parents. They are not range-checked here beyond being
     * non-negative and distinct.
     */
    private int slotOne;
    private int slotTwo;

    public RequestDayCareChildPacket(int slotOne, int slotTwo) {
        super(PacketDirection.PLAY_SERVER);
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    public RequestDayCareChildPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    /**
     * Both slots are written as ints in this order, and decode must read them back in the same
     * order.
     */
    @Override
    public void encode(PacketBuffer buffer) {
        buffer.writeInt(slotOne);
        buffer.writeInt(slotTwo);
    }

    @Override
    public void decode(PacketBuffer buffer) {
        this.slotOne = buffer.readInt();
        this.slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getParty(context.getSender());
        if (party == null) {
            return;
        }
        // A negative index or the same slot twice ends handling before the party is touched, so no
        // day care state changes.
        if (this.slotOne < 0 || this.slotTwo < 0 || this.slotOne == this.slotTwo) {
            return;
        }

        Pokemon slotOne = party.get(this.slotOne);
        Pokemon slotTwo = party.get(this.slotTwo);

        // Ensure that the Pokémon exist and that they are actually Pokémon
        if (slotOne == null || slotTwo == null || slotOne == slotTwo) {
            // The identity check also catches two slots that hold the same Pokémon object.
            return;
        }
        if (slotOne.isEgg() || slotTwo.isEgg()) {
            return;
        }

        // The Optional is empty when no child can be made, and that emptiness becomes the event's
        // "child exists" value below.
        Optional<Pokemon> pokemon = BreedingLogicProxy.makeEgg(slotOne, slotTwo);

        // The flag built from the two Ditto checks is false only when both parents are Ditto.
        // Listeners may change the child and flags before they are read back.
        DayCareEvent.PreEggCalculate preEvent = new DayCareEvent.PreEggCalculate(
                context.getSender(),
                party,
                slotOne,
                slotTwo,
                pokemon.orElse(null),
                pokemon.isPresent(),
                !(
                        slotOne.getSpecies().is(PixelmonSpecies.DITTO) &&
                                slotTwo.getSpecies().is(PixelmonSpecies.DITTO)
                ),
                false
        );
        // A cancelled event stops everything here, so nothing is saved and no reply is sent.
        if (Pixelmon.EVENT_BUS.post(preEvent)) {
            return;
        }

        // The child and parents come from the event, not from the local results, so listener
        // changes are what is stored. They are saved before replying, so the client is told only
        // about state the server already holds.
        party.getDayCare().setEgg(preEvent.getCalculatedChild());
        party.getDayCare().setParentOne(slotOne.getUUID());
        party.getDayCare().setParentTwo(slotTwo.getUUID());

        reply(context, new RespondDayCareChildPacket(
                        preEvent.isChildExists(),
                        preEvent.getCalculatedChild(),
                        preEvent.isShowChild(),
                        preEvent.isShowPotentialShiny()
                )
        );
        // Fired after storing and replying, so listeners see the final child and cannot cancel it.
        Pixelmon.EVENT_BUS.post(
                new DayCareEvent.PostEggCalculate(
                        context.getSender(),
                        party,
                        slotOne,
                        slotTwo,
                        preEvent.getCalculatedChild(),
                        preEvent.isChildExists(),
                        preEvent.isShowChild()
                )
        );
    }
}
