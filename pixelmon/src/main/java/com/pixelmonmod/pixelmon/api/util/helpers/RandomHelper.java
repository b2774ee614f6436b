package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;

/**
 * The mod's shared source of randomness and the small draws built on it.
 */
public class RandomHelper {

    private static Random random = new Random();

    public static Random getRandom() {
        return random;
    }

    /**
     * Replaces the shared random, so a run can be repeated from a seed.
     */
    public static void setRandom(Random newRandom) {
        random = newRandom;
    }

    /**
     * A whole number from min to max, both included. Swapped bounds are put in order.
     */
    public static int getRandomNumberBetween(int min, int max) {
        if (max < min) {
            int temp = min;
            min = max;
            max = temp;
        }
        return min + random.nextInt(max - min + 1);
    }

    /**
     * A number from min (included) to max (excluded).
     */
    public static float getRandomNumberBetween(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    public static double getRandomNumberBetween(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }

    /**
     * A number from min (included) to max (excluded), drawn from the given source.
     */
    public static float useRandomForNumberBetween(RandomSource rand, float min, float max) {
        return min + rand.nextFloat() * (max - min);
    }

    /**
     * count different whole numbers from min to max, both included, in random order.
     */
    public static int[] getRandomDistinctNumbersBetween(int min, int max, int count) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            numbers.add(i);
        }
        Collections.shuffle(numbers, random);
        int size = Math.min(count, numbers.size());
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = numbers.get(i);
        }
        return result;
    }

    /**
     * True with the given chance, from 0 (never) to 1 (always).
     */
    public static boolean getRandomChance(double chance) {
        return random.nextDouble() < chance;
    }

    public static boolean getRandomChance(float chance) {
        return random.nextFloat() < chance;
    }

    /**
     * True once in the given number of tries (1 in n). n of 1 or less is always true.
     */
    public static boolean getRandomChance(int n) {
        return n <= 1 || random.nextInt(n) == 0;
    }

    public static boolean getRandomBoolean() {
        return random.nextBoolean();
    }

    /**
     * A random element, or null when the list is empty.
     */
    public static <T> T getRandomElementFromList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(random.nextInt(list.size()));
    }

    @SafeVarargs
    public static <T> T getRandomElementFromArray(T... array) {
        if (array == null || array.length == 0) {
            return null;
        }
        return array[random.nextInt(array.length)];
    }

    public static <T> T getRandomElementFromCollection(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        if (collection instanceof List<T> list) {
            return getRandomElementFromList(list);
        }
        int index = random.nextInt(collection.size());
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

}
