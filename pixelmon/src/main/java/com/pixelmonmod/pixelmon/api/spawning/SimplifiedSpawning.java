/*
 * Describes spawn conditions as optional Y bounds plus lists of times, weathers, biome tag
 * entries, structure strings and research ids. The codec decodes through the Optional-based
 * constructor, which forwards to the canonical one. The canonical constructor stores unmodifiable
 * copies of every list. combine merges the lists of two instances without adding duplicates, and
 * the Builder collects values in mutable lists before handing them to that constructor.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;

public record SimplifiedSpawning(OptionalInt minY,
                                 OptionalInt maxY,
                                 List<WorldTime> times,
                                 List<WeatherType> weathers,
                                 List<TagEntry> biomes,
                                 List<String> structures,
                                 List<ResourceLocation> researches) {

    /**
     * The min_y and max_y getters turn OptionalInt back into Optional<Integer> because
     * optionalFieldOf works with Optional, so an absent bound is left out when encoding. Each list
     * uses fieldOf, which makes its key required: decoding fails if, say, "times" is missing, even
     * though an empty list is accepted.
     */
    public static final Codec<SimplifiedSpawning> CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(
                Codec.INT.optionalFieldOf("min_y").forGetter(o -> o.minY().isPresent() ? Optional.of(o.minY().getAsInt()) : Optional.empty()),
                Codec.INT.optionalFieldOf("max_y").forGetter(o -> o.maxY().isPresent() ? Optional.of(o.maxY().getAsInt()) : Optional.empty()),
                WorldTime.CODEC.listOf().fieldOf("times").forGetter(SimplifiedSpawning::times),
                WeatherType.CODEC.listOf().fieldOf("weathers").forGetter(SimplifiedSpawning::weathers),
                TagEntry.CODEC.listOf().fieldOf("biomes").forGetter(SimplifiedSpawning::biomes),
                Codec.STRING.listOf().fieldOf("structures").forGetter(SimplifiedSpawning::structures),
                ResourceLocation.CODEC.listOf().fieldOf("researches").forGetter(SimplifiedSpawning::researches)
        ).apply(instance, SimplifiedSpawning::new);
    });

    /**
     * The codec's apply resolves to this overload because its parameters match the decoded
     * Optional<Integer> fields. An empty Optional becomes an empty OptionalInt.
     */
    public SimplifiedSpawning(Optional<Integer> minY,
                       Optional<Integer> maxY,
                       List<WorldTime> times,
                       List<WeatherType> weathers,
                       List<TagEntry> biomes,
                       List<String> structures,
                       List<ResourceLocation> researches) {
        this(minY.map(OptionalInt::of).orElse(OptionalInt.empty()),
                maxY.map(OptionalInt::of).orElse(OptionalInt.empty()),
                times,
                weathers,
                biomes,
                structures,
                researches);
    }

    /**
     * List.copyOf gives unmodifiable lists and throws NullPointerException for a null list or a
     * null element. Later changes to a builder's or caller's list therefore never reach the
     * record.
     */
    public SimplifiedSpawning(OptionalInt minY,
                              OptionalInt maxY,
                              List<WorldTime> times,
                              List<WeatherType> weathers,
                              List<TagEntry> biomes,
                              List<String> structures,
                              List<ResourceLocation> researches) {
        this.minY = minY;
        this.maxY = maxY;
        this.times = List.copyOf(times);
        this.weathers = List.copyOf(weathers);
        this.biomes = List.copyOf(biomes);
        this.structures = List.copyOf(structures);
        this.researches = List.copyOf(researches);
    }

    /**
     * Only this instance's Y bounds are kept and other's are dropped, so a.combine(b) and
     * b.combine(a) can differ in bounds and in list order.
     */
    public SimplifiedSpawning combine(SimplifiedSpawning other) {
        return new SimplifiedSpawning(this.minY,
                this.maxY,
                mergeLists(this.times, other.times),
                mergeLists(this.weathers, other.weathers),
                mergeLists(this.biomes, other.biomes),
                mergeLists(this.structures, other.structures),
                mergeLists(this.researches, other.researches));
    }

    /**
     * Entries from list1 come first and in their order, then each entry of list2 not already
     * present is added, compared with equals. For example, [A, B] merged with [B, C, C] gives [A,
     * B, C]. Duplicates already in list1 stay, and contains makes the cost grow with the product
     * of the sizes.
     */
    private static <T> List<T> mergeLists(List<T> list1, List<T> list2) {
        List<T> merged = new ArrayList<>(list1);
        for (T item : list2) {
            if (!merged.contains(item)) {
                merged.add(item);
            }
        }
        return merged;
    }

    public static SimplifiedSpawning.Builder builder() {
        return new SimplifiedSpawning.Builder();
    }

    /**
     * An empty bound is passed as null so the builder's setter leaves it empty. The record's lists
     * are appended to the new builder's own ArrayLists, so editing that builder does not touch the
     * record.
     */
    public static SimplifiedSpawning.Builder builder(SimplifiedSpawning spawning) {
        return new SimplifiedSpawning.Builder()
                .minY(spawning.minY.isPresent() ? spawning.minY.getAsInt() : null)
                .maxY(spawning.maxY.isPresent() ? spawning.maxY.getAsInt() : null)
                .times(spawning.times)
                .weathers(spawning.weathers)
                .biomes(spawning.biomes)
                .researches(spawning.researches)
                .structures(spawning.structures);
    }

    /**
     * A fresh builder has no bounds and empty lists, so calling build() straight away gives a
     * spawning with no constraints listed.
     */
    public static class Builder {

        private OptionalInt minY = OptionalInt.empty();
        private OptionalInt maxY = OptionalInt.empty();
        private List<WorldTime> times = new ArrayList<>();
        private List<WeatherType> weathers = new ArrayList<>();
        private List<TagEntry> biomes = new ArrayList<>();
        private List<String> structures = new ArrayList<>();
        private List<ResourceLocation> researches = new ArrayList<>();

        public OptionalInt getMinY() {
            return this.minY;
        }

        public OptionalInt getMaxY() {
            return this.maxY;
        }

        /**
         * Like the other list getters, this returns the builder's live list. Adding to it changes
         * what build() will produce.
         */
        public List<WorldTime> getTimes() {
            return this.times;
        }

        public List<WeatherType> getWeathers() {
            return this.weathers;
        }

        public List<ResourceLocation> getResearches() {
            return this.researches;
        }

        public List<TagEntry> getBiomes() {
            return this.biomes;
        }

        public List<String> getStructures() {
            return this.structures;
        }

        /**
         * Passing null clears the bound. A second call replaces the earlier value rather than
         * merging it.
         */
        public SimplifiedSpawning.Builder minY(Integer minY) {
            if (minY == null) {
                this.minY = OptionalInt.empty();
                return this;
            }
            this.minY = OptionalInt.of(minY);
            return this;
        }

        public SimplifiedSpawning.Builder maxY(Integer maxY) {
            if (maxY == null) {
                this.maxY = OptionalInt.empty();
                return this;
            }
            this.maxY = OptionalInt.of(maxY);
            return this;
        }

        /**
         * These list setters append instead of replacing, so calling times twice adds up both
         * collections and keeps any duplicates. A null or empty argument is ignored and leaves
         * earlier entries in place.
         */
        public SimplifiedSpawning.Builder times(Collection<WorldTime> times) {
            if (times == null || times.isEmpty()) {
                return this;
            }
            this.times.addAll(times);
            return this;
        }

        public SimplifiedSpawning.Builder biomes(Collection<TagEntry> biomes) {
            if (biomes == null || biomes.isEmpty()) {
                return this;
            }
            this.biomes.addAll(biomes);
            return this;
        }

        public SimplifiedSpawning.Builder weathers(Collection<WeatherType> weathers) {
            if (weathers == null || weathers.isEmpty()) {
                return this;
            }
            this.weathers.addAll(weathers);
            return this;
        }

        public SimplifiedSpawning.Builder researches(Collection<ResourceLocation> researches) {
            if (researches == null || researches.isEmpty()) {
                return this;
            }
            this.researches.addAll(researches);
            return this;
        }

        public SimplifiedSpawning.Builder structures(Collection<String> structures) {
            if (structures == null || structures.isEmpty()) {
                return this;
            }
            this.structures.addAll(structures);
            return this;
        }

        /**
         * Each build copies the current lists through the canonical constructor. The builder can
         * be reused or changed afterwards without affecting records it already produced.
         */
        public SimplifiedSpawning build() {
            return new SimplifiedSpawning(this.minY, this.maxY, this.times, this.weathers, this.biomes, this.structures, this.researches);
        }
    }
}
