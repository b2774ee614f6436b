// Stand-in for Minecraft's net.minecraft.commands.SharedSuggestionProvider (suggestion helpers).
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
    /**
     * Minecraft's interface requires many more members, such as teams, levels and registry access;
     * this stub requires only the online player names.
     */
    Collection<String> getOnlinePlayerNames();

    static boolean matchesSubStr(String input, String candidate) {
        for (int i = 0; !candidate.startsWith(input, i); i++) {
            i = candidate.indexOf('_', i);
            if (i < 0) return false;
        }
        return true;
    }

    static CompletableFuture<Suggestions> suggestResource(Iterable<ResourceLocation> resources, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        boolean hasNamespace = remaining.indexOf(':') > -1;
        for (ResourceLocation id : resources) {
            if (hasNamespace) {
                if (matchesSubStr(remaining, id.toString())) builder.suggest(id.toString());
            } else if (matchesSubStr(remaining, id.getNamespace()) || id.getNamespace().equals("minecraft") && matchesSubStr(remaining, id.getPath())) {
                builder.suggest(id.toString());
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggestResource(Stream<ResourceLocation> resources, SuggestionsBuilder builder) {
        return suggestResource((Iterable<ResourceLocation>) resources::iterator, builder);
    }

    static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String s : strings) if (matchesSubStr(remaining, s.toLowerCase(Locale.ROOT))) builder.suggest(s);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggest(Stream<String> strings, SuggestionsBuilder builder) {
        return suggest((Iterable<String>) strings::iterator, builder);
    }

    static CompletableFuture<Suggestions> suggest(String[] strings, SuggestionsBuilder builder) {
        return suggest(java.util.Arrays.asList(strings), builder);
    }
}
