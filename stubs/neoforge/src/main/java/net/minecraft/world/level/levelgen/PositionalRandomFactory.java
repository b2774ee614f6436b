// Stand-in for Minecraft's PositionalRandomFactory: random sources derived from a position or a name.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public interface PositionalRandomFactory {
    RandomSource at(int x, int y, int z);

    RandomSource fromHashOf(String name);
}
