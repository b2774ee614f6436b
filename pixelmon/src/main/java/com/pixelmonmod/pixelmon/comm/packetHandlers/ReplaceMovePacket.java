/*
 * Handles a player's answer to a move offer for a party Pokémon. The offered move comes from the
 * front of that Pokémon's queue in OpenReplaceMoveScreenPacket.PENDING. A valid slot index puts it
 * in place of the old move, marks the moveset dirty, notifies party listeners, messages the
 * player, and posts forgot and learnt events. In every case the next offer is asked for
 * afterwards.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.MovesetEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayDeque;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player's answer to a move offer: the offered move takes the slot given, or with -1 the
 * offer is declined; the Pokémon's next offer is asked then.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ReplaceMovePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private int moveIndex;

    public ReplaceMovePacket() {
        super(true);
    }

    public ReplaceMovePacket(UUID pokemonUUID, int moveIndex) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.moveIndex = moveIndex;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.moveIndex = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.moveIndex);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        // poll removes the offer whether or not it is used, so declining with -1 or sending a bad
        // index still consumes it; a Pokémon with no queue gets a throwaway empty deque, and the
        // offer is null.
        ImmutableAttack offered = OpenReplaceMoveScreenPacket.PENDING.getOrDefault(this.pokemonUUID, new ArrayDeque<>()).poll();
        // Example: with four moves, indices 0 to 3 replace a move, while -1 or 4 leaves the
        // moveset as it is.
        if (offered != null && this.moveIndex >= 0 && this.moveIndex < pokemon.getMoveset().size()) {
            Attack learnt = new Attack(offered);
            // set returns the move that held the slot, and that move is passed to both events.
            Attack forgotten = pokemon.getMoveset().set(this.moveIndex, learnt);
            // The moveset is marked dirty and reported to the party's listeners for the Pokémon's
            // position, so the change is picked up outside this handler.
            pokemon.markDirty(EnumUpdateType.Moveset);
            party.notifyListeners(pokemon.getPosition(), pokemon);
            player.sendSystemMessage(Component.translatable("pixelmon.stats.learnedmove", pokemon.getDisplayName(), offered.getTranslatedName()));
            // The forgot event is posted before the learnt event, and the learnt event also
            // carries the forgotten move.
            Pixelmon.EVENT_BUS.post(new MovesetEvent.ForgotMoveEvent(pokemon, forgotten));
            Pixelmon.EVENT_BUS.post(new MovesetEvent.LearntMoveEvent(pokemon, forgotten, learnt));
        }
        // Called even when nothing was learnt, so the handler always moves on to the Pokémon's
        // next offer.
        OpenReplaceMoveScreenPacket.ask(player, pokemon);
    }
}
