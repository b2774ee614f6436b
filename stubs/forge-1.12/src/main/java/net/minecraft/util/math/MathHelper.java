// Stand-in for Minecraft 1.12.2's MathHelper: only the helpers the code calls.
package net.minecraft.util.math;

import java.util.Random;

public class MathHelper {
    /** getInt: a random int from min to max, both included. */
    public static int func_76136_a(Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }
}
