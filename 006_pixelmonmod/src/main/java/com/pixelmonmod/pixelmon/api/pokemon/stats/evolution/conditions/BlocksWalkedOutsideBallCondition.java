/*
 * Evolution condition that passes once the Pokémon's extra stats record at least a required number
 * of blocks walked outside its ball. It also builds a translated description that shows that
 * number.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.BlocksWalkedOutsideBallStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.util.text.IFormattableTextComponent;

public class BlocksWalkedOutsideBallCondition extends EvoCondition {
    /**
     * Required block count. It is compared with >=, so reaching the number exactly passes.
     */
    private int blocksToWalk;

    public BlocksWalkedOutsideBallCondition() {
        super("blocksWalkedOutsideBall");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        BlocksWalkedOutsideBallStats blocksWalkedOutsideBallStats =
                (BlocksWalkedOutsideBallStats)pixelmon.getPokemon().getExtraStats();
        // Null extra stats fail the check. Otherwise the stored count must reach blocksToWalk, so
        // 30 walked against 30 required passes.
        return blocksWalkedOutsideBallStats != null && blocksWalkedOutsideBallStats.getBlocksWalked() >= this.blocksToWalk;
    }

    public int getBlocksToWalk() {
        return this.blocksToWalk;
    }

    @Override
    public IFormattableTextComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.blockswalkedoutsideball", this.blocksToWalk);
    }
}
