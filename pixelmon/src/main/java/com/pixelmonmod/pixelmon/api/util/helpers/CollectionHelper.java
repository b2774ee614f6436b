package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.function.Predicate;

/**
 * Searches over collections.
 */
public class CollectionHelper {

    /**
     * The first element that matches, or null when none does.
     */
    public static <T> T find(Iterable<T> collection, Predicate<T> predicate) {
        for (T t : collection) {
            if (predicate.test(t)) {
                return t;
            }
        }
        return null;
    }
}
