/*
 * Checks one Pokémon against a Pokémon specification string. Both inputs are DataProviders
 * resolved from the StoredContext at evaluation time. The string-only factory pairs a constant
 * spec with the registry's default context-Pokémon provider, so the condition then tests whichever
 * Pokémon the context carries. CODEC stores the two providers, and the constructor exposes them as
 * editable variables. A missing input or a spec that fails to parse yields false, and the parse
 * problem is logged.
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
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.Optional;

import net.minecraft.network.chat.Component;

public class SpecMatchesInteractionCondition extends MutableInteractionCondition {
    /**
     * The field names "spec" and "pokemon" are the serialised keys; decoding calls the
     * constructor, which registers both variables again.
     */
    public static final MapCodec<SpecMatchesInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.stringCodec().fieldOf("spec").forGetter(o -> o.spec),
            DataProvider.codec(Pokemon.class).fieldOf("pokemon").forGetter(o -> o.pokemon)
    ).apply(instance, SpecMatchesInteractionCondition::new));

    protected DataProvider<String> spec;
    protected DataProvider<Pokemon> pokemon;

    protected SpecMatchesInteractionCondition(DataProvider<String> spec, DataProvider<Pokemon> pokemon) {
        // The supplier does not use the arguments. It builds an instance from a constant string
        // provider and the default context-Pokémon provider, and the raw cast lets that default
        // stand in for DataProvider<Pokemon>.
        super(CODEC, () -> new SpecMatchesInteractionCondition(ConstantStringDataProvider.of(""), (DataProvider) DataProviders.CONTEXT_POKEMON.defaultValueSupplier().get()));
        this.spec = spec;
        this.pokemon = pokemon;
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.spec"), spec), o -> this.spec = o);
        this.variable(DataProviderInputType.of(Pokemon.class, Component.translatable("npc.interaction.condition.pokemon"), pokemon), o -> this.pokemon = o);
    }

    public static SpecMatchesInteractionCondition of(DataProvider<String> spec, DataProvider<Pokemon> pokemon) {
        return new SpecMatchesInteractionCondition(spec, pokemon);
    }

    public static SpecMatchesInteractionCondition of(String spec) {
        return SpecMatchesInteractionCondition.of(ConstantStringDataProvider.of(spec), (DataProvider) DataProviders.CONTEXT_POKEMON.defaultValueSupplier().get());
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.SPEC_MATCHES;
    }

    @Override
    public boolean fits(StoredContext context) {
        String specValue = this.spec.get(context);
        Pokemon pokemon = this.pokemon.get(context);
        // If either input is missing, the method returns false before any parsing work.
        if (specValue == null || pokemon == null)
            return false;

        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(specValue);
        if (!spec.wasSuccess()) {
            // A parse failure logs its message and a parse error logs its exception; either way
            // the condition evaluates false.
            spec.ifFailure(error -> Pixelmon.LOGGER.error("Failed to parse Pokémon specification in spec matches condition: {}", error));
            spec.ifError(error -> Pixelmon.LOGGER.error("Failed to parse Pokémon specification in spec matches condition", error));
            return false;
        }

        PokemonSpecification parsedSpec = spec.get();
        // When the Pokémon has a live entity in the world, the spec is matched against that
        // entity; otherwise the spec is matched against the stored Pokemon data itself.
        Optional<PixelmonEntity> entity = pokemon.getPixelmonEntity();
        return entity.map(parsedSpec::matches).orElseGet(() -> parsedSpec.matches(pokemon));
    }
}
