// Stand-in for Minecraft's net.minecraft.stats.ServerStatsCounter: a player's statistics on the
// server, read from and written to world/stats/<uuid>.json in the game's layout.
package net.minecraft.stats;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import org.slf4j.Logger;

public class ServerStatsCounter extends StatsCounter {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final MinecraftServer server;
    private final File file;
    private final Set<Stat<?>> dirty = new HashSet<>();

    public ServerStatsCounter(MinecraftServer server, File file) {
        this.server = server;
        this.file = file;
        if (file.isFile()) {
            try {
                parseLocal(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't read statistics file {}", file, e);
            }
        }
    }

    @Override
    public void setValue(Player player, Stat<?> stat, int value) {
        super.setValue(player, stat, value);
        dirty.add(stat);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void parseLocal(String json) {
        // Old files are read as they are, while the game first upgrades them with its data fixer
        // and logs unknown stat types that this skips silently.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (!root.has("stats")) return;
        for (Map.Entry<String, JsonElement> typeEntry : root.getAsJsonObject("stats").entrySet()) {
            StatType type = BuiltInRegistries.STAT_TYPE.get(ResourceLocation.parse(typeEntry.getKey()));
            if (type == null) continue;
            for (Map.Entry<String, JsonElement> valueEntry : typeEntry.getValue().getAsJsonObject().entrySet()) {
                Object value = type.getRegistry().get(ResourceLocation.parse(valueEntry.getKey()));
                if (value != null) stats.put(type.get(value), valueEntry.getValue().getAsInt());
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toJson() {
        JsonObject byType = new JsonObject();
        synchronized (stats) {
            for (Stat<?> stat : stats.keySet()) {
                StatType type = stat.getType();
                String typeKey = String.valueOf(BuiltInRegistries.STAT_TYPE.getKey(type));
                if (!byType.has(typeKey)) byType.add(typeKey, new JsonObject());
                byType.getAsJsonObject(typeKey).addProperty(String.valueOf(type.getRegistry().getKey(stat.getValue())), stats.getInt(stat));
            }
        }
        JsonObject root = new JsonObject();
        root.add("stats", byType);
        // A fixed number, where the game writes its current data version.
        root.addProperty("DataVersion", 3955);
        return new GsonBuilder().setPrettyPrinting().create().toJson(root);
    }

    public void save() {
        try {
            Files.createDirectories(file.toPath().toAbsolutePath().getParent());
            Files.writeString(file.toPath(), toJson(), StandardCharsets.UTF_8);
            dirty.clear();
        } catch (IOException e) {
            LOGGER.error("Couldn't save stats to {}", file, e);
        }
    }
}
