package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumBattleItems;

/**
 * Class that can be used to handle battle items. Suitable for battle items that have temporary effects.
 */
public class ItemBattleItem extends PixelmonItem {
    public EnumBattleItems type;

    /**
     * Constructor for the battle Item.
     *
     * @param type enum
     * @param item Unlocalized name of the item.
     */
    public ItemBattleItem(EnumBattleItems type, String item) {
        super(item);
        this.type = type;
        func_77625_d(16);
        func_77637_a(PixelmonCreativeTabs.restoration);
        canRepair = false;
    }

    /**
     * Raises the item's stat by one stage. Items with no stat instead raise the critical-hit stage
     * by one, and only while that stage is 0, so they do nothing once it is above 0.
     */
    public void IncreaseStats(EntityPixelmon pxm){
        if(type.effectType != StatsType.None) {
            pxm.battleStats.modifyStat(1, type.effectType);
        } else if(pxm.battleStats.getCritStage() == 0) {
            pxm.battleStats.IncreaseCritStage(1);
        }
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper){
        // The stat change and the update are done before the parent useFromBag runs. The parent's
        // result is what gets returned.
        IncreaseStats(userWrapper.pokemon);
        userWrapper.pokemon.update(EnumUpdateType.Stats);
        return super.useFromBag(userWrapper, targetWrapper);
    }
}
