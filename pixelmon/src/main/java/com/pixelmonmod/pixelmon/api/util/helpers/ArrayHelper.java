package com.pixelmonmod.pixelmon.api.util.helpers;

/**
 * Copies of arrays.
 */
public class ArrayHelper {

    /**
     * A copy whose rows are copies too, so changing it leaves the original as it was; null stays null.
     */
    public static boolean[][] deepCopy(boolean[][] array) {
        if (array == null) {
            return null;
        }
        boolean[][] copy = new boolean[array.length][];
        for (int i = 0; i < array.length; i++) {
            copy[i] = array[i] == null ? null : array[i].clone();
        }
        return copy;
    }
}
