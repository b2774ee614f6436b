/*
 * Wraps a RandomSource that a supplied LongFunction builds from a scrambled seed, forwards the
 * core RandomSource calls to it, and adds helpers for ranged numbers, chance checks, weighted
 * indices and picking or removing elements from arrays, lists and collections. The scrambled seed
 * is kept alongside the delegate so resetState can rebuild the same sequence. Every helper draws
 * through the same delegate, so the number and order of draws made by each call decides what later
 * calls return. Factories take an explicit seed or derive one from a process-wide atomic counter
 * mixed with System.nanoTime().
 */
package com.pixelmonmod.pixelmon.battles.controller.random;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongFunction;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;

/**
 * Seeded {@link RandomSource} wrapper used by battles. Delegates to an underlying
 * source built from a retained seed and adds battle-specific helpers.
 */
public class BattleRandomSource implements RandomSource {
    /**
     * Process-wide counter advanced by seedUniquifier; being atomic lets concurrent threads each
     * take a distinct step.
     */
    private static final AtomicLong SEED_UNIQUIFIER = new AtomicLong(8682522807148012L);
    private static final long MULTIPLIER = 25214903917L;
    private static final long MASK = 281474976710655L;
    private static final float ONE_THIRD = 0.33333334F;

    /**
     * Kept so fork and resetState can build a fresh generator of the same kind as the current
     * delegate.
     */
    private final LongFunction<RandomSource> randomConstructor;
    private RandomSource random;
    /**
     * Holds the seed after initialScramble, not the value the caller passed in.
     */
    private long seed;

    protected BattleRandomSource(LongFunction<RandomSource> randomConstructor, long seed) {
        // Scrambling before both building and storing means resetState later rebuilds from exactly
        // the seed the delegate was created with.
        seed = initialScramble(seed);
        this.randomConstructor = randomConstructor;
        this.random = randomConstructor.apply(seed);
        this.seed = seed;
    }

    public static BattleRandomSource makeXoroshiro() {
        return makeXoroshiroWithSeed(makeUniqueSeed());
    }

    public static BattleRandomSource makeXoroshiroWithSeed(long seed) {
        return new BattleRandomSource(XoroshiroRandomSource::new, seed);
    }

    public static BattleRandomSource make(LongFunction<RandomSource> random) {
        return makeWithSeed(makeUniqueSeed(), random);
    }

    public static BattleRandomSource makeWithSeed(long seed, LongFunction<RandomSource> random) {
        return new BattleRandomSource(random, seed);
    }

    /** A fresh seed that is unique within this process and approximately random. */
    public static long makeUniqueSeed() {
        // XOR with System.nanoTime() varies the seed across runs, while the counter keeps calls
        // within one run from colliding.
        return seedUniquifier() ^ System.nanoTime();
    }

    private static long seedUniquifier() {
        long key;
        long uniquifier;
        do {
            key = SEED_UNIQUIFIER.get();
            // If another thread advances the counter between get and compareAndSet, the CAS fails
            // and the loop retries from the new value, so no two callers return the same step.
            uniquifier = key * 1181783497276652981L;
        } while (!SEED_UNIQUIFIER.compareAndSet(key, uniquifier));
        return uniquifier;
    }

    private static long initialScramble(long seed) {
        return (seed ^ 25214903917L) & 281474976710655L;
    }

    // ---- RandomSource API ----

    @Override
    public BattleRandomSource fork() {
        // Consumes one nextLong from this source, so forking advances the parent; the child reuses
        // the same constructor and scrambles that long as its own seed.
        return makeWithSeed(this.nextLong(), this.randomConstructor);
    }

    @Override
    public PositionalRandomFactory forkPositional() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSeed(long seed) {
        // Applies the constructor's scramble, then reseeds the existing delegate in place and
        // records the seed so a later resetState rebuilds from it.
        seed = initialScramble(seed);
        this.random.setSeed(seed);
        this.seed = seed;
    }

    @Override
    public int nextInt() {
        return this.random.nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return this.random.nextInt(bound);
    }

    @Override
    public long nextLong() {
        return this.random.nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return this.random.nextBoolean();
    }

    // ---- battle-specific helpers ----

    public boolean nextOneThirdChance() {
        return this.nextFloat() < ONE_THIRD;
    }

    public boolean nextOneQuarterChance() {
        // The && short-circuits, so this consumes one boolean when the first is false and two when
        // it is true; replayed sequences depend on that.
        return this.nextBoolean() && this.nextBoolean();
    }

    public boolean nextOneEighthChance() {
        return this.nextOneQuarterChance() && this.nextBoolean();
    }

    public boolean nextOneSixteenthChance() {
        return this.nextOneEighthChance() && this.nextBoolean();
    }

    @Override
    public float nextFloat() {
        return this.random.nextFloat();
    }

    @Override
    public double nextDouble() {
        return this.random.nextDouble();
    }

    @Override
    public double nextGaussian() {
        return this.random.nextGaussian();
    }

