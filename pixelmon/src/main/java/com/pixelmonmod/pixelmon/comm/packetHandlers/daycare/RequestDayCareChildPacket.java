/*
 * Server-side handler for a client request to preview the child two party Pokémon would produce.
 * It rejects eggs and unbreedable Pokémon, asks the breeding logic for an egg and posts a
 * cancellable pre-calculation event with the result. It then applies both held items' day care
 * effects. Next it stores the event's child and both parent UUIDs in the player's day care, where
 * AddToDayCarePacket later checks them. Finally it replies with the event's values and posts a
 * post-calculation event.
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

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestDayCareChildPacket extends AbstractPixelmonPacket {

    /**
     * Party slot indices as sent by the client; handlePacket shadows them with locals of the same
     * name holding the Pokémon.
     */
    private int slotOne;
    private int slotTwo;

    public RequestDayCareChildPacket(int slotOne, int slotTwo) {
        super(true);
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
    }

    public RequestDayCareChildPacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(slotOne);
        buffer.writeInt(slotTwo);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        slotOne = buffer.readInt();
        slotTwo = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        final PlayerPartyStorage party = StorageProxy.getPartyNow(context.player());
        if (party == null || party.inTemporaryMode()) {
            return;
        }

        // this.slotOne is the index field, while slotOne on the left is the Pokémon in that slot.
        final Pokemon slotOne = party.get(this.slotOne);
        final Pokemon slotTwo = party.get(this.slotTwo);

        if (slotOne == null || slotTwo == null) {
            return;
        }

        // Don't ever allow eggs or unbreedables to be put in the day care
        if (slotOne.isEgg() || slotTwo.isEgg() || slotOne.isUnbreedable() || slotTwo.isUnbreedable()) {
            return;
        }

        // Checks if these Pokemon can produce an egg
        final Optional<Pokemon> pokemon = BreedingLogicProxy.makeEgg(slotOne, slotTwo);

        // Arguments after the parents are the child or null, whether a child exists, whether to
        // show the child, and false for showing a potential shiny. The third one is false only
        // when both are Ditto; Ditto with Pikachu gives true.
        final DayCareEvent.PreEggCalculate preEvent = new DayCareEvent.PreEggCalculate(
                (ServerPlayer) context.player(),
                party, slotOne, slotTwo, pokemon.orElse(null), pokemon.isPresent(),!(slotOne.getSpecies().is(PixelmonSpecies.DITTO) && slotTwo.getSpecies().is(PixelmonSpecies.DITTO)), false);
        if (Pixelmon.EVENT_BUS.post(preEvent).isCanceled()) {
            return;
        }

        // Each held item gets its own holder first and the partner second; both run even when no
        // child exists.
        slotOne.getHeldItemAsItemHeld().applyEffectInDaycare(slotOne, slotTwo);
        slotTwo.getHeldItemAsItemHeld().applyEffectInDaycare(slotTwo, slotOne);

        // The stored egg may be null, and the stored parents are replaced on every request, so
        // only the latest pair can be added.
        party.getDayCare().setEgg(preEvent.getCalculatedChild());
        party.getDayCare().setParentOne(slotOne.getUUID());
        party.getDayCare().setParentTwo(slotTwo.getUUID());

        // The reply takes its values from the pre-event, so listener changes reach the client.
        reply(context, new RespondDayCareChildPacket(preEvent.isChildExists(), preEvent.getCalculatedChild(), preEvent.isShowChild(), preEvent.isShowPotentialShiny()));
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostEggCalculate((ServerPlayer) context.player(), party, slotOne, slotTwo, preEvent.getCalculatedChild(), preEvent.isChildExists(), preEvent.isShowChild()));
    }
}
