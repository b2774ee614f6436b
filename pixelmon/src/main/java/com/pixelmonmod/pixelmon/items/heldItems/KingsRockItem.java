package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The kings rock held item.
 */
public class KingsRockItem extends HeldItem {
    public KingsRockItem() {
        this(EnumHeldItems.kingsRock);
    }

    protected KingsRockItem(EnumHeldItems type) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * A damaging move of the holder that cannot already make the target flinch gets a 10% chance
     * to; added after the holder's ability saw the move, it does not count for Sheer Force.
     */
    @Override
    public void startMove(PixelmonWrapper user) {
        if (!Attack.dealsDamage(user.attack)) {
            return;
        }
        for (EffectBase effect : user.attack.getEffects()) {
            if (effect instanceof Flinch) {
                return;
            }
        }
        Flinch flinch = new Flinch();
        flinch.modifiers.add(new ModifierBase(ModifierType.Chance, 10));
        user.attack.addEffect(flinch);
    }
}
