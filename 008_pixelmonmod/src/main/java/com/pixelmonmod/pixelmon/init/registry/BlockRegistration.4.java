package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.blocks.ApricornLeavesBlock;
import com.pixelmonmod.pixelmon.blocks.BerrySaplingBlock;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonStandingSignBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonWallSignBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ClockBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.GymSignBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.UmbrellaBlock;
import com.pixelmonmod.pixelmon.blocks.machines.PCBlock;
import com.pixelmonmod.pixelmon.blocks.machines.TradeMachineBlock;
import com.pixelmonmod.pixelmon.blocks.multi.WaterFloatBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredHolder;

// Registry handles for the mod's blocks: trade machines, PCs, water floats, clocks, umbrellas,
// apricorn and berry wood blocks, gym signs, and a few other blocks.
@EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class BlockRegistration {
    //--- Trade Machines
    public static final DeferredHolder<Block, TradeMachineBlock> WHITE_TRADE_MACHINE;
    /**
     * Every holder here is a blank static final, so Java requires each one to be assigned exactly
     * once while the class initializes. A holder only resolves to its block once the block
     * registry has been filled, so calling get() earlier fails. These holders and the white one
     * above follow the sixteen dye colours from white to black. PCs, water floats, clocks,
     * umbrellas and gym signs repeat that order, so keep any new per-colour set in it.
     */
    public static final DeferredHolder<Block, TradeMachineBlock> ORANGE_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> MAGENTA_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> LIGHT_BLUE_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> YELLOW_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> LIME_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> PINK_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> GRAY_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> LIGHT_GRAY_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> CYAN_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> PURPLE_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> BLUE_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> BROWN_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> GREEN_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> RED_TRADE_MACHINE;
    public static final DeferredHolder<Block, TradeMachineBlock> BLACK_TRADE_MACHINE;

    //--- PCs
    public static final DeferredHolder<Block, PCBlock> WHITE_PC;
    public static final DeferredHolder<Block, PCBlock> ORANGE_PC;
    public static final DeferredHolder<Block, PCBlock> MAGENTA_PC;
    public static final DeferredHolder<Block, PCBlock> LIGHT_BLUE_PC;
    public static final DeferredHolder<Block, PCBlock> YELLOW_PC;
    public static final DeferredHolder<Block, PCBlock> LIME_PC;
    public static final DeferredHolder<Block, PCBlock> PINK_PC;
    public static final DeferredHolder<Block, PCBlock> GRAY_PC;
    public static final DeferredHolder<Block, PCBlock> LIGHT_GRAY_PC;
    public static final DeferredHolder<Block, PCBlock> CYAN_PC;
    public static final DeferredHolder<Block, PCBlock> PURPLE_PC;
    public static final DeferredHolder<Block, PCBlock> BLUE_PC;
    public static final DeferredHolder<Block, PCBlock> BROWN_PC;
    public static final DeferredHolder<Block, PCBlock> GREEN_PC;
    public static final DeferredHolder<Block, PCBlock> RED_PC;
    public static final DeferredHolder<Block, PCBlock> BLACK_PC;

    //--- Water Floats
    public static final DeferredHolder<Block, WaterFloatBlock> WHITE_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> ORANGE_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> MAGENTA_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> LIGHT_BLUE_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> YELLOW_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> LIME_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> PINK_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> GRAY_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> LIGHT_GRAY_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> CYAN_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> PURPLE_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> BLUE_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> BROWN_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> GREEN_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> RED_WATER_FLOAT;
    public static final DeferredHolder<Block, WaterFloatBlock> BLACK_WATER_FLOAT;

    //--- Clocks
    public static final DeferredHolder<Block, ClockBlock> WHITE_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> ORANGE_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> MAGENTA_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> LIGHT_BLUE_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> YELLOW_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> LIME_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> PINK_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> GRAY_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> LIGHT_GRAY_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> CYAN_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> PURPLE_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> BLUE_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> BROWN_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> GREEN_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> RED_CLOCK;
    public static final DeferredHolder<Block, ClockBlock> BLACK_CLOCK;

    //--- Umbrellas
    public static final DeferredHolder<Block, UmbrellaBlock> WHITE_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> ORANGE_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> MAGENTA_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> LIGHT_BLUE_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> YELLOW_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> LIME_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> PINK_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> GRAY_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> LIGHT_GRAY_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> CYAN_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> PURPLE_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> BLUE_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> BROWN_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> GREEN_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> RED_UMBRELLA;
    public static final DeferredHolder<Block, UmbrellaBlock> BLACK_UMBRELLA;

    //--- Apricorn Saplings
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_BLACK;
    /**
     * Apricorn saplings are declared as BerrySaplingBlock, so get() hands callers that type rather
     * than an apricorn-specific one. The seven colours run black, white, pink, green, blue,
     * yellow, red, which differs from the dye order used elsewhere in this class.
     */
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_WHITE;
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_PINK;
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_GREEN;
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_BLUE;
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_YELLOW;
    public static final DeferredHolder<Block, BerrySaplingBlock> APRICORN_PLANT_RED;

    //--- Apricorn Leaves
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_BLACK;
    /**
     * The leaves use the same seven colours in the same order as the saplings above. Adding or
     * removing a colour in one set means doing the same in the other.
     */
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_WHITE;
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_PINK;
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_GREEN;
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_BLUE;
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_YELLOW;
    public static final DeferredHolder<Block, ApricornLeavesBlock> APRICORN_LEAVES_RED;

    //--- Berry Wood Buttons
    public static final DeferredHolder<Block, ButtonBlock> YELLOW_BERRY_WOOD_BUTTON;
    /**
     * Every berry wood set covers only six colours: yellow, pink, purple, blue, green and red,
     * always in that order. There is no white, black or grey variant, so code that loops over all
     * sixteen dye colours cannot map onto these sets.
     */
    public static final DeferredHolder<Block, ButtonBlock> PINK_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> PURPLE_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> BLUE_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> GREEN_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> RED_BERRY_WOOD_BUTTON;

    //--- Berry Wood Doors
    public static final DeferredHolder<Block, DoorBlock> YELLOW_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> PINK_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> PURPLE_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> BLUE_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> GREEN_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> RED_BERRY_WOOD_DOOR;

    //--- Berry Wood Fences
    public static final DeferredHolder<Block, FenceBlock> YELLOW_BERRY_WOOD_FENCE;
    /**
     * Fences and the fence gates below are separate holders per colour. A colour added here also
     * needs a matching gate.
     */
    public static final DeferredHolder<Block, FenceBlock> PINK_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> PURPLE_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> BLUE_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> GREEN_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> RED_BERRY_WOOD_FENCE;

    //--- Berry Wood Fence Gates
    public static final DeferredHolder<Block, FenceGateBlock> YELLOW_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> PINK_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> PURPLE_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> BLUE_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> GREEN_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> RED_BERRY_WOOD_FENCE_GATE;

    //--- Berry Wood Planks
    public static final DeferredHolder<Block, Block> YELLOW_BERRY_WOOD_PLANKS;
    /**
     * Planks are typed as plain Block, so no subclass methods are reachable through these holders.
     * The other berry wood shapes in this class use vanilla block types instead.
     */
    public static final DeferredHolder<Block, Block> PINK_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> PURPLE_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> BLUE_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> GREEN_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> RED_BERRY_WOOD_PLANKS;

    //--- Berry Wood Pressure Plates
    public static final DeferredHolder<Block, PressurePlateBlock> YELLOW_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> PINK_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> PURPLE_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> BLUE_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> GREEN_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> RED_BERRY_WOOD_PRESSURE_PLATE;

    //--- Berry Wood Slabs
    public static final DeferredHolder<Block, SlabBlock> YELLOW_BERRY_WOOD_SLAB;
    /**
     * Slabs and the stairs below are typed with the vanilla SlabBlock and StairBlock, so their
     * shape handling comes from those classes.
     */
    public static final DeferredHolder<Block, SlabBlock> PINK_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> PURPLE_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> BLUE_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> GREEN_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> RED_BERRY_WOOD_SLAB;

    //--- Berry Wood Stairs
    public static final DeferredHolder<Block, StairBlock> YELLOW_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> PINK_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> PURPLE_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> BLUE_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> GREEN_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> RED_BERRY_WOOD_STAIRS;

    //--- Berry Wood Signs
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> YELLOW_BERRY_WOOD_SIGN;
    /**
     * Standing and wall signs are separate blocks for each colour. A new berry wood colour needs
     * both this holder and the matching wall sign holder below.
     */
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> PINK_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> PURPLE_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> BLUE_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> GREEN_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> RED_BERRY_WOOD_SIGN;

    //--- Berry Wood Wall Signs
    public static final DeferredHolder<Block, PixelmonWallSignBlock> YELLOW_BERRY_WOOD_WALL_SIGN;
    /**
     * This is the wall-mounted counterpart of the standing sign with the same colour above. The
     * two sets must stay the same length and in the same colour order.
     */
    public static final DeferredHolder<Block, PixelmonWallSignBlock> PINK_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> PURPLE_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> BLUE_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> GREEN_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> RED_BERRY_WOOD_WALL_SIGN;

    //--- Berry Wood Trapdoors
    public static final DeferredHolder<Block, TrapDoorBlock> YELLOW_BERRY_WOOD_TRAPDOOR;
    /**
     * Trapdoors close the berry wood sets. Their six colours match the buttons, doors, fences,
     * gates, planks, plates, slabs, stairs and signs above.
     */
    public static final DeferredHolder<Block, TrapDoorBlock> PINK_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> PURPLE_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> BLUE_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> GREEN_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> RED_BERRY_WOOD_TRAPDOOR;

    // --- Gym Signs ---

    public static final DeferredHolder<Block, GymSignBlock> WHITE_GYM_SIGN;
    /**
     * Gym signs use all sixteen dye colours in the same white-to-black order as the trade
     * machines, unlike the six-colour berry wood sets.
     */
    public static final DeferredHolder<Block, GymSignBlock> ORANGE_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> MAGENTA_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> LIGHT_BLUE_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> YELLOW_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> LIME_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> PINK_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> GRAY_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> LIGHT_GRAY_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> CYAN_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> PURPLE_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> BLUE_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> BROWN_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> GREEN_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> RED_GYM_SIGN;
    public static final DeferredHolder<Block, GymSignBlock> BLACK_GYM_SIGN;

    /**
     * This is the only block in the class with a single holder and no colour variants. It is typed
     * as MysteryBoxBlock, so callers get that class from get() without a cast.
     */
    public static final DeferredHolder<Block, MysteryBoxBlock> MYSTERY_BOX;

    //--- Tumblestones
    public static final DeferredHolder<Block, Block> BLUE_TUMBLESTONE;
    /**
     * Tumblestones are typed as plain Block, so only the Block API is available through them.
     * Using a subclass method would require changing the declared type. The rainbow entry sits
     * outside the colour sets used elsewhere in this class.
     */
    public static final DeferredHolder<Block, Block> RED_TUMBLESTONE;
    public static final DeferredHolder<Block, Block> BLACK_TUMBLESTONE;
    public static final DeferredHolder<Block, Block> RAINBOW_TUMBLESTONE;

    //--- Poke Egg
    public static final DeferredHolder<Block, Block> POKEMON_EGG;
}
