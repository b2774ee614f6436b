package com.pixelmonmod.pixelmon.entities.projectiles;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The hook at the end of a cast fishing rod's line. Hooks are never saved; a client builds its copy
 * from the spawn it receives.
 */
public class HookEntity extends Entity {
    public HookEntity(EntityType<HookEntity> type, Level level) {
        super(type, level);
    }
}
