package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.EggHatchEvent;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;

/**
 * Fires the interaction events of the moments a player comes to own a Pokémon (a starter picked, a capture, a fossil
 * restored, an evolution, an egg hatched, a trade) with the player and the Pokémon, so research and the Pokédex follow them.
 */
public class ObtainedPokemonListener {

    public ObtainedPokemonListener() {
        Pixelmon.EVENT_BUS.addListener(EventPriority.LOWEST, (CaptureEvent.SuccessfulCapture event) -> trigger(event.getPlayer(), PixelmonInteractionEvents.CAPTURE_POKEMON, event.getPokemon()));
        Pixelmon.EVENT_BUS.addListener((EvolveEvent.Post event) -> trigger(event.getPlayer(), PixelmonInteractionEvents.EVOLVE_POKEMON, event.getPokemon()));
        Pixelmon.EVENT_BUS.addListener((EggHatchEvent.Post event) -> trigger(event.getPlayer(), PixelmonInteractionEvents.HATCH_EGG, event.getPokemon()));
        Pixelmon.EVENT_BUS.addListener((PixelmonTradeEvent.Post event) -> {
            trigger(event.getPlayer1(), PixelmonInteractionEvents.TRADE_POKEMON, event.getPokemon2());
            trigger(event.getPlayer2(), PixelmonInteractionEvents.TRADE_POKEMON, event.getPokemon1());
        });
        Pixelmon.EVENT_BUS.addListener(EventPriority.LOWEST, (PokemonReceivedEvent event) -> {
            if (PokemonReceivedEvent.Constants.STARTER.equals(event.getCause())) {
                trigger(event.getPlayer(), PixelmonInteractionEvents.SELECT_STARTER, event.getPokemon());
            } else if (PokemonReceivedEvent.Constants.FOSSIL.equals(event.getCause())) {
                trigger(event.getPlayer(), PixelmonInteractionEvents.REVIVE_FOSSIL, event.getPokemon());
            }
        });
    }

    /**
     * Fires the event on the server's thread (a fossil is restored on another); a Pokémon without a player fires none.
     */
    private static void trigger(ServerPlayer player, ResourceKey<InteractionEvent> key, Pokemon pokemon) {
        if (player == null) {
            return;
        }
        player.getServer().execute(() -> {
            InteractionEvent event = player.getServer().registryAccess().holderOrThrow(key).value();
            event.trigger(event.createContext(player).setContext(ContextKeys.POKEMON, pokemon));
        });
    }
}
