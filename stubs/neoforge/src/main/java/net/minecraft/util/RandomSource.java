// Stand-in for Minecraft's net.minecraft.util.RandomSource (backed by java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return new Simple(new Random());
    }

    static RandomSource create(long seed) {
        return new Simple(new Random(seed));
    }

    int nextInt();

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    void setSeed(long seed);

    /**
     * If origin is not below bound this returns origin; the game's RandomSource throws
     * IllegalArgumentException there.
     */
    default int nextInt(int origin, int bound) {
        return origin >= bound ? origin : origin + nextInt(bound - origin);
    }

    default int nextIntBetweenInclusive(int min, int max) {
        return nextInt(max - min + 1) + min;
    }

    default RandomSource fork() {
        return create(nextLong());
    }

    /**
     * Sources derived from positions or names, all following from this source's next values.
     */
    default net.minecraft.world.level.levelgen.PositionalRandomFactory forkPositional() {
        return new net.minecraft.world.level.levelgen.XoroshiroRandomSource(nextLong()).forkPositional();
    }

    record Simple(Random random) implements RandomSource {
        public int nextInt() { return random.nextInt(); }
        public int nextInt(int bound) { return random.nextInt(bound); }
        public long nextLong() { return random.nextLong(); }
        public boolean nextBoolean() { return random.nextBoolean(); }
        public float nextFloat() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
        public double nextGaussian() { return random.nextGaussian(); }
        public void setSeed(long seed) { random.setSeed(seed); }
    }
}
