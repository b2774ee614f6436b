package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The rocky helmet held item.
 */
public class RockyHelmetItem extends HeldItem {
    public RockyHelmetItem() {
        super(EnumHeldItems.rockyHelmet, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * A Pokémon touching the holder with a move loses a sixth of its maximum health.
     */
    @Override
    public void applyEffectOnContact(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive() && user != target) {
            user.bc.sendToAll("pixelmon.helditems.rockyhelmet", user.getNickname(), target.getNickname());
            user.dealDamageAndExecuteEffectsFromDamage(target, user.getMaxHealth() / 6, DamageTypeEnum.ABILITY);
        }
    }
}
