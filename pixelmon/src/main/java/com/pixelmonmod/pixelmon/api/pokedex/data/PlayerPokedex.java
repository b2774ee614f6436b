/*
 * Holds one player's national Pokédex progress on the server, on top of the shared dex bookkeeping
 * in the parent class. After each state change the parent accepts, it sends the whole saved dex to
 * that player's client.
 */
package com.pixelmonmod.pixelmon.api.pokedex.data;

import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexState;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.UpdatePokedexPacket;

import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * A player's progress in the national Pokédex, as the server keeps and saves it. Every change is
 * sent to the player's client while the player is online.
 */
public class PlayerPokedex extends DexData {

    /**
     * The UUID serves as the result of getOwner and is also used to look up the online player who
     * receives updates.
     */
    private final UUID owner;

    public PlayerPokedex(UUID owner) {
        super(Pokedex.NATIONAL_DEX);
        this.owner = owner;
    }

    @Override
    public UUID getOwner() {
        return this.owner;
    }

    public ResourceKey<Pokedex> getPokedexType() {
        return this.pokedexType;
    }

    @Override
    protected boolean updateState(PokemonBase base, UnaryOperator<PokedexState> stateConsumer) {
        // When the parent reports no change, no packet is sent and false is passed on.
        if (!super.updateState(base, stateConsumer)) {
            return false;
        }
        // Null when no server is running; the change is then kept only in memory.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            // The packet carries the whole saved dex, not only the changed entry; getPlayer gives
            // null when the owner is offline.
            NetworkHelper.sendPacket(server.getPlayerList().getPlayer(this.owner), new UpdatePokedexPacket(this.pokedexType, this.save(server.registryAccess())));
        }
        return true;
    }
}
