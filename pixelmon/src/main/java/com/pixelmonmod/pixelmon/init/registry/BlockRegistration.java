/*
 * Builds every block the mod adds and queues each one in a NeoForge DeferredRegister, usually
 * paired with an item of the same name in ItemRegistration.ITEMS. Loading the class runs the field
 * initializers and then the static block in source order. Each call hands a block supplier to one
 * of the private register helpers; the helper returns a holder that is kept in a public constant
 * and, depending on the helper, adds a plain BlockItem, a PixelmonBlockItem, a custom item or no
 * item. Public lists and maps gather holders by family (berry plants, clocks, signs, gym signs by
 * colour) so other code can loop over them, and addToList and addToMap fill them as each holder is
 * assigned. The suppliers run later, when the registries are filled, so a supplier may call get()
 * only on holders that were added before it. On the client, setRenderLayers reads many of these
 * holders and groups after setup and assigns them cutout or translucent render layers.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.ApricornLeavesBlock;
import com.pixelmonmod.pixelmon.blocks.ArcChaliceBlock;
import com.pixelmonmod.pixelmon.blocks.BauxiteOreBlock;
import com.pixelmonmod.pixelmon.blocks.BellBlock;
import com.pixelmonmod.pixelmon.blocks.BerryLeavesBlock;
import com.pixelmonmod.pixelmon.blocks.BerryLogBlock;
import com.pixelmonmod.pixelmon.blocks.BerrySaplingBlock;
import com.pixelmonmod.pixelmon.blocks.EvolutionRockBlock;
import com.pixelmonmod.pixelmon.blocks.EvolutionStoneOreBlock;
import com.pixelmonmod.pixelmon.blocks.FossilBlock;
import com.pixelmonmod.pixelmon.blocks.GenericOreBlock;
import com.pixelmonmod.pixelmon.blocks.GracideaBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenCubeBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenIronDoorBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenPressurePlateBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenWoodenDoorBlock;
import com.pixelmonmod.pixelmon.blocks.MaxMushroomBlock;
import com.pixelmonmod.pixelmon.blocks.MintBlock;
import com.pixelmonmod.pixelmon.blocks.MovementPlateBlock;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.MusicBlock;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.blocks.OrbBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonStandingSignBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonWallSignBlock;
import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.blocks.PokeGiftBlock;
import com.pixelmonmod.pixelmon.blocks.PokeGiftEventBlock;
import com.pixelmonmod.pixelmon.blocks.PokeStopBlock;
import com.pixelmonmod.pixelmon.blocks.PokemonEggBlock;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.SlipperyIceBlock;
import com.pixelmonmod.pixelmon.blocks.StickPlateBlock;
import com.pixelmonmod.pixelmon.blocks.TemplePillarBlock;
import com.pixelmonmod.pixelmon.blocks.TemporaryLightBlock;
import com.pixelmonmod.pixelmon.blocks.TimedFallBlock;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.blocks.WarpPlateBlock;
import com.pixelmonmod.pixelmon.blocks.WindowBlock;
import com.pixelmonmod.pixelmon.blocks.ZygardeCellBlock;
import com.pixelmonmod.pixelmon.blocks.daycare.DayCareBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.BoulderBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.BridgeBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.HourGlassBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.IncenseBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.LetterBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.MailBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.MugBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.PokeDisplayBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.StreetLightBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.TombstoneBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.UnownBraileBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.furniture.ArmchairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.BenchBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.BoxBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CashRegisterBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ClockBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CushionChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.EndTableBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FoldingChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FroggyChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.GalaricaCuffBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.GymSignBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.RelicBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.TrashCanBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.UmbrellaBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.WorkplaceBlock;
import com.pixelmonmod.pixelmon.blocks.machines.CloningMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.CookingPotBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ElevatorBlock;
import com.pixelmonmod.pixelmon.blocks.machines.FanBlock;
import com.pixelmonmod.pixelmon.blocks.machines.FossilCleanerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.FossilMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.HealerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.IlexShrineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.InfuserBlock;
import com.pixelmonmod.pixelmon.blocks.machines.MowerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.OvenBlock;
import com.pixelmonmod.pixelmon.blocks.machines.PCBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ShrineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.TimespaceAltarBlock;
import com.pixelmonmod.pixelmon.blocks.machines.TradeMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.VendingMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.WashingMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ZygardeAssemblyBlock;
import com.pixelmonmod.pixelmon.blocks.multi.CouchBlock;
import com.pixelmonmod.pixelmon.blocks.multi.FossilDisplayBlock;
import com.pixelmonmod.pixelmon.blocks.multi.FridgeBlock;
import com.pixelmonmod.pixelmon.blocks.multi.GlassTableBlock;
import com.pixelmonmod.pixelmon.blocks.multi.LargeTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.OldTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.RugBlock;
import com.pixelmonmod.pixelmon.blocks.multi.SmallTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.TreeBlock;
import com.pixelmonmod.pixelmon.blocks.multi.WaterFloatBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.PixelmonGrassBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.PixelmonSpawnerBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.SpawnerCaveRockBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.DeepSeaCrystalBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.DeepSeaShovelableBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.FallenLeafBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.LogBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepKelp;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepKelpBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepSeaGrass;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepSeaPickleBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepTallSeaGrass;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDesertCactus;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraForestFlowerBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraLeaveBlocks;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraSpaceSand;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraSpaceStone;
import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;
import com.pixelmonmod.pixelmon.client.models.items.PixelmonBEWLRs;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.EvolutionRockType;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;
import com.pixelmonmod.pixelmon.items.PixelmonBlockItem;
import com.pixelmonmod.pixelmon.items.RelicCrownItem;
import com.pixelmonmod.pixelmon.items.WaterFloatItem;
import com.pixelmonmod.pixelmon.world.generation.features.tree.PixelmonTreeGrowers;
import com.pixelmonmod.pixelmon.world.generation.loot.PixelmonLootTables;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BlockRegistration {

    /**
     * The one deferred register for blocks in the "pixelmon" namespace. It has to be declared
     * before every field that calls a register helper, because static fields are initialised top
     * to bottom and a helper called earlier would find BLOCKS null and throw. Holders it hands out
     * stay unbound until the registry is filled, and calling get() on a holder before then throws.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "pixelmon");

    /**
     * Despite its name, this list holds every apricorn plant and apricorn leaf block, every
     * berry-wood button, door, fence, gate, plank, pressure plate, slab, stair, sign, wall sign
     * and trapdoor, both logs, and the plant and leaves of each implemented berry. setRenderLayers
     * gives every entry the cutout layer, so a block added here is rendered that way.
     */
    public static final List<DeferredHolder<Block, Block>> BERRY_LEAVES = Lists.newArrayList();
    /**
     * Filled in colour order by addToList as the sixteen water floats are assigned in the static
     * block; setRenderLayers gives each entry the cutout layer.
     */
    public static final List<DeferredHolder<Block, Block>> WATER_FLOATS = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen vending machines; setRenderLayers gives each one the
     * cutout layer.
     */
    public static final List<DeferredHolder<Block, Block>> VENDING_MACHINES = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen umbrellas; setRenderLayers sets cutout for each one.
     */
    public static final List<DeferredHolder<Block, Block>> UMBRELLAS = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen clocks; setRenderLayers sets cutout for each one.
     */
    public static final List<DeferredHolder<Block, Block>> CLOCKS = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen healers. setRenderLayers does not loop over this list,
     * so these blocks get no layer from that method.
     */
    public static final List<DeferredHolder<Block, Block>> HEALERS = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen trade machines, in the same colour order as the fields;
     * setRenderLayers does not read it.
     */
    public static final List<DeferredHolder<Block, Block>> TRADE_MACHINES = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen PCs; like HEALERS and TRADE_MACHINES, it is not given a
     * layer by setRenderLayers.
     */
    public static final List<DeferredHolder<Block, Block>> PCS = Lists.newArrayList();

    /**
     * Keyed by lowercase colour name such as "white" or "light_blue" and filled by addToMap as
     * each floor gym sign is assigned. As a HashMap it keeps no insertion order, so a loop over it
     * does not follow the DyeColor order.
     */
    public static final HashMap<String, DeferredHolder<Block, Block>> FLOOR_GYM_SIGNS = new HashMap<>();
    /**
     * Filled by the DyeColor loop in the static block, one entry per dye colour, keyed by the
     * lowercased constant name. These blocks are registered without an item.
     */
    public static final HashMap<String, DeferredHolder<Block, Block>> HANGING_GYM_SIGNS = new HashMap<>();
    /**
     * Filled by the same DyeColor loop as HANGING_GYM_SIGNS, with the same keys; the wall signs
     * also have no item of their own.
     */
    public static final HashMap<String, DeferredHolder<Block, Block>> WALL_GYM_SIGNS = new HashMap<>();
    /**
     * Holds the values of all three gym sign maps: floor signs first, then wall, then hanging.
     * Inside each group the order is whatever the HashMap gives when iterated, not colour order.
     */
    public static final List<DeferredHolder<Block, Block>> GYM_SIGNS = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen cushion chairs; setRenderLayers sets cutout for each
     * one.
     */
    public static final List<DeferredHolder<Block, Block>> CUSHION_CHAIR = Lists.newArrayList();
    /**
     * Filled by addToList with the sixteen couches; setRenderLayers does not read it.
     */
    public static final List<DeferredHolder<Block, Block>> COUCHES = Lists.newArrayList();
    /**
     * Gets the twelve berry-wood standing and wall signs through addToList, then the six
     * ultra-space signs appended near the end of the static block, so the berry signs come first.
     */
    public static final List<DeferredHolder<Block, Block>> SIGNS = Lists.newArrayList();

    /**
     * The first real registration. It runs during field initialization, so BLOCKS and every group
     * list above already exist. registerBlock also queues a plain BlockItem under the same name.
     */
    public static final DeferredHolder<Block, Block> BAUXITE_ORE = registerBlock("bauxite_ore", BauxiteOreBlock::new);
    public static final DeferredHolder<Block, Block> SILVER_ORE = registerBlock("silver_ore", BauxiteOreBlock::new);
    public static final DeferredHolder<Block, Block> PLATINUM_ORE = registerBlock("platinum_ore", BauxiteOreBlock::new);
    /**
     * Built as a plain PixelmonBlock, not one of the ore classes used by its neighbours.
     * strength(5.0F, 0.0F) gives a hardness of 5 but a blast resistance of 0, and
     * requiresCorrectToolForDrops means it drops nothing unless mined with the right tool.
     */
    public static final DeferredHolder<Block, Block> SILICON_ORE = registerBlock("silicon_ore", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)));
    /**
     * setBase(2) and setDeviant(3) are chained onto the new instance inside the supplier, so each
     * block is configured before the registry receives it. The supplier returns whatever the last
     * setter returns, which must therefore be a Block.
     */
    public static final DeferredHolder<Block, Block> RUBY_ORE = registerBlock("ruby_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> SAPPHIRE_ORE = registerBlock("sapphire_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> CRYSTAL_ORE = registerBlock("crystal_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 0.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE)).setBase(2).setDeviant(3));
    /**
     * Each stone-layer evolution stone ore passes an EnumEvolutionStone, an integer and 3.0F; its
     * deepslate twin further down keeps the same stone and integer but passes 4.5F and an extra
     * true.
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

    /**
     * The method reference uses FossilBlock's no-argument constructor, while DEEPSLATE_FOSSIL
     * below calls a constructor that takes a MapColor.
     */
    public static final DeferredHolder<Block, Block> FOSSIL = registerBlock("fossil", FossilBlock::new);

    /**
     * The raw ore blocks use the vanilla Block class directly. They share one property set: orange
     * map colour, base drum sound under a note block, correct tool required, hardness 5 and blast
     * resistance 6.
     */
    public static final DeferredHolder<Block, Block> RAW_BAUXITE_BLOCK = registerBlock("raw_bauxite_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));
    public static final DeferredHolder<Block, Block> RAW_PLATINUM_BLOCK = registerBlock("raw_platinum_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));
    public static final DeferredHolder<Block, Block> RAW_SILICON_BLOCK = registerBlock("raw_silicon_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));
    public static final DeferredHolder<Block, Block> RAW_SILVER_BLOCK = registerBlock("raw_silver_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F, 6.0F)));

    /**
     * The deepslate ores use the same setBase(2).setDeviant(3) chain as the stone versions, but
     * with strength(5.0F, 3.0F) and deepslate sound and map colour. Where a stone version with
     * these settings exists, the only property difference is resistance 3 instead of 0.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_BAUXITE_ORE = registerBlock("deepslate_bauxite_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SILVER_ORE = registerBlock("deepslate_silver_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_PLATINUM_ORE = registerBlock("deepslate_platinum_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SILICON_ORE = registerBlock("deepslate_silicon_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_RUBY_ORE = registerBlock("deepslate_ruby_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_SAPPHIRE_ORE = registerBlock("deepslate_sapphire_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));
    public static final DeferredHolder<Block, Block> DEEPSLATE_CRYSTAL_ORE = registerBlock("deepslate_crystal_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.of().strength(5.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(MapColor.DEEPSLATE)).setBase(2).setDeviant(3));

    /**
     * Same stone and integer as MOON_STONE_ORE but with 4.5F and the extra boolean true, the
     * pattern every deepslate evolution stone ore follows.
     */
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
     * Passes MapColor.DEEPSLATE into FossilBlock; the stone FOSSIL above uses the no-argument
     * constructor instead.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_FOSSIL = registerBlock("deepslate_fossil", () -> new FossilBlock(MapColor.DEEPSLATE));

    /**
     * Registered in a field initializer, so it already exists in BLOCKS when the static block adds
     * the alias from the older "aluminium_block" id to this one. strength with one argument sets
     * hardness and blast resistance to the same 8.5.
     */
    public static final DeferredHolder<Block, Block> ALUMINUM_BLOCK = registerBlock("aluminum_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(8.5f).mapColor(MapColor.WOOL)));
    /**
     * From here on the holders are blank finals, declared without a value and assigned in the
     * static block below. Java requires each one to be assigned exactly once there, so removing an
     * assignment or assigning twice is a compile error.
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
    /**
     * Assigned with TemplePillarBlock and noOcclusion, so neighbouring faces are not hidden behind
     * it the way they are behind a full opaque cube.
     */
    public static final DeferredHolder<Block, Block> TEMPLE_PILLAR;
    public static final DeferredHolder<Block, Block> TEMPLE_PILLAR_FRACTURED;
    /**
     * The machine holders are filled by registerBlockPixelmon, so their items are
     * PixelmonBlockItem instances rather than plain BlockItems.
     */
    public static final DeferredHolder<Block, Block> COOKING_POT;
    public static final DeferredHolder<Block, Block> INFUSER;
    public static final DeferredHolder<Block, Block> FOSSIL_MACHINE;
    public static final DeferredHolder<Block, Block> FOSSIL_CLEANER;
    public static final DeferredHolder<Block, Block> CLONING_MACHINE;
    public static final DeferredHolder<Block, Block> MOSSY_ROCK;
    public static final DeferredHolder<Block, Block> ICE_ROCK;
    /**
     * The stair and slab holders are assigned after TEMPLE_BLOCK and TEMPLE_BRICK, which their
     * suppliers read for a base block state.
     */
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
    /**
     * The three bird shrines share one property set and differ only in the ShrineType they pass;
     * ILEX_SHRINE and TIMESPACE_ALTAR use their own classes.
     */
    public static final DeferredHolder<Block, Block> ARTICUNO_SHRINE;
    public static final DeferredHolder<Block, Block> ZAPDOS_SHRINE;
    public static final DeferredHolder<Block, Block> MOLTRES_SHRINE;
    public static final DeferredHolder<Block, Block> ILEX_SHRINE;
    public static final DeferredHolder<Block, Block> TIMESPACE_ALTAR;
    /**
     * The four chest holders come from registerBlockWithISTER, so their items carry a rendering
     * supplier besides the block.
     */
    public static final DeferredHolder<Block, Block> POKE_CHEST;
    public static final DeferredHolder<Block, Block> ULTRA_CHEST;
    public static final DeferredHolder<Block, Block> MASTER_CHEST;
    public static final DeferredHolder<Block, Block> BEAST_CHEST;
    public static final DeferredHolder<Block, Block> PIXELMON_SPAWNER;
    /**
     * Registered with registerBlockNoItem, so there is no matching item in ItemRegistration.ITEMS.
     */
    public static final DeferredHolder<Block, Block> TEMPORARY_LIGHT;
    public static final DeferredHolder<Block, Block> HIDDEN_CUBE;
    public static final DeferredHolder<Block, Block> HIDDEN_IRON_DOOR;
    public static final DeferredHolder<Block, Block> HIDDEN_WOODEN_DOOR;
    public static final DeferredHolder<Block, Block> HIDDEN_PRESSURE_PLATE;
    public static final DeferredHolder<Block, Block> MUSIC_BLOCK;
    /**
     * The biome-block holders use PixelmonBlock with only sound and map colour set, so they keep
     * the default strength of the properties builder.
     */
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
    /**
     * TREE_TOP and TREE_BOTTOM are registered without items, unlike the single TREE multiblock
     * further down.
     */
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
    /**
     * PIXELMON_GRASS and SPAWNER_CAVE_ROCK are built by the no-argument constructors of their
     * classes, which therefore set their own properties.
     */
    public static final DeferredHolder<Block, Block> PIXELMON_GRASS;
    public static final DeferredHolder<Block, Block> SPAWNER_CAVE_ROCK;
    public static final DeferredHolder<Block, Block> FAN;
    public static final DeferredHolder<Block, Block> WASHING_MACHINE;
    /**
     * The ultra-space holders run from here to the forest flower. Several are built with
     * ofFullCopy from a block registered just before them, so their order in the static block
     * matters.
     */
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_CRYSTAL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_KELP;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEAGRASS;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEAGRASS_TALL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEA_PICKLE;
    /**
     * Registered without an item; only ULTRA_DEEP_KELP, the other kelp block, gets an item.
     */
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_KELP_PLANT;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_CRYING_CRYSTAL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_CLAY;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_GRAVEL;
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
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_LOG;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_WOOD;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_LEAVES;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_PLANKS;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_GINKGO_LOG;
    public static final DeferredHolder<Block, Block> STRIPPED_ULTRA_GINKGO_WOOD;
    /**
     * Both ultra ginkgo sign holders are registered without items, and the wall sign copies its
     * drops from the standing sign.
     */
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
    public static final DeferredHolder<Block, Block> RELIC_BAND;
    /**
     * Typed as RelicBlock, not Block, because registerBlockWithCustomItem keeps the block's own
     * type in the holder it returns; RELIC_BAND and RELIC_STATUE go through registerBlockPixelmon
     * and are widened to Block here.
     */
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
    /**
     * The hourglass holders keep the HourGlassBlock type for the same reason, since each one is
     * registered with a custom IsiHourglassItem.
     */
    public static final DeferredHolder<Block, HourGlassBlock> COPPER_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> SILVER_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> GOLD_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> DIAMOND_HOURGLASS;
    public static final DeferredHolder<Block, Block> COMMON_POKESTOP;
    public static final DeferredHolder<Block, Block> RARE_POKESTOP;
    public static final DeferredHolder<Block, Block> LEGENDARY_POKESTOP;
    public static final DeferredHolder<Block, Block> APRICORN_LOG;
    public static final DeferredHolder<Block, Block> BERRY_LOG;
    /**
     * All Unown and braille holders are typed UnownBraileBlock and built by that class's
     * no-argument constructor; they differ only in registry name.
     */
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
    /**
     * The punctuation and blank variants that follow also use UnownBraileBlock::new.
     */
    public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_EXCLAIM;
   //@formatter:off
   public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_QUESTION;
   /**
    * Assigned after the two braille alphabets, together with the braille stop, comma, underscore
    * and blank.
    */
   public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_BLANK;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_STOP;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_COMMA;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_UNDERSCORE;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_BLANK;

   /**
    * Every armchair is an ArmchairBlock built with both a matching MapColor and a DyeColor; the
    * other sixteen-colour families are declared in the same white-to-black order.
    */
   public static final DeferredHolder<Block, ArmchairBlock> WHITE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> ORANGE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> MAGENTA_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> LIGHT_BLUE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> YELLOW_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> LIME_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> PINK_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> GRAY_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> LIGHT_GRAY_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> CYAN_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> PURPLE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> BLUE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> BROWN_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> GREEN_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> RED_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> BLACK_ARMCHAIR;

   /**
    * The couch holders are also added to COUCHES as they are assigned.
    */
   public static final DeferredHolder<Block, CouchBlock> WHITE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> ORANGE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> MAGENTA_COUCH;
   public static final DeferredHolder<Block, CouchBlock> LIGHT_BLUE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> YELLOW_COUCH;
   public static final DeferredHolder<Block, CouchBlock> LIME_COUCH;
   public static final DeferredHolder<Block, CouchBlock> PINK_COUCH;
   public static final DeferredHolder<Block, CouchBlock> GRAY_COUCH;
   public static final DeferredHolder<Block, CouchBlock> LIGHT_GRAY_COUCH;
   public static final DeferredHolder<Block, CouchBlock> CYAN_COUCH;
   public static final DeferredHolder<Block, CouchBlock> PURPLE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> BLUE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> BROWN_COUCH;
   public static final DeferredHolder<Block, CouchBlock> GREEN_COUCH;
   public static final DeferredHolder<Block, CouchBlock> RED_COUCH;
   public static final DeferredHolder<Block, CouchBlock> BLACK_COUCH;

   /**
    * The day care holders use DayCareBlock's no-argument constructor, so no colour is passed in;
    * the colours differ only by registry name.
    */
   public static final DeferredHolder<Block, DayCareBlock> WHITE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> ORANGE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> MAGENTA_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> LIGHT_BLUE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> YELLOW_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> LIME_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> PINK_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> GRAY_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> LIGHT_GRAY_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> CYAN_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> PURPLE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> BLUE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> BROWN_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> GREEN_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> RED_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> BLACK_DAY_CARE;

   /**
    * Letter boxes, like day cares, are built with no arguments and get plain BlockItems.
    */
   public static final DeferredHolder<Block, LetterBoxBlock> WHITE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> ORANGE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> MAGENTA_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> LIGHT_BLUE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> YELLOW_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> LIME_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> PINK_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> GRAY_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> LIGHT_GRAY_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> CYAN_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> PURPLE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> BLUE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> BROWN_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> GREEN_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> RED_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> BLACK_LETTER_BOX;

   /**
    * Mail boxes use MailBoxBlock::new and plain BlockItems as well.
    */
   public static final DeferredHolder<Block, MailBoxBlock> WHITE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> ORANGE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> MAGENTA_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> LIGHT_BLUE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> YELLOW_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> LIME_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> PINK_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> GRAY_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> LIGHT_GRAY_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> CYAN_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> PURPLE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> BLUE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> BROWN_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> GREEN_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> RED_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> BLACK_MAIL_BOX;

   /**
    * The cushion chair holders also go into CUSHION_CHAIR, which setRenderLayers walks.
    */
   public static final DeferredHolder<Block, CushionChairBlock> WHITE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> ORANGE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> MAGENTA_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> LIGHT_BLUE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> YELLOW_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> LIME_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> PINK_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> GRAY_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> LIGHT_GRAY_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> CYAN_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> PURPLE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> BLUE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> BROWN_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> GREEN_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> RED_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> BLACK_CUSHION_CHAIR;

   /**
    * Folding chairs receive no DyeColor; the colour shows only in the name and the map colour.
    */
   public static final DeferredHolder<Block, FoldingChairBlock> WHITE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> ORANGE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> MAGENTA_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> LIGHT_BLUE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> YELLOW_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> LIME_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> PINK_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> GRAY_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> LIGHT_GRAY_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> CYAN_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> PURPLE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> BLUE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> BROWN_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> GREEN_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> RED_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> BLACK_FOLDING_CHAIR;

   /**
    * Rugs also take only properties, with noOcclusion and wool sound.
    */
   public static final DeferredHolder<Block, RugBlock> WHITE_RUG;
   public static final DeferredHolder<Block, RugBlock> ORANGE_RUG;
   public static final DeferredHolder<Block, RugBlock> MAGENTA_RUG;
   public static final DeferredHolder<Block, RugBlock> LIGHT_BLUE_RUG;
   public static final DeferredHolder<Block, RugBlock> YELLOW_RUG;
   public static final DeferredHolder<Block, RugBlock> LIME_RUG;
   public static final DeferredHolder<Block, RugBlock> PINK_RUG;
   public static final DeferredHolder<Block, RugBlock> GRAY_RUG;
   public static final DeferredHolder<Block, RugBlock> LIGHT_GRAY_RUG;
   public static final DeferredHolder<Block, RugBlock> CYAN_RUG;
   public static final DeferredHolder<Block, RugBlock> PURPLE_RUG;
   public static final DeferredHolder<Block, RugBlock> BLUE_RUG;
   public static final DeferredHolder<Block, RugBlock> BROWN_RUG;
   public static final DeferredHolder<Block, RugBlock> GREEN_RUG;
   public static final DeferredHolder<Block, RugBlock> RED_RUG;
   public static final DeferredHolder<Block, RugBlock> BLACK_RUG;

   /**
    * Cash registers are built with CashRegisterBlock::new and get PixelmonBlockItem items.
    */
   public static final DeferredHolder<Block, CashRegisterBlock> WHITE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> ORANGE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> MAGENTA_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> LIGHT_BLUE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> YELLOW_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> LIME_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> PINK_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> GRAY_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> LIGHT_GRAY_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> CYAN_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> PURPLE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> BLUE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> BROWN_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> GREEN_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> RED_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> BLACK_CASH_REGISTER;

   /**
    * Chairs take properties only and get PixelmonBlockItem items.
    */
   public static final DeferredHolder<Block, ChairBlock> WHITE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> ORANGE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> MAGENTA_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> LIGHT_BLUE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> YELLOW_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> LIME_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> PINK_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> GRAY_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> LIGHT_GRAY_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> CYAN_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> PURPLE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> BLUE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> BROWN_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> GREEN_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> RED_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> BLACK_CHAIR;

   /**
    * Vending machines are also added to VENDING_MACHINES.
    */
   public static final DeferredHolder<Block, VendingMachineBlock> WHITE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> ORANGE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> MAGENTA_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> LIGHT_BLUE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> YELLOW_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> LIME_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> PINK_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> GRAY_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> LIGHT_GRAY_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> CYAN_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> PURPLE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> BLUE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> BROWN_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> GREEN_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> RED_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> BLACK_VENDING_MACHINE;

   /**
    * Healers are also added to HEALERS.
    */
   public static final DeferredHolder<Block, HealerBlock> WHITE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> ORANGE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> MAGENTA_HEALER;
   public static final DeferredHolder<Block, HealerBlock> LIGHT_BLUE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> YELLOW_HEALER;
   public static final DeferredHolder<Block, HealerBlock> LIME_HEALER;
   public static final DeferredHolder<Block, HealerBlock> PINK_HEALER;
   public static final DeferredHolder<Block, HealerBlock> GRAY_HEALER;
   public static final DeferredHolder<Block, HealerBlock> LIGHT_GRAY_HEALER;
   public static final DeferredHolder<Block, HealerBlock> CYAN_HEALER;
   public static final DeferredHolder<Block, HealerBlock> PURPLE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> BLUE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> BROWN_HEALER;
   public static final DeferredHolder<Block, HealerBlock> GREEN_HEALER;
   public static final DeferredHolder<Block, HealerBlock> RED_HEALER;
   public static final DeferredHolder<Block, HealerBlock> BLACK_HEALER;
   //@formatter:on
    //--- Trade Machines
    public static final DeferredHolder<Block, TradeMachineBlock> WHITE_TRADE_MACHINE;
    /**
     * Trade machines pass their DyeColor as the first constructor argument, ahead of the
     * properties.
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
    /**
     * PCs pass their DyeColor last, after the properties.
     */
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
    /**
     * Water floats are registered with a custom item class and added to WATER_FLOATS.
     */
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
    /**
     * Clocks pass a DyeColor after the properties and are added to CLOCKS.
     */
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
    /**
     * Umbrellas take properties only and are added to UMBRELLAS.
     */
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
     * The seven apricorn plant holders are typed BerrySaplingBlock but registered with no item,
     * and each one also goes into BERRY_LEAVES.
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
     * Apricorn leaves do get plain BlockItems and are also added to BERRY_LEAVES.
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
     * The berry-wood families come in six colours (yellow, pink, purple, blue, green, red), not
     * the sixteen dye colours.
     */
    public static final DeferredHolder<Block, ButtonBlock> PINK_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> PURPLE_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> BLUE_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> GREEN_BERRY_WOOD_BUTTON;
    public static final DeferredHolder<Block, ButtonBlock> RED_BERRY_WOOD_BUTTON;

    //--- Berry Wood Doors
    public static final DeferredHolder<Block, DoorBlock> YELLOW_BERRY_WOOD_DOOR;
    /**
     * Berry-wood doors use vanilla DoorBlock with BlockSetType.OAK.
     */
    public static final DeferredHolder<Block, DoorBlock> PINK_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> PURPLE_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> BLUE_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> GREEN_BERRY_WOOD_DOOR;
    public static final DeferredHolder<Block, DoorBlock> RED_BERRY_WOOD_DOOR;

    //--- Berry Wood Fences
    public static final DeferredHolder<Block, FenceBlock> YELLOW_BERRY_WOOD_FENCE;
    /**
     * Berry-wood fences are vanilla FenceBlock instances.
     */
    public static final DeferredHolder<Block, FenceBlock> PINK_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> PURPLE_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> BLUE_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> GREEN_BERRY_WOOD_FENCE;
    public static final DeferredHolder<Block, FenceBlock> RED_BERRY_WOOD_FENCE;

    //--- Berry Wood Fence Gates
    public static final DeferredHolder<Block, FenceGateBlock> YELLOW_BERRY_WOOD_FENCE_GATE;
    /**
     * Berry-wood fence gates pass WoodType.OAK, not one of the PixelmonWoodType values.
     */
    public static final DeferredHolder<Block, FenceGateBlock> PINK_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> PURPLE_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> BLUE_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> GREEN_BERRY_WOOD_FENCE_GATE;
    public static final DeferredHolder<Block, FenceGateBlock> RED_BERRY_WOOD_FENCE_GATE;

    //--- Berry Wood Planks
    public static final DeferredHolder<Block, Block> YELLOW_BERRY_WOOD_PLANKS;
    /**
     * The berry-wood planks are plain vanilla Blocks, typed Block here.
     */
    public static final DeferredHolder<Block, Block> PINK_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> PURPLE_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> BLUE_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> GREEN_BERRY_WOOD_PLANKS;
    public static final DeferredHolder<Block, Block> RED_BERRY_WOOD_PLANKS;

    //--- Berry Wood Pressure Plates
    public static final DeferredHolder<Block, PressurePlateBlock> YELLOW_BERRY_WOOD_PRESSURE_PLATE;
    /**
     * Berry-wood pressure plates use BlockSetType.OAK.
     */
    public static final DeferredHolder<Block, PressurePlateBlock> PINK_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> PURPLE_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> BLUE_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> GREEN_BERRY_WOOD_PRESSURE_PLATE;
    public static final DeferredHolder<Block, PressurePlateBlock> RED_BERRY_WOOD_PRESSURE_PLATE;

    //--- Berry Wood Slabs
    public static final DeferredHolder<Block, SlabBlock> YELLOW_BERRY_WOOD_SLAB;
    /**
     * Berry-wood slabs are vanilla SlabBlocks.
     */
    public static final DeferredHolder<Block, SlabBlock> PINK_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> PURPLE_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> BLUE_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> GREEN_BERRY_WOOD_SLAB;
    public static final DeferredHolder<Block, SlabBlock> RED_BERRY_WOOD_SLAB;

    //--- Berry Wood Stairs
    public static final DeferredHolder<Block, StairBlock> YELLOW_BERRY_WOOD_STAIRS;
    /**
     * Berry-wood stairs take their base state from vanilla oak planks, not from the berry planks
     * above.
     */
    public static final DeferredHolder<Block, StairBlock> PINK_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> PURPLE_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> BLUE_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> GREEN_BERRY_WOOD_STAIRS;
    public static final DeferredHolder<Block, StairBlock> RED_BERRY_WOOD_STAIRS;

    //--- Berry Wood Signs
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> YELLOW_BERRY_WOOD_SIGN;
    /**
     * The standing berry signs are registered without items and are added to both BERRY_LEAVES and
     * SIGNS.
     */
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> PINK_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> PURPLE_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> BLUE_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> GREEN_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Block, PixelmonStandingSignBlock> RED_BERRY_WOOD_SIGN;

    //--- Berry Wood Wall Signs
    public static final DeferredHolder<Block, PixelmonWallSignBlock> YELLOW_BERRY_WOOD_WALL_SIGN;
    /**
     * The wall berry signs also have no item and go into both lists.
     */
    public static final DeferredHolder<Block, PixelmonWallSignBlock> PINK_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> PURPLE_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> BLUE_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> GREEN_BERRY_WOOD_WALL_SIGN;
    public static final DeferredHolder<Block, PixelmonWallSignBlock> RED_BERRY_WOOD_WALL_SIGN;

    //--- Berry Wood Trapdoors
    public static final DeferredHolder<Block, TrapDoorBlock> YELLOW_BERRY_WOOD_TRAPDOOR;
    /**
     * Berry-wood trapdoors forbid mob spawning on top of them through isValidSpawn.
     */
    public static final DeferredHolder<Block, TrapDoorBlock> PINK_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> PURPLE_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> BLUE_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> GREEN_BERRY_WOOD_TRAPDOOR;
    public static final DeferredHolder<Block, TrapDoorBlock> RED_BERRY_WOOD_TRAPDOOR;

    // --- Gym Signs ---

    public static final DeferredHolder<Block, GymSignBlock> WHITE_GYM_SIGN;
    /**
     * Only the floor gym signs have fields; wall and hanging gym signs are reached through
     * WALL_GYM_SIGNS and HANGING_GYM_SIGNS.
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
     * Assigned after the berry loop in the static block and registered with a rendering supplier
     * for its item.
     */
    public static final DeferredHolder<Block, MysteryBoxBlock> MYSTERY_BOX;

    //--- Tumblestones
    public static final DeferredHolder<Block, Block> BLUE_TUMBLESTONE;
    /**
     * The tumblestones are registered without items.
     */
    public static final DeferredHolder<Block, Block> RED_TUMBLESTONE;
    public static final DeferredHolder<Block, Block> BLACK_TUMBLESTONE;
    public static final DeferredHolder<Block, Block> RAINBOW_TUMBLESTONE;

    //--- Poke Egg
    public static final DeferredHolder<Block, Block> POKEMON_EGG;

    static {
        // Lookups of "pixelmon:aluminium_block" in the block registry resolve to
        // "pixelmon:aluminum_block" when the first id is not itself registered, so saved content
        // that uses the older spelling still finds the block. The alias is added to the block
        // register only.
        BLOCKS.addAlias(ResourceLocationHelper.pixelmon("aluminium_block"),
                ResourceLocationHelper.pixelmon("aluminum_block"));

        // None of these storage blocks uses the one-argument strength except silver, platinum and
        // silicon, which then get hardness and resistance 8.5. Silver and platinum do not call
        // requiresCorrectToolForDrops, so they drop however they are broken.
        SILVER_BLOCK = registerBlock("silver_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(8.5f).mapColor(MapColor.CLAY)));
        PLATINUM_BLOCK = registerBlock("platinum_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(8.5f).mapColor(MapColor.METAL)));
        // strength(5.0f, 0.0f) pairs a hardness of 5 with zero blast resistance; the same pair is
        // used for the sapphire and crystal blocks.
        RUBY_BLOCK = registerBlock("ruby_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(5.0f, 0.0f).requiresCorrectToolForDrops().sound(SoundType.METAL).mapColor(MapColor.FIRE)));
        SAPPHIRE_BLOCK = registerBlock("sapphire_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(5.0f, 0.0f).requiresCorrectToolForDrops().sound(SoundType.METAL).mapColor(MapColor.COLOR_BLUE)));
        CRYSTAL_BLOCK = registerBlock("crystal_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().strength(5.0f, 0.0f).requiresCorrectToolForDrops().sound(SoundType.METAL).mapColor(MapColor.DIAMOND)));
        // The order of builder calls does not matter here, since each call sets a different
        // property; it ends with the same 8.5 strength as silver and platinum.
        SILICON_BLOCK = registerBlock("silicon_block", () -> new PixelmonBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().sound(SoundType.METAL).strength(8.5f).mapColor(MapColor.TERRACOTTA_LIGHT_GRAY)));

        //Ruins
        RUINS_WALL = registerBlock("ruins_wall", () -> new Block(BlockBehaviour.Properties.of().strength(5.0f).mapColor(MapColor.GLOW_LICHEN)));
        // Both ruins walls are vanilla Blocks with hardness and resistance 5, so they get plain
        // BlockItems through registerBlock.
        DUSTY_RUINS_WALL = registerBlock("dusty_ruins_wall", () -> new Block(BlockBehaviour.Properties.of().strength(5.0f).mapColor(MapColor.GLOW_LICHEN)));

        // Temple Stuff
        TEMPLE_BLOCK = registerBlock("temple_block", () -> new Block(BlockBehaviour.Properties.of().strength(5F).mapColor(MapColor.SAND)));
        // Same properties as TEMPLE_BLOCK; the two differ only in name, and each is the base for
        // its own stairs below.
        TEMPLE_BRICK = registerBlock("temple_brick", () -> new Block(BlockBehaviour.Properties.of().strength(5F).mapColor(MapColor.SAND)));
        // The pillar class is given noOcclusion, so faces of nearby blocks behind it are still
        // drawn.
        TEMPLE_PILLAR = registerBlock("temple_pillar", () -> new TemplePillarBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5F).mapColor(MapColor.SAND)));
        TEMPLE_PILLAR_FRACTURED = registerBlock("temple_pillar_fractured", () -> new TemplePillarBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5F).mapColor(MapColor.SAND)));

        // Machines
        COOKING_POT = registerBlockPixelmon("cooking_pot", () -> new CookingPotBlock(BlockBehaviour.Properties.of().strength(2.5f).noOcclusion().mapColor(MapColor.COLOR_GRAY)));
        // The machine suppliers go through registerBlockPixelmon, so each item is a
        // PixelmonBlockItem wrapping the registered machine.
        INFUSER = registerBlockPixelmon("infuser", () -> new InfuserBlock(BlockBehaviour.Properties.of().strength(2.5f).noOcclusion().mapColor(MapColor.STONE)));
        FOSSIL_MACHINE = registerBlockPixelmon("fossil_machine", () -> new FossilMachineBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).mapColor(MapColor.METAL)));
        FOSSIL_CLEANER = registerBlockPixelmon("fossil_cleaner", () -> new FossilCleanerBlock(BlockBehaviour.Properties.of().strength(1.0f).noOcclusion().sound(SoundType.STONE).mapColor(MapColor.METAL)));
        CLONING_MACHINE = registerBlockPixelmon("cloning_machine", () -> new CloningMachineBlock(BlockBehaviour.Properties.of().strength(1.0f).noOcclusion().mapColor(MapColor.METAL)));

        // Evolution Rocks
        MOSSY_ROCK = registerBlock("moss_rock", () -> new EvolutionRockBlock(BlockBehaviour.Properties.of().strength(5F).noOcclusion().mapColor(MapColor.STONE), EvolutionRockType.MOSSY_ROCK));
        // The two evolution rocks differ only in the EvolutionRockType passed after the
        // properties.
        ICE_ROCK = registerBlock("ice_rock", () -> new EvolutionRockBlock(BlockBehaviour.Properties.of().strength(5F).noOcclusion().mapColor(MapColor.STONE), EvolutionRockType.ICE_ROCK));

        // The supplier calls TEMPLE_BLOCK.get() only when the registry builds the stairs. That
        // works because TEMPLE_BLOCK was added to BLOCKS earlier and DeferredRegister registers
        // entries in the order they were added; moving this call above TEMPLE_BLOCK's would make
        // get() throw on an unbound holder.
        TEMPLE_STAIRS = registerBlock("temple_stairs", () -> new StairBlock(TEMPLE_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(5f).mapColor(MapColor.SAND)));
        TEMPLE_BRICK_STAIRS = registerBlock("temple_brick_stairs", () -> new StairBlock(TEMPLE_BRICK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(5f).mapColor(MapColor.SAND)));
        // Slabs need no base state, so the temple slabs read no other holder.
        TEMPLE_SLAB = registerBlock("temple_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(5f).mapColor(MapColor.SAND)));
        TEMPLE_BRICK_SLAB = registerBlock("temple_brick_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(5f).mapColor(MapColor.SAND)));

        // A constructor reference used as a Supplier calls the no-argument constructor, so
        // ElevatorBlock sets up its own properties.
        ELEVATOR = registerBlock("elevator", ElevatorBlock::new);

        // A hardness of -1 stops players breaking the plate in survival, while a blast resistance
        // of 1 leaves it far weaker to explosions than the shrines and chests below.
        WARP_PLATE = registerBlock("warp_plate", () -> new WarpPlateBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1f, 1f).mapColor(MapColor.COLOR_PURPLE)));
        // Like ElevatorBlock, the movement, stick, slippery ice and timed fall blocks are built by
        // their own no-argument constructors.
        MOVEMENT_PLATE = registerBlock("movement_plate", MovementPlateBlock::new);
        STICK_PLATE = registerBlock("stick_plate", StickPlateBlock::new);
        SLIPPERY_ICE = registerBlock("slippery_ice", SlipperyIceBlock::new);
        TIMED_FALL = registerBlock("timed_fall", TimedFallBlock::new);

        // Legendary Shrines
        ARTICUNO_SHRINE = registerBlockPixelmon("articuno_shrine", () -> new ShrineBlock(BlockBehaviour.Properties.of().dynamicShape().noOcclusion().strength(-1.0F, 3600000F).noLootTable().randomTicks().mapColor(MapColor.WOOD), ShrineType.ARTICUNO));
        // The shrines combine hardness -1 and resistance 3600000F so neither mining nor explosions
        // break them. noLootTable means they drop nothing, randomTicks lets them receive random
        // ticks, and dynamicShape stops their shape from being cached per state.
        ZAPDOS_SHRINE = registerBlockPixelmon("zapdos_shrine", () -> new ShrineBlock(BlockBehaviour.Properties.of().dynamicShape().noOcclusion().strength(-1.0F, 3600000F).noLootTable().randomTicks().mapColor(MapColor.WOOD), ShrineType.ZAPDOS));
        MOLTRES_SHRINE = registerBlockPixelmon("moltres_shrine", () -> new ShrineBlock(BlockBehaviour.Properties.of().dynamicShape().noOcclusion().strength(-1.0F, 3600000F).noLootTable().randomTicks().mapColor(MapColor.WOOD), ShrineType.MOLTRES));
        // The Ilex shrine skips noLootTable, randomTicks and dynamicShape, and uses a resistance
        // of 99999F rather than the value used by the bird shrines.
        ILEX_SHRINE = registerBlockPixelmon("ilex_shrine", () -> new IlexShrineBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 99999F).mapColor(MapColor.WOOD)));
        // The altar is unbreakable by hand, has resistance 6000000F, receives random ticks and is
        // put on the cutout layer in setRenderLayers.
        TIMESPACE_ALTAR = registerBlockPixelmon("timespace_altar", () -> new TimespaceAltarBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).randomTicks().mapColor(MapColor.SAND)));

        // Containers
        POKE_CHEST = registerBlockWithISTER("poke_chest", () -> new PokeChestBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.NONE), EnumPokeChestType.POKEBALL), () -> PixelmonBEWLRs.CHEST_ISTER);
        // The rendering supplier is a lambda, so PixelmonBEWLRs.CHEST_ISTER is not read while this
        // class initializes, only when whoever holds the supplier calls it. All four chests share
        // that value and differ only in EnumPokeChestType.
        ULTRA_CHEST = registerBlockWithISTER("ultra_chest", () -> new PokeChestBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.NONE), EnumPokeChestType.ULTRABALL), () -> PixelmonBEWLRs.CHEST_ISTER);
        MASTER_CHEST = registerBlockWithISTER("master_chest", () -> new PokeChestBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.NONE), EnumPokeChestType.MASTERBALL), () -> PixelmonBEWLRs.CHEST_ISTER);
        BEAST_CHEST = registerBlockWithISTER("beast_chest", () -> new PokeChestBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.NONE), EnumPokeChestType.BEASTBALL), () -> PixelmonBEWLRs.CHEST_ISTER);

        // Spawners
        PIXELMON_SPAWNER = registerBlock("pixelmon_spawner", () -> new PixelmonSpawnerBlock(BlockBehaviour.Properties.of().strength(-1, 6000000F).noOcclusion().mapColor(MapColor.NONE)));

        // Misc
        TEMPORARY_LIGHT = registerBlockNoItem("temporary_light", () -> new TemporaryLightBlock(BlockBehaviour.Properties.of().noOcclusion().lightLevel(state -> 15).dynamicShape().mapColor(MapColor.NONE)));
        // The hidden blocks use their classes' no-argument constructors and get plain BlockItems.
        HIDDEN_CUBE = registerBlock("hidden_cube", HiddenCubeBlock::new);
        HIDDEN_IRON_DOOR = registerBlock("hidden_iron_door", HiddenIronDoorBlock::new);
        HIDDEN_WOODEN_DOOR = registerBlock("hidden_wooden_door", HiddenWoodenDoorBlock::new);
        HIDDEN_PRESSURE_PLATE = registerBlock("hidden_pressure_plate", HiddenPressurePlateBlock::new);
        // strength with the single argument -1 sets both hardness and blast resistance to -1. The
        // isRedstoneConductor predicate returning false means the block never conducts redstone
        // power to its neighbours.
        MUSIC_BLOCK = registerBlock("music_block", () -> new MusicBlock(BlockBehaviour.Properties.of().strength(-1f).noOcclusion().isRedstoneConductor((state, level, pos) -> false).mapColor(MapColor.NONE)));

        // Biome Blocks
        POKE_GRASS = registerBlock("poke_grass", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.GRASS).mapColor(MapColor.WARPED_WART_BLOCK), true));
        // POKE_GRASS passes an extra true into PixelmonBlock, while POKE_DIRT and the sand blocks
        // use the constructor that takes only properties.
        POKE_DIRT = registerBlock("poke_dirt", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.GRASS).mapColor(MapColor.PODZOL)));
        POKE_SAND = registerBlock("poke_sand", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        // The four corner and four side sand blocks have exactly the same properties as POKE_SAND;
        // only the registry name differs.
        POKE_SAND_CORNER_1 = registerBlock("poke_sand_corner1", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_CORNER_2 = registerBlock("poke_sand_corner2", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_CORNER_3 = registerBlock("poke_sand_corner3", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_CORNER_4 = registerBlock("poke_sand_corner4", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_SIDE_1 = registerBlock("poke_sand_side1", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_SIDE_2 = registerBlock("poke_sand_side2", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_SIDE_3 = registerBlock("poke_sand_side3", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));
        POKE_SAND_SIDE_4 = registerBlock("poke_sand_side4", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).mapColor(MapColor.SAND)));

        // Shingles
        SHINGLES = registerBlock("shingles", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(0.5f).mapColor(MapColor.TERRACOTTA_PINK)));
        // The shingle corners copy the shingles' properties: stone sound, strength 0.5 and pink
        // terracotta map colour.
        SHINGLES_CORNER_1 = registerBlock("shingles_corner1", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(0.5f).mapColor(MapColor.TERRACOTTA_PINK)));
        SHINGLES_CORNER_2 = registerBlock("shingles_corner2", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(0.5f).mapColor(MapColor.TERRACOTTA_PINK)));

        // Walls
        OUTSIDE_WALL = registerBlock("outside_wall", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.TERRACOTTA_YELLOW)));
        // The inside walls share wood sound and strength 0.5 with OUTSIDE_WALL but use a sand map
        // colour.
        INSIDE_WALL = registerBlock("inside_wall", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.SAND)));
        INSIDE_WALL_MOULDING = registerBlock("inside_wall_moulding", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.SAND)));

        // Trees
        TREE_TOP = registerBlockNoItem("tree_top", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.PLANT)));
        // Both tree halves are registered without items; TREE below is the multiblock that has an
        // item.
        TREE_BOTTOM = registerBlockNoItem("tree_bottom", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.PLANT)));

        // The flooring and the two building signs use PixelmonBlock with wood sound and strength
        // 0.5.
        WOODEN_FLOORING = registerBlock("wooden_flooring", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.COLOR_YELLOW)));
        POKE_MART_SIGN = registerBlock("poke_mart_sign", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.SNOW)));
        POKE_CENTER_SIGN = registerBlock("poke_center_sign", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(0.5f).mapColor(MapColor.SNOW)));

        // noOcclusion together with an isViewBlocking predicate that always returns false makes
        // the window count as neither occluding nor view-blocking. setRenderLayers also puts both
        // windows on the cutout layer.
        WINDOW_1 = registerBlock("window1", () -> new WindowBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).noOcclusion().strength(0.5f).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.NONE)));
        WINDOW_2 = registerBlock("window2", () -> new WindowBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).noOcclusion().strength(0.5f).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.NONE)));

        // Sandy grass, rock and cave rock differ only in sound and map colour; all three have
        // strength 0.5.
        SANDY_GRASS = registerBlock("sandy_grass", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.SAND).strength(0.5f).mapColor(MapColor.SAND)));
        ROCK = registerBlock("rock", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(0.5f).mapColor(MapColor.TERRACOTTA_YELLOW)));
        CAVE_ROCK = registerBlock("cave_rock", () -> new PixelmonBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(0.5f).mapColor(MapColor.TERRACOTTA_LIGHT_GRAY)));

        // BridgeBlock::new supplies its own properties; the block gets a PixelmonBlockItem and the
        // cutout layer.
        BRIDGE_BLOCK = registerBlockPixelmon("bridge_block", BridgeBlock::new);

        // The tree multiblock has noOcclusion and a PixelmonBlockItem item.
        TREE = registerBlockPixelmon("tree", () -> new TreeBlock(BlockBehaviour.Properties.of().noOcclusion().strength(0.5f).mapColor(MapColor.PLANT)));

        // The boulder, unlike most decorative multiblocks here, gets a plain BlockItem through
        // registerBlock.
        BOULDER = registerBlock("boulder", () -> new BoulderBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.GRAVEL).mapColor(MapColor.STONE)));

        BOX = registerBlockPixelmon("box", () -> new BoxBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.WOOD)));
        // Shares both BoxBlock and its property set with BOX; only the registry name tells them
        // apart.
        CLUTTERED_BOX = registerBlockPixelmon("cluttered_box", () -> new BoxBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.WOOD)));
        // The glass table is put on the translucent layer in setRenderLayers, so partly
        // transparent pixels are blended.
        GLASS_TABLE = registerBlockPixelmon("glass_table", () -> new GlassTableBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.NONE)));
        // The trash can uses registerBlock, so its item is a plain BlockItem.
        TRASH_CAN = registerBlock("trash_can", () -> new TrashCanBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.CLAY)));

        // TVs only light up from their powered base block
        TV = registerBlockPixelmon("tv", () -> new OldTVBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> state.getValue(OldTVBlock.POWERED).equals(true) && state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0).mapColor(MapColor.COLOR_BLACK)));
        // Same light rule as the old TV, but checking SmallTVBlock.POWERED. A state with POWERED
        // true and a MULTIPOS other than BASE fails the second test and gives light 0; only
        // POWERED true with BASE gives 10.
        TV2 = registerBlockPixelmon("tv2", () -> new SmallTVBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> state.getValue(SmallTVBlock.POWERED).equals(true) && state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0).mapColor(MapColor.COLOR_BLACK)));
        // The large TV repeats the rule with LargeTVBlock.POWERED; a base part with POWERED false
        // also gives 0.
        TV3 = registerBlockPixelmon("tv3", () -> new LargeTVBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> state.getValue(LargeTVBlock.POWERED).equals(true) && state.getValue(MultiBlock.MULTIPOS).equals(MultiBlockPosition.BASE) ? 10 : 0).mapColor(MapColor.COLOR_BLACK)));

        // The fossil display has strength 2 and noOcclusion.
        FOSSIL_DISPLAY = registerBlockPixelmon("fossil_display", () -> new FossilDisplayBlock(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().mapColor(MapColor.COLOR_PURPLE)));

        // The end table is a plain wooden piece with strength 1.
        END_TABLE = registerBlockPixelmon("end_table", () -> new EndTableBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.WOOD)));

        // All six benches are built by BenchBlock's no-argument constructor, so they share
        // properties and differ only in name.
        BENCH = registerBlockPixelmon("bench", BenchBlock::new);
        BIRCH_BENCH = registerBlockPixelmon("birch_bench", BenchBlock::new);
        ACACIA_BENCH = registerBlockPixelmon("acacia_bench", BenchBlock::new);
        JUNGLE_BENCH = registerBlockPixelmon("jungle_bench", BenchBlock::new);
        SPRUCE_BENCH = registerBlockPixelmon("spruce_bench", BenchBlock::new);
        DARK_OAK_BENCH = registerBlockPixelmon("dark_oak_bench", BenchBlock::new);

        // Both workplaces use WorkplaceBlock::new and differ only in name.
        LIGHT_WORKPLACE = registerBlockPixelmon("lightworkplace", WorkplaceBlock::new);
        DARK_WORKPLACE = registerBlockPixelmon("darkworkplace", WorkplaceBlock::new);


        // Fridge and oven share metal sound, strength 0.5 and noOcclusion.
        FRIDGE = registerBlockPixelmon("fridge", () -> new FridgeBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).noOcclusion().mapColor(MapColor.METAL)));
        OVEN = registerBlockPixelmon("oven", () -> new OvenBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).noOcclusion().mapColor(MapColor.METAL)));


        // Spawners
        PIXELMON_GRASS = registerBlock("pixelmon_grass", PixelmonGrassBlock::new);
        // Both spawning blocks set their own properties through their no-argument constructors.
        SPAWNER_CAVE_ROCK = registerBlock("spawner_cave_rock", SpawnerCaveRockBlock::new);

        // The fan and the washing machine build their own properties and are put on the cutout
        // layer.
        FAN = registerBlockPixelmon("fan", FanBlock::new);
        WASHING_MACHINE = registerBlockPixelmon("washing_machine", WashingMachineBlock::new);

        // Ultraspace Blocks
        ULTRA_DEEP_CRYSTAL = registerBlock("ultra_deep_crystal", DeepSeaCrystalBlock::new);
        // The kelp block gives light level 5 in every state, and emissiveRendering returning true
        // draws it at full brightness whatever the surrounding light. It has no collision, breaks
        // instantly, receives random ticks and gets a plain BlockItem.
        ULTRA_DEEP_KELP = registerBlock("ultra_deep_kelp", () -> new UltraDeepKelp(BlockBehaviour.Properties.of().noCollission().randomTicks().lightLevel((state) -> 5).emissiveRendering((state, level, pos) -> true).instabreak().sound(SoundType.WET_GRASS).mapColor(MapColor.COLOR_PURPLE)));
        // The short seagrass gets an item; the tall variant below does not.
        ULTRA_DEEP_SEAGRASS = registerBlock("ultra_deep_seagrass", () -> new UltraDeepSeaGrass(BlockBehaviour.Properties.of().noCollission().instabreak().sound(SoundType.WET_GRASS).mapColor(MapColor.COLOR_PURPLE)));
        // Registered without an item, with the same properties as the short seagrass.
        ULTRA_DEEP_SEAGRASS_TALL = registerBlockNoItem("ultra_deep_tall_seagrass", () -> new UltraDeepTallSeaGrass(BlockBehaviour.Properties.of().noCollission().instabreak().sound(SoundType.WET_GRASS).mapColor(MapColor.COLOR_PURPLE)));
        // Light comes from the state: a dead pickle gives 0, otherwise 3 + 3 × PICKLES. With
        // PICKLES at 2 that is 3 + 6 = 9, and with 1 it is 6.
        ULTRA_DEEP_SEA_PICKLE = registerBlock("ultra_deep_sea_pickle", () -> new UltraDeepSeaPickleBlock(BlockBehaviour.Properties.of().lightLevel((obj) -> UltraDeepSeaPickleBlock.isDead(obj) ? 0 : 3 + 3 * obj.getValue(UltraDeepSeaPickleBlock.PICKLES)).sound(SoundType.SLIME_BLOCK).noOcclusion().mapColor(MapColor.COLOR_PURPLE)));
        // The kelp plant part shares the kelp's light 5 and emissive rendering but does not
        // receive random ticks, and it is registered without an item.
        ULTRA_DEEP_KELP_PLANT = registerBlockNoItem("ultra_deep_kelp_plant", () -> new UltraDeepKelpBlock(BlockBehaviour.Properties.of().noCollission().lightLevel((state) -> 5).emissiveRendering((state, level, pos) -> true).instabreak().sound(SoundType.WET_GRASS).mapColor(MapColor.COLOR_PURPLE)));
        // The crying crystal is built by the same constructor as ULTRA_DEEP_CRYSTAL.
        ULTRA_DEEP_CRYING_CRYSTAL = registerBlock("ultra_deep_crying_crystal", DeepSeaCrystalBlock::new);
        // Clay and gravel share DeepSeaShovelableBlock and differ only in name.
        ULTRA_DEEP_CLAY = registerBlock("ultra_deep_clay", DeepSeaShovelableBlock::new);
        ULTRA_DEEP_GRAVEL = registerBlock("ultra_deep_gravel", DeepSeaShovelableBlock::new);

        // A vanilla Block with hardness 1.5, resistance 6 and correct tool required.
        CHISELED_ULTRA_SPACE_STONE = registerBlock("chiseled_ultra_space_stone", () -> new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(1.5f, 6.0f).mapColor(MapColor.TERRACOTTA_BLUE)));
        // UltraSpaceStone::new sets up the stone's properties; the wall, stairs and slab below
        // copy them.
        ULTRA_SPACE_STONE = registerBlock("ultra_space_stone", UltraSpaceStone::new);
        // ofFullCopy calls ULTRA_SPACE_STONE.get() when this supplier runs, which works because
        // the stone was added to BLOCKS just before; the map colour is then set again on the copy.
        ULTRA_SPACE_STONE_WALL = registerBlock("ultra_space_stone_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_STONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        // The stairs use the stone's default state as their base and a full copy of its
        // properties.
        ULTRA_SPACE_STONE_STAIRS = registerBlock("ultra_space_stone_stairs", () -> new StairBlock(ULTRA_SPACE_STONE.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_STONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        ULTRA_SPACE_STONE_SLAB = registerBlock("ultra_space_stone_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_STONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        // The vanilla button takes a block set type, the number of ticks it stays pressed (20, one
        // second at the standard 20 ticks per second), and properties. STONE decides its sounds
        // and how it can be pressed.
        ULTRA_SPACE_STONE_BUTTON = registerBlock("ultra_space_stone_button", () -> new ButtonBlock(BlockSetType.STONE, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).mapColor(MapColor.TERRACOTTA_BLUE)));
        // A stone-set pressure plate with no collision and strength 0.5 that needs the right tool
        // for drops.
        ULTRA_SPACE_STONE_PRESSURE_PLATE = registerBlock("ultra_space_stone_pressure_plate", () -> new PressurePlateBlock(BlockSetType.STONE, BlockBehaviour.Properties.of().requiresCorrectToolForDrops().noCollission().strength(0.5f).mapColor(MapColor.TERRACOTTA_BLUE)));
        // The cobblestone is a vanilla Block with hardness 2 and resistance 6.
        ULTRA_SPACE_COBBLESTONE = registerBlock("ultra_space_cobblestone", () -> new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0f, 6.0f).mapColor(MapColor.TERRACOTTA_BLUE)));
        // The cobblestone slab repeats the cobblestone's values directly rather than copying them.
        ULTRA_SPACE_COBBLESTONE_SLAB = registerBlock("ultra_space_cobblestone_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0f, 6.0f).mapColor(MapColor.TERRACOTTA_BLUE)));
        // The stairs and wall read ULTRA_SPACE_COBBLESTONE.get() inside their suppliers, which
        // runs after the cobblestone is registered because it was added first.
        ULTRA_SPACE_COBBLESTONE_STAIRS = registerBlock("ultra_space_cobblestone_stairs", () -> new StairBlock(ULTRA_SPACE_COBBLESTONE.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_COBBLESTONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        ULTRA_SPACE_COBBLESTONE_WALL = registerBlock("ultra_space_cobblestone_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_COBBLESTONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        // Same as the stone button: STONE set type, 20 ticks pressed.
        ULTRA_SPACE_COBBLESTONE_BUTTON = registerBlock("ultra_space_cobblestone_button", () -> new ButtonBlock(BlockSetType.STONE, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).mapColor(MapColor.TERRACOTTA_BLUE)));
        ULTRA_SPACE_COBBLESTONE_PRESSURE_PLATE = registerBlock("ultra_space_cobblestone_pressure_plate", () -> new PressurePlateBlock(BlockSetType.STONE, BlockBehaviour.Properties.of().requiresCorrectToolForDrops().noCollission().strength(0.5f).mapColor(MapColor.TERRACOTTA_BLUE)));
        // The polished stone uses the same UltraSpaceStone::new supplier as ULTRA_SPACE_STONE.
        POLISHED_ULTRA_SPACE_STONE = registerBlock("polished_ultra_space_stone", UltraSpaceStone::new);
        POLISHED_ULTRA_SPACE_STONE_WALL = registerBlock("polished_ultra_space_stone_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_STONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        POLISHED_ULTRA_SPACE_STONE_STAIRS = registerBlock("polished_ultra_space_stone_stairs", () -> new StairBlock(ULTRA_SPACE_STONE.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_STONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));
        POLISHED_ULTRA_SPACE_STONE_SLAB = registerBlock("polished_ultra_space_stone_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(ULTRA_SPACE_STONE.get()).mapColor(MapColor.TERRACOTTA_BLUE)));

        //Ultra Deep
        ULTRA_DEEP_SEA_STONE = registerBlock("ultra_deep_stone", UltraSpaceStone::new);

        //Desert
        ULTRA_DESERT_SANDSTONE = registerBlock("ultra_desert_sandstone", UltraSpaceStone::new);
        // UltraSpaceSand::new gives the sand its own properties.
        ULTRA_DESERT_SAND = registerBlock("ultra_desert_sand", UltraSpaceSand::new);
        ULTRA_DESERT_GILDED_SAND = registerBlock("ultra_desert_gilded_sand", UltraSpaceStone::new);
        // Cut sandstone has hardness and resistance 1.5 and needs the right tool.
        ULTRA_DESERT_CUT_SANDSTONE = registerBlock("ultra_desert_cut_sandstone", () -> new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(1.5f).mapColor(MapColor.QUARTZ)));
        // The cut sandstone slab uses hardness 2 and resistance 6, not the 1.5 of the cut
        // sandstone block.
        ULTRA_DESERT_CUT_SANDSTONE_SLAB = registerBlock("ultra_desert_cut_sandstone_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0f, 6.0f).mapColor(MapColor.QUARTZ)));
        ULTRA_DESERT_CHISELED_SANDSTONE = registerBlock("ultra_desert_chiseled_sandstone", () -> new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(1.5f).mapColor(MapColor.QUARTZ)));
        ULTRA_DESERT_SMOOTH_SANDSTONE = registerBlock("ultra_desert_smooth_sandstone", () -> new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0f, 6.0f).mapColor(MapColor.QUARTZ)));
        // Blocks.SMOOTH_SANDSTONE is a vanilla constant, not a deferred holder, so it can be read
        // whenever the supplier runs. The copied properties are then changed by strength(1.5f) and
        // a quartz map colour.
        ULTRA_DESERT_SMOOTH_SANDSTONE_STAIRS = registerBlock("ultra_desert_smooth_sandstone_stairs", () -> new StairBlock(Blocks.SMOOTH_SANDSTONE.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.SMOOTH_SANDSTONE).requiresCorrectToolForDrops().strength(1.5f).mapColor(MapColor.QUARTZ)));
        // The slab copies vanilla smooth sandstone and, like the stairs, overrides strength to
        // 1.5.
        ULTRA_DESERT_SMOOTH_SANDSTONE_SLAB = registerBlock("ultra_desert_smooth_sandstone_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SMOOTH_SANDSTONE).requiresCorrectToolForDrops().strength(1.5f).mapColor(MapColor.QUARTZ)));
        // The wall copies vanilla sandstone's properties and keeps its strength, changing only the
        // tool rule and map colour.
        ULTRA_DESERT_SANDSTONE_WALL = registerBlock("ultra_desert_sandstone_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SANDSTONE).requiresCorrectToolForDrops().mapColor(MapColor.QUARTZ)));
        ULTRA_DESERT_SANDSTONE_SLAB = registerBlock("ultra_desert_sandstone_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(2.0f, 6.0f).requiresCorrectToolForDrops().mapColor(MapColor.QUARTZ)));
        // These stairs copy vanilla sandstone for both base state and properties, then set
        // strength to 1.5.
        ULTRA_DESERT_SANDSTONE_STAIRS = registerBlock("ultra_desert_sandstone_stairs", () -> new StairBlock(Blocks.SANDSTONE.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.SANDSTONE).strength(1.5f).requiresCorrectToolForDrops().mapColor(MapColor.QUARTZ)));
        ULTRA_DESERT_CACTUS = registerBlock("ultra_desert_cactus", () -> new UltraDesertCactus(BlockBehaviour.Properties.of().randomTicks().strength(0.4F).sound(SoundType.WOOL).requiresCorrectToolForDrops().strength(1.5f).mapColor(MapColor.PLANT)));

        //Ginkgo biome
        ULTRA_GINKGO_LOG = registerBlock("ultra_ginkgo_log", () -> new LogBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.TERRACOTTA_ORANGE)));
        // RotatedPillarBlock gives the wood an axis, so it turns to match the face it is placed
        // against.
        ULTRA_GINKGO_WOOD = registerBlock("ultra_ginkgo_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.TERRACOTTA_ORANGE)));
        // The leaves do not suffocate entities or block view, receive random ticks and use
        // noOcclusion so blocks behind them stay drawn.
        ULTRA_GINKGO_LEAVES = registerBlock("ultra_ginkgo_leaves", () -> new UltraLeaveBlocks(BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.WOOL)));
        // A vanilla SaplingBlock that grows through PixelmonTreeGrowers.ULTRA_GINKGO when it
        // receives random ticks; it has no collision and breaks instantly.
        ULTRA_GINKGO_SAPLING = registerBlock("ultra_ginkgo_sapling", () -> new SaplingBlock(PixelmonTreeGrowers.ULTRA_GINKGO, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT)));
        // The planks are a vanilla Block with hardness 2 and resistance 3; the stairs below copy
        // them.
        ULTRA_GINKGO_PLANKS = registerBlock("ultra_ginkgo_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        // BlockSetType.OAK decides the door's sounds and lets it be opened by hand;
        // setRenderLayers puts it on the translucent layer.
        ULTRA_GINKGO_DOOR = registerBlock("ultra_ginkgo_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_ORANGE)));
        // The isValidSpawn predicate returns false for every entity type, so nothing spawns on the
        // trapdoor.
        ULTRA_GINKGO_TRAP_DOOR = registerBlock("ultra_ginkgo_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_ORANGE)));
        // The stripped log and stripped wood are plain rotated pillars, not the LogBlock class
        // used for the log itself.
        STRIPPED_ULTRA_GINKGO_LOG = registerBlock("stripped_ultra_ginkgo_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        STRIPPED_ULTRA_GINKGO_WOOD = registerBlock("stripped_ultra_ginkgo_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));

        // Registered without an item here, with the PixelmonWoodType passed after the properties.
        ULTRA_GINKGO_SIGN = registerBlockNoItem("ultra_ginkgo_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE), PixelmonWoodType.ULTRA_GINGKO_WOOD));
        // dropsLike makes the wall sign use the standing sign's loot table. Its supplier calls
        // ULTRA_GINKGO_SIGN.get(), so the standing sign has to stay registered first.
        ULTRA_GINKGO_WALL_SIGN = registerBlockNoItem("ultra_ginkgo_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.ULTRA_GINGKO_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(ULTRA_GINKGO_SIGN.get()).mapColor(MapColor.COLOR_ORANGE)));

        // A vanilla fence with hardness 2 and resistance 3.
        ULTRA_GINKGO_FENCE = registerBlock("ultra_ginkgo_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        // The fence gate takes the wood type first; the type decides its open and close sounds.
        ULTRA_GINKGO_FENCE_GATE = registerBlock("ultra_ginkgo_fence_gate", () -> new FenceGateBlock(PixelmonWoodType.ULTRA_GINGKO_WOOD, BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        // When mapColor is called twice, the later call wins, so this button's map colour is
        // COLOR_ORANGE. It is built with BlockSetType.OAK like the elm and jungle buttons, and
        // the set type decides its sounds and how it may be pressed.
        ULTRA_GINKGO_BUTTON = registerBlock("ultra_ginkgo_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.NONE).mapColor(MapColor.COLOR_ORANGE)));
        // An oak-set pressure plate with no collision and strength 0.5.
        ULTRA_GINKGO_PRESSURE_PLATE = registerBlock("ultra_ginkgo_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        // The slab repeats the planks' hardness and resistance directly.
        ULTRA_GINKGO_SLAB = registerBlock("ultra_ginkgo_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        // Both the base state and the copied properties come from ULTRA_GINKGO_PLANKS, read when
        // this supplier runs, after the planks have been registered.
        ULTRA_GINKGO_STAIRS = registerBlock("ultra_ginkgo_stairs", () -> new StairBlock(ULTRA_GINKGO_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ULTRA_GINKGO_PLANKS.get()).mapColor(MapColor.COLOR_ORANGE)));

        //ELM BIOME
        ULTRA_ELM_LOG = registerBlock("ultra_elm_log", () -> new LogBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY)));
        // The elm set repeats the ginkgo layout: log, wood, leaves, sapling, planks, door,
        // trapdoor, stripped pieces, signs and building blocks.
        ULTRA_ELM_WOOD = registerBlock("ultra_elm_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY)));
        ULTRA_ELM_LEAVES = registerBlock("ultra_elm_leaves", () -> new UltraLeaveBlocks(BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.WOOL)));
        // The elm sapling grows through PixelmonTreeGrowers.ULTRA_ELM.
        ULTRA_ELM_SAPLING = registerBlock("ultra_elm_sapling", () -> new SaplingBlock(PixelmonTreeGrowers.ULTRA_ELM, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT)));
        ULTRA_ELM_PLANKS = registerBlock("ultra_elm_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        // Opens by hand with oak sounds; setRenderLayers puts it on the translucent layer.
        ULTRA_ELM_DOOR = registerBlock("ultra_elm_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.WOOL)));
        ULTRA_ELM_TRAP_DOOR = registerBlock("ultra_elm_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.WOOL)));
        STRIPPED_ULTRA_ELM_LOG = registerBlock("stripped_ultra_elm_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY)));
        STRIPPED_ULTRA_ELM_WOOD = registerBlock("stripped_ultra_elm_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY)));

        // Registered without an item and passing PixelmonWoodType.ULTRA_ELM_WOOD.
        ULTRA_ELM_SIGN = registerBlockNoItem("ultra_elm_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).mapColor(MapColor.WOOL), PixelmonWoodType.ULTRA_ELM_WOOD));
        // Reads ULTRA_ELM_SIGN.get() for dropsLike, so it depends on the standing sign being
        // registered first.
        ULTRA_ELM_WALL_SIGN = registerBlockNoItem("ultra_elm_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.ULTRA_ELM_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(ULTRA_ELM_SIGN.get()).mapColor(MapColor.WOOL)));

        ULTRA_ELM_FENCE = registerBlock("ultra_elm_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        // The gate uses the elm wood type for its sounds.
        ULTRA_ELM_FENCE_GATE = registerBlock("ultra_elm_fence_gate", () -> new FenceGateBlock(PixelmonWoodType.ULTRA_ELM_WOOD, BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        ULTRA_ELM_BUTTON = registerBlock("ultra_elm_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.NONE)));
        ULTRA_ELM_PRESSURE_PLATE = registerBlock("ultra_elm_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        ULTRA_ELM_SLAB = registerBlock("ultra_elm_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        ULTRA_ELM_STAIRS = registerBlock("ultra_elm_stairs", () -> new StairBlock(ULTRA_GINKGO_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ULTRA_GINKGO_PLANKS.get()).mapColor(MapColor.WOOL)));

        //JUNGLE BIOME
        ULTRA_JUNGLE_LOG = registerBlock("ultra_jungle_log", () -> new LogBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        // The jungle set follows the same layout and adds a vine.
        ULTRA_JUNGLE_WOOD = registerBlock("ultra_jungle_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        ULTRA_JUNGLE_LEAVES = registerBlock("ultra_jungle_leaves", () -> new UltraLeaveBlocks(BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT)));
        // Grows through PixelmonTreeGrowers.ULTRA_JUNGLE; setRenderLayers puts it on the cutout
        // layer.
        ULTRA_JUNGLE_SAPLING = registerBlock("ultra_jungle_sapling", () -> new SaplingBlock(PixelmonTreeGrowers.ULTRA_JUNGLE, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT)));
        ULTRA_JUNGLE_PLANKS = registerBlock("ultra_jungle_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));
        // A vanilla VineBlock with no collision and random ticks; it is given the cutout layer.
        ULTRA_JUNGLE_VINES = registerBlock("ultra_jungle_vine", () -> new VineBlock(BlockBehaviour.Properties.of().noCollission().randomTicks().strength(0.2F).sound(SoundType.VINE).mapColor(MapColor.PLANT)));
        // Oak-set door on the translucent layer, like the other ultra-space doors.
        ULTRA_JUNGLE_DOOR = registerBlock("ultra_jungle_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.RAW_IRON)));
        ULTRA_JUNGLE_TRAP_DOOR = registerBlock("ultra_jungle_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.RAW_IRON)));
        STRIPPED_ULTRA_JUNGLE_LOG = registerBlock("stripped_ultra_jungle_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));
        STRIPPED_ULTRA_JUNGLE_WOOD = registerBlock("stripped_ultra_jungle_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));

        // Passes PixelmonWoodType.ULTRA_JUNGLE_WOOD and gets no item.
        ULTRA_JUNGLE_SIGN = registerBlockNoItem("ultra_jungle_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        // Drops like ULTRA_JUNGLE_SIGN, which is read when this supplier runs.
        ULTRA_JUNGLE_WALL_SIGN = registerBlockNoItem("ultra_jungle_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.ULTRA_JUNGLE_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(ULTRA_JUNGLE_SIGN.get()).mapColor(MapColor.RAW_IRON)));

        ULTRA_JUNGLE_FENCE = registerBlock("ultra_jungle_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));
        ULTRA_JUNGLE_FENCE_GATE = registerBlock("ultra_jungle_fence_gate", () -> new FenceGateBlock(PixelmonWoodType.ULTRA_JUNGLE_WOOD, BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));
        ULTRA_JUNGLE_BUTTON = registerBlock("ultra_jungle_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.NONE)));
        ULTRA_JUNGLE_PRESSURE_PLATE = registerBlock("ultra_jungle_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));
        ULTRA_JUNGLE_SLAB = registerBlock("ultra_jungle_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.RAW_IRON)));
        // The stairs copy the jungle planks for both base state and properties.
        ULTRA_JUNGLE_STAIRS = registerBlock("ultra_jungle_stairs", () -> new StairBlock(ULTRA_JUNGLE_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ULTRA_JUNGLE_PLANKS.get()).mapColor(MapColor.RAW_IRON)));

        //Forest Biome
        ULTRA_FOREST_FLOWER = registerBlock("ultra_forest_flower", () -> new UltraForestFlowerBlock(BlockBehaviour.Properties.of().noCollission().instabreak().sound(SoundType.GRASS).mapColor(MapColor.COLOR_YELLOW)));
        // The fallen leaves have no collision and break instantly, like the forest flower; both
        // get the cutout layer.
        ULTRA_FOREST_FALLEN_LEAVES = registerBlock("ultra_forest_fallen_leaves", () -> new FallenLeafBlock(BlockBehaviour.Properties.of().noCollission().instabreak().sound(SoundType.GRASS).mapColor(MapColor.QUARTZ)));

        // POKE_GIFT gets a PixelmonBlockItem; the event gift below has no item.
        POKE_GIFT = registerBlockPixelmon("poke_gift", PokeGiftBlock::new);
        // Registered without an item and with strength 1.
        POKE_GIFT_EVENT = registerBlockNoItem("poke_gift_event", () -> new PokeGiftEventBlock(BlockBehaviour.Properties.of().strength(1.0f).mapColor(MapColor.NONE)));

        // The gracidea has no collision, breaks instantly and gets no item.
        GRACIDEA = registerBlockNoItem("gracidea", () -> new GracideaBlock(BlockBehaviour.Properties.of().instabreak().noCollission().sound(SoundType.GRASS).mapColor(MapColor.COLOR_PINK)));

        // strength(0.0F) makes the mushroom break at once; it has no collision, receives random
        // ticks and gets no item.
        MAX_MUSHROOM = registerBlockNoItem("max_mushroom", () -> new MaxMushroomBlock(BlockBehaviour.Properties.of().strength(0.0F).sound(SoundType.GRASS).noCollission().noOcclusion().randomTicks().mapColor(MapColor.COLOR_RED)));

        // Hardness -1 with resistance 1, the same pair as the warp plate.
        ARC_CHALICE = registerBlock("arc_chalice", () -> new ArcChaliceBlock(BlockBehaviour.Properties.of().strength(-1f, 1f).mapColor(MapColor.COLOR_YELLOW)));

        // The three orbs share glass sound, have no items and differ only in their EnumOrbShard.
        RED_ORB = registerBlockNoItem("red_orb", () -> new OrbBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).mapColor(MapColor.NONE), EnumOrbShard.RED));
        BLUE_ORB = registerBlockNoItem("blue_orb", () -> new OrbBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).mapColor(MapColor.NONE), EnumOrbShard.BLUE));
        JADE_ORB = registerBlockNoItem("jade_orb", () -> new OrbBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).mapColor(MapColor.NONE), EnumOrbShard.JADE));

        // MowerBlock::new builds its own properties; the mower gets the cutout layer.
        MOWER = registerBlockPixelmon("mower", MowerBlock::new);

        // Both bells use BellBlock with a hardness of 5 and a resistance of 20, differing only in
        // BellBlock.Type.
        TIDAL_BELL = registerBlock("tidal_bell", () -> new BellBlock(BellBlock.Type.TIDAL, BlockBehaviour.Properties.of().strength(5.0f, 20.0f).mapColor(MapColor.METAL)));
        CLEAR_BELL = registerBlock("clear_bell", () -> new BellBlock(BellBlock.Type.CLEAR, BlockBehaviour.Properties.of().strength(5.0f, 20.0f).mapColor(MapColor.METAL)));

        // The reassembly unit gets a PixelmonBlockItem and noOcclusion.
        REASSEMBLY_UNIT = registerBlockPixelmon("reassembly_unit", () -> new ZygardeAssemblyBlock(BlockBehaviour.Properties.of().noOcclusion().strength(2.5f).mapColor(MapColor.COLOR_BLACK)));
        // strength(0.0F) makes the cell break at once; ZYGARDE_CORE reuses the same class and
        // properties.
        ZYGARDE_CELL = registerBlock("zygarde_cell", () -> new ZygardeCellBlock(BlockBehaviour.Properties.of().strength(0.0F).mapColor(MapColor.NONE)));
        ZYGARDE_CORE = registerBlock("zygarde_core", () -> new ZygardeCellBlock(BlockBehaviour.Properties.of().strength(0.0F).mapColor(MapColor.NONE)));

        // MintBlock::new builds the mint's properties; setRenderLayers gives it the cutout layer.
        MINT = registerBlock("mint", MintBlock::new);

        // StreetLightBlock sets up its own properties, including any light it gives.
        STREET_LIGHT = registerBlockPixelmon("street_light", StreetLightBlock::new);

        // The three mugs share MugBlock::new and differ only in name.
        MUG_BASE = registerBlockPixelmon("mug_base", MugBlock::new);
        MUG_BALL = registerBlockPixelmon("mug_ball", MugBlock::new);
        MUG_PIKA = registerBlockPixelmon("mug_pika", MugBlock::new);

        // All ten incense blocks use IncenseBlock::new and are registered without items.
        INCENSE_BURNER = registerBlockNoItem("incense_burner", IncenseBlock::new);
        INCENSE_FULL = registerBlockNoItem("incense_full", IncenseBlock::new);
        INCENSE_LAX = registerBlockNoItem("incense_lax", IncenseBlock::new);
        INCENSE_LUCK = registerBlockNoItem("incense_luck", IncenseBlock::new);
        INCENSE_ODD = registerBlockNoItem("incense_odd", IncenseBlock::new);
        INCENSE_PURE = registerBlockNoItem("incense_pure", IncenseBlock::new);
        INCENSE_ROCK = registerBlockNoItem("incense_rock", IncenseBlock::new);
        INCENSE_ROSE = registerBlockNoItem("incense_rose", IncenseBlock::new);
        INCENSE_SEA = registerBlockNoItem("incense_sea", IncenseBlock::new);
        INCENSE_WAVE = registerBlockNoItem("incense_wave", IncenseBlock::new);

        // The cuff gets a PixelmonBlockItem and the cutout layer.
        GALARICA_CUFF = registerBlockPixelmon("galarica_cuff", GalaricaCuffBlock::new);
        // RelicBlock::new is used for the band, statue and vase with PixelmonBlockItem items.
        RELIC_BAND = registerBlockPixelmon("relic_band", RelicBlock::new);
        // The crown is the one relic registered with a custom item: RelicCrownItem::new serves as
        // the Function that receives the registered RelicBlock and returns the item.
        RELIC_CROWN = registerBlockWithCustomItem("relic_crown", RelicBlock::new, RelicCrownItem::new);
        RELIC_STATUE = registerBlockPixelmon("relic_statue", RelicBlock::new);
        RELIC_VASE = registerBlockPixelmon("relic_vase", RelicBlock::new);

        // The standing and hanging scrolls are nested classes of ScrollBlock, each with a
        // no-argument constructor, and neither gets an item.
        STANDING_SCROLL = registerBlockNoItem("standing_scroll", ScrollBlock.ScrollBlockStanding::new);
        HANGING_SCROLL = registerBlockNoItem("hanging_scroll", ScrollBlock.ScrollBlockHanging::new);

        // The display uses glass sound, strength 2, noOcclusion and an isViewBlocking predicate
        // that always returns false.
        POKE_DISPLAY = registerBlock("poke_display", () -> new PokeDisplayBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(2.0f).isViewBlocking(((state, level, pos) -> false)).noOcclusion().mapColor(MapColor.NONE)));

        // The tombstone constructor takes only a boolean; the cross and vertical stones pass false
        // and the tall one passes true.
        CROSS_TOMBSTONE = registerBlock("cross_tombstone", () -> new TombstoneBlock(false));
        TALL_TOMBSTONE = registerBlock("tall_tombstone", () -> new TombstoneBlock(true));
        VERTICAL_TOMBSTONE = registerBlock("vertical_tombstone", () -> new TombstoneBlock(false));

        // The froggy chair is a wooden piece with strength 0.5 and a PixelmonBlockItem.
        FROGGY_CHAIR = registerBlockPixelmon("froggy_chair", () -> new FroggyChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.EMERALD)));

        // Each hourglass block is paired with an IsiHourglassItem built from the registered block
        // and an HourGlassType; all four blocks are put on the translucent layer.
        COPPER_HOURGLASS = registerBlockWithCustomItem("copper_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(block, IsiHourglassItem.HourGlassType.COPPER));
        SILVER_HOURGLASS = registerBlockWithCustomItem("silver_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(block, IsiHourglassItem.HourGlassType.SILVER));
        GOLD_HOURGLASS = registerBlockWithCustomItem("gold_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(block, IsiHourglassItem.HourGlassType.GOLD));
        DIAMOND_HOURGLASS = registerBlockWithCustomItem("diamond_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(block, IsiHourglassItem.HourGlassType.DIAMOND));

        // The three PokeStops are unbreakable, with resistance 6000000F. Each passes a
        // java.awt.Color made from red, green and blue components and the location of its own loot
        // table from PixelmonLootTables.
        COMMON_POKESTOP = registerBlockPixelmon("common_pokestop", () -> new PokeStopBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.DIAMOND), new Color(89, 209, 255), PixelmonLootTables.COMMON_POKESTOP.location()));
        RARE_POKESTOP = registerBlockPixelmon("rare_pokestop", () -> new PokeStopBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.DIAMOND), new Color(80, 243, 126), PixelmonLootTables.RARE_POKESTOP.location()));
        LEGENDARY_POKESTOP = registerBlockPixelmon("legendary_pokestop", () -> new PokeStopBlock(BlockBehaviour.Properties.of().noOcclusion().strength(-1.0F, 6000000F).mapColor(MapColor.DIAMOND), new Color(171, 92, 243), PixelmonLootTables.LEGENDARY_POKESTOP.location()));

        //Berries
        APRICORN_LOG = registerBlock("apricorn_log", () -> new BerryLogBlock(BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.WOOD).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.WOOD)));
        // The berry log has strength 2 and random ticks. The apricorn log has strength 0.2,
        // noOcclusion and never suffocates or blocks view. Both are added to BERRY_LEAVES after
        // the gym signs.
        BERRY_LOG = registerBlock("berry_log", () -> new BerryLogBlock(BlockBehaviour.Properties.of().strength(2f).randomTicks().sound(SoundType.WOOD).mapColor(MapColor.WOOD)));

        //Unown Blocks
        UNOWN_BLOCK_A = registerBlock("unown_block_a", UnownBraileBlock::new);
        // Each Unown letter is its own registration of the same class, so a new letter needs a new
        // field and a new call here.
        UNOWN_BLOCK_B = registerBlock("unown_block_b", UnownBraileBlock::new);
        UNOWN_BLOCK_C = registerBlock("unown_block_c", UnownBraileBlock::new);
        UNOWN_BLOCK_D = registerBlock("unown_block_d", UnownBraileBlock::new);
        UNOWN_BLOCK_E = registerBlock("unown_block_e", UnownBraileBlock::new);
        UNOWN_BLOCK_F = registerBlock("unown_block_f", UnownBraileBlock::new);
        UNOWN_BLOCK_G = registerBlock("unown_block_g", UnownBraileBlock::new);
        UNOWN_BLOCK_H = registerBlock("unown_block_h", UnownBraileBlock::new);
        UNOWN_BLOCK_I = registerBlock("unown_block_i", UnownBraileBlock::new);
        UNOWN_BLOCK_J = registerBlock("unown_block_j", UnownBraileBlock::new);
        UNOWN_BLOCK_K = registerBlock("unown_block_k", UnownBraileBlock::new);
        UNOWN_BLOCK_L = registerBlock("unown_block_l", UnownBraileBlock::new);
        UNOWN_BLOCK_M = registerBlock("unown_block_m", UnownBraileBlock::new);
        UNOWN_BLOCK_N = registerBlock("unown_block_n", UnownBraileBlock::new);
        UNOWN_BLOCK_O = registerBlock("unown_block_o", UnownBraileBlock::new);
        UNOWN_BLOCK_P = registerBlock("unown_block_p", UnownBraileBlock::new);
        UNOWN_BLOCK_Q = registerBlock("unown_block_q", UnownBraileBlock::new);
        UNOWN_BLOCK_R = registerBlock("unown_block_r", UnownBraileBlock::new);
        UNOWN_BLOCK_S = registerBlock("unown_block_s", UnownBraileBlock::new);
        UNOWN_BLOCK_T = registerBlock("unown_block_t", UnownBraileBlock::new);
        UNOWN_BLOCK_U = registerBlock("unown_block_u", UnownBraileBlock::new);
        UNOWN_BLOCK_V = registerBlock("unown_block_v", UnownBraileBlock::new);
        UNOWN_BLOCK_W = registerBlock("unown_block_w", UnownBraileBlock::new);
        UNOWN_BLOCK_X = registerBlock("unown_block_x", UnownBraileBlock::new);
        UNOWN_BLOCK_Y = registerBlock("unown_block_y", UnownBraileBlock::new);
        UNOWN_BLOCK_Z = registerBlock("unown_block_z", UnownBraileBlock::new);

        //Braille Blocks
        BRAILLE_BLOCK_A = registerBlock("braille_block_a", UnownBraileBlock::new);
        // The braille letters repeat the Unown pattern with "braille_block_" names.
        BRAILLE_BLOCK_B = registerBlock("braille_block_b", UnownBraileBlock::new);
        BRAILLE_BLOCK_C = registerBlock("braille_block_c", UnownBraileBlock::new);
        BRAILLE_BLOCK_D = registerBlock("braille_block_d", UnownBraileBlock::new);
        BRAILLE_BLOCK_E = registerBlock("braille_block_e", UnownBraileBlock::new);
        BRAILLE_BLOCK_F = registerBlock("braille_block_f", UnownBraileBlock::new);
        BRAILLE_BLOCK_G = registerBlock("braille_block_g", UnownBraileBlock::new);
        BRAILLE_BLOCK_H = registerBlock("braille_block_h", UnownBraileBlock::new);
        BRAILLE_BLOCK_I = registerBlock("braille_block_i", UnownBraileBlock::new);
        BRAILLE_BLOCK_J = registerBlock("braille_block_j", UnownBraileBlock::new);
        BRAILLE_BLOCK_K = registerBlock("braille_block_k", UnownBraileBlock::new);
        BRAILLE_BLOCK_L = registerBlock("braille_block_l", UnownBraileBlock::new);
        BRAILLE_BLOCK_M = registerBlock("braille_block_m", UnownBraileBlock::new);
        BRAILLE_BLOCK_N = registerBlock("braille_block_n", UnownBraileBlock::new);
        BRAILLE_BLOCK_O = registerBlock("braille_block_o", UnownBraileBlock::new);
        BRAILLE_BLOCK_P = registerBlock("braille_block_p", UnownBraileBlock::new);
        BRAILLE_BLOCK_Q = registerBlock("braille_block_q", UnownBraileBlock::new);
        BRAILLE_BLOCK_R = registerBlock("braille_block_r", UnownBraileBlock::new);
        BRAILLE_BLOCK_S = registerBlock("braille_block_s", UnownBraileBlock::new);
        BRAILLE_BLOCK_T = registerBlock("braille_block_t", UnownBraileBlock::new);
        BRAILLE_BLOCK_U = registerBlock("braille_block_u", UnownBraileBlock::new);
        BRAILLE_BLOCK_V = registerBlock("braille_block_v", UnownBraileBlock::new);
        BRAILLE_BLOCK_W = registerBlock("braille_block_w", UnownBraileBlock::new);
        BRAILLE_BLOCK_X = registerBlock("braille_block_x", UnownBraileBlock::new);
        BRAILLE_BLOCK_Y = registerBlock("braille_block_y", UnownBraileBlock::new);
        BRAILLE_BLOCK_Z = registerBlock("braille_block_z", UnownBraileBlock::new);
        // The Unown punctuation and blank blocks, and the braille stop, comma, underscore and
        // blank that follow, use the same constructor.
        UNOWN_BLOCK_EXCLAIM = registerBlock("unown_block_exclaim", UnownBraileBlock::new);
        UNOWN_BLOCK_QUESTION = registerBlock("unown_block_question", UnownBraileBlock::new);
        UNOWN_BLOCK_BLANK = registerBlock("unown_block_blank", UnownBraileBlock::new);
        BRAILLE_BLOCK_STOP = registerBlock("braille_block_stop", UnownBraileBlock::new);
        BRAILLE_BLOCK_COMMA = registerBlock("braille_block_comma", UnownBraileBlock::new);
        BRAILLE_BLOCK_UNDERSCORE = registerBlock("braille_block_underscore", UnownBraileBlock::new);
        BRAILLE_BLOCK_BLANK = registerBlock("braille_block_blank", UnownBraileBlock::new);


        // Armchairs
        WHITE_ARMCHAIR = registerBlock("white_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.WOOL), DyeColor.WHITE));
        // Each armchair pairs a MapColor with a DyeColor; lime uses COLOR_LIGHT_GREEN and white
        // uses WOOL, the same mapping the other coloured families use.
        ORANGE_ARMCHAIR = registerBlock("orange_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE), DyeColor.ORANGE));
        MAGENTA_ARMCHAIR = registerBlock("magenta_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_MAGENTA), DyeColor.MAGENTA));
        LIGHT_BLUE_ARMCHAIR = registerBlock("light_blue_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_BLUE), DyeColor.LIGHT_BLUE));
        YELLOW_ARMCHAIR = registerBlock("yellow_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW), DyeColor.YELLOW));
        LIME_ARMCHAIR = registerBlock("lime_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GREEN), DyeColor.LIME));
        PINK_ARMCHAIR = registerBlock("pink_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK), DyeColor.PINK));
        GRAY_ARMCHAIR = registerBlock("gray_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GRAY), DyeColor.GRAY));
        LIGHT_GRAY_ARMCHAIR = registerBlock("light_gray_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY), DyeColor.LIGHT_GRAY));
        CYAN_ARMCHAIR = registerBlock("cyan_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_CYAN), DyeColor.CYAN));
        PURPLE_ARMCHAIR = registerBlock("purple_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE), DyeColor.PURPLE));
        BLUE_ARMCHAIR = registerBlock("blue_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE), DyeColor.BLUE));
        BROWN_ARMCHAIR = registerBlock("brown_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BROWN), DyeColor.BROWN));
        GREEN_ARMCHAIR = registerBlock("green_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN), DyeColor.GREEN));
        RED_ARMCHAIR = registerBlock("red_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED), DyeColor.RED));
        BLACK_ARMCHAIR = registerBlock("black_armchair", () -> new ArmchairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLACK), DyeColor.BLACK));

        // Couches
        WHITE_COUCH = addToList(registerBlockPixelmon("white_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.WOOL), DyeColor.WHITE)), COUCHES);
        // registerBlockPixelmon creates the couch and its PixelmonBlockItem, then addToList
        // appends the holder to COUCHES and returns it for this assignment.
        ORANGE_COUCH = addToList(registerBlockPixelmon("orange_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_ORANGE), DyeColor.ORANGE)), COUCHES);
        MAGENTA_COUCH = addToList(registerBlockPixelmon("magenta_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_MAGENTA), DyeColor.MAGENTA)), COUCHES);
        LIGHT_BLUE_COUCH = addToList(registerBlockPixelmon("light_blue_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_BLUE), DyeColor.LIGHT_BLUE)), COUCHES);
        YELLOW_COUCH = addToList(registerBlockPixelmon("yellow_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_YELLOW), DyeColor.YELLOW)), COUCHES);
        LIME_COUCH = addToList(registerBlockPixelmon("lime_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GREEN), DyeColor.LIME)), COUCHES);
        PINK_COUCH = addToList(registerBlockPixelmon("pink_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PINK), DyeColor.PINK)), COUCHES);
        GRAY_COUCH = addToList(registerBlockPixelmon("gray_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GRAY), DyeColor.GRAY)), COUCHES);
        LIGHT_GRAY_COUCH = addToList(registerBlockPixelmon("light_gray_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GRAY), DyeColor.LIGHT_GRAY)), COUCHES);
        CYAN_COUCH = addToList(registerBlockPixelmon("cyan_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_CYAN), DyeColor.CYAN)), COUCHES);
        PURPLE_COUCH = addToList(registerBlockPixelmon("purple_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PURPLE), DyeColor.PURPLE)), COUCHES);
        BLUE_COUCH = addToList(registerBlockPixelmon("blue_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLUE), DyeColor.BLUE)), COUCHES);
        BROWN_COUCH = addToList(registerBlockPixelmon("brown_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BROWN), DyeColor.BROWN)), COUCHES);
        GREEN_COUCH = addToList(registerBlockPixelmon("green_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GREEN), DyeColor.GREEN)), COUCHES);
        RED_COUCH = addToList(registerBlockPixelmon("red_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_RED), DyeColor.RED)), COUCHES);
        BLACK_COUCH = addToList(registerBlockPixelmon("black_couch", () -> new CouchBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLACK), DyeColor.BLACK)), COUCHES);

        // Day Care
        WHITE_DAY_CARE = registerBlock("white_day_care", DayCareBlock::new);
        // The day cares use DayCareBlock::new and get plain BlockItems through registerBlock.
        ORANGE_DAY_CARE = registerBlock("orange_day_care", DayCareBlock::new);
        MAGENTA_DAY_CARE = registerBlock("magenta_day_care", DayCareBlock::new);
        LIGHT_BLUE_DAY_CARE = registerBlock("light_blue_day_care", DayCareBlock::new);
        YELLOW_DAY_CARE = registerBlock("yellow_day_care", DayCareBlock::new);
        LIME_DAY_CARE = registerBlock("lime_day_care", DayCareBlock::new);
        PINK_DAY_CARE = registerBlock("pink_day_care", DayCareBlock::new);
        GRAY_DAY_CARE = registerBlock("gray_day_care", DayCareBlock::new);
        LIGHT_GRAY_DAY_CARE = registerBlock("light_gray_day_care", DayCareBlock::new);
        CYAN_DAY_CARE = registerBlock("cyan_day_care", DayCareBlock::new);
        PURPLE_DAY_CARE = registerBlock("purple_day_care", DayCareBlock::new);
        BLUE_DAY_CARE = registerBlock("blue_day_care", DayCareBlock::new);
        BROWN_DAY_CARE = registerBlock("brown_day_care", DayCareBlock::new);
        GREEN_DAY_CARE = registerBlock("green_day_care", DayCareBlock::new);
        RED_DAY_CARE = registerBlock("red_day_care", DayCareBlock::new);
        BLACK_DAY_CARE = registerBlock("black_day_care", DayCareBlock::new);

        // Letter Boxes
        WHITE_LETTER_BOX = registerBlock("white_letter_box", LetterBoxBlock::new);
        // Every letter box shares the no-argument constructor; the colour appears only in the
        // registry name.
        ORANGE_LETTER_BOX = registerBlock("orange_letter_box", LetterBoxBlock::new);
        MAGENTA_LETTER_BOX = registerBlock("magenta_letter_box", LetterBoxBlock::new);
        LIGHT_BLUE_LETTER_BOX = registerBlock("light_blue_letter_box", LetterBoxBlock::new);
        YELLOW_LETTER_BOX = registerBlock("yellow_letter_box", LetterBoxBlock::new);
        LIME_LETTER_BOX = registerBlock("lime_letter_box", LetterBoxBlock::new);
        PINK_LETTER_BOX = registerBlock("pink_letter_box", LetterBoxBlock::new);
        GRAY_LETTER_BOX = registerBlock("gray_letter_box", LetterBoxBlock::new);
        LIGHT_GRAY_LETTER_BOX = registerBlock("light_gray_letter_box", LetterBoxBlock::new);
        CYAN_LETTER_BOX = registerBlock("cyan_letter_box", LetterBoxBlock::new);
        PURPLE_LETTER_BOX = registerBlock("purple_letter_box", LetterBoxBlock::new);
        BLUE_LETTER_BOX = registerBlock("blue_letter_box", LetterBoxBlock::new);
        BROWN_LETTER_BOX = registerBlock("brown_letter_box", LetterBoxBlock::new);
        GREEN_LETTER_BOX = registerBlock("green_letter_box", LetterBoxBlock::new);
        RED_LETTER_BOX = registerBlock("red_letter_box", LetterBoxBlock::new);
        BLACK_LETTER_BOX = registerBlock("black_letter_box", LetterBoxBlock::new);

        // Mail Boxes
        WHITE_MAIL_BOX = registerBlock("white_mail_box", MailBoxBlock::new);
        // Mail boxes follow the same pattern as letter boxes.
        ORANGE_MAIL_BOX = registerBlock("orange_mail_box", MailBoxBlock::new);
        MAGENTA_MAIL_BOX = registerBlock("magenta_mail_box", MailBoxBlock::new);
        LIGHT_BLUE_MAIL_BOX = registerBlock("light_blue_mail_box", MailBoxBlock::new);
        YELLOW_MAIL_BOX = registerBlock("yellow_mail_box", MailBoxBlock::new);
        LIME_MAIL_BOX = registerBlock("lime_mail_box", MailBoxBlock::new);
        PINK_MAIL_BOX = registerBlock("pink_mail_box", MailBoxBlock::new);
        GRAY_MAIL_BOX = registerBlock("gray_mail_box", MailBoxBlock::new);
        LIGHT_GRAY_MAIL_BOX = registerBlock("light_gray_mail_box", MailBoxBlock::new);
        CYAN_MAIL_BOX = registerBlock("cyan_mail_box", MailBoxBlock::new);
        PURPLE_MAIL_BOX = registerBlock("purple_mail_box", MailBoxBlock::new);
        BLUE_MAIL_BOX = registerBlock("blue_mail_box", MailBoxBlock::new);
        BROWN_MAIL_BOX = registerBlock("brown_mail_box", MailBoxBlock::new);
        GREEN_MAIL_BOX = registerBlock("green_mail_box", MailBoxBlock::new);
        RED_MAIL_BOX = registerBlock("red_mail_box", MailBoxBlock::new);
        BLACK_MAIL_BOX = registerBlock("black_mail_box", MailBoxBlock::new);

        // Cushion Chairs
        WHITE_CUSHION_CHAIR = addToList(registerBlockPixelmon("white_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.WOOL), DyeColor.WHITE)), CUSHION_CHAIR);
        // Each cushion chair is added to CUSHION_CHAIR after registration so setRenderLayers can
        // give it the cutout layer.
        ORANGE_CUSHION_CHAIR = addToList(registerBlockPixelmon("orange_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_ORANGE), DyeColor.ORANGE)), CUSHION_CHAIR);
        MAGENTA_CUSHION_CHAIR = addToList(registerBlockPixelmon("magenta_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_MAGENTA), DyeColor.MAGENTA)), CUSHION_CHAIR);
        LIGHT_BLUE_CUSHION_CHAIR = addToList(registerBlockPixelmon("light_blue_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_BLUE), DyeColor.LIGHT_BLUE)), CUSHION_CHAIR);
        YELLOW_CUSHION_CHAIR = addToList(registerBlockPixelmon("yellow_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_YELLOW), DyeColor.YELLOW)), CUSHION_CHAIR);
        LIME_CUSHION_CHAIR = addToList(registerBlockPixelmon("lime_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GREEN), DyeColor.LIME)), CUSHION_CHAIR);
        PINK_CUSHION_CHAIR = addToList(registerBlockPixelmon("pink_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PINK), DyeColor.PINK)), CUSHION_CHAIR);
        GRAY_CUSHION_CHAIR = addToList(registerBlockPixelmon("gray_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GRAY), DyeColor.GRAY)), CUSHION_CHAIR);
        LIGHT_GRAY_CUSHION_CHAIR = addToList(registerBlockPixelmon("light_gray_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GRAY), DyeColor.LIGHT_GRAY)), CUSHION_CHAIR);
        CYAN_CUSHION_CHAIR = addToList(registerBlockPixelmon("cyan_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_CYAN), DyeColor.CYAN)), CUSHION_CHAIR);
        PURPLE_CUSHION_CHAIR = addToList(registerBlockPixelmon("purple_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PURPLE), DyeColor.PURPLE)), CUSHION_CHAIR);
        BLUE_CUSHION_CHAIR = addToList(registerBlockPixelmon("blue_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLUE), DyeColor.BLUE)), CUSHION_CHAIR);
        BROWN_CUSHION_CHAIR = addToList(registerBlockPixelmon("brown_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BROWN), DyeColor.BROWN)), CUSHION_CHAIR);
        GREEN_CUSHION_CHAIR = addToList(registerBlockPixelmon("green_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GREEN), DyeColor.GREEN)), CUSHION_CHAIR);
        RED_CUSHION_CHAIR = addToList(registerBlockPixelmon("red_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_RED), DyeColor.RED)), CUSHION_CHAIR);
        BLACK_CUSHION_CHAIR = addToList(registerBlockPixelmon("black_cushion_chair", () -> new CushionChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLACK), DyeColor.BLACK)), CUSHION_CHAIR);

        // Folding Chairs
        WHITE_FOLDING_CHAIR = registerBlockPixelmon("white_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        // Folding chairs take properties only and get PixelmonBlockItem items.
        ORANGE_FOLDING_CHAIR = registerBlockPixelmon("orange_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        MAGENTA_FOLDING_CHAIR = registerBlockPixelmon("magenta_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_MAGENTA)));
        LIGHT_BLUE_FOLDING_CHAIR = registerBlockPixelmon("light_blue_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_BLUE)));
        YELLOW_FOLDING_CHAIR = registerBlockPixelmon("yellow_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW)));
        LIME_FOLDING_CHAIR = registerBlockPixelmon("lime_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GREEN)));
        PINK_FOLDING_CHAIR = registerBlockPixelmon("pink_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK)));
        GRAY_FOLDING_CHAIR = registerBlockPixelmon("gray_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GRAY)));
        LIGHT_GRAY_FOLDING_CHAIR = registerBlockPixelmon("light_gray_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY)));
        CYAN_FOLDING_CHAIR = registerBlockPixelmon("cyan_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_CYAN)));
        PURPLE_FOLDING_CHAIR = registerBlockPixelmon("purple_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE)));
        BLUE_FOLDING_CHAIR = registerBlockPixelmon("blue_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE)));
        BROWN_FOLDING_CHAIR = registerBlockPixelmon("brown_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BROWN)));
        GREEN_FOLDING_CHAIR = registerBlockPixelmon("green_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN)));
        RED_FOLDING_CHAIR = registerBlockPixelmon("red_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED)));
        BLACK_FOLDING_CHAIR = registerBlockPixelmon("black_folding_chair", () -> new FoldingChairBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLACK)));

        // Rugs
        WHITE_RUG = registerBlockPixelmon("white_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.WOOL)));
        // Rugs have wool sound, strength 0.5 and noOcclusion.
        ORANGE_RUG = registerBlockPixelmon("orange_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_ORANGE)));
        MAGENTA_RUG = registerBlockPixelmon("magenta_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_MAGENTA)));
        LIGHT_BLUE_RUG = registerBlockPixelmon("light_blue_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_BLUE)));
        YELLOW_RUG = registerBlockPixelmon("yellow_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_YELLOW)));
        LIME_RUG = registerBlockPixelmon("lime_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GREEN)));
        PINK_RUG = registerBlockPixelmon("pink_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PINK)));
        GRAY_RUG = registerBlockPixelmon("gray_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GRAY)));
        LIGHT_GRAY_RUG = registerBlockPixelmon("light_gray_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GRAY)));
        CYAN_RUG = registerBlockPixelmon("cyan_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_CYAN)));
        PURPLE_RUG = registerBlockPixelmon("purple_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PURPLE)));
        BLUE_RUG = registerBlockPixelmon("blue_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLUE)));
        BROWN_RUG = registerBlockPixelmon("brown_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BROWN)));
        GREEN_RUG = registerBlockPixelmon("green_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GREEN)));
        RED_RUG = registerBlockPixelmon("red_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_RED)));
        BLACK_RUG = registerBlockPixelmon("black_rug", () -> new RugBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLACK)));

        // Cash Registers
        WHITE_CASH_REGISTER = registerBlockPixelmon("white_cash_register", CashRegisterBlock::new);
        // Cash registers use CashRegisterBlock::new and get PixelmonBlockItem items.
        ORANGE_CASH_REGISTER = registerBlockPixelmon("orange_cash_register", CashRegisterBlock::new);
        MAGENTA_CASH_REGISTER = registerBlockPixelmon("magenta_cash_register", CashRegisterBlock::new);
        LIGHT_BLUE_CASH_REGISTER = registerBlockPixelmon("light_blue_cash_register", CashRegisterBlock::new);
        YELLOW_CASH_REGISTER = registerBlockPixelmon("yellow_cash_register", CashRegisterBlock::new);
        LIME_CASH_REGISTER = registerBlockPixelmon("lime_cash_register", CashRegisterBlock::new);
        PINK_CASH_REGISTER = registerBlockPixelmon("pink_cash_register", CashRegisterBlock::new);
        GRAY_CASH_REGISTER = registerBlockPixelmon("gray_cash_register", CashRegisterBlock::new);
        LIGHT_GRAY_CASH_REGISTER = registerBlockPixelmon("light_gray_cash_register", CashRegisterBlock::new);
        CYAN_CASH_REGISTER = registerBlockPixelmon("cyan_cash_register", CashRegisterBlock::new);
        PURPLE_CASH_REGISTER = registerBlockPixelmon("purple_cash_register", CashRegisterBlock::new);
        BLUE_CASH_REGISTER = registerBlockPixelmon("blue_cash_register", CashRegisterBlock::new);
        BROWN_CASH_REGISTER = registerBlockPixelmon("brown_cash_register", CashRegisterBlock::new);
        GREEN_CASH_REGISTER = registerBlockPixelmon("green_cash_register", CashRegisterBlock::new);
        RED_CASH_REGISTER = registerBlockPixelmon("red_cash_register", CashRegisterBlock::new);
        BLACK_CASH_REGISTER = registerBlockPixelmon("black_cash_register", CashRegisterBlock::new);

        //Chairs
        WHITE_CHAIR = registerBlockPixelmon("white_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.WOOL)));
        // Chairs have wood sound, strength 0.5 and a map colour matching their name.
        ORANGE_CHAIR = registerBlockPixelmon("orange_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_ORANGE)));
        MAGENTA_CHAIR = registerBlockPixelmon("magenta_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_MAGENTA)));
        LIGHT_BLUE_CHAIR = registerBlockPixelmon("light_blue_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_BLUE)));
        YELLOW_CHAIR = registerBlockPixelmon("yellow_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW)));
        LIME_CHAIR = registerBlockPixelmon("lime_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GREEN)));
        PINK_CHAIR = registerBlockPixelmon("pink_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK)));
        GRAY_CHAIR = registerBlockPixelmon("gray_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GRAY)));
        LIGHT_GRAY_CHAIR = registerBlockPixelmon("light_gray_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_LIGHT_GRAY)));
        CYAN_CHAIR = registerBlockPixelmon("cyan_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_CYAN)));
        PURPLE_CHAIR = registerBlockPixelmon("purple_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE)));
        BLUE_CHAIR = registerBlockPixelmon("blue_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE)));
        BROWN_CHAIR = registerBlockPixelmon("brown_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BROWN)));
        GREEN_CHAIR = registerBlockPixelmon("green_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN)));
        RED_CHAIR = registerBlockPixelmon("red_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED)));
        BLACK_CHAIR = registerBlockPixelmon("black_chair", () -> new ChairBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLACK)));

        // Vending Machines
        WHITE_VENDING_MACHINE = addToList(registerBlockPixelmon("white_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        // Every vending machine gives light level 10 in every state and has the METAL map colour
        // whatever its name; the colour is held only in the registry name.
        ORANGE_VENDING_MACHINE = addToList(registerBlockPixelmon("orange_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        MAGENTA_VENDING_MACHINE = addToList(registerBlockPixelmon("magenta_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        LIGHT_BLUE_VENDING_MACHINE = addToList(registerBlockPixelmon("light_blue_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        YELLOW_VENDING_MACHINE = addToList(registerBlockPixelmon("yellow_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        LIME_VENDING_MACHINE = addToList(registerBlockPixelmon("lime_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        PINK_VENDING_MACHINE = addToList(registerBlockPixelmon("pink_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        GRAY_VENDING_MACHINE = addToList(registerBlockPixelmon("gray_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        LIGHT_GRAY_VENDING_MACHINE = addToList(registerBlockPixelmon("light_gray_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        CYAN_VENDING_MACHINE = addToList(registerBlockPixelmon("cyan_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        PURPLE_VENDING_MACHINE = addToList(registerBlockPixelmon("purple_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        BLUE_VENDING_MACHINE = addToList(registerBlockPixelmon("blue_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        BROWN_VENDING_MACHINE = addToList(registerBlockPixelmon("brown_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        GREEN_VENDING_MACHINE = addToList(registerBlockPixelmon("green_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        RED_VENDING_MACHINE = addToList(registerBlockPixelmon("red_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);
        BLACK_VENDING_MACHINE = addToList(registerBlockPixelmon("black_vending_machine", () -> new VendingMachineBlock(BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10).mapColor(MapColor.METAL))), VENDING_MACHINES);

        // Healers
        WHITE_HEALER = addToList(registerBlockPixelmon("white_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        // Healers share noOcclusion, strength 3.5, stone sound and METAL map colour, and go into
        // HEALERS.
        ORANGE_HEALER = addToList(registerBlockPixelmon("orange_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        MAGENTA_HEALER = addToList(registerBlockPixelmon("magenta_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        LIGHT_BLUE_HEALER = addToList(registerBlockPixelmon("light_blue_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        YELLOW_HEALER = addToList(registerBlockPixelmon("yellow_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        LIME_HEALER = addToList(registerBlockPixelmon("lime_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        PINK_HEALER = addToList(registerBlockPixelmon("pink_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        GRAY_HEALER = addToList(registerBlockPixelmon("gray_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        LIGHT_GRAY_HEALER = addToList(registerBlockPixelmon("light_gray_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        CYAN_HEALER = addToList(registerBlockPixelmon("cyan_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        PURPLE_HEALER = addToList(registerBlockPixelmon("purple_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        BLUE_HEALER = addToList(registerBlockPixelmon("blue_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        BROWN_HEALER = addToList(registerBlockPixelmon("brown_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        GREEN_HEALER = addToList(registerBlockPixelmon("green_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        RED_HEALER = addToList(registerBlockPixelmon("red_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);
        BLACK_HEALER = addToList(registerBlockPixelmon("black_healer", () -> new HealerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(3.5f).sound(SoundType.STONE).mapColor(MapColor.METAL))), HEALERS);

        // Trade Machines
        WHITE_TRADE_MACHINE = addToList(registerBlockPixelmon("white_trade_machine", () -> new TradeMachineBlock(DyeColor.WHITE, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        // The DyeColor comes first in TradeMachineBlock's constructor; each machine also goes into
        // TRADE_MACHINES.
        ORANGE_TRADE_MACHINE = addToList(registerBlockPixelmon("orange_trade_machine", () -> new TradeMachineBlock(DyeColor.ORANGE, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        MAGENTA_TRADE_MACHINE = addToList(registerBlockPixelmon("magenta_trade_machine", () -> new TradeMachineBlock(DyeColor.MAGENTA, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        LIGHT_BLUE_TRADE_MACHINE = addToList(registerBlockPixelmon("light_blue_trade_machine", () -> new TradeMachineBlock(DyeColor.LIGHT_BLUE, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        YELLOW_TRADE_MACHINE = addToList(registerBlockPixelmon("yellow_trade_machine", () -> new TradeMachineBlock(DyeColor.YELLOW, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        LIME_TRADE_MACHINE = addToList(registerBlockPixelmon("lime_trade_machine", () -> new TradeMachineBlock(DyeColor.LIME, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        PINK_TRADE_MACHINE = addToList(registerBlockPixelmon("pink_trade_machine", () -> new TradeMachineBlock(DyeColor.PINK, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        GRAY_TRADE_MACHINE = addToList(registerBlockPixelmon("gray_trade_machine", () -> new TradeMachineBlock(DyeColor.GRAY, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        LIGHT_GRAY_TRADE_MACHINE = addToList(registerBlockPixelmon("light_gray_trade_machine", () -> new TradeMachineBlock(DyeColor.LIGHT_GRAY, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        CYAN_TRADE_MACHINE = addToList(registerBlockPixelmon("cyan_trade_machine", () -> new TradeMachineBlock(DyeColor.CYAN, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        PURPLE_TRADE_MACHINE = addToList(registerBlockPixelmon("purple_trade_machine", () -> new TradeMachineBlock(DyeColor.PURPLE, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        BLUE_TRADE_MACHINE = addToList(registerBlockPixelmon("blue_trade_machine", () -> new TradeMachineBlock(DyeColor.BLUE, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        BROWN_TRADE_MACHINE = addToList(registerBlockPixelmon("brown_trade_machine", () -> new TradeMachineBlock(DyeColor.BROWN, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        GREEN_TRADE_MACHINE = addToList(registerBlockPixelmon("green_trade_machine", () -> new TradeMachineBlock(DyeColor.GREEN, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        RED_TRADE_MACHINE = addToList(registerBlockPixelmon("red_trade_machine", () -> new TradeMachineBlock(DyeColor.RED, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);
        BLACK_TRADE_MACHINE = addToList(registerBlockPixelmon("black_trade_machine", () -> new TradeMachineBlock(DyeColor.BLACK, BlockBehaviour.Properties.of().strength(3.5F).sound(SoundType.STONE).noOcclusion().mapColor(MapColor.METAL))), TRADE_MACHINES);

        // PCs
        WHITE_PC = addToList(registerBlockPixelmon("white_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.WHITE)), PCS);
        // pushReaction(PushReaction.BLOCK) stops pistons from moving a PC, and
        // requiresCorrectToolForDrops means it drops only when mined with the right tool.
        ORANGE_PC = addToList(registerBlockPixelmon("orange_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.ORANGE)), PCS);
        MAGENTA_PC = addToList(registerBlockPixelmon("magenta_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.MAGENTA)), PCS);
        LIGHT_BLUE_PC = addToList(registerBlockPixelmon("light_blue_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.LIGHT_BLUE)), PCS);
        YELLOW_PC = addToList(registerBlockPixelmon("yellow_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.YELLOW)), PCS);
        LIME_PC = addToList(registerBlockPixelmon("lime_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.LIME)), PCS);
        PINK_PC = addToList(registerBlockPixelmon("pink_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.PINK)), PCS);
        GRAY_PC = addToList(registerBlockPixelmon("gray_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.GRAY)), PCS);
        LIGHT_GRAY_PC = addToList(registerBlockPixelmon("light_gray_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.LIGHT_GRAY)), PCS);
        CYAN_PC = addToList(registerBlockPixelmon("cyan_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.CYAN)), PCS);
        PURPLE_PC = addToList(registerBlockPixelmon("purple_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.PURPLE)), PCS);
        BLUE_PC = addToList(registerBlockPixelmon("blue_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.BLUE)), PCS);
        BROWN_PC = addToList(registerBlockPixelmon("brown_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.BROWN)), PCS);
        GREEN_PC = addToList(registerBlockPixelmon("green_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.GREEN)), PCS);
        RED_PC = addToList(registerBlockPixelmon("red_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.RED)), PCS);
        BLACK_PC = addToList(registerBlockPixelmon("black_pc", () -> new PCBlock(BlockBehaviour.Properties.of().noOcclusion().strength(5.0f).pushReaction(PushReaction.BLOCK).requiresCorrectToolForDrops().mapColor(MapColor.METAL), DyeColor.BLACK)), PCS);

        // Water Floats
        WHITE_WATER_FLOAT = addToList(registerBlockWithCustomItem("white_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.WOOL)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        // The lambda parameter is inferred as WaterFloatBlock from the block supplier, and each
        // call creates a new Item.Properties for that float's WaterFloatItem.
        ORANGE_WATER_FLOAT = addToList(registerBlockWithCustomItem("orange_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_ORANGE)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        MAGENTA_WATER_FLOAT = addToList(registerBlockWithCustomItem("magenta_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_MAGENTA)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        LIGHT_BLUE_WATER_FLOAT = addToList(registerBlockWithCustomItem("light_blue_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_LIGHT_BLUE)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        YELLOW_WATER_FLOAT = addToList(registerBlockWithCustomItem("yellow_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_YELLOW)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        LIME_WATER_FLOAT = addToList(registerBlockWithCustomItem("lime_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_LIGHT_GREEN)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        PINK_WATER_FLOAT = addToList(registerBlockWithCustomItem("pink_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_PINK)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        GRAY_WATER_FLOAT = addToList(registerBlockWithCustomItem("gray_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_GRAY)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        LIGHT_GRAY_WATER_FLOAT = addToList(registerBlockWithCustomItem("light_gray_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_LIGHT_GRAY)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        CYAN_WATER_FLOAT = addToList(registerBlockWithCustomItem("cyan_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_CYAN)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        PURPLE_WATER_FLOAT = addToList(registerBlockWithCustomItem("purple_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_PURPLE)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        BLUE_WATER_FLOAT = addToList(registerBlockWithCustomItem("blue_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_BLUE)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        BROWN_WATER_FLOAT = addToList(registerBlockWithCustomItem("brown_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_BROWN)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        GREEN_WATER_FLOAT = addToList(registerBlockWithCustomItem("green_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_GREEN)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        RED_WATER_FLOAT = addToList(registerBlockWithCustomItem("red_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_RED)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);
        BLACK_WATER_FLOAT = addToList(registerBlockWithCustomItem("black_water_float", () -> new WaterFloatBlock(BlockBehaviour.Properties.of().noOcclusion().strength(1.0f).sound(SoundType.WOOL).mapColor(MapColor.COLOR_BLACK)), waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())), WATER_FLOATS);

        // Clocks
        WHITE_CLOCK = addToList(registerBlockPixelmon("white_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.WHITE)), CLOCKS);
        // ClockBlock takes the DyeColor after the properties; all clocks share metal sound and
        // METAL map colour.
        ORANGE_CLOCK = addToList(registerBlockPixelmon("orange_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.ORANGE)), CLOCKS);
        MAGENTA_CLOCK = addToList(registerBlockPixelmon("magenta_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.MAGENTA)), CLOCKS);
        LIGHT_BLUE_CLOCK = addToList(registerBlockPixelmon("light_blue_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.LIGHT_BLUE)), CLOCKS);
        YELLOW_CLOCK = addToList(registerBlockPixelmon("yellow_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.YELLOW)), CLOCKS);
        LIME_CLOCK = addToList(registerBlockPixelmon("lime_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.LIME)), CLOCKS);
        PINK_CLOCK = addToList(registerBlockPixelmon("pink_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.PINK)), CLOCKS);
        GRAY_CLOCK = addToList(registerBlockPixelmon("gray_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.GRAY)), CLOCKS);
        LIGHT_GRAY_CLOCK = addToList(registerBlockPixelmon("light_gray_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.LIGHT_GRAY)), CLOCKS);
        CYAN_CLOCK = addToList(registerBlockPixelmon("cyan_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.CYAN)), CLOCKS);
        PURPLE_CLOCK = addToList(registerBlockPixelmon("purple_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.PURPLE)), CLOCKS);
        BLUE_CLOCK = addToList(registerBlockPixelmon("blue_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.BLUE)), CLOCKS);
        BROWN_CLOCK = addToList(registerBlockPixelmon("brown_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.BROWN)), CLOCKS);
        GREEN_CLOCK = addToList(registerBlockPixelmon("green_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.GREEN)), CLOCKS);
        RED_CLOCK = addToList(registerBlockPixelmon("red_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.RED)), CLOCKS);
        BLACK_CLOCK = addToList(registerBlockPixelmon("black_clock", () -> new ClockBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).mapColor(MapColor.METAL), DyeColor.BLACK)), CLOCKS);

        // Umbrellas
        WHITE_UMBRELLA = addToList(registerBlockPixelmon("white_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.WOOL))), UMBRELLAS);
        // Umbrellas get wool sound, noOcclusion and a map colour per name, and go into UMBRELLAS.
        ORANGE_UMBRELLA = addToList(registerBlockPixelmon("orange_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_ORANGE))), UMBRELLAS);
        MAGENTA_UMBRELLA = addToList(registerBlockPixelmon("magenta_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_MAGENTA))), UMBRELLAS);
        LIGHT_BLUE_UMBRELLA = addToList(registerBlockPixelmon("light_blue_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_BLUE))), UMBRELLAS);
        YELLOW_UMBRELLA = addToList(registerBlockPixelmon("yellow_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_YELLOW))), UMBRELLAS);
        LIME_UMBRELLA = addToList(registerBlockPixelmon("lime_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GREEN))), UMBRELLAS);
        PINK_UMBRELLA = addToList(registerBlockPixelmon("pink_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PINK))), UMBRELLAS);
        GRAY_UMBRELLA = addToList(registerBlockPixelmon("gray_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GRAY))), UMBRELLAS);
        LIGHT_GRAY_UMBRELLA = addToList(registerBlockPixelmon("light_gray_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_LIGHT_GRAY))), UMBRELLAS);
        CYAN_UMBRELLA = addToList(registerBlockPixelmon("cyan_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_CYAN))), UMBRELLAS);
        PURPLE_UMBRELLA = addToList(registerBlockPixelmon("purple_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_PURPLE))), UMBRELLAS);
        BLUE_UMBRELLA = addToList(registerBlockPixelmon("blue_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLUE))), UMBRELLAS);
        BROWN_UMBRELLA = addToList(registerBlockPixelmon("brown_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BROWN))), UMBRELLAS);
        GREEN_UMBRELLA = addToList(registerBlockPixelmon("green_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_GREEN))), UMBRELLAS);
        RED_UMBRELLA = addToList(registerBlockPixelmon("red_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_RED))), UMBRELLAS);
        BLACK_UMBRELLA = addToList(registerBlockPixelmon("black_umbrella", () -> new UmbrellaBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion().mapColor(MapColor.COLOR_BLACK))), UMBRELLAS);

        // Apricorn Plants
        APRICORN_PLANT_BLACK = addToList(registerBlockNoItem("apricorn_plant_black", () -> new BerrySaplingBlock(ApricornType.BLACK, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        // Apricorn plants are registered without items and have no collision, random ticks and
        // instant breaking.
        APRICORN_PLANT_WHITE = addToList(registerBlockNoItem("apricorn_plant_white", () -> new BerrySaplingBlock(ApricornType.WHITE, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_PLANT_PINK = addToList(registerBlockNoItem("apricorn_plant_pink", () -> new BerrySaplingBlock(ApricornType.PINK, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_PLANT_GREEN = addToList(registerBlockNoItem("apricorn_plant_green", () -> new BerrySaplingBlock(ApricornType.GREEN, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_PLANT_BLUE = addToList(registerBlockNoItem("apricorn_plant_blue", () -> new BerrySaplingBlock(ApricornType.BLUE, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_PLANT_YELLOW = addToList(registerBlockNoItem("apricorn_plant_yellow", () -> new BerrySaplingBlock(ApricornType.YELLOW, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_PLANT_RED = addToList(registerBlockNoItem("apricorn_plant_red", () -> new BerrySaplingBlock(ApricornType.RED, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))), BERRY_LEAVES);

        // Apricorn Leaves
        APRICORN_LEAVES_BLACK = addToList(registerBlock("apricorn_leaves_black", () -> new ApricornLeavesBlock(ApricornType.BLACK, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        // Each apricorn leaf passes its ApricornType and the usual leaf settings, and gets a plain
        // BlockItem.
        APRICORN_LEAVES_WHITE = addToList(registerBlock("apricorn_leaves_white", () -> new ApricornLeavesBlock(ApricornType.WHITE, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_LEAVES_PINK = addToList(registerBlock("apricorn_leaves_pink", () -> new ApricornLeavesBlock(ApricornType.PINK, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_LEAVES_GREEN = addToList(registerBlock("apricorn_leaves_green", () -> new ApricornLeavesBlock(ApricornType.GREEN, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_LEAVES_BLUE = addToList(registerBlock("apricorn_leaves_blue", () -> new ApricornLeavesBlock(ApricornType.BLUE, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_LEAVES_YELLOW = addToList(registerBlock("apricorn_leaves_yellow", () -> new ApricornLeavesBlock(ApricornType.YELLOW, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);
        APRICORN_LEAVES_RED = addToList(registerBlock("apricorn_leaves_red", () -> new ApricornLeavesBlock(ApricornType.RED, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))), BERRY_LEAVES);

        // Berry Wood
        YELLOW_BERRY_WOOD_BUTTON = addToList(registerBlock("yellow_berry_wood_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Berry-wood buttons use the oak block set and stay pressed for 20 ticks.
        PINK_BERRY_WOOD_BUTTON = addToList(registerBlock("pink_berry_wood_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_BUTTON = addToList(registerBlock("purple_berry_wood_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_BUTTON = addToList(registerBlock("blue_berry_wood_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_BUTTON = addToList(registerBlock("green_berry_wood_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_BUTTON = addToList(registerBlock("red_berry_wood_button", () -> new ButtonBlock(BlockSetType.OAK, 20, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_DOOR = addToList(registerBlock("yellow_berry_wood_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Berry-wood doors have strength 3, wood sound and noOcclusion.
        PINK_BERRY_WOOD_DOOR = addToList(registerBlock("pink_berry_wood_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_DOOR = addToList(registerBlock("purple_berry_wood_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_DOOR = addToList(registerBlock("blue_berry_wood_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_DOOR = addToList(registerBlock("green_berry_wood_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_DOOR = addToList(registerBlock("red_berry_wood_door", () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_FENCE = addToList(registerBlock("yellow_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Berry-wood fences use strength 3 and noOcclusion.
        PINK_BERRY_WOOD_FENCE = addToList(registerBlock("pink_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_FENCE = addToList(registerBlock("purple_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_FENCE = addToList(registerBlock("blue_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_FENCE = addToList(registerBlock("green_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_FENCE = addToList(registerBlock("red_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_FENCE_GATE = addToList(registerBlock("yellow_berry_wood_fence_gate", () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Fence gates use vanilla WoodType.OAK, which decides their sounds.
        PINK_BERRY_WOOD_FENCE_GATE = addToList(registerBlock("pink_berry_wood_fence_gate", () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_FENCE_GATE = addToList(registerBlock("purple_berry_wood_fence_gate", () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_FENCE_GATE = addToList(registerBlock("blue_berry_wood_fence_gate", () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_FENCE_GATE = addToList(registerBlock("green_berry_wood_fence_gate", () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_FENCE_GATE = addToList(registerBlock("red_berry_wood_fence_gate", () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_PLANKS = addToList(registerBlock("yellow_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // The planks have hardness 2 and resistance 3.
        PINK_BERRY_WOOD_PLANKS = addToList(registerBlock("pink_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_PLANKS = addToList(registerBlock("purple_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_PLANKS = addToList(registerBlock("blue_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_PLANKS = addToList(registerBlock("green_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_PLANKS = addToList(registerBlock("red_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_PRESSURE_PLATE = addToList(registerBlock("yellow_berry_wood_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Pressure plates have no collision and strength 0.5.
        PINK_BERRY_WOOD_PRESSURE_PLATE = addToList(registerBlock("pink_berry_wood_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_PRESSURE_PLATE = addToList(registerBlock("purple_berry_wood_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_PRESSURE_PLATE = addToList(registerBlock("blue_berry_wood_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_PRESSURE_PLATE = addToList(registerBlock("green_berry_wood_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_PRESSURE_PLATE = addToList(registerBlock("red_berry_wood_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().noCollission().strength(0.5f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_SLAB = addToList(registerBlock("yellow_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Slabs use the same hardness and resistance as the planks.
        PINK_BERRY_WOOD_SLAB = addToList(registerBlock("pink_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_SLAB = addToList(registerBlock("purple_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_SLAB = addToList(registerBlock("blue_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_SLAB = addToList(registerBlock("green_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_SLAB = addToList(registerBlock("red_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_STAIRS = addToList(registerBlock("yellow_berry_wood_stairs", () -> new StairBlock(Blocks.OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Stairs copy vanilla oak planks for their base state and properties, then change only the
        // map colour.
        PINK_BERRY_WOOD_STAIRS = addToList(registerBlock("pink_berry_wood_stairs", () -> new StairBlock(Blocks.OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_STAIRS = addToList(registerBlock("purple_berry_wood_stairs", () -> new StairBlock(Blocks.OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_STAIRS = addToList(registerBlock("blue_berry_wood_stairs", () -> new StairBlock(Blocks.OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_STAIRS = addToList(registerBlock("green_berry_wood_stairs", () -> new StairBlock(Blocks.OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_STAIRS = addToList(registerBlock("red_berry_wood_stairs", () -> new StairBlock(Blocks.OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);
        YELLOW_BERRY_WOOD_SIGN = addToList(registerBlockNoItem("yellow_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_YELLOW), PixelmonWoodType.YELLOW_BERRY_WOOD)), BERRY_LEAVES, SIGNS);
        // addToList is given two lists, so each standing sign is added to BERRY_LEAVES and then to
        // SIGNS. dropsLike(Blocks.OAK_SIGN) makes it use the oak sign's loot table.
        PINK_BERRY_WOOD_SIGN = addToList(registerBlockNoItem("pink_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_PINK), PixelmonWoodType.PINK_BERRY_WOOD)), BERRY_LEAVES, SIGNS);
        PURPLE_BERRY_WOOD_SIGN = addToList(registerBlockNoItem("purple_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_PURPLE), PixelmonWoodType.PURPLE_BERRY_WOOD)), BERRY_LEAVES, SIGNS);
        BLUE_BERRY_WOOD_SIGN = addToList(registerBlockNoItem("blue_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_BLUE), PixelmonWoodType.BLUE_BERRY_WOOD)), BERRY_LEAVES, SIGNS);
        GREEN_BERRY_WOOD_SIGN = addToList(registerBlockNoItem("green_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_GREEN), PixelmonWoodType.GREEN_BERRY_WOOD)), BERRY_LEAVES, SIGNS);
        RED_BERRY_WOOD_SIGN = addToList(registerBlockNoItem("red_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_RED), PixelmonWoodType.RED_BERRY_WOOD)), BERRY_LEAVES, SIGNS);
        YELLOW_BERRY_WOOD_WALL_SIGN = addToList(registerBlockNoItem("yellow_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.YELLOW_BERRY_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES, SIGNS);
        // Wall signs use the same two lists and the same oak sign drops, with the wood type passed
        // first.
        PINK_BERRY_WOOD_WALL_SIGN = addToList(registerBlockNoItem("pink_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.PINK_BERRY_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES, SIGNS);
        PURPLE_BERRY_WOOD_WALL_SIGN = addToList(registerBlockNoItem("purple_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.PURPLE_BERRY_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES, SIGNS);
        BLUE_BERRY_WOOD_WALL_SIGN = addToList(registerBlockNoItem("blue_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.BLUE_BERRY_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES, SIGNS);
        GREEN_BERRY_WOOD_WALL_SIGN = addToList(registerBlockNoItem("green_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.GREEN_BERRY_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES, SIGNS);
        RED_BERRY_WOOD_WALL_SIGN = addToList(registerBlockNoItem("red_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(PixelmonWoodType.RED_BERRY_WOOD, BlockBehaviour.Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD).dropsLike(Blocks.OAK_SIGN).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES, SIGNS);
        YELLOW_BERRY_WOOD_TRAPDOOR = addToList(registerBlock("yellow_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_YELLOW))), BERRY_LEAVES);
        // Trapdoors use an isValidSpawn predicate that returns false, so no entity spawns on them.
        PINK_BERRY_WOOD_TRAPDOOR = addToList(registerBlock("pink_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_PINK))), BERRY_LEAVES);
        PURPLE_BERRY_WOOD_TRAPDOOR = addToList(registerBlock("purple_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_PURPLE))), BERRY_LEAVES);
        BLUE_BERRY_WOOD_TRAPDOOR = addToList(registerBlock("blue_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_BLUE))), BERRY_LEAVES);
        GREEN_BERRY_WOOD_TRAPDOOR = addToList(registerBlock("green_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_GREEN))), BERRY_LEAVES);
        RED_BERRY_WOOD_TRAPDOOR = addToList(registerBlock("red_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion().isValidSpawn((state, level, pos, entityType) -> false).mapColor(MapColor.COLOR_RED))), BERRY_LEAVES);

        // Gym Signs
        WHITE_GYM_SIGN = addToMap("white", registerBlock("white_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.SNOW), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        // addToMap lowercases the key and stores the holder in FLOOR_GYM_SIGNS. The map key
        // ("orange") differs from the registry name ("orange_floor_gym_sign").
        ORANGE_GYM_SIGN = addToMap("orange", registerBlock("orange_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_ORANGE), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        MAGENTA_GYM_SIGN = addToMap("magenta", registerBlock("magenta_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_MAGENTA), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        LIGHT_BLUE_GYM_SIGN = addToMap("light_blue", registerBlock("light_blue_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_LIGHT_BLUE), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        YELLOW_GYM_SIGN = addToMap("yellow", registerBlock("yellow_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_YELLOW), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        LIME_GYM_SIGN = addToMap("lime", registerBlock("lime_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_LIGHT_GREEN), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        PINK_GYM_SIGN = addToMap("pink", registerBlock("pink_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_PINK), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        GRAY_GYM_SIGN = addToMap("gray", registerBlock("gray_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_GRAY), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        LIGHT_GRAY_GYM_SIGN = addToMap("light_gray", registerBlock("light_gray_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_LIGHT_GRAY), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        CYAN_GYM_SIGN = addToMap("cyan", registerBlock("cyan_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_CYAN), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        PURPLE_GYM_SIGN = addToMap("purple", registerBlock("purple_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_PURPLE), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        BLUE_GYM_SIGN = addToMap("blue", registerBlock("blue_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_BLUE), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        BROWN_GYM_SIGN = addToMap("brown", registerBlock("brown_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_BROWN), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        GREEN_GYM_SIGN = addToMap("green", registerBlock("green_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_GREEN), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        RED_GYM_SIGN = addToMap("red", registerBlock("red_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_RED), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);
        BLACK_GYM_SIGN = addToMap("black", registerBlock("black_floor_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.COLOR_BLACK), GymSignType.FLOOR)), FLOOR_GYM_SIGNS);

        //Berries
        BERRY_LEAVES.add(APRICORN_LOG);
        // The two logs are appended after all the berry-wood entries, so they come after them in
        // BERRY_LEAVES.
        BERRY_LEAVES.add(BERRY_LOG);

        // Arrays.asList wraps the six holders and addAll appends them after the twelve berry signs
        // already in SIGNS.
        SIGNS.addAll(Arrays.asList(ULTRA_JUNGLE_SIGN, ULTRA_JUNGLE_WALL_SIGN, ULTRA_GINKGO_SIGN, ULTRA_GINKGO_WALL_SIGN, ULTRA_ELM_SIGN, ULTRA_ELM_WALL_SIGN));

        // One pass per DyeColor constant, in declaration order, registering both a wall and a
        // hanging gym sign.
        for (DyeColor value : DyeColor.values()) {
            // The map key and the registry name come from the same lowercased constant name, for
            // example LIGHT_BLUE gives the key "light_blue" and the id "light_blue_wall_gym_sign".
            // Unlike floor signs, the map colour is METAL and no item is registered. put replaces
            // any earlier value for the same key.
            WALL_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_wall_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.METAL), GymSignType.WALL)));
            // Same naming as the wall signs with "_hanging_gym_sign", also without an item.
            HANGING_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_hanging_gym_sign", () -> new GymSignBlock(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.METAL).mapColor(MapColor.METAL), GymSignType.HANGING)));
        }
        // GYM_SIGNS is filled only after both maps are complete, so every floor, wall and hanging
        // sign is included; a sign put into a map after this point would not reach the list.
        FLOOR_GYM_SIGNS.forEach((s, blockHolder) -> GYM_SIGNS.add(blockHolder));
        WALL_GYM_SIGNS.forEach((s, blockHolder) -> GYM_SIGNS.add(blockHolder));
        HANGING_GYM_SIGNS.forEach((s, blockHolder) -> GYM_SIGNS.add(blockHolder));
        // Walks every BerryType constant and registers blocks only for those whose isImplemented
        // flag is true; for a berry with the flag false no plant or leaves are created.
        for (BerryType berry : BerryType.values()) {
            if (berry.isImplemented) {
                // The lambda captures the loop variable, which is effectively final in each pass,
                // so each supplier builds a sapling for its own berry. For a constant named ORAN
                // the id would be "berry_plant_oran". No item is registered.
                BERRY_LEAVES.add(registerBlockNoItem("berry_plant_" + berry.name().toLowerCase(Locale.ROOT), () -> new BerrySaplingBlock(berry, BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT))));
                // The leaves get a plain BlockItem and the same non-suffocating, non-view-blocking
                // leaf properties as the apricorn leaves; both the plant and the leaves are added
                // to BERRY_LEAVES.
                BERRY_LEAVES.add(registerBlock("berry_leaves_" + berry.name().toLowerCase(Locale.ROOT), () -> new BerryLeavesBlock(berry, BlockBehaviour.Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false).mapColor(MapColor.PLANT))));
            }
        }

        // Hardness 30 and resistance 1000 make the box slow to mine and resistant to explosions.
        // Its item gets the MYSTERY_BOX_ISTER rendering supplier, read only when the supplier is
        // called.
        MYSTERY_BOX = registerBlockWithISTER("mystery_box", () -> new MysteryBoxBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(30.0f, 1000.0f).sound(SoundType.METAL).mapColor(MapColor.TERRACOTTA_BROWN)), () -> PixelmonBEWLRs.MYSTERY_BOX_ISTER);

        // The four tumblestones share TumblestoneBlock::new and have no items.
        BLUE_TUMBLESTONE = registerBlockNoItem("blue_tumblestone", TumblestoneBlock::new);
        RED_TUMBLESTONE = registerBlockNoItem("red_tumblestone", TumblestoneBlock::new);
        BLACK_TUMBLESTONE = registerBlockNoItem("black_tumblestone", TumblestoneBlock::new);
        RAINBOW_TUMBLESTONE = registerBlockNoItem("rainbow_tumblestone", TumblestoneBlock::new);

        // The last registration in the static block; the egg gets a plain BlockItem.
        POKEMON_EGG = registerBlock("pokemon_egg", PokemonEggBlock::new);
    }

    /**
     * Registers the block and an item under the same name. The item factory receives the
     * registered block itself, so it can keep a reference to the exact instance placed in the
     * world.
     */
    private static <A extends Block, B extends Item> DeferredHolder<Block, A> registerBlockWithCustomItem(String name, Supplier<A> block, Function<A, B> item) {
        // The returned holder keeps the block's own type A, which lets callers such as the
        // hourglass fields stay typed to their class.
        DeferredHolder<Block, A> result = BLOCKS.register(name, block);
        // The item supplier runs during item registration, after blocks are registered, so
        // result.get() is bound by then. The raw Function call passes the block in and the result
        // is cast to Item; because B extends Item, the cast holds for any factory used here.
        ItemRegistration.ITEMS.register(name, () -> (Item) ((Function) item).apply((Block) result.get()));
        return result;
    }

    /**
     * The default path: registers the block and a plain BlockItem of the same name, and returns
     * the holder typed to the block class.
     */
    private static <T extends Block> DeferredHolder<Block, T> registerBlock(String name, Supplier<T> block) {
        DeferredHolder<Block, T> result = BLOCKS.register(name, block);
        // The holder is passed as a Supplier, so the block is looked up only when the item
        // supplier runs.
        registerBlockItem(name, result);
        return result;
    }

    /**
     * Same as registerBlock, except the item is a PixelmonBlockItem that also receives the given
     * BEWLRCallable supplier.
     */
    private static <T extends Block> DeferredHolder<Block, T> registerBlockWithISTER(String name, Supplier<T> block, Supplier<BEWLRCallable> bewlr) {
        DeferredHolder<Block, T> result = BLOCKS.register(name, block);
        registerBlockItemWithBEWLR(name, result, bewlr);
        return result;
    }

    /**
     * Registers the block with a PixelmonBlockItem that gets no rendering supplier.
     */
    private static <T extends Block> DeferredHolder<Block, T> registerBlockPixelmon(String name, Supplier<T> block) {
        DeferredHolder<Block, T> result = BLOCKS.register(name, block);
        registerBlockItemPixelmon(name, result);
        return result;
    }

    /**
     * Registers only the block; no item with this name is added here, so the block cannot be
     * placed from an item created by this class.
     */
    private static <T extends Block> DeferredHolder<Block, T> registerBlockNoItem(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * The block parameter is a Supplier, which the DeferredHolder passed in satisfies; get() is
     * called inside the item lambda, so nothing is read while this class initializes.
     */
    private static <T extends Block> void registerBlockItem(String name, Supplier<T> block) {
        // Each item gets a new default Item.Properties.
        ItemRegistration.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    private static <T extends Block> void registerBlockItemWithBEWLR(String name, Supplier<T> block, Supplier<BEWLRCallable> bewlr) {
        // The rendering supplier is handed to PixelmonBlockItem as it is, without being called.
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), new Item.Properties(), bewlr));
    }

    private static <T extends Block> void registerBlockItemPixelmon(String name, Supplier<T> block) {
        // Builds the PixelmonBlockItem through its two-argument constructor.
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), new Item.Properties()));
    }

    @SafeVarargs
    public static <T extends Block> DeferredHolder<Block, T> addToList(DeferredHolder<Block, T> block, List<DeferredHolder<Block, Block>>... lists) {
        // With no lists passed, the loop does nothing and the holder is simply returned.
        for (List<DeferredHolder<Block, Block>> list : lists) {
            // The cast to DeferredHolder<Block, Block> is unchecked but cannot fail at runtime,
            // since generics are erased; readers of the list call get() and receive the block as a
            // Block. Adding the same holder twice puts it in the list twice.
            list.add((DeferredHolder<Block, Block>) block);
        }

        // Returned unchanged, so the field keeps its specific block type.
        return block;
    }

    /**
     * Stores one holder in a name-keyed map and returns it for assignment to a field.
     */
    public static <T extends Block> DeferredHolder<Block, T> addToMap(String name, DeferredHolder<Block, T> block, Map<String, DeferredHolder<Block, Block>> map) {
        // The key is lowercased with Locale.ROOT so the result does not depend on the default
        // locale, for example "LIGHT_BLUE" becomes "light_blue". A key that is already present is
        // overwritten, and the earlier holder stays registered but is no longer in the map.
        map.put(name.toLowerCase(Locale.ROOT), (DeferredHolder<Block, Block>) block);
        // Returned as given, keeping the GymSignBlock type for the field.
        return block;
    }

    /**
     * Called when FMLClientSetupEvent fires on the mod bus, which on the client happens after the
     * registries are filled, so every get() below finds a bound holder.
     */
    @SubscribeEvent
    public static void setRenderLayers(FMLClientSetupEvent event) {
        // Cutout draws each texture pixel either fully opaque or fully clear, which suits the
        // spawner and the plant and foliage blocks that follow.
        ItemBlockRenderTypes.setRenderLayer(PIXELMON_SPAWNER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_KELP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_DESERT_CACTUS.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_KELP_PLANT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_SEAGRASS.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_SEAGRASS_TALL.get(), RenderType.cutout());
        // The casts to Block read the holders as plain blocks for setRenderLayer; both windows get
        // the cutout layer.
        ItemBlockRenderTypes.setRenderLayer((Block)WINDOW_1.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)WINDOW_2.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(MINT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(BRIDGE_BLOCK.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(GALARICA_CUFF.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(PIXELMON_GRASS.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(MAX_MUSHROOM.get(), RenderType.cutout());
        // Translucent blends partly transparent pixels, so the hourglasses use it instead of
        // cutout.
        ItemBlockRenderTypes.setRenderLayer(COPPER_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(SILVER_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(GOLD_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(DIAMOND_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(COMMON_POKESTOP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(RARE_POKESTOP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(LEGENDARY_POKESTOP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_VINES.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_SAPLING.get(), RenderType.cutout());
        // The ultra-space doors and trapdoors get translucent while their saplings get cutout.
        ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_TRAP_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_GINKGO_SAPLING.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_GINKGO_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_GINKGO_TRAP_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_ELM_SAPLING.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_ELM_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_ELM_TRAP_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_FOREST_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ULTRA_FOREST_FALLEN_LEAVES.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(FAN.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(WASHING_MACHINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(MOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(TIMESPACE_ALTAR.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ZAPDOS_SHRINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(MOLTRES_SHRINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ARTICUNO_SHRINE.get(), RenderType.cutout());
        // The glass table is the last single block set here, and it gets translucent.
        ItemBlockRenderTypes.setRenderLayer(GLASS_TABLE.get(), RenderType.translucent());

        // The loops below give every holder in the listed groups the cutout layer; HEALERS,
        // TRADE_MACHINES, PCS, COUCHES, SIGNS and GYM_SIGNS are not walked.
        for(DeferredHolder<Block, Block> block : CLOCKS) {
            ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.cutout());
        }

        // One cutout entry per water float.
        for(DeferredHolder<Block, Block> block : WATER_FLOATS) {
            ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.cutout());
        }

        // Covers the apricorn and berry plants and leaves, all berry-wood blocks including the
        // signs, and both logs.
        for(DeferredHolder<Block, Block> block : BERRY_LEAVES) {
            ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.cutout());
        }

        // One cutout entry per vending machine.
        for(DeferredHolder<Block, Block> block : VENDING_MACHINES) {
            ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.cutout());
        }

        // One cutout entry per umbrella.
        for(DeferredHolder<Block, Block> block : UMBRELLAS) {
            ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.cutout());
        }

        // One cutout entry per cushion chair.
        for(DeferredHolder<Block, Block> block : CUSHION_CHAIR) {
            ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.cutout());
        }

    }

    // Spawn predicates that never allow entities to spawn on the block.
    private static boolean denySpawn593(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        // Ignores every argument and returns false. The signature matches the isValidSpawn
        // predicate shape (state, level, position, entity type).
        return false;
    }
    /**
     * Same body: false for every state, position and entity type.
     */
    private static boolean denySpawn591(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false regardless of its arguments.
     */
    private static boolean denySpawn589(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false for any input.
     */
    private static boolean denySpawn587(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false for any input.
     */
    private static boolean denySpawn585(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false for any input.
     */
    private static boolean denySpawn583(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false for any input, like the methods above.
     */
    private static boolean denySpawn212(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false for any input.
     */
    private static boolean denySpawn191(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
    /**
     * Returns false for any input; all nine of these methods behave the same way.
     */
    private static boolean denySpawn171(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
}
