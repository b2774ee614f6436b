package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Spikes: a Pokémon on the ground switching in loses an eighth, a sixth or a quarter of its
 * maximum health for one, two or three layers.
 */
public class Spikes extends EntryHazard {

    public Spikes() {
        super(StatusType.Spikes, 3, "pixelmon.effect.spikes");
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        if (pw.isAirborne()) {
            return;
        }
        float percent = getNumLayers() >= 3 ? 25 : getNumLayers() == 2 ? 100f / 6 : 12.5f;
        pw.bc.sendToAll("pixelmon.status.hurtbyspikes", pw.getNickname());
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(percent), DamageTypeEnum.STATUS);
    }
}
