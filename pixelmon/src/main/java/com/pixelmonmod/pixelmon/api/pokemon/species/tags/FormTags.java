/*
 * Wraps a form's set of tag strings and answers membership queries. It offers shortcuts for the
 * constants in Tags and a lookup of the regional tag a form carries.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.tags;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

public class FormTags {
    private final Set<String> tags;
    private final Set<String> regionalTags = Sets.newHashSet("alolan", "galarian", "hisuian", "paldean");

    public FormTags(Set<String> tags) {
        // The set is stored as given, so later changes made by the caller show through getTags and
        // every check.
        this.tags = tags;
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    /**
     * Returns the first regional name found in the form's tags, or null if there is none. When
     * several are present, HashSet iteration order decides which one is returned.
     */
    public String getRegionalTag() {
        for (String tag : regionalTags) {
            if (hasTag(tag))
                return tag;
        }
        return null;
    }

    public boolean hasTag(String tag) { return tags.contains(tag); }

    /**
     * Returns true if any argument is present; with no arguments it returns false.
     */
    public boolean hasTags(final String... tags) {
        for (final String tag : tags) {
            if (hasTag(tag))
                return true;
        }
        return false;
    }

    public boolean isLegendary() { return isLegendary(false); }
    /**
     * Mythical forms count as legendary unless excludeMythicals is true.
     */
    public boolean isLegendary(boolean excludeMythicals) { return tags.contains(Tags.LEGENDARY) || (!excludeMythicals && isMythical()); }
    public boolean isMythical() { return tags.contains(Tags.MYTHICAL); }
    public boolean isUltraBeast() { return tags.contains(Tags.ULTRA_BEAST); }
    public boolean isFossil() { return tags.contains(Tags.FOSSIL); }
    public boolean isParadox() { return tags.contains(Tags.PARADOX); }
    public boolean isAlolan() { return tags.contains(Tags.ALOLAN); }
    public boolean isGalarian() { return tags.contains(Tags.GALARIAN); }
    public boolean isHisuian() { return tags.contains(Tags.HISUIAN); }
    public boolean isPaldean() { return tags.contains(Tags.PALDEAN); }
    public boolean isTemporary() { return tags.contains(Tags.TEMPORARY); }
}
