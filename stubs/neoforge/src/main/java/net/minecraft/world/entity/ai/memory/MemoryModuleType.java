// Stand-in for Minecraft's net.minecraft.world.entity.ai.memory.MemoryModuleType (a kind of thing a brain remembers).
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.GlobalPos;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<GlobalPos> HOME = new MemoryModuleType<>("home");
    public static final MemoryModuleType<GlobalPos> JOB_SITE = new MemoryModuleType<>("job_site");
    public static final MemoryModuleType<GlobalPos> POTENTIAL_JOB_SITE = new MemoryModuleType<>("potential_job_site");
    public static final MemoryModuleType<GlobalPos> MEETING_POINT = new MemoryModuleType<>("meeting_point");

    private final String name;

    /**
     * This type holds only a name here; the game's type holds an optional codec for saving the
     * memory.
     */
    public MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
