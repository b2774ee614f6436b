/*
 * An ore that holds two counts, set by chained setters and read back through getters; base starts
 * at 1 and deviant at 0.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * An ore that drops between base and base + deviant of its item.
 */
public class GenericOreBlock extends Block {
    private int base = 1;
    private int deviant = 0;

    public GenericOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returns this so the setters can be chained after the constructor, as in new
     * GenericOreBlock(p).setBase(2).setDeviant(1).
     */
    public GenericOreBlock setBase(int base) {
        this.base = base;
        return this;
    }

    public GenericOreBlock setDeviant(int deviant) {
        this.deviant = deviant;
        return this;
    }

    public int getBase() {
        return this.base;
    }

    public int getDeviant() {
        return this.deviant;
    }
}
