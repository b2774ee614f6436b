/*
 * Builds the banner-pattern tag keys in the pixelmon namespace, each created once when the class
 * loads. Which patterns belong to a tag is decided by tag data for that id, not here.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BannerPattern;

public class PixelmonBannerPatternTags {

    public static final TagKey<BannerPattern> COMMON = create("common");
    public static final TagKey<BannerPattern> LOGO = create("logo");
    public static final TagKey<BannerPattern> POKEBALL = create("pokeball");
    public static final TagKey<BannerPattern> SPECIAL = create("special");
    public static final TagKey<BannerPattern> TYPES = create("types");
    public static final TagKey<BannerPattern> VILLAIN_TEAMS = create("villain_teams");

    /**
     * Pairs the pixelmon-namespaced id with the banner pattern registry key.
     */
    private static TagKey<BannerPattern> create(String name) {
        return TagKey.create(Registries.BANNER_PATTERN, ResourceLocationHelper.pixelmon(name));
    }

}
