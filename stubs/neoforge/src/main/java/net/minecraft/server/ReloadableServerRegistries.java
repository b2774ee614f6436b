// Stand-in for Minecraft's net.minecraft.server.ReloadableServerRegistries: the data-pack registries reloaded with
// /reload (loot tables, read from data/<namespace>/loot_table/). The launcher reads them with the other data pack
// registries, so here they are looked up in the server's registries.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        private final RegistryAccess.Frozen full;

        public Holder(RegistryAccess.Frozen full) {
            this.full = full;
        }

        public RegistryAccess.Frozen get() {
            return full;
        }

        /** The table under the key; a key no data names is the empty table. */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return full.registry(Registries.LOOT_TABLE).flatMap(registry -> registry.getOptional(key)).orElse(LootTable.EMPTY);
        }
    }
}
