/*
 * Shows the context's player a choice of party Pokémon and links the answer back into the
 * interaction system. handle filters the party by the specs, then registers the pending selection
 * with PokemonSelections together with the context and the two event keys, and only after that
 * sends the packet that opens the screen. Title and text pass through context.replace before
 * sending, so placeholders are filled in for this interaction. A missing player or party stops it
 * before anything is registered or sent.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.PokemonSelections;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.OpenSelectionPacket;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * Asks the player in context to pick one of their party Pokémon that matches any of the specs (all
 * of them when there are no specs). Picking one triggers the selected event with that Pokémon in
 * the context; closing the selection triggers the cancelled event.
 */
public class OpenPokemonSelectionInteractionResult extends ImmutableInteractionResult {
    /**
     * title and text are required. specs may be left out, in which case it decodes as an empty
     * list and every party member is offered. selected and cancelled must be keys in the
     * interaction event registry.
     */
    public static final MapCodec<OpenPokemonSelectionInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("title").forGetter(o -> o.title),
            ComponentSerialization.CODEC.fieldOf("text").forGetter(o -> o.text),
            PokemonSpecification.CODEC.listOf().optionalFieldOf("specs", List.of()).forGetter(o -> o.specs),
            ResourceKey.codec(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).fieldOf("selected").forGetter(o -> o.selected),
            ResourceKey.codec(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).fieldOf("cancelled").forGetter(o -> o.cancelled)
    ).apply(instance, OpenPokemonSelectionInteractionResult::new));

    protected Component title;
    protected Component text;
    /**
     * This holds an immutable copy made in the constructor, so later changes to the caller's list
     * don't change which Pokémon are offered.
     */
    protected List<PokemonSpecification> specs;
    protected ResourceKey<InteractionEvent> selected;
    protected ResourceKey<InteractionEvent> cancelled;

    protected OpenPokemonSelectionInteractionResult(Component title, Component text, List<PokemonSpecification> specs, ResourceKey<InteractionEvent> selected, ResourceKey<InteractionEvent> cancelled) {
        super(CODEC);
        this.title = title;
        this.text = text;
        // List.copyOf throws NullPointerException for a null list or a null element, so a bad spec
        // list fails at construction rather than in handle.
        this.specs = List.copyOf(specs);
        this.selected = selected;
        this.cancelled = cancelled;
    }

    public static OpenPokemonSelectionInteractionResult of(Component title, Component text, List<PokemonSpecification> specs, ResourceKey<InteractionEvent> selected, ResourceKey<InteractionEvent> cancelled) {
        return new OpenPokemonSelectionInteractionResult(title, text, specs, selected, cancelled);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.OPEN_POKEMON_SELECTION;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The party lookup is skipped when there is no player, so the single null check below
        // covers both a missing player and a missing party.
        PlayerPartyStorage party = player == null ? null : StorageProxy.getPartyNow(player);
        if (party == null) {
            return;
        }
        // A Pokémon is offered if the spec list is empty or at least one spec matches it. For
        // example, specs for Pikachu and Eevee over a party of Pikachu, Eevee and Snorlax offer
        // the first two.
        List<Pokemon> options = party.findAll(pokemon -> this.specs.isEmpty() || this.specs.stream().anyMatch(spec -> spec.matches(pokemon)));
        // Registration comes before the packet, so the pending selection with its context and
        // event keys is in place before the client is shown anything to answer.
        PokemonSelections.open(player, context, this.selected, this.cancelled);
        // If nothing matched, the packet is still sent, with an empty option list.
        NetworkHelper.sendPacket(player, new OpenSelectionPacket(context.replace(this.title), context.replace(this.text), options));
    }
}
