/*
 * Handles a starter choice on the server. The client sends only an index into the starter list,
 * and the server builds the Pokémon itself. Handling runs on the game thread. It refuses a party
 * that already has starterPicked set and any index outside the list. Otherwise it builds a level 5
 * Pokémon of that species, sets the player as its original trainer, adds it to the party, sets the
 * flag and then posts the received event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player picked their starter from the starter list: the Pokémon at this index of the list
 * joins their party, once until /starter offers the list again.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ChooseStarterPacket extends AbstractPixelmonPacket {
    /**
     * Index into StarterListPacket.starters(); it is read as a raw int, so any value, negative
     * included, can arrive and is checked on handling.
     */
    private int starterIndex;

    public ChooseStarterPacket() {
        super(true);
    }

    public ChooseStarterPacket(int starterIndex) {
        this();
        this.starterIndex = starterIndex;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.starterIndex = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.starterIndex);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Stops repeated or replayed packets from handing out a second starter.
        if (party.starterPicked) {
            return;
        }
        List<Species> starters = StarterListPacket.starters();
        // With three starters, indices 0 to 2 are accepted, while -1 or 3 are ignored without
        // changing anything.
        if (this.starterIndex < 0 || this.starterIndex >= starters.size()) {
            return;
        }
        // Only the species and level are set here; everything else comes from the builder.
        Pokemon starter = PokemonBuilder.builder().species(starters.get(this.starterIndex)).level(5).build();
        starter.setOriginalTrainer(player);
        party.add(starter);
        // Set right after the add; because handling is queued on the game thread, a later
        // duplicate packet sees the flag.
        party.starterPicked = true;
        // Posted once the starter is already in the party and the flag is set.
        Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, starter, PokemonReceivedEvent.Constants.STARTER));
    }
}
