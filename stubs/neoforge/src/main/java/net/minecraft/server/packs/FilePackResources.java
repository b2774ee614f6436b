// Stand-in for Minecraft's FilePackResources: a pack read from a zip file.
package net.minecraft.server.packs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;

public class FilePackResources implements PackResources {
    private final PackLocationInfo location;
    private final ZipFile zip;

    FilePackResources(PackLocationInfo location, ZipFile zip) {
        this.location = location;
        this.zip = zip;
    }

    /**
     * Reads the whole entry into memory and returns null when it is absent; the game's packs
     * return a lazy supplier instead.
     */
    private InputStream read(String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) return null;
        try (InputStream in = zip.getInputStream(entry)) {
            return new ByteArrayInputStream(in.readAllBytes());
        }
    }

    @Override
    public InputStream getResource(PackType type, ResourceLocation location) throws IOException {
        return read(type.getDirectory() + "/" + location.getNamespace() + "/" + location.getPath());
    }

    @Override
    public InputStream getRootResource(String... path) throws IOException {
        return read(String.join("/", path));
    }

    @Override public String packId() { return location.id(); }

    @Override
    public void close() {
        try {
            zip.close();
        } catch (IOException ignored) {
        }
    }

    public static class FileResourcesSupplier implements Pack.ResourcesSupplier {
        private final Path content;

        public FileResourcesSupplier(Path content) {
            this.content = content;
        }

        @Override
        public PackResources openPrimary(PackLocationInfo location) {
            try {
                return new FilePackResources(location, new ZipFile(content.toFile()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
