package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.blocks.decorative.HourGlassBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.UnownBraileBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.RelicBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Subscribes this class's static event handlers on the mod event bus, and only on the physical
 * client. A dedicated server never subscribes it, so nothing that must also run on a server can
 * depend on this subscription.
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BlockRegistration {
    // Every field is static final with no initializer on its declaration, so Java requires each
    // one to be assigned exactly once while this class initialises. An unassigned or doubly
    // assigned field is a compile error. The second type argument is the type that get() returns;
    // for plain Block holders, callers must cast to reach subclass methods.
    public static final DeferredHolder<Block, Block> BOX;
    public static final DeferredHolder<Block, Block> CLUTTERED_BOX;
    public static final DeferredHolder<Block, Block> GLASS_TABLE;
    public static final DeferredHolder<Block, Block> TRASH_CAN;
    public static final DeferredHolder<Block, Block> TV;
    public static final DeferredHolder<Block, Block> TV2;
    public static final DeferredHolder<Block, Block> TV3;
    public static final DeferredHolder<Block, Block> FOSSIL_DISPLAY;
    public static final DeferredHolder<Block, Block> END_TABLE;
    public static final DeferredHolder<Block, Block> BENCH;
    public static final DeferredHolder<Block, Block> BIRCH_BENCH;
    public static final DeferredHolder<Block, Block> ACACIA_BENCH;
    public static final DeferredHolder<Block, Block> JUNGLE_BENCH;
    public static final DeferredHolder<Block, Block> SPRUCE_BENCH;
    public static final DeferredHolder<Block, Block> DARK_OAK_BENCH;
    public static final DeferredHolder<Block, Block> LIGHT_WORKPLACE;
    public static final DeferredHolder<Block, Block> DARK_WORKPLACE;
    public static final DeferredHolder<Block, Block> FRIDGE;
    public static final DeferredHolder<Block, Block> OVEN;
    public static final DeferredHolder<Block, Block> PIXELMON_GRASS;
    public static final DeferredHolder<Block, Block> SPAWNER_CAVE_ROCK;
    public static final DeferredHolder<Block, Block> FAN;
    public static final DeferredHolder<Block, Block> WASHING_MACHINE;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_CRYSTAL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_KELP;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEAGRASS;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEAGRASS_TALL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEA_PICKLE;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_KELP_PLANT;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_CRYING_CRYSTAL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_CLAY;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_GRAVEL;
    // The stone, cobblestone and polished ultra space families do not share one shape list. Stone
    // and cobblestone each have a wall, stairs, slab, button and pressure plate, while polished
    // stops at wall, stairs and slab. Adding a shape to one family does not add it to the others.
    public static final DeferredHolder<Block, Block> CHISELED_ULTRA_SPACE_STONE;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_STONE;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_STONE_WALL;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_STONE_STAIRS;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_STONE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_STONE_BUTTON;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_STONE_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_COBBLESTONE;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_COBBLESTONE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_COBBLESTONE_STAIRS;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_COBBLESTONE_WALL;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_COBBLESTONE_BUTTON;
    public static final DeferredHolder<Block, Block> ULTRA_SPACE_COBBLESTONE_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> POLISHED_ULTRA_SPACE_STONE;
    public static final DeferredHolder<Block, Block> POLISHED_ULTRA_SPACE_STONE_WALL;
    public static final DeferredHolder<Block, Block> POLISHED_ULTRA_SPACE_STONE_STAIRS;
    public static final DeferredHolder<Block, Block> POLISHED_ULTRA_SPACE_STONE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEA_STONE;
    // The ultra desert sandstone set is irregular too: cut sandstone has only a slab, and smooth
    // sandstone has stairs and a slab but no wall.
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SANDSTONE;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SAND;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_GILDED_SAND;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_CUT_SANDSTONE;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_CUT_SANDSTONE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_CHISELED_SANDSTONE;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SMOOTH_SANDSTONE;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SMOOTH_SANDSTONE_STAIRS;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SMOOTH_SANDSTONE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SANDSTONE_WALL;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SANDSTONE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_SANDSTONE_STAIRS;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_CACTUS;
    // Each ultra wood family (ginkgo, elm, jungle) declares the same run of holders from log to
    // stairs, and jungle adds vines. Keep the three runs aligned when adding or removing a wooden
    // variant.
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_LOG;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_WOOD;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_LEAVES;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_PLANKS;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_GINKGO_LOG;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_GINKGO_WOOD;
    // The game uses one block for a sign standing on the ground and a separate block for a sign on
    // a wall. Each wood family therefore declares both, and the two are kept as a pair.
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_SIGN;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_WALL_SIGN;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_FENCE;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_FENCE_GATE;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_BUTTON;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_STAIRS;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_LOG;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_WOOD;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_LEAVES;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_PLANKS;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_ELM_LOG;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_ELM_WOOD;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_SIGN;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_WALL_SIGN;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_FENCE;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_FENCE_GATE;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_BUTTON;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_STAIRS;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_LOG;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_WOOD;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_LEAVES;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_PLANKS;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_VINES;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_JUNGLE_LOG;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_JUNGLE_WOOD;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_SIGN;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_WALL_SIGN;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_FENCE;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_FENCE_GATE;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_BUTTON;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_SLAB;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_STAIRS;
    // Fallen leaves and the flower belong to the ultra forest group and are not tied to any one
    // wood family above.
    public static final DeferredHolder<Block, Block> ULTRA_FOREST_FLOWER;
    public static final DeferredHolder<Block, Block> ULTRA_FOREST_FALLEN_LEAVES;
    public static final DeferredHolder<Block, Block> POKE_GIFT;
    public static final DeferredHolder<Block, Block> POKE_GIFT_EVENT;
    public static final DeferredHolder<Block, Block> GRACIDEA;
    public static final DeferredHolder<Block, Block> MAX_MUSHROOM;
    public static final DeferredHolder<Block, Block> ARC_CHALICE;
    public static final DeferredHolder<Block, Block> RED_ORB;
    public static final DeferredHolder<Block, Block> BLUE_ORB;
    public static final DeferredHolder<Block, Block> JADE_ORB;
    public static final DeferredHolder<Block, Block> MOWER;
    public static final DeferredHolder<Block, Block> TIDAL_BELL;
    public static final DeferredHolder<Block, Block> CLEAR_BELL;
    public static final DeferredHolder<Block, Block> REASSEMBLY_UNIT;
    public static final DeferredHolder<Block, Block> ZYGARDE_CELL;
    public static final DeferredHolder<Block, Block> ZYGARDE_CORE;
    public static final DeferredHolder<Block, Block> MINT;
    public static final DeferredHolder<Block, Block> STREET_LIGHT;
    public static final DeferredHolder<Block, Block> MUG_BASE;
    public static final DeferredHolder<Block, Block> MUG_BALL;
    public static final DeferredHolder<Block, Block> MUG_PIKA;
    public static final DeferredHolder<Block, Block> INCENSE_BURNER;
    public static final DeferredHolder<Block, Block> INCENSE_FULL;
    public static final DeferredHolder<Block, Block> INCENSE_LAX;
    public static final DeferredHolder<Block, Block> INCENSE_LUCK;
    public static final DeferredHolder<Block, Block> INCENSE_ODD;
    public static final DeferredHolder<Block, Block> INCENSE_PURE;
    public static final DeferredHolder<Block, Block> INCENSE_ROCK;
    public static final DeferredHolder<Block, Block> INCENSE_ROSE;
    public static final DeferredHolder<Block, Block> INCENSE_SEA;
    public static final DeferredHolder<Block, Block> INCENSE_WAVE;
    public static final DeferredHolder<Block, Block> GALARICA_CUFF;
    // RELIC_BAND and RELIC_STATUE are plain Block holders, while RELIC_CROWN and RELIC_VASE return
    // RelicBlock directly. Only the latter two give callers the RelicBlock type without a cast.
    // Changing a type argument here changes what every caller receives.
    public static final DeferredHolder<Block, Block> RELIC_BAND;
    public static final DeferredHolder<Block, RelicBlock> RELIC_CROWN;
    public static final DeferredHolder<Block, Block> RELIC_STATUE;
    public static final DeferredHolder<Block, RelicBlock> RELIC_VASE;
    public static final DeferredHolder<Block, Block> STANDING_SCROLL;
    public static final DeferredHolder<Block, Block> HANGING_SCROLL;
    public static final DeferredHolder<Block, Block> POKE_DISPLAY;
    public static final DeferredHolder<Block, Block> CROSS_TOMBSTONE;
    public static final DeferredHolder<Block, Block> TALL_TOMBSTONE;
    public static final DeferredHolder<Block, Block> VERTICAL_TOMBSTONE;
    public static final DeferredHolder<Block, Block> FROGGY_CHAIR;
    // All four hourglass variants are typed as HourGlassBlock, so callers get that subclass from
    // get() without casting.
    public static final DeferredHolder<Block, HourGlassBlock> COPPER_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> SILVER_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> GOLD_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> DIAMOND_HOURGLASS;
    // Three pokestop holders, one per rarity name; they are plain Block, so any rarity-specific
    // behaviour is not reachable through this field type.
    public static final DeferredHolder<Block, Block> COMMON_POKESTOP;
    public static final DeferredHolder<Block, Block> RARE_POKESTOP;
    public static final DeferredHolder<Block, Block> LEGENDARY_POKESTOP;
    public static final DeferredHolder<Block, Block> APRICORN_LOG;
    public static final DeferredHolder<Block, Block> BERRY_LOG;
    // One holder per letter from A to Z, 26 in all, each typed as UnownBraileBlock. The braille
    // set that follows uses the same type and the same A to Z letters, so code written against
    // UnownBraileBlock accepts either set.
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_A;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_B;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_C;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_D;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_E;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_F;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_G;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_H;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_I;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_J;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_K;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_L;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_M;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_N;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_O;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_P;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_Q;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_R;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_S;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_T;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_U;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_V;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_W;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_X;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_Y;
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_Z;
    // The braille letters mirror the Unown letters one to one. Adding or removing a letter in one
    // set leaves the other unchanged unless both are edited.
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_A;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_B;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_C;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_D;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_E;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_F;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_G;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_H;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_I;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_J;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_K;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_L;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_M;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_N;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_O;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_P;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_Q;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_R;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_S;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_T;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_U;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_V;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_W;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_X;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_Y;
    public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_Z;
    // This Unown holder is declared after the braille set, apart from the Unown A to Z run. Any
    // list of Unown blocks built by letter does not include it and must add it separately.
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_EXCLAIM;
}
