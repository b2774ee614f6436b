/*
 * Changes the context's Pokémon in place by applying one required spec to it when run. Unlike the
 * player results, it reads only the Pokémon from the context, so it works with no player present.
 * With no Pokémon, it does nothing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.spec;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Applies the spec to the Pokémon in context (sets its form, shininess, level... as the spec says).
 */
public class ApplySpecInteractionResult extends ImmutableInteractionResult {
    /**
     * The spec is a required field decoded by PokemonSpecification's codec, so an entry without
     * "spec" fails to decode rather than applying nothing.
     */
    public static final MapCodec<ApplySpecInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            PokemonSpecification.CODEC.fieldOf("spec").forGetter(o -> o.spec)
    ).apply(instance, ApplySpecInteractionResult::new));

    protected PokemonSpecification spec;

    protected ApplySpecInteractionResult(PokemonSpecification spec) {
        super(CODEC);
        this.spec = spec;
    }

    public static ApplySpecInteractionResult of(PokemonSpecification spec) {
        return new ApplySpecInteractionResult(spec);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.APPLY_SPEC;
    }

    @Override
    public void handle(StoredContext context) {
        Pokemon pokemon = context.getNullableContext(ContextKeys.POKEMON);
        if (pokemon != null) {
            // The Pokémon object taken from the context is modified directly, so anything else
            // holding that same object sees the change.
            this.spec.apply(pokemon);
        }
    }
}
