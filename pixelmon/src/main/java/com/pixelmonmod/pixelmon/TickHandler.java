package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.events.EggHatchEvent;
import com.pixelmonmod.pixelmon.api.pokedex.Region;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StarterListPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Server tick work: the players waiting for the starter list are sent it on the next tick, unless they
 * picked one meanwhile. A player whose party has no starter picked is registered when logging in;
 * /starter registers one again. Each online player's day care ticks, and the eggs in their party count
 * the blocks they walk.
 */
@EventBusSubscriber(modid = "pixelmon")
public class TickHandler {
    /** The steps that take one cycle off each egg in the party. */
    public static final int STEPS_PER_EGG_CYCLE = 255;

    private static final Set<ServerPlayer> STARTER_LIST_PLAYERS = ConcurrentHashMap.newKeySet();
    private static final Map<UUID, Vec3> LAST_POSITIONS = new ConcurrentHashMap<>();
    private static final Map<UUID, Double> EGG_STEPS = new ConcurrentHashMap<>();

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
            NetworkHelper.sendPacket(player, new SyncBossTiersPacket(BossTierRegistry.getBossTiers()));
            StorageProxy.getParty(player).thenAccept(party -> {
                if (!party.starterPicked) {
                    registerStarterList(player);
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        LAST_POSITIONS.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        LAST_POSITIONS.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        LAST_POSITIONS.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onEntityTeleport(EntityTeleportEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LAST_POSITIONS.remove(player.getUUID());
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
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            if (party != null) {
                party.getDayCare().tick();
                walkEggs(player, party);
            }
        }
    }

    /**
     * The blocks the player walked since the last tick are steps for the eggs in the party: every
     * STEPS_PER_EGG_CYCLE steps each egg loses a cycle, and one with none left hatches.
     */
    private static void walkEggs(ServerPlayer player, PlayerPartyStorage party) {
        Vec3 last = LAST_POSITIONS.put(player.getUUID(), player.position());
        List<Pokemon> eggs = Arrays.stream(party.getAll()).filter(pokemon -> pokemon != null && pokemon.isEgg()).toList();
        if (last == null || eggs.isEmpty()) {
            return;
        }
        double steps = EGG_STEPS.merge(player.getUUID(), last.subtract(player.position()).horizontalDistance(), Double::sum);
        int cycles = (int) (steps / STEPS_PER_EGG_CYCLE);
        if (cycles == 0) {
            return;
        }
        EGG_STEPS.put(player.getUUID(), steps - cycles * STEPS_PER_EGG_CYCLE);
        for (Pokemon egg : eggs) {
            egg.setEggCycles(Math.max(0, egg.getEggCycles() - cycles));
            egg.markDirty();
            if (egg.getEggCycles() == 0) {
                hatch(player, party, egg);
            }
        }
    }

    /**
     * An egg with no cycles left hatches (unless EggHatchEvent.Pre is cancelled; it is tried again
     * at the next cycle) and the player is told.
     */
    private static void hatch(ServerPlayer player, PlayerPartyStorage party, Pokemon egg) {
        if (Pixelmon.EVENT_BUS.post(new EggHatchEvent.Pre(player, egg)).isCanceled()) {
            return;
        }
        egg.setEggCycles(-1);
        egg.markDirty();
        party.notifyListeners(egg.getPosition(), egg);
        player.sendSystemMessage(Component.translatable("pixelmon.egg.hatched", egg.getTranslatedName()));
        Pixelmon.EVENT_BUS.post(new EggHatchEvent.Post(player, egg));
    }
}