    @SafeVarargs
    public final <T> T getRandomElementExcluding(T[] value, T... excluding) {
        Set<T> exclude = Sets.newHashSet(excluding);
        // If every candidate is excluded, or value is empty, this returns null instead of looping
        // forever below.
        if (exclude.containsAll(Arrays.asList(value))) {
            return null;
        }
        T selected;
        // Rejection sampling: redraws until a non-excluded element comes up, so the number of
        // draws consumed varies per call.
        do {
            selected = this.getRandomElementFromArray(value);
        } while (exclude.contains(selected));
        return selected;
    }

    public int nextInt(int min, int max) {
        // Inclusive on both ends: nextInt(1, 6) draws nextInt(6) giving 0..5, then adds 1 for
        // 1..6; when max < min the bound is forced to 1 and min is returned.
        return this.nextInt(Math.max(1, max - min + 1)) + min;
    }

    public float nextFloat(float min, float max) {
        // Scales nextFloat() linearly, so a draw of 0.5 with min 2 and max 4 gives 3.
        return this.nextFloat() * (max - min) + min;
    }

    public int[] getRandomDistinctNumbersBetween(int min, int max, int count) {
        int totalNumbers = max - min + 1;
        if (count < 1)
            return new int[0];
        // Asking for more numbers than the range holds is clamped, so min 1, max 3, count 5
        // returns all three values in random order.
        if (count > totalNumbers)
            count = totalNumbers;
        int[] results = new int[count];
        List<Integer> tempList = new ArrayList<>(totalNumbers);
        for (int i = 0; i < totalNumbers; i++)
            tempList.add(min + i);
        for (int i = 0; i < count; i++) {
            results[i] = this.getRandomElementFromList(tempList);
            // Integer.valueOf forces remove(Object), removing the drawn value rather than the
            // element at that index, which keeps the remaining candidates distinct.
            tempList.remove(Integer.valueOf(results[i]));
        }
        return results;
    }

    @Nullable
    public <T> T getRandomElementFromList(List<T> list) {
        if (list.isEmpty())
            return null;
        int index = this.nextInt(list.size());
        return list.get(index);
    }

    @SafeVarargs
    public final <T> T getRandomElementFromArray(T... arr) {
        if (arr == null || arr.length == 0)
            return null;
        int index = this.nextInt(arr.length);
        return arr[index];
    }

    public <T> T removeRandomElementFromList(List<T> list) {
        if (!list.isEmpty()) {
            int index = this.nextInt(list.size());
            return list.remove(index);
        }
        return null;
    }

    public <T> T getRandomElementFromCollection(Collection<T> collection) {
        if (collection.isEmpty())
            return null;
        int index = this.nextInt(collection.size());
        // Lists are indexed directly; other collections are walked index steps through their
        // iterator, so the pick follows that collection's iteration order.
        if (collection instanceof List) {
            List<T> list = (List<T>) collection;
            return list.get(index);
        }
        Iterator<T> it = collection.iterator();
        for (int i = 0; i < index; i++)
            it.next();
        return it.next();
    }

    public <T> T removeRandomElementFromCollection(Collection<T> collection) {
        T element = this.getRandomElementFromCollection(collection);
        if (element != null) {
            // Removes by equality, so with duplicates an equal element is removed; a chosen null
            // element is treated like an empty collection and nothing is removed.
            collection.remove(element);
            return element;
        }
        return null;
    }

    public boolean nextPercentageChance(double chance) {
        return this.nextDouble() < chance;
    }

    public boolean nextPercentageChance(float chance) {
        return this.nextFloat() < chance;
    }

    public boolean nextPercentageChance(int chance) {
        // Treats the int as a percentage: 25 becomes 0.25f and uses the float overload.
        return this.nextPercentageChance(chance / 100.0f);
    }

    public boolean nextRandomChance() {
        return this.nextBoolean();
    }

    public int getRandomIndexFromWeights(List<Integer> weightList) {
        int total = 0;
        for (Integer weight : weightList)
            total += weight;
        if (total > 0) {
            // Draws 0..total-1; with weights [1, 3] total is 4, num 0 gives index 0 and nums 1 to
            // 3 give index 1.
            int num = this.nextInt(0, total - 1);
            int sum = 0;
            for (int i = 0; i < weightList.size(); i++) {
                sum += weightList.get(i);
                if (num < sum)
                    return i;
            }
        }
        // Reached when the list is empty or the weights sum to zero or less.
        return -1;
    }

    /**
     * Rebuild the underlying PRNG from this source's retained seed, so the next roll
     * replays identically to the first roll after construction.
     */
    public void resetState() {
        this.random = this.randomConstructor.apply(this.seed);
    }

    /** Swap in an explicit {@link RandomSource}. */
    public void setRandom(RandomSource random) {
        // Leaves seed and randomConstructor unchanged, so a later resetState replaces this
        // swapped-in source with one rebuilt from the stored seed.
        this.random = random;
    }

    public long getSeed() {
        // Passing this value back into a factory would scramble it a second time.
        return this.seed;
    }
}
