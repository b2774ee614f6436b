package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The white herb held item.
 */
public class WhiteHerbItem extends HeldItem {
    public WhiteHerbItem() {
        super(EnumHeldItems.whiteHerb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * Once a move (or an entry's effects) is over, a holder with lowered stats has them put back
     * to normal and the herb is used up.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        boolean lowered = false;
        for (BattleStatsType type : BattleStatsType.values()) {
            if (type.getStatIndex() > 0 && target.getBattleStats().getStage(type) < 0) {
                target.getBattleStats().setStage(type, 0);
                lowered = true;
            }
        }
        if (lowered) {
            target.bc.sendToAll("pixelmon.helditems.whiteherb", target.getNickname());
            target.modifyStats();
            target.consumeItem();
        }
    }
}
