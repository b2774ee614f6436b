/*
 * Gathers the Mojang serialization codecs and network stream codecs that the rendering code
 * shares: a Pokémon base record, colours, 2D and 3D vectors, time units, UUIDs, boolean matrices
 * and hands. Every codec is a static constant built when the class loads. The string-keyed CODECS
 * lookup stays empty until init() runs.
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
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.InteractionHand;

import org.joml.Vector2f;
import org.joml.Vector3f;

public class PixelmonCodecs {
    /**
     * The missing-field defaults are -1 for "egg_cycles" and the standard ball for "ball". On
     * encode, the ball is looked up again by its name, so the written value is whatever the
     * registry holds under that name.
     */
    public static final Codec<PokemonBase> POKEMON_BASE = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("species").forGetter(PokemonBase::getDex),
            Codec.STRING.fieldOf("form").forGetter(PokemonBase::getFormName),
            Gender.CODEC.fieldOf("gender").forGetter(PokemonBase::getGender),
            Codec.STRING.fieldOf("palette").forGetter(PokemonBase::getPaletteName),
            Codec.INT.fieldOf("egg_cycles").orElse(-1).forGetter(PokemonBase::getEggCycles),
            PokeBallRegistry.CODEC.fieldOf("ball").orElse(PokeBallRegistry.POKE_BALL).forGetter(base -> {
                // Without this check, a base whose ball is null would throw on getName() during
                // encoding. Instead it falls back to the standard ball.
                if(base != null && base.getBall() != null) {
                    return PokeBallRegistry.getPokeBall(base.getBall().getName());
                }
                else {
                    return PokeBallRegistry.POKE_BALL;
                }
            })
    ).apply(instance, (species, form, gender, palette, eggCycles, ball) -> new PokemonBase(species, form, gender, palette, eggCycles, ball)));

    /**
     * All four channels are required, alpha included. A value outside 0..255 makes decoding fail.
     */
    public static final Codec<Color> DIRECT_COLOR_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, 255).fieldOf("red").forGetter(Color::getRed),
            Codec.intRange(0, 255).fieldOf("green").forGetter(Color::getGreen),
            Codec.intRange(0, 255).fieldOf("blue").forGetter(Color::getBlue),
            Codec.intRange(0, 255).fieldOf("alpha").forGetter(Color::getAlpha)
    ).apply(instance, Color::new));
    /**
     * Decoding accepts either the object form or a packed int. java.awt.Color(int) sets alpha to
     * 255, so 16711680 decodes to red=255, green=0, blue=0, alpha=255 and any alpha in the int is
     * dropped. Encoding wraps the value with Either::left, so it always writes the four-field
     * object form.
     */
    public static final Codec<Color> COLOR_CODEC = Codec.either(DIRECT_COLOR_CODEC, Codec.INT.xmap(Color::new, Color::getRGB))
            .xmap(either -> {
                if (either.left().isPresent()) {
                    return either.left().get();
                } else if (either.right().isPresent()) {
                    return either.right().get();
                } else {
                    return null;
                }
            }, Either::left);
    /**
     * Decoding accepts a full vector or one float applied to all axes, so 2.0 becomes (2, 2, 2).
     * Encoding always writes the full three-component vector.
     */
    public static final Codec<Vector3f> OPTIONAL_DIMENSIONS_CODEC = Codec.either(ExtraCodecs.VECTOR3F, Codec.FLOAT)
            .xmap(either -> {
                if (either.left().isPresent()) {
                    return either.left().get();
                } else if (either.right().isPresent()) {
                    Float val = either.right().get();
                    return new Vector3f(val, val, val);
                } else {
                    return null;
                }
            }, Either::left);

    /**
     * Decoding upper-cases the input with the root locale, so "seconds" decodes to SECONDS.
     * Encoding writes the upper-case constant name. An unknown name throws from valueOf.
     */
    public static final Codec<TimeUnit> TIME_UNIT = Codec.STRING.xmap(s -> TimeUnit.valueOf(s.toUpperCase(Locale.ROOT)), TimeUnit::name);

    /**
     * Util.fixedSize turns a list that is not exactly two floats into an error result. It does not
     * throw.
     */
    public static final Codec<Vector2f> VECTOR2F = Codec.FLOAT.listOf().comapFlatMap(list -> Util.fixedSize(list, 2).map(list2 -> new Vector2f(list2.get(0), list2.get(1))), (vector) -> {
        return List.of(vector.x(), vector.y());
    });
    /**
     * This works the same way as VECTOR2F but needs exactly three floats, written in x, y, z
     * order.
     */
    public static final Codec<Vector3f> VECTOR3F = Codec.FLOAT.listOf().comapFlatMap((list) -> {
        return Util.fixedSize(list, 3).map((list2) -> {
            return new Vector3f(list2.get(0), list2.get(1), list2.get(2));
        });
    }, (vector) -> {
        return List.of(vector.x(), vector.y(), vector.z());
    });


    /**
     * A malformed string is rethrown with the input text in the message, so the failure surfaces
     * as an exception rather than as an error result.
     */
    public static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(s -> {
        try {
            return UUID.fromString(s);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid UUID format: " + s, e);
        }
    }, UUID::toString);

    /**
     * The UUID is written as its two raw longs with no presence marker, so the value must not be
     * null.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UUID> UUID_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public UUID decode(RegistryFriendlyByteBuf buffer) {
            return buffer.readUUID();
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, UUID value) {
            buffer.writeUUID(value);
        }
    };

    /**
     * A boolean flag comes before the UUID, and the UUID bytes are written only when the flag is
     * true. The decoder mirrors this order to return null or the read UUID.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UUID> NULLABLE_UUID_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public UUID decode(RegistryFriendlyByteBuf buffer) {
            boolean value = buffer.readBoolean();
            return value ? buffer.readUUID() : null;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, UUID value) {
            buffer.writeBoolean(value != null);
            if (value != null) {
                buffer.writeUUID(value);
            }
        }
    };

    /**
     * Wire layout: the row count as a short, then each row's length as a short, then every cell
     * row by row. Rows may differ in length. For example, {{true},{false,true}} writes 2, 1, 2,
     * true, false, true. Counts must fit in a signed short, at most 32767, for decoding to rebuild
     * the same shape.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, boolean[][]> BOOLEAN_MATRIX_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public boolean[][] decode(RegistryFriendlyByteBuf buffer) {
            // All row lengths come before any cell data, so every row is allocated before the
            // second loop fills them.
            boolean[][] matrix = new boolean[buffer.readShort()][];
            for(int i = 0; i < matrix.length; i++) {
                matrix[i] = new boolean[buffer.readShort()];
            }
            for(int i = 0; i < matrix.length; i++) {
                for(int j = 0; j < matrix[i].length; j++) {
                    matrix[i][j] = buffer.readBoolean();
                }
            }
            return matrix;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, boolean[][] matrix) {
            buffer.writeShort(matrix.length);
            for (boolean[] b : matrix) {
                buffer.writeShort(b.length);
            }
            for (boolean[] b : matrix) {
                for (boolean b2 : b) {
                    buffer.writeBoolean(b2);
                }
            }
        }
    };

    /**
     * Matching is exact and case-sensitive against the enum constant names.
     */
    public static final Codec<InteractionHand> INTERACTION_HAND = Codec.STRING.xmap(s -> {
        try { return InteractionHand.valueOf(s);
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid InteractionHand: " + s, e);
        }
    }, InteractionHand::name);

    /**
     * A bidirectional map, so a name can give its codec and a codec can give its name back.
     */
    public static final BiMap<String, Codec<?>> CODECS = HashBiMap.create();

    /**
     * This must run before CODECS is read, or every lookup finds nothing.
     */
    public static void init() {
        CODECS.put("int", Codec.INT);
        CODECS.put("float", Codec.FLOAT);
        CODECS.put("float_array", Codec.FLOAT.listOf());
    }
}
