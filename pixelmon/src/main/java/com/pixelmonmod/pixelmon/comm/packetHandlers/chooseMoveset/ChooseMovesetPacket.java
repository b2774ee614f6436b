/*
 * Runs a two-way exchange for choosing a Pokémon's moves. On the server, offer records the offered
 * attacks under the Pokémon's UUID and sends their translated names to the client with an empty
 * choice list; the client handler keeps those names in SHOWN. The client answers with a packet of
 * the same type whose chosen list holds indices into the offer. The server handler takes the
 * recorded offer out, checks the indices and rebuilds the moveset from them. Both directions use
 * one encoding: UUID, counted components, counted ints.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.chooseMoveset;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Picking the moves of a Pokémon from a list the server offers. Sent to the client, it carries
 * the offered moves; sent back, the indices of the ones chosen (up to four), which the Pokémon
 * then knows.
 */
@PacketInfo({PacketDirection.PLAY_TO_CLIENT, PacketDirection.PLAY_TO_SERVER})
public class ChooseMovesetPacket extends AbstractPixelmonPacket {
    /** On the server: the moves offered for each Pokémon and not yet answered. */
    private static final Map<UUID, List<ImmutableAttack>> OFFERS = new HashMap<>();
    /** On the client: the moves offered for each Pokémon. */
    public static final Map<UUID, List<Component>> SHOWN = new HashMap<>();

    private UUID pokemonUUID;
    private final List<Component> offered = new ArrayList<>();
    private final List<Integer> chosen = new ArrayList<>();

    public ChooseMovesetPacket() {
        super(true);
    }

    public ChooseMovesetPacket(UUID pokemonUUID, List<Component> offered, List<Integer> chosen) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.offered.addAll(offered);
        this.chosen.addAll(chosen);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        int offeredCount = buffer.readInt();
        for (int i = 0; i < offeredCount; i++) {
            this.offered.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
        int chosenCount = buffer.readInt();
        for (int i = 0; i < chosenCount; i++) {
            this.chosen.add(buffer.readInt());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.offered.size());
        for (Component e : this.offered) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
        buffer.writeInt(this.chosen.size());
        for (Integer e : this.chosen) {
            buffer.writeInt(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The handler runs on both sides; a player that is not a ServerPlayer means this is the
        // client receiving an offer, which replaces any earlier names stored for the same Pokémon.
        if (!(context.player() instanceof ServerPlayer player)) {
            SHOWN.put(this.pokemonUUID, new ArrayList<>(this.offered));
            return;
        }
        // The offer is removed before any check, so each offer takes one answer: a rejected answer
        // also uses it up, and a second answer for the same Pokémon finds null and is ignored.
        List<ImmutableAttack> offer = OFFERS.remove(this.pokemonUUID);
        Pokemon pokemon = StorageProxy.getPartyNow(player).find(this.pokemonUUID);
        // Example with an offer of 6 moves: [] is rejected, [0, 2, 2] fails the distinct count,
        // [1, 6] has 6 out of range, five indices exceed four, and [3, 0] passes. The Pokémon must
        // also still be in the player's party.
        if (offer == null || pokemon == null || this.chosen.isEmpty() || this.chosen.size() > 4
                || this.chosen.stream().distinct().count() != this.chosen.size()
                || this.chosen.stream().anyMatch(index -> index < 0 || index >= offer.size())) {
            return;
        }
        // The old moveset is cleared first so only the chosen moves remain, added in the order of
        // chosen; [3, 0] puts offer entry 3 in the first slot.
        pokemon.getMoveset().clear();
        for (int index : this.chosen) {
            pokemon.getMoveset().add(new Attack(offer.get(index)));
        }
        // Flags the moveset as changed so the new moves are synchronised.
        pokemon.markDirty(EnumUpdateType.Moveset);
    }

    // A new offer for a Pokémon replaces any unanswered one. The list is copied, so later changes
    // to moves do not alter which indices an answer may use.
    public static void offer(ServerPlayer player, Pokemon pokemon, List<ImmutableAttack> moves) {
        OFFERS.put(pokemon.getUUID(), new ArrayList<>(moves));
        NetworkHelper.sendPacket(player, new ChooseMovesetPacket(pokemon.getUUID(), moves.stream().<Component>map(ImmutableAttack::getTranslatedName).toList(), List.of()));
    }
}
