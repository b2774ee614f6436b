// Stand-in for Minecraft's net.minecraft.world.level.storage.LevelStorageSource (where a world's files lie).
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class LevelStorageSource {
    public static class LevelStorageAccess {
        private final Path levelDirectory;

        public LevelStorageAccess(Path levelDirectory) {
            this.levelDirectory = levelDirectory;
        }

        public Path getLevelPath(LevelResource resource) {
            return levelDirectory.resolve(resource.getId()).normalize();
        }

        /** The folder of a dimension, laid out as the game does (the overworld is the world folder itself). */
        public Path getDimensionPath(ResourceKey<Level> dimension) {
            if (dimension == Level.OVERWORLD) return levelDirectory;
            if (dimension == Level.END) return levelDirectory.resolve("DIM1");
            if (dimension == Level.NETHER) return levelDirectory.resolve("DIM-1");
            return levelDirectory.resolve("dimensions").resolve(dimension.location().getNamespace()).resolve(dimension.location().getPath());
        }

        public String getLevelId() {
            return levelDirectory.getFileName().toString();
        }
    }
}
