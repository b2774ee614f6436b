package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Gluttony;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.status.Confusion;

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
     * Oran and Sitrus Berries are eaten at half health or less, the others (which may confuse) at a quarter.
     */
    public boolean canEat(PixelmonWrapper pw) {
        return pw.isAlive() && !pw.hasFullHealth() && pw.getHealthPercent() <= (this.confuseStat == null ? 50 : 25);
    }

    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        if (canEat(target)) {
            target.consumeItem();
            eatBerry(target);
        }
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        applyEffectAfterAllMoveEffects(pw, pw);
    }

    /**
     * An Oran Berry heals 10 HP, a Sitrus Berry a quarter of the maximum health and the others a third;
     * those others confuse a Pokémon whose nature lowers their stat (it dislikes the flavour).
     */
    @Override
    public void eatBerry(PixelmonWrapper user) {
        int heal = this.berry == BerryType.ORAN ? 10 : user.getPercentMaxHealth(this.berry == BerryType.SITRUS ? 25f : 100f / 3);
        user.healEntityBy(heal);
        user.bc.sendToAll("pixelmon.helditems.berryrestorehp", user.getNickname(), getLocalizedName());
        if (this.confuseStat != null && user.getPokemon().getBaseNature().getDecreasedStat() == this.confuseStat) {
            Confusion.confuse(user, user);
        }
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        float threshold = this.confuseStat == null || target.getBattleAbility() instanceof Gluttony ? 50 : 25;
        if (target.getHealthPercent() <= threshold && !target.hasFullHealth()) {
            eatBerry(target);
            target.consumeItem();
        }
    }
}
