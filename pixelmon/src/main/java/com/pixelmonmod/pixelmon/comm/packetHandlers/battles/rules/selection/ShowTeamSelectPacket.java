/*
 * Carries a team selection request from the server to the client and opens the selection screen
 * for it. The server-side constructor copies the given lists into the packet. Encode writes the
 * query id, then each list as an int count followed by its entries, then the team size. Decode
 * reads them back in the same order into the empty lists of a packet made with the no-argument
 * constructor. On arrival the handler stores the packet in the static current field before
 * building the screen from it, so the screen and other client code read the same data through the
 * getters.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.client.gui.teamselect.TeamSelectScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the player to pick their team for a battle with team preview: their Pokémon, which of them
 * may not battle, and the opponent's Pokémon they are shown, on the team selection screen it opens.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ShowTeamSelectPacket extends AbstractPixelmonPacket {
    /** On the client: the team selection open, or null. */
    public static ShowTeamSelectPacket current;

    /**
     * Id of the selection or battle query this request belongs to; UnconfirmTeamSelectPacket looks
     * both up by such an id.
     */
    private UUID queryId;
    private final List<UUID> pokemon = new ArrayList<>();
    /**
     * Sent with its own count, separate from pokemon, so each list is written and read on its own.
     */
    private final List<Boolean> disabled = new ArrayList<>();
    /**
     * Display names of the opponent's Pokémon. Each one goes through the vanilla component stream
     * codec, which needs the registry-aware buffer this packet is given.
     */
    private final List<Component> opponentPokemon = new ArrayList<>();
    private int teamSize;

    public ShowTeamSelectPacket() {
        super(true);
    }

    public ShowTeamSelectPacket(UUID queryId, List<UUID> pokemon, List<Boolean> disabled, List<Component> opponentPokemon, int teamSize) {
        this();
        this.queryId = queryId;
        this.pokemon.addAll(pokemon);
        this.disabled.addAll(disabled);
        this.opponentPokemon.addAll(opponentPokemon);
        this.teamSize = teamSize;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        // Example: for pokemon [a, b], disabled [false, true], one opponent name and teamSize 3,
        // encode wrote queryId, 2, a, b, 2, false, true, 1, the name, 3. The reads here must
        // follow that exact order.
        int pokemonCount = buffer.readInt();
        for (int i = 0; i < pokemonCount; i++) {
            this.pokemon.add(buffer.readUUID());
        }
        int disabledCount = buffer.readInt();
        for (int i = 0; i < disabledCount; i++) {
            this.disabled.add(buffer.readBoolean());
        }
        int opponentPokemonCount = buffer.readInt();
        for (int i = 0; i < opponentPokemonCount; i++) {
            this.opponentPokemon.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
        this.teamSize = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeInt(this.pokemon.size());
        for (UUID e : this.pokemon) {
            buffer.writeUUID(e);
        }
        buffer.writeInt(this.disabled.size());
        for (Boolean e : this.disabled) {
            buffer.writeBoolean(e);
        }
        buffer.writeInt(this.opponentPokemon.size());
        for (Component e : this.opponentPokemon) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
        buffer.writeInt(this.teamSize);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Set before the screen is created, so the screen's constructor and any later client code
        // can already reach this packet through current.
        current = this;
        Minecraft.getInstance().setScreen(new TeamSelectScreen(this));
    }

    public UUID getQueryId() {
        return this.queryId;
    }

    public List<UUID> getPokemon() {
        return this.pokemon;
    }

    public List<Boolean> getDisabled() {
        return this.disabled;
    }

    public List<Component> getOpponentPokemon() {
        return this.opponentPokemon;
    }

    public int getTeamSize() {
        return this.teamSize;
    }
}
