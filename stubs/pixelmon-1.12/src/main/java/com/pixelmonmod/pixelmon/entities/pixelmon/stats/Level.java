// Stand-in for the main mod 1.12's Level: a Pokémon's level.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public class Level {
    private int level = 1;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
