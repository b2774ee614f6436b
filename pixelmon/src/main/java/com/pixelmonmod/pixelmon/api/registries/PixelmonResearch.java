/*
 * Builds one research key from the research registry and a location. Creating a key needs no
 * loaded research, so it can be used as soon as the class loads.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceKey;

/**
 * Keys of research the mod's own code names.
 */
public class PixelmonResearch {

    public static final ResourceKey<Research> PICK_STARTER = ResourceKey.create(PixelmonRegistry.RESEARCH_REGISTRY, ResourceLocationHelper.pixelmon("pick_starter"));
}
