package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Boosts one move of its type once, then is used up.
 */
public class GemsItem extends HeldItem {
    public final ResourceKey<Type> type;

    public GemsItem(ResourceKey<Type> type) {
        super(EnumHeldItems.gems, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.type = type;
    }

    /**
     * A damaging move of the gem's type, other than Struggle, a one-hit KO or a Pledge move.
     */
    public boolean boosts(Attack attack) {
        return Attack.dealsDamage(attack) && attack.getType() != null && attack.getType().is(this.type)
                && !attack.isAttack(AttackRegistry.STRUGGLE, AttackRegistry.FIRE_PLEDGE, AttackRegistry.WATER_PLEDGE, AttackRegistry.GRASS_PLEDGE)
                && !attack.getMove().hasEffect(OHKO.class);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (boosts(attack)) {
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.3);
        }
        return modifiedMoveStats;
    }

    /**
     * The gem is used up once its move has hit, when the whole move is done (every hit of Beat Up
     * is boosted): see PixelmonWrapper.useAttack.
     */
    public void afterMove(PixelmonWrapper user, Attack attack) {
        if (boosts(attack) && attack.moveResults != null && attack.moveResults.getAttackResult().isSuccess()) {
            user.consumeItem();
        }
    }
}
