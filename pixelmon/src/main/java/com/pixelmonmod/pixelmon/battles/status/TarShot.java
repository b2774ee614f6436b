package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Tar Shot: the target is covered in tar and takes double the damage from Fire moves (see
 * Attack.getTypeEffectiveness) for as long as it stays in; a Terastallized target is not covered.
 */
public class TarShot extends StatusBase {

    public TarShot() {
        super(StatusType.TarShot);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.isTerastallized() && target.addStatus(new TarShot(), user)) {
            user.bc.sendToAll("pixelmon.effect.tarshot", target.getNickname());
        }
    }
}
