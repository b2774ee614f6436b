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
     * Once a move or an effect has lowered any of the holder's stats, the herb restores them all and is used up
     * (after a move, once the whole move is done: see PixelmonWrapper.useAttack).
     */
    public void restore(PixelmonWrapper pw) {
        if (!pw.isAlive()) {
            return;
        }
        for (BattleStatsType type : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK,
                BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED, BattleStatsType.ACCURACY, BattleStatsType.EVASION}) {
            if (pw.getBattleStats().getStage(type) < 0) {
                pw.bc.sendToAll("pixelmon.helditems.whiteherb", pw.getNickname());
                pw.consumeItem();
                pw.getBattleStats().resetLoweredBattleStats();
                pw.modifyStats();
                return;
            }
        }
    }

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        restore(pw);
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        restore(pw);
    }
}
