/*
 * Once the holder has attacked, draws a number between 1 and 9 and flinches the target only on a
 * 5, a one-in-nine chance. A base attack that already lists a Flinch effect forces the draw to 0,
 * so it never flinches from this item. With Serene Grace, a draw of 4 is turned into 5.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SereneGrace;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemRazorFang extends ItemHeld {
    public ItemRazorFang() {
        super(EnumHeldItems.razorFang, "Razor Fang");
    }
    /**
     * Stores the current draw, which is overwritten at the start of every call.
     */
    protected int randomInt =0;

    @Override
    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, float damage) {
        randomInt = RandomHelper.rand.nextInt(9) + 1;
        // Moves that already have a flinch effect get no extra chance
        attack.baseAttack.effects.stream().filter(effect -> effect instanceof Flinch).forEach(effect -> {
            this.randomInt = 0;
        });
        if ((attacker.pokemon.getBattleAbility()instanceof SereneGrace) && (this.randomInt== 4))
                randomInt = 5;
        if (randomInt == 5)
            Flinch.flinch(attacker, target);
    }

}
