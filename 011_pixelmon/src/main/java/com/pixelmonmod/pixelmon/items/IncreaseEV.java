package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumIncreaseEV;

/**
 * Class for Items that can be used to increase EVs.
 */
public class IncreaseEV extends PixelmonItem {
    /**
     * Enum for the EV raising item.
     */
    public EnumIncreaseEV type;

    /**
     * Constructor for the IncreaseEV object.
     *
     * @param type EnumIncreaseEV
     * @param item Unlocalized name of the item.
     */
    public IncreaseEV(EnumIncreaseEV type, String item) {
        super(item);
        this.type = type;
        func_77625_d(16);
        func_77637_a(PixelmonCreativeTabs.restoration);
        canRepair = false;
    }

    /**
     * Uses the Vitamin on the Pokemon.
     *
     * @param entityPixelmon Pokemon
     * @return if successful
     */
    public boolean vitaminEVs(EntityPixelmon entityPixelmon){
        // Friendship and stats change only when the EV increase succeeds. A rejected vitamin
        // leaves the Pokemon untouched and returns false.
        boolean success = entityPixelmon.stats.EVs.vitaminEVs(type.statAffected);
        if(success){
            entityPixelmon.friendship.vitaminFriendship();
            // Runs after the EV change so the recalculated stats include the new EVs.
            entityPixelmon.updateStats();
        }
        return success;
    }
}
