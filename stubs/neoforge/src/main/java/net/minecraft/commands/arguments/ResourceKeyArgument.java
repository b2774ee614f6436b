// Stand-in for Minecraft's net.minecraft.commands.arguments.ResourceKeyArgument (an id in a given registry).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ResourceKeyArgument<T> implements ArgumentType<ResourceKey<T>> {
    final ResourceKey<? extends Registry<T>> registryKey;

    public ResourceKeyArgument(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <T> ResourceKeyArgument<T> key(ResourceKey<? extends Registry<T>> registryKey) {
        return new ResourceKeyArgument<>(registryKey);
    }

    public static <T> ResourceKey<T> getRegistryKey(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey,
                                                    DynamicCommandExceptionType exception) throws CommandSyntaxException {
        ResourceKey<?> key = context.getArgument(name, ResourceKey.class);
        return key.cast(registryKey).orElseThrow(() -> exception.create(key));
    }

    /** The registered entry the argument names, or the given error when the registry has no such id. */
    public static <T> Holder.Reference<T> resolveKey(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey,
                                                     DynamicCommandExceptionType exception) throws CommandSyntaxException {
        ResourceKey<T> key = getRegistryKey(context, name, registryKey, exception);
        Registry<T> registry = context.getSource().getServer().registryAccess().registryOrThrow(registryKey);
        return registry.getHolder(key).orElseThrow(() -> exception.create(key.location()));
    }

    @Override
    public ResourceKey<T> parse(StringReader reader) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.read(reader);
        return ResourceKey.create(registryKey, id);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only a CommandSourceStack gets id suggestions in this stub; the game's
        // ResourceKeyArgument asks any SharedSuggestionProvider, so the client-side provider also
        // lists the registry's ids there.
        if (context.getSource() instanceof CommandSourceStack s) {
            return s.registryAccess().registry(registryKey).map(r -> SharedSuggestionProvider.suggestResource(r.keySet(), builder)).orElseGet(Suggestions::empty);
        }
        return Suggestions.empty();
    }
}
