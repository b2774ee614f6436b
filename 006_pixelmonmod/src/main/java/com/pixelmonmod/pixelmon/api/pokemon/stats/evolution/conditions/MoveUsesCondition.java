/*
 * Evolution condition that passes once the move-use counter in the Pokémon's extra stats reaches a
 * required total. It also exposes the required move name and count for display.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MoveUsesStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.util.text.IFormattableTextComponent;

public class MoveUsesCondition extends EvoCondition {
    private String move;
    private int uses;
    public MoveUsesCondition() {
        super("moveUses");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        MoveUsesStats moveUsesStats = (MoveUsesStats)pixelmon.getPokemon().getExtraStats();
        // The move field takes no part in this check, which compares only the stored total against
        // uses; for example, 7 against 5 passes.
        return moveUsesStats != null && moveUsesStats.getMoveUses() >= this.uses;
    }

    public String getMoveRequired() {
        return this.move;
    }

    public int getMoveUsesRequired() {
        return this.uses;
    }

    @Override
    public IFormattableTextComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.moveuses", this.uses);
    }
}
