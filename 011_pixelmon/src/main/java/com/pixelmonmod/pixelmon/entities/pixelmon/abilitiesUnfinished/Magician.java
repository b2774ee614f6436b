package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMail;

import net.minecraft.item.ItemStack;

public class Magician extends AbilityBase {
    @Override
    public void tookDamageUser(int damage, EntityPixelmon user, EntityPixelmon target, Attack attack) {
        // Steals only when the user holds nothing.
        if (user.getItemHeld() == null) {
            ItemStack targetItem = target.func_184614_ca();
            // Mail is never taken.
            if (targetItem != null && !(targetItem.func_77973_b() instanceof ItemMail)) {
                // The item's name is read here, before the target's item is cleared below.
                user.battleController.sendToAll("pixelmon.abilities.magician", new Object[]{user.getNickname(), target.getNickname(), target.func_184614_ca().func_82833_r()});
                user.getPixelmonWrapper().setNewHeldItem(targetItem);
                target.setHeldItem(null);
                target.update(EnumUpdateType.HeldItem);
                // Both Pokémon are registered with the battle controller after the swap.
                user.battleController.enableReturnHeldItems(user, target);
            }
        }

    }
}
