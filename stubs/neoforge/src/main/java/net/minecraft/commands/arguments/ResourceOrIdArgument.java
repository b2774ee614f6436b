// Stand-in for Minecraft's net.minecraft.commands.arguments.ResourceOrIdArgument: names an entry of a registry
// (here a loot table) by its id; an id the registry does not hold is an error.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

public class ResourceOrIdArgument<T> implements ArgumentType<Holder<T>> {
    public static final DynamicCommandExceptionType ERROR_NO_SUCH_ELEMENT = new DynamicCommandExceptionType(
            id -> Component.translatable("argument.resource_or_id.failed_to_parse", id));

    private final HolderLookup.Provider registries;
    private final ResourceKey<? extends Registry<T>> registryKey;

    protected ResourceOrIdArgument(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) {
        this.registries = context;
        this.registryKey = registryKey;
    }

    public static ResourceOrIdArgument<LootTable> lootTable(CommandBuildContext context) {
        return new ResourceOrIdArgument<>(context, LootTable.REGISTRY_KEY);
    }

    @SuppressWarnings("unchecked")
    public static Holder<LootTable> getLootTable(CommandContext<?> context, String name) {
        return context.getArgument(name, Holder.class);
    }

    @Override
    public Holder<T> parse(StringReader reader) throws CommandSyntaxException {
        // Only a plain id is read here, while the game's argument also accepts an inline value
        // written out in full in place of an id.
        ResourceLocation id = ResourceLocation.read(reader);
        ResourceKey<T> key = ResourceKey.create(registryKey, id);
        return registries.<T>lookup(registryKey).flatMap(lookup -> lookup.get(key))
                .<Holder<T>>map(holder -> holder)
                .orElseThrow(() -> ERROR_NO_SUCH_ELEMENT.create(id));
    }
}
