// Stand-in for Minecraft's RegistryAccess: access to the dynamic registries (the stand-in's
// registries are global, so this carries nothing).
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
