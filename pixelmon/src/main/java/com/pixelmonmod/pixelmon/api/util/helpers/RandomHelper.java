package com.pixelmonmod.pixelmon.api.util.helpers;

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
}
