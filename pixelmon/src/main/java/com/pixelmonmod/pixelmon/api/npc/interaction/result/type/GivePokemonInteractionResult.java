/*
 * Gives the player in context a new Pokémon built from a stored spec string. handle first needs a
 * player in the context. It then looks up that player's party and parses the spec once the context
 * has filled its placeholders, so one stored result can give different Pokémon to different
 * players. The CODEC reads and writes the spec under the key "spec", and the of factories build
 * instances in code.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;

/**
 * Gives the player in context a new Pokémon made from the spec (the context filled into its placeholders).
 */
public class GivePokemonInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<GivePokemonInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("spec").forGetter(o -> o.spec)
    ).apply(instance, GivePokemonInteractionResult::new));

    /**
     * Raw spec text. Its placeholders stay unfilled here and are only filled on each handle call.
     */
    protected String spec;

    protected GivePokemonInteractionResult(String spec) {
        super(CODEC);
        this.spec = spec;
    }

    /**
     * Sample instance with a fixed spec, for building a default in code.
     */
    public static GivePokemonInteractionResult of() {
        return new GivePokemonInteractionResult("pikachu lvl:5");
    }

    public static GivePokemonInteractionResult of(String spec) {
        return new GivePokemonInteractionResult(spec);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.GIVE_POKEMON;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Parsing happens on every call because the filled spec depends on the context. For
        // example, a spec holding a player-name placeholder comes out different for each player.
        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(context.replace(this.spec));
        if (party == null || !spec.wasSuccess()) {
            // ifError only acts when parsing failed, so a null party with a spec that parsed
            // returns without logging anything.
            spec.ifError(error -> Pixelmon.LOGGER.error("Failed to parse Pokémon specification in give Pokémon result: {}", error));
            return;
        }
        // create builds a fresh Pokémon each time, so repeated interactions give separate Pokémon.
        party.add(spec.get().create());
    }
}
