package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.pokedex.Region;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StarterListPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Server tick work: the players waiting for the starter list are sent it on the next tick, unless they
 * picked one meanwhile. A player whose party has no starter picked is registered when logging in;
 * /starter registers one again.
 */
@EventBusSubscriber(modid = "pixelmon")
public class TickHandler {
    private static final Set<ServerPlayer> STARTER_LIST_PLAYERS = ConcurrentHashMap.newKeySet();

    public static void registerStarterList(ServerPlayer player) {
        STARTER_LIST_PLAYERS.add(player);
    }

    /**
     * The server's starters are those of the Pokédex regions, in the regions' generation order.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        List<Species> starters = new ArrayList<>();
        event.getServer().registryAccess().registryOrThrow(Region.REGISTRY).stream()
                .sorted(Comparator.comparingInt(Region::generationId))
                .forEach(region -> region.starters().stream().map(PokemonBase::getSpecies).filter(Objects::nonNull).forEach(starters::add));
        StarterListPacket.setStarters(starters);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            StorageProxy.getParty(player).thenAccept(party -> {
                if (!party.starterPicked) {
                    registerStarterList(player);
                }
            });
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        for (ServerPlayer player : List.copyOf(STARTER_LIST_PLAYERS)) {
            STARTER_LIST_PLAYERS.remove(player);
            if (!player.hasDisconnected() && !StorageProxy.getPartyNow(player).starterPicked) {
                NetworkHelper.sendPacket(player, new StarterListPacket(StarterListPacket.starters().stream()
                        .map(species -> ResourceLocationHelper.pixelmon(PixelmonSpecies.normalize(species.getName()))).toList()));
            }
        }
    }
}
