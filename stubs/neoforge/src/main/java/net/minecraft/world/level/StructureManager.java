// Stand-in for Minecraft's StructureManager: the structures of a level, read through its registries.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public class StructureManager {
    private final RegistryAccess registryAccess;

    public StructureManager(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
