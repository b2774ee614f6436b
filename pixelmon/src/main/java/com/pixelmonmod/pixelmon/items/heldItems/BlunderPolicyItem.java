package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The blunder policy held item.
 */
public class BlunderPolicyItem extends HeldItem {
    public BlunderPolicyItem() {
        super(EnumHeldItems.blunderPolicy, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * When the holder's move misses on its accuracy (not a one-hit KO move, not a later hit of a multi-hit
     * move; either dart of Dragon Darts), its Speed rises by two stages and the policy is used up.
     */
    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Each dart of Dragon Darts is aimed on its own, so a miss with either one counts.
        if (user.inMultipleHit && !attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DragonDarts.class)
                || attack.getMove().hasEffect(OHKO.class)) {
            return;
        }
        user.bc.sendToAll("pixelmon.helditems.blunderpolicy", user.getNickname());
        user.getBattleStats().modifyStat(2, BattleStatsType.SPEED);
        user.consumeItem();
    }
}
