package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.enums.EnumBadges;

/**
 * The class representing the Badge item
 */
public class ItemBadge extends PixelmonItem {
    /**
     * The enum with the info of the badge (e.g. name).
     */
    public EnumBadges badge;

    /**
     * Creates a badge object with an enum.
     *
     * @param badges badge enum
     */
    public ItemBadge(EnumBadges badges) {
        // The badge name must contain lowercase "badge", otherwise indexOf gives -1 and substring
        // throws. The text before it becomes the name, so "rockbadge" gives "rock Badge".
        super(badges.toString().substring(0, badges.toString().indexOf("badge")) + " Badge");
        badge = badges;
        func_77625_d(64);
        func_77656_e(1000000);
        func_77637_a(PixelmonCreativeTabs.badges);
        canRepair = false;
    }
}
