// Stand-in for Minecraft's net.minecraft.core.HolderSet (a list of registry entries: direct, or a named tag's).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    Holder<T> get(int index);

    boolean contains(Holder<T> holder);

    default Optional<Holder<T>> getRandomElement(RandomSource random) {
        return size() == 0 ? Optional.empty() : Optional.of(get(random.nextInt(size())));
    }

    default Optional<TagKey<T>> unwrapKey() {
        return Optional.empty();
    }

    @Override
    default Iterator<Holder<T>> iterator() {
        return stream().iterator();
    }

    static <T> HolderSet<T> empty() {
        return new Direct<>(List.of());
    }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    @SafeVarargs
    static <E, T> HolderSet<T> direct(Function<E, Holder<T>> holderFactory, E... values) {
        List<Holder<T>> list = new ArrayList<>();
        for (E value : values) list.add(holderFactory.apply(value));
        return new Direct<>(list);
    }

    class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        public Stream<Holder<T>> stream() { return contents.stream(); }
        public int size() { return contents.size(); }
        public Holder<T> get(int index) { return contents.get(index); }
        public boolean contains(Holder<T> holder) { return contents.contains(holder); }

        @Override
        public String toString() {
            return "DirectSet[" + contents + "]";
        }
    }

    /** A tag's entries; bound when the tag's contents are known. */
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        /**
         * An unbound set reads as empty in this stub (size 0, nothing to stream), unlike the game,
         * where reading an unbound tag's entries throws IllegalStateException; contains() goes by
         * the holder's own tags in both.
         */
        private List<Holder<T>> contents = List.of();

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        public void bind(List<Holder<T>> contents) {
            this.contents = List.copyOf(contents);
        }

        public Stream<Holder<T>> stream() { return contents.stream(); }
        public int size() { return contents.size(); }
        public Holder<T> get(int index) { return contents.get(index); }
        /** As the game's: an entry is in the set when it is in the tag. */
        public boolean contains(Holder<T> holder) { return holder.is(key); }

        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")[" + contents + "]";
        }
    }
}
