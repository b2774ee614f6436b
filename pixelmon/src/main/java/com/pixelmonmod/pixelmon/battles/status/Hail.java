/*
 * Hail weather that lasts five turns by default. Each turn it damages every active unfainted
 * Pokémon that lacks the Ice type. countBenefits scores the weather for a target by that same type
 * test.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Hail: every Pokémon that is not Ice type loses a sixteenth of its maximum health each turn.
 */
public class Hail extends Weather {

    public Hail() {
        this(5);
    }

    public Hail(int turnsToGo) {
        // Icy Rock is the held item handed to Weather, together with the start, continue and stop
        // message keys.
        super(StatusType.Hail, turnsToGo, EnumHeldItems.icyRock, "pixelmon.effect.starthail", "pixelmon.status.hailcontinues", "pixelmon.status.hailstopped", false, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return new Hail(turns);
    }

    @Override
    protected void applyRepeatedEffect(BattleController bc) {
        for (PixelmonWrapper pw : bc.getActiveUnfaintedPokemon()) {
            if (!pw.hasType(Type.ICE)) {
                bc.sendToAll("pixelmon.status.buffetedbyhail", pw.getNickname());
                // The share is 100/16 = 6.25 percent of maximum health, dealt by the Pokémon to
                // itself as status damage.
                pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f / 16), DamageTypeEnum.STATUS);
            }
        }
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // Plus one when the target is Ice type, so hail does not hurt it, and minus one otherwise.
        return target.hasType(Type.ICE) ? 1 : -1;
    }
}
