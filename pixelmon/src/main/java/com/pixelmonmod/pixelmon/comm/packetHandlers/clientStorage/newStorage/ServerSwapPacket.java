/*
 * Handles a client request to move a Pokémon from one position to another within the sender's own
 * party and PC. Box PARTY_BOX_INDEX picks the party and any other box picks the PC. Nothing
 * happens for an empty source or while the player is in a battle, and for moves between party and
 * PC two checks keep a battle-ready Pokémon in the party. Otherwise the two slots exchange
 * contents, and an empty target leaves the source empty.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player moves a Pokémon between two places of their party and PC (a swap when both are taken).
 * The last Pokémon of the party that can battle stays.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerSwapPacket extends AbstractPixelmonPacket {
    private StoragePosition from;
    private StoragePosition to;

    public ServerSwapPacket() {
        super(true);
    }

    public ServerSwapPacket(StoragePosition from, StoragePosition to) {
        this();
        this.from = from;
        this.to = to;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.from = new StoragePosition(buffer.readInt(), buffer.readInt());
        this.to = new StoragePosition(buffer.readInt(), buffer.readInt());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.from.box);
        buffer.writeInt(this.from.order);
        buffer.writeInt(this.to.box);
        buffer.writeInt(this.to.order);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PokemonStorage fromStorage = this.from.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        PokemonStorage toStorage = this.to.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        Pokemon moving = fromStorage.get(this.from);
        // Both Pokémon are read before anything is set, since the first set would otherwise
        // overwrite what the second one needs.
        Pokemon other = toStorage.get(this.to);
        if (moving == null || BattleRegistry.getBattle(player) != null) {
            return;
        }
        // Moving out of the party: when the party holds one battle-ready Pokémon, moving it to an
        // empty PC slot or swapping it for one that cannot battle is refused, while swapping it
        // for a PC Pokémon that can battle is allowed.
        if (fromStorage != toStorage && fromStorage instanceof PartyStorage party && moving.canBattle()
                && (other == null || !other.canBattle()) && party.getTeam(Pokemon::canBattle).size() <= 1) {
            return;
        }
        // Moving into the party: giving up the party's only battle-ready Pokémon in exchange for
        // one that cannot battle is refused. Moves inside one storage skip both checks, as they do
        // not change what the party holds.
        if (fromStorage != toStorage && toStorage instanceof PartyStorage toParty && other != null && other.canBattle()
                && !moving.canBattle() && toParty.getTeam(Pokemon::canBattle).size() <= 1) {
            return;
        }
        if (fromStorage != toStorage) {
            // Entities in the world are removed only when a Pokémon changes storage; a
            // rearrangement within one storage leaves them alone.
            moving.getPixelmonEntity().ifPresent(Entity::discard);
            if (other != null) {
                other.getPixelmonEntity().ifPresent(Entity::discard);
            }
        }
        fromStorage.set(this.from, other);
        toStorage.set(this.to, moving);
    }
}
