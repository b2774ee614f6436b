package com.pixelmonmod.pixelmon.api.tags;

import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagEntry;

/**
 * Matches registry entries against tag file lines.
 */
public class TagsHelper {
    /**
     * Whether the entry is named by any of the lines: an element line by its id, a tag line by a
     * tag the entry is in.
     */
    public static <T> boolean is(Holder<T> holder, Collection<TagEntry> entries) {
        for (TagEntry entry : entries) {
            if (entry.isTag() ? holder.tags().anyMatch(tag -> tag.location().equals(entry.getId())) : holder.is(entry.getId())) {
                return true;
            }
        }
        return false;
    }
}
