// Stand-in for Minecraft's LevelReader: a readable world (its blocks, block entities and registries).
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockAndTintGetter {
    RegistryAccess registryAccess();
}
