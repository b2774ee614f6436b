/*
 * Draws 4000 times from a seeded weighted set and checks the shares against the weights. It also
 * checks that an entry of weight zero is never drawn, and that a set holding only such entries is
 * effectively empty.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Random;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WeightedSetTest {

    @Test
    void drawsFollowTheWeightsAndZeroWeightsNeverCome() {
        // A fixed seed makes the 4000 draws repeat identically on every run.
        RandomHelper.setRandom(new Random(7));
        WeightedSet<String> set = WeightedSet.<String>newWeightedSet().add(3, "common").add(1, "rare").add(0, "never");
        int common = 0;
        for (int i = 0; i < 4000; i++) {
            String drawn = set.get();
            assertTrue(!"never".equals(drawn));
            if ("common".equals(drawn)) {
                common++;
            }
        }
        // Weights 3 and 1 total 4, so "common" is expected in 3/4 of 4000 = 3000 draws, within
        // 150.
        assertEquals(3000, common, 150);
        // With only a zero weight, the set counts as effectively empty, and get() yields null.
        WeightedSet<String> zero = WeightedSet.<String>newWeightedSet().add(0, "never");
        assertTrue(zero.isEffectivelyEmpty());
        assertNull(zero.get());
    }
}
