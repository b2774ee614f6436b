// Stand-in for Minecraft's ResourceManager: looks a file up in the selected packs, top pack first.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider {
    ResourceManager EMPTY = location -> Optional.empty();

    @Override
    Optional<Resource> getResource(ResourceLocation location);
}
