/*
 * Data-driven rules that, when an interaction event fires, mark the Pokémon from that event's
 * stored context as seen or caught in the acting player's Pokédex. The codec reads a list of event
 * keys, a condition and a status name. apply pulls the player and the Pokémon out of the context
 * and checks the condition. It then fetches the player's Pokédex and records each Pokémon, passing
 * the event's id as the cause.
 */
package com.pixelmonmod.pixelmon.api.pokedex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * Records the Pokémon in the context as seen or caught in the player's Pokédex when one of the
 * listed interaction events fires and the context fits the condition.
 */
public record PokedexTrigger(List<ResourceKey<InteractionEvent>> events, InteractionCondition condition,
                             PokedexRegistrationStatus status) {

    public static final ResourceKey<Registry<PokedexTrigger>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("pokedex/trigger"));

    public static final Codec<PokedexTrigger> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            InteractionEvent.RESOURCE_KEY_LIST_CODEC.fieldOf("events").forGetter(PokedexTrigger::events),
            InteractionCondition.CODEC.fieldOf("condition").forGetter(PokedexTrigger::condition),
            Codec.STRING.xmap(name -> PokedexRegistrationStatus.valueOf(name.toUpperCase(Locale.ROOT)), status -> status.name().toLowerCase(Locale.ROOT))
                    .fieldOf("status").forGetter(PokedexTrigger::status)
    ).apply(instance, PokedexTrigger::new));

    /**
     * Records the context's Pokémon, or each of its Pokémon list (the Pokémon a battle starts against).
     */
    public void apply(Holder<InteractionEvent> event, StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        Pokemon pokemon = context.getNullableContext(ContextKeys.POKEMON);
        // A single POKEMON entry takes precedence over POKEMON_LIST; when neither is set, list
        // stays null and the check below returns.
        List<Pokemon> list = pokemon != null ? List.of(pokemon) : context.getNullableContext(ContextKeys.POKEMON_LIST);
        if (player == null || list == null || !this.condition.fits(context)) {
            return;
        }
        // A null Pokédex leaves the event unrecorded.
        PokedexStorage pokedex = player.getPokedexNow();
        if (pokedex == null) {
            return;
        }
        // The event key's location string, such as "namespace:path", is the cause handed to
        // setSeen or setCaught.
        String cause = event.getKey().location().toString();
        for (Pokemon each : list) {
            // A trigger whose status is UNKNOWN records nothing. For CAUGHT only setCaught is
            // called, not setSeen as well.
            if (this.status == PokedexRegistrationStatus.CAUGHT) {
                pokedex.setCaught(each, cause);
            } else if (this.status == PokedexRegistrationStatus.SEEN) {
                pokedex.setSeen(each, cause);
            }
        }
    }
}
