// Stand-in for Minecraft's XoroshiroRandomSource: the Xoroshiro128++ generator seeded from a 64-bit seed.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class XoroshiroRandomSource implements RandomSource {
    private static final long GOLDEN_RATIO_64 = 0x9E3779B97F4A7C15L;
    private static final long SILVER_RATIO_64 = 0x6A09E667F3BCC909L;

    private long seedLo;
    private long seedHi;
    private double nextNextGaussian;
    private boolean haveNextNextGaussian;

    public XoroshiroRandomSource(long seed) {
        setSeed(seed);
    }

    public XoroshiroRandomSource(long seedLo, long seedHi) {
        this.seedLo = seedLo;
        this.seedHi = seedHi;
        if ((this.seedLo | this.seedHi) == 0L) {
            this.seedLo = GOLDEN_RATIO_64;
            this.seedHi = SILVER_RATIO_64;
        }
    }

    private static long mixStafford13(long seed) {
        seed = (seed ^ seed >>> 30) * 0xBF58476D1CE4E5B9L;
        seed = (seed ^ seed >>> 27) * 0x94D049BB133111EBL;
        return seed ^ seed >>> 31;
    }

    @Override
    public void setSeed(long seed) {
        long lo = seed ^ SILVER_RATIO_64;
        long hi = lo + GOLDEN_RATIO_64;
        this.seedLo = mixStafford13(lo);
        this.seedHi = mixStafford13(hi);
        if ((this.seedLo | this.seedHi) == 0L) {
            this.seedLo = GOLDEN_RATIO_64;
            this.seedHi = SILVER_RATIO_64;
        }
        this.haveNextNextGaussian = false;
    }

    @Override
    public long nextLong() {
        long lo = this.seedLo;
        long hi = this.seedHi;
        long result = Long.rotateLeft(lo + hi, 17) + lo;
        hi ^= lo;
        this.seedLo = Long.rotateLeft(lo, 49) ^ hi ^ hi << 21;
        this.seedHi = Long.rotateLeft(hi, 28);
        return result;
    }

    private long nextBits(int bits) {
        return nextLong() >>> 64 - bits;
    }

    @Override
    public int nextInt() {
        return (int) nextLong();
    }

    @Override
    public int nextInt(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Bound must be positive");
        }
        long bits = Integer.toUnsignedLong(nextInt());
        long product = bits * bound;
        long low = product & 0xFFFFFFFFL;
        if (low < bound) {
            int threshold = Integer.remainderUnsigned(~bound + 1, bound);
            while (low < threshold) {
                bits = Integer.toUnsignedLong(nextInt());
                product = bits * bound;
                low = product & 0xFFFFFFFFL;
            }
        }
        return (int) (product >> 32);
    }

    @Override
    public boolean nextBoolean() {
        return (nextLong() & 1L) != 0L;
    }

    @Override
    public float nextFloat() {
        return nextBits(24) * 5.9604645E-8F;
    }

    @Override
    public double nextDouble() {
        return nextBits(53) * 1.110223E-16F;
    }

    @Override
    public double nextGaussian() {
        if (this.haveNextNextGaussian) {
            this.haveNextNextGaussian = false;
            return this.nextNextGaussian;
        }
        double v1;
        double v2;
        double s;
        do {
            v1 = 2.0 * nextDouble() - 1.0;
            v2 = 2.0 * nextDouble() - 1.0;
            s = v1 * v1 + v2 * v2;
        } while (s >= 1.0 || s == 0.0);
        double multiplier = StrictMath.sqrt(-2.0 * StrictMath.log(s) / s);
        this.nextNextGaussian = v2 * multiplier;
        this.haveNextNextGaussian = true;
        return v1 * multiplier;
    }

    @Override
    public RandomSource fork() {
        return new XoroshiroRandomSource(nextLong(), nextLong());
    }

    @Override
    public PositionalRandomFactory forkPositional() {
        long lo = nextLong();
        long hi = nextLong();
        return new PositionalRandomFactory() {
            @Override
            public RandomSource at(int x, int y, int z) {
                long positional = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
                positional = positional * positional * 42317861L + positional * 11L;
                return new XoroshiroRandomSource(positional >> 16 ^ lo, hi);
            }

            @Override
            public RandomSource fromHashOf(String name) {
                // This stub seeds from String.hashCode mixed by mixStafford13, so names give other
                // sources than in Minecraft, which seeds from the MD5 hash of the name's UTF-8
                // bytes; names with equal hashCode values also get the same source here.
                long hash = name.hashCode();
                return new XoroshiroRandomSource(mixStafford13(hash) ^ lo, mixStafford13(hash + GOLDEN_RATIO_64) ^ hi);
            }
        };
    }
}
