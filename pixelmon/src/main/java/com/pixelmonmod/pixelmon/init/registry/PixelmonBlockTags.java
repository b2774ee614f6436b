/*
 * Declares block tag keys in the pixelmon namespace that other code can test blocks against. They
 * cover spawning location groups, ultra-space and temple building blocks, smashable and diggable
 * blocks, and machine blocks. The keys are only ids: the blocks in each come from tag data loaded
 * under that id, so an empty or missing tag matches no block.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class PixelmonBlockTags {

    /**
     * The spawning ids share a "spawning/" path prefix, so their tag files sit together in a
     * spawning subfolder of the pixelmon block tags.
     */
    public static final TagKey<Block> LOCATION_TYPE_LAND_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/land"));
    public static final TagKey<Block> LOCATION_TYPE_WATER_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/water"));
    public static final TagKey<Block> LOCATION_TYPE_AIR_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/air"));
    public static final TagKey<Block> LOCATION_TYPE_LAVA_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/lava"));
    public static final TagKey<Block> LOCATION_TYPE_SEES_SKY_EXCEPTION_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/sees_sky_exception"));
    public static final TagKey<Block> LOCATION_TYPE_TREE_TOP_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/tree_top"));
    public static final TagKey<Block> LOCATION_TYPE_STRUCTURE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/structure"));
    public static final TagKey<Block> LOCATION_TYPE_BEACH_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/beach"));
    public static final TagKey<Block> LOCATION_TYPE_HIGH_GRASS_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "spawning/high_grass"));

    public static final TagKey<Block> TEMPLE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "temple_blocks"));
    public static final TagKey<Block> ULTRA_SPACE_STONE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "ultra_space_stone_blocks"));
    public static final TagKey<Block> ULTRA_SPACE_COBBLESTONE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "ultra_space_cobblestone_blocks"));
    public static final TagKey<Block> ULTRA_DESERT_SANDSTONE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "ultra_desert_sandstone_blocks"));

    public static final TagKey<Block> ROCK_SMASHABLE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "rock_smashable_blocks"));
    public static final TagKey<Block> DIGGABLE_BLOCKS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "diggable_blocks"));

    /**
     * There is one tag per machine family, so code can match every variant of a PC, for example,
     * with one tag check instead of a list of blocks.
     */
    public static final TagKey<Block> DAY_CARES = BlockTags.create(ResourceLocationHelper.of("pixelmon", "day_cares"));
    public static final TagKey<Block> PCS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "pcs"));
    public static final TagKey<Block> TRADE_MACHINES = BlockTags.create(ResourceLocationHelper.of("pixelmon", "trade_machines"));
    public static final TagKey<Block> TVS = BlockTags.create(ResourceLocationHelper.of("pixelmon", "tvs"));
    public static final TagKey<Block> VENDING_MACHINES = BlockTags.create(ResourceLocationHelper.of("pixelmon", "vending_machines"));

    /**
     * Built with TagKey.create on the block registry key rather than BlockTags.create; both yield
     * a block tag key for the given id.
     */
    public static final TagKey<Block> HAMMERABLE = TagKey.create(Registries.BLOCK, ResourceLocationHelper.of("pixelmon", "hammerable"));

    /**
     * Has no body; calling it only forces this class to initialize, which creates every static tag
     * key above.
     */
    public static void bootstrap() {

    }
}
