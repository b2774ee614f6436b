package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.blocks.BauxiteOreBlock;
import com.pixelmonmod.pixelmon.blocks.EvolutionStoneOreBlock;
import com.pixelmonmod.pixelmon.blocks.FossilBlock;
import com.pixelmonmod.pixelmon.blocks.GenericOreBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import java.util.HashMap;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * This annotation only subscribes the class's static event handlers, on the mod bus and the
 * physical client. It does not attach BLOCKS to any bus, and the subscription is skipped on a
 * dedicated server.
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BlockRegistration {

    /**
     * Entries are named pixelmon:<name> and exist only once this register is attached to the mod
     * event bus. Until the registry event fires, get() on any holder below fails, so no block
     * instance may be read during class initialisation. Each name may be registered only once.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "pixelmon");

    /**
     * Static fields initialise in textual order. These collections sit above every registerBlock
     * call so that they are non-null while those calls run during class initialisation.
     */
    public static final List<DeferredHolder<Block, Block>> BERRY_LEAVES = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> WATER_FLOATS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> VENDING_MACHINES = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> UMBRELLAS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> CLOCKS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> HEALERS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> TRADE_MACHINES = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> PCS = Lists.newArrayList();

    /**
     * A second put with the same key silently replaces the earlier holder, and iteration order
     * over these maps is unspecified.
     */
    public static final HashMap<String, DeferredHolder<Block, Block>> FLOOR_GYM_SIGNS = new HashMap<>();
    public static final HashMap<String, DeferredHolder<Block, Block>> HANGING_GYM_SIGNS = new HashMap<>();
    public static final HashMap<String, DeferredHolder<Block, Block>> WALL_GYM_SIGNS = new HashMap<>();
    public static final List<DeferredHolder<Block, Block>> GYM_SIGNS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> CUSHION_CHAIR = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> COUCHES = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> SIGNS = Lists.newArrayList();

    /**
     * Each call only queues a supplier, and the registry builds the block later. The lambdas
     * therefore run after this class has finished initialising.
     */
    public static final DeferredHolder<Block, Block> BAUXITE_ORE = registerBlock("bauxite_ore", BauxiteOreBlock::new);
    /**
     * Silver and platinum ore use the same BauxiteOreBlock constructor as bauxite, so a change to
     * that class changes all three.
     */
    public static final DeferredHolder<Block, Block> SILVER_ORE = registerBlock("silver_ore", BauxiteOreBlock::new);
    public static final DeferredHolder<Block, Block> PLATINUM_ORE = registerBlock("platinum_ore", BauxiteOreBlock::new);
    /**
     * strength(5.0F, 0.0F) means 5.0 hardness and 0.0 blast resistance.
     * requiresCorrectToolForDrops makes the block drop nothing unless a tool accepted by the block
     * tags breaks it.
     */
    public static final DeferredHolder<Block, Block> SILICON_ORE = registerBlock("silicon_ore", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)));
    /**
     * The holder keeps whatever the setBase/setDeviant chain returns, so that chain decides which
     * object is registered.
     */
    public static final DeferredHolder<Block, Block> RUBY_ORE = registerBlock("ruby_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> SAPPHIRE_ORE = registerBlock("sapphire_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> CRYSTAL_ORE = registerBlock("crystal_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)).setBase(2).setDeviant(3));
    /**
     * Stone-variant evolution ores pass 3.0F. The deepslate versions further down pass 4.5F (1.5
     * times as much) plus a true flag, so keep each pair in step when changing one.
     */
    public static final DeferredHolder<Block, Block> MOON_STONE_ORE = registerBlock("moon_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Moonstone, 2, 3.0F));
    public static final DeferredHolder<Block, Block> ICE_STONE_ORE = registerBlock("ice_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Icestone, 0, 3.0F));
    public static final DeferredHolder<Block, Block> SHINY_STONE_ORE = registerBlock("shiny_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Shinystone, 14, 3.0F));
    public static final DeferredHolder<Block, Block> THUNDER_STONE_ORE = registerBlock("thunder_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Thunderstone, 3, 3.0F));
    public static final DeferredHolder<Block, Block> LEAF_STONE_ORE = registerBlock("leaf_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Leafstone, 0, 3.0F));
    public static final DeferredHolder<Block, Block> WATER_STONE_ORE = registerBlock("water_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Waterstone, 0, 3.0F));
    public static final DeferredHolder<Block, Block> FIRE_STONE_ORE = registerBlock("fire_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Firestone, 6, 3.0F));
    public static final DeferredHolder<Block, Block> SUN_STONE_ORE = registerBlock("sun_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Sunstone, 14, 3.0F));
    public static final DeferredHolder<Block, Block> DUSK_STONE_ORE = registerBlock("dusk_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Duskstone, 3, 3.0F));
    public static final DeferredHolder<Block, Block> DAWN_STONE_ORE = registerBlock("dawn_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Dawnstone, 3, 3.0F));

    public static final DeferredHolder<Block, Block> FOSSIL = registerBlock("fossil", FossilBlock::new);

    /**
     * The raw storage blocks share hardness 5.0, blast resistance 6.0, the bass-drum note block
     * instrument and the orange map colour. None of them drops without the correct tool.
     */
    public static final DeferredHolder<Block, Block> RAW_BAUXITE_BLOCK = registerBlock("raw_bauxite_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));
    public static final DeferredHolder<Block, Block> RAW_PLATINUM_BLOCK = registerBlock("raw_platinum_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));
    public static final DeferredHolder<Block, Block> RAW_SILICON_BLOCK = registerBlock("raw_silicon_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));
    public static final DeferredHolder<Block, Block> RAW_SILVER_BLOCK = registerBlock("raw_silver_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));

    /**
     * Deepslate ores keep the stone variants' 5.0 hardness but get 3.0 blast resistance instead of
     * 0.0, and they use deepslate sound and map colour.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_BAUXITE_ORE = registerBlock("deepslate_bauxite_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SILVER_ORE = registerBlock("deepslate_silver_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_PLATINUM_ORE = registerBlock("deepslate_platinum_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SILICON_ORE = registerBlock("deepslate_silicon_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_RUBY_ORE = registerBlock("deepslate_ruby_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SAPPHIRE_ORE = registerBlock("deepslate_sapphire_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_CRYSTAL_ORE = registerBlock("deepslate_crystal_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));

    public static final DeferredHolder<Block, Block> DEEPSLATE_MOON_STONE_ORE = registerBlock("deepslate_moon_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Moonstone, 2, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_ICE_STONE_ORE = registerBlock("deepslate_ice_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Icestone, 0, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SHINY_STONE_ORE = registerBlock("deepslate_shiny_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Shinystone, 14, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_THUNDER_STONE_ORE = registerBlock("deepslate_thunder_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Thunderstone, 3, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_LEAF_STONE_ORE = registerBlock("deepslate_leaf_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Leafstone, 0, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_WATER_STONE_ORE = registerBlock("deepslate_water_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Waterstone, 0, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_FIRE_STONE_ORE = registerBlock("deepslate_fire_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Firestone, 6, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SUN_STONE_ORE = registerBlock("deepslate_sun_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Sunstone, 14, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_DUSK_STONE_ORE = registerBlock("deepslate_dusk_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Duskstone, 3, 4.5F, true));
    public static final DeferredHolder<Block, Block> DEEPSLATE_DAWN_STONE_ORE = registerBlock("deepslate_dawn_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Dawnstone, 3, 4.5F, true));

    /**
     * This uses the same block class as FOSSIL, with the deepslate map colour passed explicitly.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_FOSSIL = registerBlock("deepslate_fossil", () -> new FossilBlock(MapColor.DEEPSLATE));

    /**
     * strength with one argument sets both hardness and blast resistance to 8.5. Unlike the ores
     * and raw blocks, drops here are not gated on the correct tool.
     */
    public static final DeferredHolder<Block, Block> ALUMINUM_BLOCK = registerBlock("aluminum_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(8.5f).mapColor(MapColor.WOOL)));
    /**
     * Java requires each blank final here to be assigned exactly once during static
     * initialisation. A read from a method before that assignment sees null.
     */
    public static final DeferredHolder<Block, Block> SILVER_BLOCK;
    public static final DeferredHolder<Block, Block> PLATINUM_BLOCK;
    public static final DeferredHolder<Block, Block> RUBY_BLOCK;
    public static final DeferredHolder<Block, Block> SAPPHIRE_BLOCK;
    public static final DeferredHolder<Block, Block> CRYSTAL_BLOCK;
    public static final DeferredHolder<Block, Block> SILICON_BLOCK;
    public static final DeferredHolder<Block, Block> RUINS_WALL;
    public static final DeferredHolder<Block, Block> DUSTY_RUINS_WALL;
    public static final DeferredHolder<Block, Block> TEMPLE_BLOCK;
    public static final DeferredHolder<Block, Block> TEMPLE_BRICK;
    public static final DeferredHolder<Block, Block> TEMPLE_PILLAR;
    public static final DeferredHolder<Block, Block> TEMPLE_PILLAR_FRACTURED;
    public static final DeferredHolder<Block, Block> COOKING_POT;
    public static final DeferredHolder<Block, Block> INFUSER;
    public static final DeferredHolder<Block, Block> FOSSIL_MACHINE;
    public static final DeferredHolder<Block, Block> FOSSIL_CLEANER;
    public static final DeferredHolder<Block, Block> CLONING_MACHINE;
    public static final DeferredHolder<Block, Block> MOSSY_ROCK;
    public static final DeferredHolder<Block, Block> ICE_ROCK;
    public static final DeferredHolder<Block, Block> TEMPLE_STAIRS;
    public static final DeferredHolder<Block, Block> TEMPLE_BRICK_STAIRS;
    public static final DeferredHolder<Block, Block> TEMPLE_SLAB;
    public static final DeferredHolder<Block, Block> TEMPLE_BRICK_SLAB;
    public static final DeferredHolder<Block, Block> ELEVATOR;
    public static final DeferredHolder<Block, Block> WARP_PLATE;
    public static final DeferredHolder<Block, Block> MOVEMENT_PLATE;
    public static final DeferredHolder<Block, Block> STICK_PLATE;
    public static final DeferredHolder<Block, Block> SLIPPERY_ICE;
    public static final DeferredHolder<Block, Block> TIMED_FALL;
    public static final DeferredHolder<Block, Block> ARTICUNO_SHRINE;
    public static final DeferredHolder<Block, Block> ZAPDOS_SHRINE;
    public static final DeferredHolder<Block, Block> MOLTRES_SHRINE;
    public static final DeferredHolder<Block, Block> ILEX_SHRINE;
    public static final DeferredHolder<Block, Block> TIMESPACE_ALTAR;
    public static final DeferredHolder<Block, Block> POKE_CHEST;
    public static final DeferredHolder<Block, Block> ULTRA_CHEST;
    public static final DeferredHolder<Block, Block> MASTER_CHEST;
    public static final DeferredHolder<Block, Block> BEAST_CHEST;
    public static final DeferredHolder<Block, Block> PIXELMON_SPAWNER;
    public static final DeferredHolder<Block, Block> TEMPORARY_LIGHT;
    public static final DeferredHolder<Block, Block> HIDDEN_CUBE;
    public static final DeferredHolder<Block, Block> HIDDEN_IRON_DOOR;
    public static final DeferredHolder<Block, Block> HIDDEN_WOODEN_DOOR;
    public static final DeferredHolder<Block, Block> HIDDEN_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> MUSIC_BLOCK;
    public static final DeferredHolder<Block, Block> POKE_GRASS;
    public static final DeferredHolder<Block, Block> POKE_DIRT;
    public static final DeferredHolder<Block, Block> POKE_SAND;
    public static final DeferredHolder<Block, Block> POKE_SAND_CORNER_1;
    public static final DeferredHolder<Block, Block> POKE_SAND_CORNER_2;
    public static final DeferredHolder<Block, Block> POKE_SAND_CORNER_3;
    public static final DeferredHolder<Block, Block> POKE_SAND_CORNER_4;
    public static final DeferredHolder<Block, Block> POKE_SAND_SIDE_1;
    public static final DeferredHolder<Block, Block> POKE_SAND_SIDE_2;
    public static final DeferredHolder<Block, Block> POKE_SAND_SIDE_3;
    public static final DeferredHolder<Block, Block> POKE_SAND_SIDE_4;
    public static final DeferredHolder<Block, Block> SHINGLES;
    public static final DeferredHolder<Block, Block> SHINGLES_CORNER_1;
    public static final DeferredHolder<Block, Block> SHINGLES_CORNER_2;
    public static final DeferredHolder<Block, Block> OUTSIDE_WALL;
    public static final DeferredHolder<Block, Block> INSIDE_WALL;
    public static final DeferredHolder<Block, Block> INSIDE_WALL_MOULDING;
    public static final DeferredHolder<Block, Block> TREE_TOP;
    public static final DeferredHolder<Block, Block> TREE_BOTTOM;
    public static final DeferredHolder<Block, Block> WOODEN_FLOORING;
    public static final DeferredHolder<Block, Block> POKE_MART_SIGN;
    public static final DeferredHolder<Block, Block> POKE_CENTER_SIGN;
    public static final DeferredHolder<Block, Block> WINDOW_1;
    public static final DeferredHolder<Block, Block> WINDOW_2;
    public static final DeferredHolder<Block, Block> SANDY_GRASS;
    public static final DeferredHolder<Block, Block> ROCK;
    public static final DeferredHolder<Block, Block> CAVE_ROCK;
    public static final DeferredHolder<Block, Block> BRIDGE_BLOCK;
    public static final DeferredHolder<Block, Block> TREE;
    public static final DeferredHolder<Block, Block> BOULDER;
}
