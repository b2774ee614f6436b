package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * The Pokémon selections players have open: what to do when they pick one (the selected event,
 * with the Pokémon in the context) or close it without (the cancelled event).
 */
public class PokemonSelections {
    private static final Map<UUID, Pending> PENDING = new ConcurrentHashMap<>();

    public static void open(ServerPlayer player, StoredContext context, ResourceKey<InteractionEvent> selected, ResourceKey<InteractionEvent> cancelled) {
        PENDING.put(player.getUUID(), new Pending(context, selected, cancelled));
    }

    /**
     * The player's answer: the Pokémon picked, or null when they closed the selection.
     */
    public static void respond(ServerPlayer player, @Nullable Pokemon pokemon) {
        Pending pending = PENDING.remove(player.getUUID());
        if (pending == null) {
            return;
        }
        StoredContext context = pending.context().copy().withPlayer(player).setContext(ContextKeys.POKEMON, pokemon);
        InteractionEvent event = player.getServer().registryAccess().registryOrThrow(PixelmonRegistry.INTERACTION_EVENT_REGISTRY)
                .get(pokemon == null ? pending.cancelled() : pending.selected());
        if (event != null) {
            event.trigger(context);
        }
    }

    private record Pending(StoredContext context, ResourceKey<InteractionEvent> selected, ResourceKey<InteractionEvent> cancelled) {
    }
}
