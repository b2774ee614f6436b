// Stand-in for Minecraft's Pack: a resource or data pack offered to a repository (a server data pack
// by id, or a pack whose pack.mcmeta is read from its resources).
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final String id;
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final PackSelectionConfig selectionConfig;
    private final String description;

    public Pack(String id) {
        this(id, null, null, new PackSelectionConfig(false, Position.TOP, false), "");
    }

    private Pack(String id, PackLocationInfo location, ResourcesSupplier resources, PackSelectionConfig selectionConfig, String description) {
        this.id = id;
        this.location = location;
        this.resources = resources;
        this.selectionConfig = selectionConfig;
        this.description = description;
    }

    /** Null (with a warning) when the pack cannot be opened or has no valid pack.mcmeta. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
        try (PackResources pack = resources.openPrimary(location); InputStream meta = pack.getRootResource("pack.mcmeta")) {
            if (meta == null) {
                org.slf4j.LoggerFactory.getLogger(Pack.class).warn("Missing metadata in pack {}", location.id());
                return null;
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(meta, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject info = root.getAsJsonObject("pack");
            String description = info.has("description") ? info.get("description").getAsString() : "";
            return new Pack(location.id(), location, resources, config, description);
        } catch (Exception e) {
            org.slf4j.LoggerFactory.getLogger(Pack.class).warn("Failed to read pack {} metadata", location.id(), e);
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public PackLocationInfo location() { return location; }

    public String getDescription() { return description; }

    public boolean isRequired() { return selectionConfig.required(); }

    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }

    /** The pack's files; null for a data pack known only by id. */
    public PackResources open() { return resources == null ? null : resources.openPrimary(location); }

    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}
