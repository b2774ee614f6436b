// Stand-in for Minecraft's net.minecraft.server.commands.LootCommand: only its suggestion of the server's loot table ids.
package net.minecraft.server.commands;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Reads the source's registries, unlike the game's reloadable-registry lookup.
 */
public class LootCommand {
    public static final SuggestionProvider<CommandSourceStack> SUGGEST_LOOT_TABLE = (context, builder) ->
            SharedSuggestionProvider.suggestResource(context.getSource().registryAccess().<LootTable>registry(LootTable.REGISTRY_KEY)
                    .map(registry -> registry.keySet().stream()).orElseGet(java.util.stream.Stream::empty), builder);
}
