package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/**
 * Random picks from the mod's shared random source.
 */
public class RandomHelper {
    public static final Random rand = new Random();

    /**
     * A uniformly chosen element, or null for an empty collection.
     */
    public static <T> T getRandomElementFromCollection(Collection<T> collection) {
        if (collection.isEmpty()) {
            return null;
        }
        int index = rand.nextInt(collection.size());
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }
}
