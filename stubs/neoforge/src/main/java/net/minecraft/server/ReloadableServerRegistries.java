// Stand-in for Minecraft's net.minecraft.server.ReloadableServerRegistries: the data-pack registries reloaded with
// /reload (loot tables). The stand-in loads no loot table files, so every table is the empty one.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return LootTable.EMPTY;
        }
    }
}
