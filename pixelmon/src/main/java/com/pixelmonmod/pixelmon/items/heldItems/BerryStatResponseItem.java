/*
 * Raises one stat by one stage when its holder takes attack damage from a move whose category
 * matches the berry's. The damage hook checks the conditions, then eats the berry and consumes the
 * item. eatBerry on its own only announces the berry and applies the boost, so a direct call skips
 * the category check.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Raises a stat when its holder is hit by a move of the category.
 */
public class BerryStatResponseItem extends BerryItem {
    public final AttackCategory category;
    public final BattleStatsType stat;

    public BerryStatResponseItem(Item.Properties properties, EnumHeldItems type, BerryType berry, AttackCategory category, BattleStatsType stat) {
        super(properties, type, berry);
        this.category = category;
        this.stat = stat;
    }

    /**
     * Eaten when a move of its category hits the holder.
     */
    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        // Only direct move damage counts. Indirect damage, a missing attacker or attack, a
        // different category, or a stat that cannot be raised all leave the berry held.
        if (damageType == DamageTypeEnum.ATTACK && user != null && user.attack != null && user.attack.getAttackCategory() == this.category
                && target.getBattleStats().statCanBeRaised(this.stat)) {
            eatBerry(target);
            target.consumeItem();
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.helditems.consumestatberry", user.getNickname(), getLocalizedName());
        // The boost is always a single stage, passed as 1 to modifyStat.
        user.getBattleStats().modifyStat(1, this.stat);
    }
}
