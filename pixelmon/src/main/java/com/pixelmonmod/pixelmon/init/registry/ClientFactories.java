package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;

import net.minecraft.world.entity.EntityType;

/**
 * Factories for entity types whose entities are built by the side that receives their spawn (the
 * client) without an owner: the server creates them with their owner through their own
 * constructors.
 */
public class ClientFactories {
    public static final EntityType.EntityFactory<HookEntity> HOOK_FACTORY = HookEntity::new;
}
