/*
 * Evolution condition that passes when the world holding the Pokémon reports a moon phase equal to
 * a configured phase number. The description shows that number.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.util.text.IFormattableTextComponent;

public class MoonPhaseCondition extends EvoCondition {
    /**
     * Required phase, matched by exact equality with the world's current phase. It stays 0 when
     * the no-argument constructor is used.
     */
    private int moonPhase;

    public MoonPhaseCondition() {
        super("moonPhase");
    }

    public MoonPhaseCondition(int moonPhase) {
        this();
        this.moonPhase = moonPhase;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // A null entity has no world to query, so the check returns false instead of reading the
        // phase.
        if (pixelmon != null) {
            int currentMoonPhase = pixelmon.field_70170_p.func_242414_af(); // func_242414_af -> getMoonPhase
            return this.moonPhase == currentMoonPhase;
        } else {
            return false;
        }
    }

    public int getMoonPhaseRequired() {
        return this.moonPhase;
    }

    @Override
    public IFormattableTextComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.moonPhase", this.moonPhase);
    }
}
