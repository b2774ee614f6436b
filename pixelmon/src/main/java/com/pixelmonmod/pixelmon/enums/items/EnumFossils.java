package com.pixelmonmod.pixelmon.enums.items;

/**
 * The fossils, with the generation whose Pokemon each one revives.
 */
public enum EnumFossils {
    HELIX(1),
    DOME(1),
    OLD_AMBER(1),
    ROOT(3),
    CLAW(3),
    SKULL(4),
    ARMOR(4),
    COVER(5),
    PLUME(5),
    JAW(6),
    SAIL(6),
    BIRD(8),
    FISH(8),
    DRAKE(8),
    DINO(8);

    private final int generation;

    EnumFossils(int generation) {
        this.generation = generation;
    }

    public int getGeneration() {
        return generation;
    }
}
