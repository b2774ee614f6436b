/*
 * Decides whether a player's party holds at least one Pokémon matching a specification string. The
 * player and the spec come from DataProviders that are resolved against the StoredContext on every
 * fits call, so one condition can serve many players. CODEC stores both providers, and the
 * constructor registers each as an editable variable whose setter replaces the field. A missing
 * input or an unparsable spec makes the condition false rather than throwing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HasPokemonInPartyInteractionCondition extends MutableInteractionCondition {
    /**
     * Serialises the player provider under "player" and the spec provider under "spec"; decoding
     * goes through the constructor, so both variables are registered again.
     */
    public static final MapCodec<HasPokemonInPartyInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player),
            DataProvider.stringCodec().fieldOf("spec").forGetter(o -> o.spec)
    ).apply(instance, HasPokemonInPartyInteractionCondition::new));

    protected DataProvider<ServerPlayer> player;
    protected DataProvider<String> spec;

    protected HasPokemonInPartyInteractionCondition(DataProvider<ServerPlayer> player, DataProvider<String> spec) {
        // The supplier captures the constructor arguments, so the instance it builds uses those
        // providers even after a variable setter has replaced the fields.
        super(CODEC, () -> new HasPokemonInPartyInteractionCondition(player, spec));
        this.player = player;
        this.spec = spec;
        this.variable(DataProviderInputType.of(ServerPlayer.class, Component.literal("player"), player), o -> this.player = o);
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.spec"), spec), o -> this.spec = o);
    }

    public static HasPokemonInPartyInteractionCondition of(DataProvider<ServerPlayer> player, DataProvider<String> spec) {
        return new HasPokemonInPartyInteractionCondition(player, spec);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.HAS_POKEMON_IN_PARTY;
    }

    @Override
    public boolean fits(StoredContext context) {
        ServerPlayer player = this.player.get(context);
        if (player == null)
            return false;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null)
            return false;

        String specValue = this.spec.get(context);
        if (specValue == null)
            return false;

        // The spec is parsed again on each evaluation; on failure both the failure message and any
        // thrown error are logged before returning false.
        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(specValue);
        if (!spec.wasSuccess()) {
            spec.ifFailure(error -> Pixelmon.LOGGER.error("Failed to parse Pokémon specification in has Pokémon in party condition: {}", error));
            spec.ifError(error -> Pixelmon.LOGGER.error("Failed to parse Pokémon specification in has Pokémon in party condition", error));
            return false;
        }

        // countAll gives how many party members match, so a single match (count 1) already
        // satisfies the condition.
        return party.countAll(spec.get()) > 0;
    }
}
