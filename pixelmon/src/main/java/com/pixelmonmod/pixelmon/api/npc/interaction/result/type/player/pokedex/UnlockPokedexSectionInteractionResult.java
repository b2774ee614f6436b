/*
 * Unlocks one section of a Pokédex entry for the context's player, keyed on the base of the
 * context's Pokémon. The section is read from an optional string, mapped to a PokedexSection by
 * parseSection, and written back in lower case. handle needs a player and a Pokémon in the context
 * and a Pokédex from getPokedexNow; if any is missing, it does nothing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.pokedex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexSection;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

import java.util.Locale;

import net.minecraft.server.level.ServerPlayer;

/**
 * Unlocks one section of the Pokédex entry of the Pokémon in context for the player in context
 * ("section" defaults to the description).
 */
public class UnlockPokedexSectionInteractionResult extends ImmutableInteractionResult {

    /**
     * Reading ignores case, so "Description" and "DESCRIPTION" both decode, while encoding always
     * writes lower case, so a round trip normalises the name. If the field is left out,
     * DESCRIPTION is used.
     */
    public static final MapCodec<UnlockPokedexSectionInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.comapFlatMap(UnlockPokedexSectionInteractionResult::parseSection, section -> section.name().toLowerCase(Locale.ROOT))
                    .optionalFieldOf("section", PokedexSection.DESCRIPTION).forGetter(result -> result.section)
    ).apply(instance, UnlockPokedexSectionInteractionResult::new));

    /**
     * Maps a name to a section without throwing. Upper-casing with the root locale keeps the
     * result independent of the machine's default locale, and an unknown name becomes a codec
     * error that carries the name instead of an IllegalArgumentException.
     */
    private static DataResult<PokedexSection> parseSection(String name) {
        try {
            return DataResult.success(PokedexSection.valueOf(name.toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Unknown Pokédex section: " + name);
        }
    }

    protected PokedexSection section;

    protected UnlockPokedexSectionInteractionResult(PokedexSection section) {
        super(CODEC);
        this.section = section;
    }

    /**
     * This factory only ever gives the default section; other sections come from decoding or the
     * protected constructor.
     */
    public static UnlockPokedexSectionInteractionResult of() {
        return new UnlockPokedexSectionInteractionResult(PokedexSection.DESCRIPTION);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.UNLOCK_POKEDEX_SECTION;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        Pokemon pokemon = context.getNullableContext(ContextKeys.POKEMON);
        if (player == null || pokemon == null) {
            return;
        }
        PokedexStorage pokedex = player.getPokedexNow();
        if (pokedex != null) {
            // toBase keys the unlock on the Pokémon's base rather than on this individual Pokémon.
            pokedex.unlockSection(pokemon.toBase(), this.section);
        }
    }
}
