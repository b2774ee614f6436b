/*
 * Holds shared serialization codecs for Pokémon base data, colors, vectors, time units, UUIDs and
 * hands, plus a two-way registry of primitive codecs keyed by name. Most are built by mapping
 * simpler codecs (string, int, float) with decode and encode functions.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;

import java.awt.Color;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.Util;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.InteractionHand;

import org.joml.Vector2f;
import org.joml.Vector3f;

public class PixelmonCodecs {
    /**
     * A missing "egg_cycles" decodes as -1 and a missing "ball" decodes as the standard Poké Ball.
     */
    public static final Codec<PokemonBase> POKEMON_BASE = RecordCodecBuilder.create(
        instance -> instance.group(
                Codec.INT.fieldOf("species").forGetter(PokemonBase::getDex),
                Codec.STRING.fieldOf("form").forGetter(PokemonBase::getFormName),
                Gender.CODEC.fieldOf("gender").forGetter(PokemonBase::getGender),
                Codec.STRING.fieldOf("palette").forGetter(PokemonBase::getPaletteName),
                Codec.INT.fieldOf("egg_cycles").orElse(-1).forGetter(PokemonBase::getEggCycles),
                PokeBallRegistry.CODEC.fieldOf("ball").orElse(PokeBallRegistry.POKE_BALL).forGetter(base -> {
                    // On encode, the ball is looked up again by its name, and a null base or ball
                    // writes the standard Poké Ball instead of failing.
                    if (base != null && base.getBall() != null) {
                        return PokeBallRegistry.getPokeBall(base.getBall().getName());
                    }
                    return PokeBallRegistry.POKE_BALL;
                })
            ).apply(instance, (dex, form, gender, palette, eggCycles, ball) -> new PokemonBase(dex, form, gender, palette, eggCycles, ball))
    );

    /**
     * Decoding fails for any channel outside 0–255, and all four channels, including alpha, are
     * required.
     */
    public static final Codec<Color> DIRECT_COLOR_CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.intRange(0, 255).fieldOf("red").forGetter(Color::getRed),
                    Codec.intRange(0, 255).fieldOf("green").forGetter(Color::getGreen),
                    Codec.intRange(0, 255).fieldOf("blue").forGetter(Color::getBlue),
                    Codec.intRange(0, 255).fieldOf("alpha").forGetter(Color::getAlpha)
            ).apply(instance, (red, green, blue, alpha) -> new Color(red, green, blue, alpha))
    );
    /**
     * Accepts either the channel object or a packed int. With Color(int), 0xFF0000 gives opaque
     * red, since alpha is set to 255. Encoding always writes the object form.
     */
    public static final Codec<Color> COLOR_CODEC = Codec.either(DIRECT_COLOR_CODEC, Codec.INT.xmap(Color::new, Color::getRGB))
            .xmap(m -> m.left().isPresent() ? m.left().get() : (m.right().isPresent() ? m.right().get() : null), Either::left);

    /**
     * A single float becomes a uniform vector, so 2.0 decodes to (2, 2, 2). Encoding always writes
     * the full vector.
     */
    public static final Codec<Vector3f> OPTIONAL_DIMENSIONS_CODEC = Codec.either(ExtraCodecs.VECTOR3F, Codec.FLOAT).xmap(
            f -> f.left().isPresent() ? f.left().get() : (f.right().isPresent() ? new Vector3f(f.right().get(), f.right().get(), f.right().get()) : null),
            Either::left
    );

    /**
     * Decoding ignores case, so "seconds" gives SECONDS, while an unknown name throws from
     * valueOf.
     */
    public static final Codec<TimeUnit> TIME_UNIT = Codec.STRING.xmap(s -> TimeUnit.valueOf(s.toUpperCase(Locale.ROOT)), TimeUnit::name);

    // 0, 1 - X, Y
    public static final Codec<Vector2f> VECTOR2F = Codec.FLOAT.listOf().comapFlatMap(
            list -> Util.fixedSize(list, 2).map(vec -> new Vector2f(vec.get(0), vec.get(1))),
            vector -> List.of(vector.x(), vector.y())
    );

    /**
     * A bad string throws out of the mapping with the input in the message, not as a codec error
     * result.
     */
    public static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(
            s -> {
                try {
                    return UUID.fromString(s);
                } catch (IllegalArgumentException exception) {
                    throw new IllegalArgumentException("Invalid UUID format: " + s, exception);
                }
            },
            UUID::toString
    );

    /**
     * Matching is case-sensitive here: "MAIN_HAND" decodes, but "main_hand" throws.
     */
    public static final Codec<InteractionHand> INTERACTION_HAND = Codec.STRING.xmap(
        s -> {
            try {
                return InteractionHand.valueOf(s);
            } catch (Exception exception) {
                throw new IllegalArgumentException("Invalid InteractionHand: " + s, exception);
            }
        },
        InteractionHand::name
    );

    /**
     * The map stays empty until this runs. A repeated call puts each name again, and the new
     * float-list codec replaces the earlier one.
     */
    public static void init() {
        CODECS.put("int", Codec.INT);
        CODECS.put("float", Codec.FLOAT);
        CODECS.put("float_array", Codec.FLOAT.listOf());
    }

    /**
     * Supports lookup from name to codec and back. The BiMap rejects putting one codec under two
     * different names.
     */
    public static final BiMap<String, Codec<?>> CODECS = HashBiMap.create();
}
