package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Gluttony;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Restores health when its holder is low; confuses a holder that dislikes the flavour of the stat.
 */
public class BerryRestoreHPItem extends BerryItem {
    public final BattleStatsType confuseStat;

    public BerryRestoreHPItem(Item.Properties properties, BerryType berry, BattleStatsType confuseStat) {
        super(properties, EnumHeldItems.berryRestoreHP, berry);
        this.confuseStat = confuseStat;
    }

    /**
     * Oran and Sitrus Berries are eaten at half health or less, the flavour berries at a quarter
     * (half with Gluttony): when the holder is hurt, and once a move is over (a berry Recycle gave back).
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        tookDamage(user, target, 0, DamageTypeEnum.ATTACK);
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        float threshold = this.confuseStat == null || target.getBattleAbility() instanceof Gluttony ? 50 : 25;
        if (target.getHealthPercent() <= threshold && !target.hasFullHealth()) {
            eatBerry(target);
            target.consumeItem();
        }
    }

    /**
     * Oran heals 10 HP, Sitrus a quarter of the maximum, a flavour berry a third, and confuses a
     * holder whose nature lowers the berry's stat.
     */
    @Override
    public void eatBerry(PixelmonWrapper user) {
        int heal = switch (this.berry) {
            case ORAN -> 10;
            case SITRUS -> user.getMaxHealth() / 4;
            default -> user.getMaxHealth() / 3;
        };
        user.bc.sendToAll("pixelmon.helditems.consumerestorehp", user.getNickname(), getLocalizedName());
        user.healEntityBy(heal);
        if (this.confuseStat != null && user.getPokemon().getNature().getDecreasedStat() == this.confuseStat) {
            user.addStatus(new Confusion(), user);
        }
    }
}
