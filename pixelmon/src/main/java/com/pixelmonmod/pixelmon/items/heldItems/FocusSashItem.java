/*
 * Lets a holder at full health survive a hit that would knock it out, leaving it with 1 HP and
 * consuming the item. It covers both attack damage and confusion self-damage.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FocusSashItem extends HeldItem {
    public FocusSashItem() {
        super(EnumHeldItems.focussash, new Item.Properties().rarity(Rarity.RARE));
    }

    @Override
    public double modifyDamageIncludeFixed(double damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (target != null && user != null) {
            if (damage >= target.getHealth() && target.hasFullHealth(true)) {
                // Future Sight and Doom Desire pass through unchanged, and the sash is not
                // consumed.
                if (a.isAttack(AttackRegistry.FUTURE_SIGHT, AttackRegistry.DOOM_DESIRE)) {
                    return damage;
                }
                if (user.bc != null) {
                    user.bc.sendToAll("pixelmon.helditems.focussash", target.getNickname());
                }
                target.consumeItem();
                if (user.bc != null && user.bc.simulateMode() && damage > 0.0D) {
                    // In simulation the result is at least 1. At 1 HP this returns 1 instead of 0,
                    // while at 50 HP both paths return 49.
                    return Math.max(target.getHealth() - 1, 1);
                }
                return target.getHealth() - 1;
            }
        }
        return damage;
    }

    @Override
    public int modifyConfusionDamage(int damage, PixelmonWrapper pw) {
        if (damage >= pw.getHealth() && pw.hasFullHealth(true)) {
            if (pw.bc != null) {
                pw.bc.sendToAll("pixelmon.helditems.focussash", pw.getNickname());
            }
            pw.consumeItem();
            // This is based on max health, which the full-health check above makes equal to
            // current health.
            return pw.getMaxHealth() - 1;
        }

        return damage;
    }
}
