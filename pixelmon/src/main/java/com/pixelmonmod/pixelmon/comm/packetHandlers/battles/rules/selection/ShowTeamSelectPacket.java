package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelection;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the player to pick their team for a battle with team preview: their party's Pokémon, which
 * of them may not battle, the opponent's Pokémon they are shown, and whether they may leave.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ShowTeamSelectPacket extends AbstractPixelmonPacket {
    /** On the client: the team selection open, or null. */
    public static ShowTeamSelectPacket current;

    private int selectionId;
    private final List<UUID> pokemon = new ArrayList<>();
    private final List<Boolean> disabled = new ArrayList<>();
    private final List<Component> opponentPokemon = new ArrayList<>();
    private boolean closeable;

    public ShowTeamSelectPacket() {
        super(true);
    }

    public ShowTeamSelectPacket(int selectionId, List<UUID> pokemon, List<Boolean> disabled, List<Component> opponentPokemon, boolean closeable) {
        this();
        this.selectionId = selectionId;
        this.pokemon.addAll(pokemon);
        this.disabled.addAll(disabled);
        this.opponentPokemon.addAll(opponentPokemon);
        this.closeable = closeable;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.selectionId = buffer.readInt();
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
        this.closeable = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.selectionId);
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
        buffer.writeBoolean(this.closeable);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        current = this;
    }

    /**
     * Shows the selection to each of its members, with the other member's party when the selection
     * shows the opponent's team.
     */
    public static void open(TeamSelection selection) {
        for (ServerPlayer member : selection.getMembers()) {
            List<UUID> pokemon = new ArrayList<>();
            List<Boolean> disabled = new ArrayList<>();
            for (Pokemon own : StorageProxy.getPartyNow(member).getTeam()) {
                pokemon.add(own.getUUID());
                disabled.add(own.isEgg() || own.isFainted());
            }
            List<Component> opponent = new ArrayList<>();
            if (selection.showOpponentTeam()) {
                for (ServerPlayer other : selection.getMembers()) {
                    if (other != member) {
                        StorageProxy.getPartyNow(other).getTeam().forEach(p -> opponent.add(p.getTranslatedName()));
                    }
                }
            }
            NetworkHelper.sendPacket(member, new ShowTeamSelectPacket(selection.getId(), pokemon, disabled, opponent, selection.isCloseable()));
        }
    }
}
