// Stand-in for Minecraft's PackResources: the files of one pack.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface PackResources extends AutoCloseable {
    /** The resource's bytes, or null when the pack has no such file. */
    InputStream getResource(PackType type, ResourceLocation location) throws IOException;

    InputStream getRootResource(String... path) throws IOException;

    String packId();

    @Override void close();
}
