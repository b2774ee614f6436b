package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The kings rock held item.
 */
public class KingsRockItem extends HeldItem {
    public KingsRockItem() {
        super(EnumHeldItems.kingsRock, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * A damaging move that cannot already make the target flinch has a 10% chance to (Serene Grace
     * and the rainbow raise it as they raise the move's own chances).
     */
    @Override
    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        if (!Attack.dealsDamage(attack) || !target.isAlive() || target == attacker || attack.getMove().hasEffect(Flinch.class)) {
            return;
        }
        Flinch flinch = new Flinch();
        flinch.modifiers.add(new ModifierBase(ModifierType.Chance, 10));
        List<EffectBase> effects = new ArrayList<>(List.of(flinch));
        Attack.modifyMoveEffects(attacker, target, effects);
        effects.get(0).applyEffect(attacker, target);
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
