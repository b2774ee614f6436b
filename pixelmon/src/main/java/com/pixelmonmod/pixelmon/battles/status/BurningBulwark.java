/*
 * A Protect variant that lets status moves through and inflicts a burn when a blocked attack makes
 * contact.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BurningBulwark extends Protect {
    public BurningBulwark() {
        super(StatusType.BurningBulwark);
    }

    @Override
    public boolean protectVariationBlocksAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // For example, a status move returns false here at once, while a damaging move is blocked
        // only if Protect's own rules block it.
        return a.getAttackCategory() != AttackCategory.STATUS && super.protectVariationBlocksAttack(pokemon, user, a);
    }

    @Override
    protected boolean addStatus(PixelmonWrapper user) {
        // Adds a new instance of this status to the user.
        return user.addStatus(new BurningBulwark(), user);
    }

    @Override
    public void applyProtectionEffect(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // Only contact attacks trigger the burn; attacks without contact are still blocked but
        // cause no burn.
        if(a.attackMakesContact(user, pokemon)) {
            Burn.burn(pokemon, user, null, true);
        }
    }
}
