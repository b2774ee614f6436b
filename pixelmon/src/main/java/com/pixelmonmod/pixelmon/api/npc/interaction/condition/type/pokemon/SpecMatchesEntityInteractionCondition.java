/*
 * Matches a Pokémon entity from the context against a Pokémon specification written as text. Both
 * the spec string and the entity come from DataProviders, are serialized under spec and entity,
 * and are exposed as editable inputs. The spec is parsed anew each time the condition is checked,
 * and only a successful parse is matched against the entity.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.network.chat.Component;

/**
 * Passes when the provided Pokémon entity matches the spec string. A missing spec or entity, or a
 * spec that fails to parse, gives false.
 */
public class SpecMatchesEntityInteractionCondition extends MutableInteractionCondition {
    /**
     * stringCodec is used for the spec and a typed codec for the entity; both fields are required
     * when decoding.
     */
    public static final MapCodec<SpecMatchesEntityInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.stringCodec().fieldOf("spec").forGetter(o -> o.spec),
            DataProvider.codec(PixelmonEntity.class).fieldOf("entity").forGetter(o -> o.entity)
    ).apply(instance, SpecMatchesEntityInteractionCondition::new));

    protected DataProvider<String> spec;
    protected DataProvider<PixelmonEntity> entity;

    protected SpecMatchesEntityInteractionCondition(DataProvider<String> spec, DataProvider<PixelmonEntity> entity) {
        // The supplier given to the parent does not use the constructor arguments. It builds an
        // instance with an empty constant spec and the default context entity provider, using a
        // raw cast so that provider fits the DataProvider parameter.
        super(CODEC, () -> new SpecMatchesEntityInteractionCondition(ConstantStringDataProvider.of(""), (DataProvider) DataProviders.CONTEXT_POKEMON_ENTITY.defaultValueSupplier().get()));
        this.spec = spec;
        this.entity = entity;
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.spec"), spec), o -> this.spec = o);
        this.variable(DataProviderInputType.of(PixelmonEntity.class, Component.translatable("npc.interaction.condition.entity"), entity), o -> this.entity = o);
    }

    public static SpecMatchesEntityInteractionCondition of(DataProvider<String> spec, DataProvider<PixelmonEntity> entity) {
        return new SpecMatchesEntityInteractionCondition(spec, entity);
    }

    /**
     * Checks the spec against whichever entity the default context entity provider supplies.
     */
    public static SpecMatchesEntityInteractionCondition of(String spec) {
        // The raw cast lets the registry's default provider be passed where a DataProvider of
        // PixelmonEntity is expected, without a generic type check.
        return of(ConstantStringDataProvider.of(spec), (DataProvider) DataProviders.CONTEXT_POKEMON_ENTITY.defaultValueSupplier().get());
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.SPEC_MATCHES_ENTITY;
    }

    @Override
    public boolean fits(StoredContext context) {
        String specValue = this.spec.get(context);
        PixelmonEntity entity = this.entity.get(context);
        // Both values are checked before parsing, so a missing spec or entity is not logged.
        if (specValue == null || entity == null) {
            return false;
        }
        // Parsing happens on every call, so a spec provider that changes with the context is read
        // fresh each time.
        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(specValue);
        if (!spec.wasSuccess()) {
            // A bad spec is logged at error level on each check that reaches it, then treated as
            // no match.
            Pixelmon.LOGGER.error("Failed to parse Pokémon specification in spec matches entity condition: {}", spec.getError());
            return false;
        }
        return spec.get().matches(entity);
    }
}
