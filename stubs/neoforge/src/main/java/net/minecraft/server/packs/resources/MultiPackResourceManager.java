// Stand-in for Minecraft's MultiPackResourceManager: a resource manager over a list of packs
// (later packs override earlier ones).
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager, AutoCloseable {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    public List<PackResources> packs() { return packs; }

    /**
     * Reads the first match last-to-first fully into memory, unlike the game, which opens a
     * resource's stream only when asked.
     */
    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            try (InputStream in = packs.get(i).getResource(type, location)) {
                if (in != null) return Optional.of(new Resource(packs.get(i).packId(), in.readAllBytes()));
            } catch (java.io.IOException e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    @Override
    public void close() {
        for (PackResources pack : packs) pack.close();
    }
}
