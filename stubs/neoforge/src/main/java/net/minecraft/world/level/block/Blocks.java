// Stand-in for Minecraft's Blocks: the vanilla blocks the code names, registered as the game does at start.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    /**
     * Minecraft's air block also sets replaceable() and air(); the properties here leave both out.
     */
    public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of().noCollission().noLootTable()));
    /**
     * A plain Block here, where Minecraft makes grass a GrassBlock.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.GRASS).randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block DEEPSLATE = register("deepslate", new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(3.0F, 6.0F).sound(SoundType.DEEPSLATE)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).instrument(NoteBlockInstrument.BASS).strength(2.0F, 3.0F).sound(SoundType.WOOD)));
    public static final Block SANDSTONE = register("sandstone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.SAND).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(0.8F)));
    public static final Block SMOOTH_SANDSTONE = register("smooth_sandstone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.SAND).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(WoodType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).instrument(NoteBlockInstrument.BASS).noCollission().strength(1.0F)));
    /**
     * Built with WoodType.OAK, like the wall sign below, unlike Minecraft, whose jungle sign and
     * jungle wall sign use WoodType.JUNGLE.
     */
    public static final Block JUNGLE_SIGN = register("jungle_sign", new StandingSignBlock(WoodType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).instrument(NoteBlockInstrument.BASS).noCollission().strength(1.0F)));
    public static final Block JUNGLE_WALL_SIGN = register("jungle_wall_sign", new WallSignBlock(WoodType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).instrument(NoteBlockInstrument.BASS).noCollission().strength(1.0F).dropsLike(JUNGLE_SIGN)));
    public static final Block STRUCTURE_BLOCK = register("structure_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_LIGHT_GRAY).requiresCorrectToolForDrops().strength(-1.0F, 3600000.0F).noLootTable()));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, name, block);
        if (!(block instanceof WallSignBlock) && !(block instanceof AirBlock)) {
            // Minecraft's Blocks.register adds only the block, and items come from Items; this
            // stub also registers a plain BlockItem under the same name for each block but wall
            // signs and air, so water, lava, kelp_plant and tall_seagrass get items Minecraft
            // lacks, and the signs and structure block get a BlockItem instead of Minecraft's own
            // item classes for them.
            Registry.register(BuiltInRegistries.ITEM, name, (Item) new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
    /**
     * Water and lava are plain Blocks here, not Minecraft's LiquidBlock.
     */
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WATER).noCollission().strength(100.0F).noLootTable()));
    /**
     * Seagrass, tall seagrass and kelp plant are plain Blocks here, unlike Minecraft's own classes
     * for them.
     */
    public static final Block SEAGRASS = register("seagrass", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WATER).noCollission().instabreak().sound(SoundType.WET_GRASS)));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WATER).noCollission().instabreak().sound(SoundType.WET_GRASS)));
    public static final Block WHITE_WOOL = register("white_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).instrument(NoteBlockInstrument.GUITAR).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block KELP_PLANT = register("kelp_plant", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WATER).noCollission().instabreak().sound(SoundType.WET_GRASS)));
    public static final Block SEA_LANTERN = register("sea_lantern", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.QUARTZ).instrument(NoteBlockInstrument.HAT).strength(0.3F).sound(SoundType.GLASS).lightLevel(state -> 15)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).instrument(NoteBlockInstrument.IRON_XYLOPHONE).requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block BONE_BLOCK = register("bone_block", new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.SAND).instrument(NoteBlockInstrument.XYLOPHONE).requiresCorrectToolForDrops().strength(2.0F).sound(SoundType.BONE_BLOCK)));
    public static final Block LAVA = register("lava", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.FIRE).noCollission().strength(100.0F).lightLevel(state -> 15).noLootTable()));
    /**
     * Unlike Minecraft, the wools after white set no guitar instrument.
     */
    public static final Block ORANGE_WOOL = register("orange_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block MAGENTA_WOOL = register("magenta_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_MAGENTA).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block LIGHT_BLUE_WOOL = register("light_blue_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_LIGHT_BLUE).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block YELLOW_WOOL = register("yellow_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_YELLOW).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block LIME_WOOL = register("lime_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_LIGHT_GREEN).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block PINK_WOOL = register("pink_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PINK).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block GRAY_WOOL = register("gray_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block LIGHT_GRAY_WOOL = register("light_gray_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_LIGHT_GRAY).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block CYAN_WOOL = register("cyan_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_CYAN).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block PURPLE_WOOL = register("purple_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block BLUE_WOOL = register("blue_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLUE).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block BROWN_WOOL = register("brown_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block GREEN_WOOL = register("green_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GREEN).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block RED_WOOL = register("red_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block BLACK_WOOL = register("black_wool", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(0.8F).sound(SoundType.WOOL)));
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(1.0F).sound(SoundType.WOOD)));}
