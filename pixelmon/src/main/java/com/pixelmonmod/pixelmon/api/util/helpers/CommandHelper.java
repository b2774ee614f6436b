package com.pixelmonmod.pixelmon.api.util.helpers;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

/**
 * The registry-key members of the first commit's CommandHelper (004), which needs Pokémon classes
 * not yet built; this copy holds them, as written there, until it builds.
 */
public class CommandHelper {

    public static <T> Holder.Reference<T> resolveKey(CommandContext<CommandSourceStack> context, String argument, ResourceKey<Registry<T>> registryKey, DynamicCommandExceptionType exception) throws CommandSyntaxException {
        ResourceKey<T> resourcekey = getRegistryKey(context, argument, registryKey, exception);
        return getRegistry(context, registryKey).getHolder(resourcekey).orElseThrow(() -> exception.create(resourcekey.location()));
    }

    private static <T> ResourceKey<T> getRegistryKey(CommandContext<CommandSourceStack> context, String argument, ResourceKey<Registry<T>> registryKey, DynamicCommandExceptionType exception) throws CommandSyntaxException {
        ResourceKey<?> resourcekey = context.getArgument(argument, ResourceKey.class);
        Optional<ResourceKey<T>> optional = resourcekey.cast(registryKey);
        return optional.orElseThrow(() -> exception.create(resourcekey));
    }

    private static <T> Registry<T> getRegistry(CommandContext<CommandSourceStack> context, ResourceKey<? extends Registry<T>> registryKey) {
        // Throws if the server's registry access has no registry for this key.
        return context.getSource().getServer().registryAccess().registryOrThrow(registryKey);
    }

    public static final SuggestionProvider<CommandSourceStack> MINECRAFT_DYE_COLORS = (context, suggestionsBuilder) -> {
        List<ResourceLocation> suggestions = new ArrayList<>();
        for (DyeColor dye : DyeColor.values()) {
            suggestions.add(dye.getTag().location());
        }
        return SharedSuggestionProvider.suggestResource(suggestions, suggestionsBuilder);
    };
}
