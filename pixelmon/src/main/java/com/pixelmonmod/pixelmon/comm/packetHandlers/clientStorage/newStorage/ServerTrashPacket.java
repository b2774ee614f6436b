/*
 * Handles a client request to release the Pokémon at one position of the sender's party (box
 * PARTY_BOX_INDEX) or PC. It refuses an empty slot, any release during a battle, and releasing the
 * party's last battle-ready Pokémon. Otherwise it removes the Pokémon's entity from the world and
 * empties the slot.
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
 * The player releases a Pokémon of their party or PC. The last Pokémon of the party that can
 * battle cannot be released.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerTrashPacket extends AbstractPixelmonPacket {
    private StoragePosition position;

    public ServerTrashPacket() {
        super(true);
    }

    public ServerTrashPacket(StoragePosition position) {
        this();
        this.position = position;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.position = new StoragePosition(buffer.readInt(), buffer.readInt());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.position.box);
        buffer.writeInt(this.position.order);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PokemonStorage storage = this.position.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        Pokemon pokemon = storage.get(this.position);
        if (pokemon == null || BattleRegistry.getBattle(player) != null) {
            return;
        }
        // Example: a party with one battle-ready Pokémon and two that cannot battle may release
        // either of the two but not the first. Pokémon in the PC are never held back by this
        // check.
        if (storage instanceof PartyStorage party && pokemon.canBattle() && party.getTeam(Pokemon::canBattle).size() <= 1) {
            return;
        }
        // The entity is discarded before the slot is emptied, so no Pokémon stays in the world
        // once its storage no longer holds it.
        pokemon.getPixelmonEntity().ifPresent(Entity::discard);
        storage.set(this.position, null);
    }
}
