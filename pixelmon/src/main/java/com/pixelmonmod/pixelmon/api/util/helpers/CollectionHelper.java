/*
 * Linear searches that return the first match, and random picks that hand off to RandomHelper's
 * shared random.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * Small lookups over collections.
 */
public class CollectionHelper {

    /**
     * The first element that passes the test, or null.
     */
    public static <T> T find(Iterable<T> collection, Predicate<T> predicate) {
        for (T t : collection) {
            if (predicate.test(t)) {
                return t;
            }
        }
        // A null element that passes the test also gives null, so a null result cannot tell the
        // two cases apart.
        return null;
    }

    /**
     * Works like the Iterable form; null elements are passed to the predicate as they are.
     */
    public static <T> T find(T[] array, Predicate<T> predicate) {
        for (T t : array) {
            if (predicate.test(t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Both random picks return null for a null or empty input, as RandomHelper does.
     */
    public static <T> T getRandomElement(List<T> list) {
        return RandomHelper.getRandomElementFromList(list);
    }

    public static <T> T getRandomElement(Collection<T> collection) {
        return RandomHelper.getRandomElementFromCollection(collection);
    }
}
