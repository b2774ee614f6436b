package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class RandomHelper {

    private static final Random RANDOM = new Random();

    public static Random getRandom() {
        return RANDOM;
    }

    /**
     * True with the given probability: 0 or less never, 1 or more always, 0.25 one time in four.
     */
    public static boolean getRandomChance(float chance) {
        return RANDOM.nextFloat() < chance;
    }

    /**
     * A uniformly chosen element, or null for an empty collection.
     */
    public static <T> T getRandomElementFromCollection(Collection<T> collection) {
        if (collection.isEmpty()) {
            return null;
        }
        int index = RANDOM.nextInt(collection.size());
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /**
     * A uniformly chosen element, or null for an empty array.
     */
    public static <T> T getRandomElementFromArray(T[] array) {
        return array.length == 0 ? null : array[RANDOM.nextInt(array.length)];
    }
}
