/*
 * Immutable pair of a name and a level, both fixed at construction.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

public class EntityData {
    public final int level;
    public final String name;


    public EntityData(String name, int level) {
        this.level = level;
        this.name = name;
    }
}
