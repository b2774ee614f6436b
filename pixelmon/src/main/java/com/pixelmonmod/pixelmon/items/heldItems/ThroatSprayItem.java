/*
 * After the holder uses a sound-based move while the battle is still running, this raises its
 * Special Attack by one stage, announces it and uses up the item. Any other move, or a battle
 * already over, leaves the item in place.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ThroatSprayItem extends HeldItem {
    public ThroatSprayItem() {
        super(EnumHeldItems.throatSpray, new Item.Properties().rarity(Rarity.RARE));
    }

    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        if (attack.isSoundBased() && !attacker.bc.battleEnded()) {
            attacker.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
            attacker.bc.sendToAll("pixelmon.helditems.throatspray", attacker.getNickname());
            attacker.consumeItem();
        }
    }
}
