package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;

/**
 * The weakness policy held item.
 */
public class WeaknessPolicyItem extends HeldItem {
    public WeaknessPolicyItem() {
        super(EnumHeldItems.weaknessPolicy, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * A super effective hit raises the holder's Attack and Special Attack by two stages, using up the item.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.attack != null && Attack.dealsDamage(user.attack) && user.attack.getTypeEffectiveness(user, target) > 1
                && !target.hasSubstituteBlockingAttacker(user) && target.getBattleStats().statsCanChange(target, target, false, BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK)) {
            target.bc.sendToAll("pixelmon.helditems.weaknesspolicy", target.getNickname());
            target.consumeItem();
            target.getBattleStats().modifyStat(2, BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK);
        }
    }

    /**
     * A super effective hit raises the holder's Attack and Special Attack by two stages, and the
     * policy is used up.
     */
    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        if (damageType == DamageTypeEnum.ATTACK && user != null && user.attack != null && user.attack.getTypeEffectiveness(user, target) > 1
                && (target.getBattleStats().statCanBeRaised(BattleStatsType.ATTACK) || target.getBattleStats().statCanBeRaised(BattleStatsType.SPECIAL_ATTACK))) {
            target.bc.sendToAll("pixelmon.helditems.weaknesspolicy", target.getNickname());
            target.getBattleStats().modifyStat(2, BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK);
            target.consumeItem();
        }
    }
}
