/*
 * Ore for one evolution stone that glows at a fixed light level; a deepslate flag picks deepslate
 * or stone sound and map colour.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * The ore of one evolution stone; it gives off light of the given level.
 */
public class EvolutionStoneOreBlock extends Block {
    public final EnumEvolutionStone stone;
    public final boolean deepslate;

    /**
     * Without the flag, the ore is the stone variant.
     */
    public EvolutionStoneOreBlock(EnumEvolutionStone stone, int light, float hardness) {
        this(stone, light, hardness, false);
    }

    public EvolutionStoneOreBlock(EnumEvolutionStone stone, int light, float hardness, boolean deepslate) {
        // Blast resistance is 3 whatever the hardness, and the light level is the same for every
        // state of the block.
        super(BlockBehaviour.Properties.of().strength(hardness, 3.0F).requiresCorrectToolForDrops().lightLevel(state -> light).sound(deepslate ? SoundType.DEEPSLATE : SoundType.STONE).mapColor(deepslate ? MapColor.DEEPSLATE : MapColor.STONE));
        this.stone = stone;
        this.deepslate = deepslate;
    }
}
