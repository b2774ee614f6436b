package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Gluttony;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Raises a stat when its holder's health is low; null picks a random or critical boost.
 */
public class BerryStatIncreaseItem extends BerryItem {
    public final BattleStatsType stat;

    public BerryStatIncreaseItem(Item.Properties properties, BerryType berry, BattleStatsType stat) {
        super(properties, EnumHeldItems.berryStatIncrease, berry);
        this.stat = stat;
    }

    /**
     * A berry for one stat is eaten at a quarter of the holder's health or less (half with
     * Gluttony), raising the stat by one stage.
     */
    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        float threshold = target.getBattleAbility() instanceof Gluttony ? 50 : 25;
        if (this.stat != null && target.getHealthPercent() <= threshold && target.getBattleStats().statCanBeRaised(this.stat)) {
            eatBerry(target);
            target.consumeItem();
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        if (this.stat != null) {
            user.bc.sendToAll("pixelmon.helditems.consumestatberry", user.getNickname(), getLocalizedName());
            user.getBattleStats().modifyStat(1, this.stat);
        }
    }
}
