// Stand-in for Minecraft's Pack: a pack offered to the repository, with its pack.mcmeta read.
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
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final PackSelectionConfig selectionConfig;
    private final String description;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, PackSelectionConfig selectionConfig, String description) {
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
            return new Pack(location, resources, config, description);
        } catch (Exception e) {
            org.slf4j.LoggerFactory.getLogger(Pack.class).warn("Failed to read pack {} metadata", location.id(), e);
            return null;
        }
    }

    public String getId() { return location.id(); }

    public PackLocationInfo location() { return location; }

    public String getDescription() { return description; }

    public boolean isRequired() { return selectionConfig.required(); }

    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }

    public PackResources open() { return resources.openPrimary(location); }

    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}
