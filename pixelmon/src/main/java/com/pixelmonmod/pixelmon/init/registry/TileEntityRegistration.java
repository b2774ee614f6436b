/*
 * Declares the mod's block entity types in one deferred register and, on the client, binds
 * renderers to many of them. Each field registers a supplier under a "pixelmon" id. The supplier
 * builds the type from a constructor or factory plus the blocks allowed to host it, and it runs
 * only when the block entity registry is filled, after the blocks it reads through
 * BlockRegistration exist. bindRenderers reads the same holders with get(), so it can only run
 * once that registration has finished, as it has by the time the renderer registration event
 * fires.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BellTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.DecorativeBaseTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EvolutionRockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GracideaTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.IlexShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MowerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MusicBlockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PicketFenceNormalTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PixelmonSpawnerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeStopTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ReassemblyUnitTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TV3TileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TVTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TemporaryLightTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TrashCanTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WarpPlateTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WashingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WaterFloatTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ZygardeCellTileEntity;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityAnvil;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityArcChalice;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityBell;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityCloningMachine;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityCookingPot;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityDecorativeBase;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityFossilCleaner;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityFossilDisplay;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityFossilMachine;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityGenericSMD;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityGymSign;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityHealer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityInfuser;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityMysteryBox;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityOrb;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPicketFence;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeChest;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeDisplay;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeGift;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeStop;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityReassemblyUnit;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityScroll;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityTV;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityTimespaceAltar;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityTree;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityZygardeCell;

import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.minecraft.core.registries.Registries;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * The class holds only static state: loading it runs every register call below, in field order,
 * against TILE_ENTITIES, and it declares no constructor or instance members.
 */
public class TileEntityRegistration {
    /**
     * Must stay above every holder field, because static fields initialise top to bottom and each
     * initialiser below calls register on it; placed lower, it would still be null when they run.
     * Entries are created only once this register is attached to the mod event bus, and each id
     * below becomes "pixelmon:<name>", for example "pixelmon:healer".
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "pixelmon");

    /**
     * The supplier runs at registry time, not at class load, so the get() on each holder in
     * HEALERS happens only once the blocks are bound; calling it while the class loads would fail.
     * The stream turns each holder into its Block and the list into the Block[] varargs that
     * Builder.of expects: three healers give a three-element array, and an empty list gives a
     * zero-length one. build(null) attaches no data-fixer type.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<HealerTileEntity>> HEALER = TILE_ENTITIES.register("healer", () -> BlockEntityType.Builder.of(HealerTileEntity::new, BlockRegistration.HEALERS.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    /**
     * With one block given, the type's isValid check passes only for states of
     * BlockRegistration.FRIDGE.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<FridgeTileEntity>> FRIDGE = TILE_ENTITIES.register("fridge", () -> BlockEntityType.Builder.of(FridgeTileEntity::new, BlockRegistration.FRIDGE.get()).build(null));
    /**
     * Two blocks share one type, so entities from both BOX and CLUTTERED_BOX are created by
     * BoxTileEntity::new and saved under the same "box" id.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<BoxTileEntity>> BOX = TILE_ENTITIES.register("box", () -> BlockEntityType.Builder.of(BoxTileEntity::new, BlockRegistration.BOX.get(), BlockRegistration.CLUTTERED_BOX.get()).build(null));
    /**
     * Builder.of is given no blocks here, so this type's valid-block set is empty; DECORATIVE and
     * PICKET_FENCE are built the same way.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<AnvilTileEntity>> ANVIL = TILE_ENTITIES.register("anvil", () -> BlockEntityType.Builder.of(AnvilTileEntity::new).build(null));
    /**
     * Ice and mossy rock share one type, so nothing in the type itself records which rock an
     * entity belongs to; only the block state passed to the constructor carries that.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<EvolutionRockTileEntity>> EVOLUTION_ROCK = TILE_ENTITIES.register("evolution_rock", () -> BlockEntityType.Builder.of(EvolutionRockTileEntity::new, BlockRegistration.ICE_ROCK.get(), BlockRegistration.MOSSY_ROCK.get()).build(null));
    /**
     * Same holder-to-array conversion as HEALER, over BlockRegistration.CLOCKS; every clock block
     * in that list must already be registered when this supplier runs.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<ClockTileEntity>> CLOCK = TILE_ENTITIES.register("clock", () -> BlockEntityType.Builder.of(ClockTileEntity::new, BlockRegistration.CLOCKS.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<BellTileEntity>> BELL = TILE_ENTITIES.register("bell", () -> BlockEntityType.Builder.of(BellTileEntity::new, BlockRegistration.CLEAR_BELL.get(), BlockRegistration.TIDAL_BELL.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<InfuserTileEntity>> INFUSER = TILE_ENTITIES.register("infuser", () -> BlockEntityType.Builder.of(InfuserTileEntity::new, BlockRegistration.INFUSER.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<CookingPotTileEntity>> COOKING_POT = TILE_ENTITIES.register("cooking_pot", () -> BlockEntityType.Builder.of(CookingPotTileEntity::new, BlockRegistration.COOKING_POT.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<FossilMachineTileEntity>> FOSSIL_MACHINE = TILE_ENTITIES.register("fossil_machine", () -> BlockEntityType.Builder.of(FossilMachineTileEntity::new, BlockRegistration.FOSSIL_MACHINE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<FossilCleanerTileEntity>> FOSSIL_CLEANER = TILE_ENTITIES.register("fossil_cleaner", () -> BlockEntityType.Builder.of(FossilCleanerTileEntity::new, BlockRegistration.FOSSIL_CLEANER.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<FossilDisplayTileEntity>> FOSSIL_DISPLAY = TILE_ENTITIES.register("fossil_display", () -> BlockEntityType.Builder.of(FossilDisplayTileEntity::new, BlockRegistration.FOSSIL_DISPLAY.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PixelmonSpawnerTileEntity>> PIXELMON_SPAWNER = TILE_ENTITIES.register("pixelmon_spawner", () -> BlockEntityType.Builder.of(PixelmonSpawnerTileEntity::new, BlockRegistration.PIXELMON_SPAWNER.get()).build(null));
    /**
     * The three shrine blocks share one type and one constructor; any per-shrine difference has to
     * come from the pos and state the constructor receives, since the factory passes nothing else.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<BirdShrineTileEntity>> BIRD_SHRINE = TILE_ENTITIES.register("bird_shrine", () -> BlockEntityType.Builder.of(BirdShrineTileEntity::new, BlockRegistration.ARTICUNO_SHRINE.get(), BlockRegistration.ZAPDOS_SHRINE.get(), BlockRegistration.MOLTRES_SHRINE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TimespaceAltarTileEntity>> TIMESPACE_ALTAR = TILE_ENTITIES.register("timespace_altar", () -> BlockEntityType.Builder.of(TimespaceAltarTileEntity::new, BlockRegistration.TIMESPACE_ALTAR.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<IlexShrineTileEntity>> ILEX_SHRINE = TILE_ENTITIES.register("ilex_shrine", () -> BlockEntityType.Builder.of(IlexShrineTileEntity::new, BlockRegistration.ILEX_SHRINE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<ArcChaliceTileEntity>> ARC_CHALICE = TILE_ENTITIES.register("arc_chalice", () -> BlockEntityType.Builder.of(ArcChaliceTileEntity::new, BlockRegistration.ARC_CHALICE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<DecorativeBaseTileEntity>> DECORATIVE = TILE_ENTITIES.register("decorative", () -> BlockEntityType.Builder.of(DecorativeBaseTileEntity::new).build(null));
    /**
     * Four chest blocks map to one type, and bindRenderers later gives all four the same renderer
     * through this one holder.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeChestTileEntity>> POKE_CHEST = TILE_ENTITIES.register("poke_chest", () -> BlockEntityType.Builder.of(PokeChestTileEntity::new, BlockRegistration.POKE_CHEST.get(), BlockRegistration.ULTRA_CHEST.get(), BlockRegistration.MASTER_CHEST.get(), BlockRegistration.BEAST_CHEST.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<CloningMachineTileEntity>> CLONING_MACHINE = TILE_ENTITIES.register("cloning_machine", () -> BlockEntityType.Builder.of(CloningMachineTileEntity::new, BlockRegistration.CLONING_MACHINE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<WarpPlateTileEntity>> WARP_PLATE = TILE_ENTITIES.register("warp_plate", () -> BlockEntityType.Builder.of(WarpPlateTileEntity::new, BlockRegistration.WARP_PLATE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<GracideaTileEntity>> GRACIDEA = TILE_ENTITIES.register("gracidea", () -> BlockEntityType.Builder.of(GracideaTileEntity::new, BlockRegistration.GRACIDEA.get()).build(null));
    /**
     * Registered as "decorative_tree" and held in DECORATIVE_TREE, while the only block listed is
     * BlockRegistration.TREE.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TreeTileEntity>> DECORATIVE_TREE = TILE_ENTITIES.register("decorative_tree", () -> BlockEntityType.Builder.of(TreeTileEntity::new, BlockRegistration.TREE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TrashCanTileEntity>> TRASH_CAN = TILE_ENTITIES.register("trash_can", () -> BlockEntityType.Builder.of(TrashCanTileEntity::new, BlockRegistration.TRASH_CAN.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TVTileEntity>> TV = TILE_ENTITIES.register("tv", () -> BlockEntityType.Builder.of(TVTileEntity::new, BlockRegistration.TV.get(), BlockRegistration.TV2.get()).build(null));
    /**
     * Has its own entity class, TV3TileEntity, and is not given a renderer in bindRenderers,
     * unlike TV.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TV3TileEntity>> TV3 = TILE_ENTITIES.register("tv3", () -> BlockEntityType.Builder.of(TV3TileEntity::new, BlockRegistration.TV2.get(), BlockRegistration.TV3.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<EndTableTileEntity>> END_TABLE = TILE_ENTITIES.register("end_table", () -> BlockEntityType.Builder.of(EndTableTileEntity::new, BlockRegistration.END_TABLE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TemporaryLightTileEntity>> TEMPORARY_LIGHT = TILE_ENTITIES.register("temporary_light", () -> BlockEntityType.Builder.of(TemporaryLightTileEntity::new, BlockRegistration.TEMPORARY_LIGHT.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PicketFenceNormalTileEntity>> PICKET_FENCE = TILE_ENTITIES.register("picket_fence", () -> BlockEntityType.Builder.of(PicketFenceNormalTileEntity::new).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeGiftTileEntity>> POKE_GIFT = TILE_ENTITIES.register("poke_gift", () -> BlockEntityType.Builder.of(PokeGiftTileEntity::new, BlockRegistration.POKE_GIFT.get()).build(null));
    /**
     * A lambda replaces a constructor reference because GymSignTileEntity takes a GymSignType
     * before pos and state; every block in GYM_SIGNS gets GymSignType.FLOOR from this factory,
     * whichever sign it is.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<GymSignTileEntity>> GYM_SIGN = TILE_ENTITIES.register("gym_sign", () -> BlockEntityType.Builder.of((pos, state) -> new GymSignTileEntity(GymSignType.FLOOR, pos, state), BlockRegistration.GYM_SIGNS.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<VendingMachineTileEntity>> VENDING_MACHINE = TILE_ENTITIES.register("vending_machine", () -> BlockEntityType.Builder.of(VendingMachineTileEntity::new, BlockRegistration.VENDING_MACHINES.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<WaterFloatTileEntity>> WATER_FLOAT = TILE_ENTITIES.register("water_float", () -> BlockEntityType.Builder.of(WaterFloatTileEntity::new, BlockRegistration.WATER_FLOATS.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    /**
     * The lambda passes a fixed third argument of 1 for all of RED_ORB, BLUE_ORB and JADE_ORB, so
     * the factory itself never varies that argument by orb.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<OrbTileEntity>> ORB = TILE_ENTITIES.register("orb", () -> BlockEntityType.Builder.of((pos, state) -> new OrbTileEntity(pos, state, 1), BlockRegistration.RED_ORB.get(), BlockRegistration.BLUE_ORB.get(), BlockRegistration.JADE_ORB.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<MowerTileEntity>> MOWER = TILE_ENTITIES.register("mower", () -> BlockEntityType.Builder.of(MowerTileEntity::new, BlockRegistration.MOWER.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<WashingMachineTileEntity>> WASHING_MACHINE = TILE_ENTITIES.register("washing_machine", () -> BlockEntityType.Builder.of(WashingMachineTileEntity::new, BlockRegistration.WASHING_MACHINE.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<ReassemblyUnitTileEntity>> REASSEMBLY_UNIT = TILE_ENTITIES.register("reassembly_unit", () -> BlockEntityType.Builder.of(ReassemblyUnitTileEntity::new, BlockRegistration.REASSEMBLY_UNIT.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<ZygardeCellTileEntity>> ZYGARDE_CELL = TILE_ENTITIES.register("zygarde_cell", () -> BlockEntityType.Builder.of(ZygardeCellTileEntity::new, BlockRegistration.ZYGARDE_CELL.get(), BlockRegistration.ZYGARDE_CORE.get()).build(null));
    /**
     * The factory reads the scroll kind from the block: it casts state.getBlock() to ScrollBlock
     * and passes that block's type field, so standing and hanging scrolls each pass their own
     * block's value. This relies on every listed block being a ScrollBlock; a block of another
     * class added here would throw ClassCastException when its entity is created.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<ScrollTileEntity>> SCROLL = TILE_ENTITIES.register("scroll", () -> BlockEntityType.Builder.of((pos, state) -> new ScrollTileEntity(pos, state, ((ScrollBlock) state.getBlock()).type), BlockRegistration.STANDING_SCROLL.get(), BlockRegistration.HANGING_SCROLL.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<MusicBlockTileEntity>> MUSIC_BLOCK = TILE_ENTITIES.register("music_block", () -> BlockEntityType.Builder.of(MusicBlockTileEntity::new, BlockRegistration.MUSIC_BLOCK.get()).build(null));
    /**
     * Same holder-to-array pattern over COUCHES; the array is built once, when the supplier runs,
     * so couches added to that list later are not part of this type.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<MultiCouchTileEntity>> MULTI_COUCH = TILE_ENTITIES.register("multi_couch", () -> BlockEntityType.Builder.of(MultiCouchTileEntity::new, BlockRegistration.COUCHES.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    /**
     * PCs use the same list-to-array conversion as HEALER and CLOCK.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PCTileEntity>> PC = TILE_ENTITIES.register("pc", () -> BlockEntityType.Builder.of(PCTileEntity::new, BlockRegistration.PCS.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<TradeMachineTileEntity>> TRADE_MACHINE = TILE_ENTITIES.register("trade_machine", () -> BlockEntityType.Builder.of(TradeMachineTileEntity::new, BlockRegistration.TRADE_MACHINES.stream().map(DeferredHolder::get).collect(Collectors.toList()).toArray(new Block[0])).build(null));
    /**
     * Eighteen blocks share the "sign" type: standing and wall forms of six berry woods (twelve)
     * plus the three ultra woods (six). A new wood sign needs both its standing and wall block
     * added here, or its entity would not belong to a type whose valid set includes it.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomSignTileEntity>> SIGN = TILE_ENTITIES.register("sign", () -> BlockEntityType.Builder.of(CustomSignTileEntity::new, BlockRegistration.BLUE_BERRY_WOOD_SIGN.get(), BlockRegistration.GREEN_BERRY_WOOD_SIGN.get(), BlockRegistration.PINK_BERRY_WOOD_SIGN.get(), BlockRegistration.PURPLE_BERRY_WOOD_SIGN.get(), BlockRegistration.RED_BERRY_WOOD_SIGN.get(), BlockRegistration.YELLOW_BERRY_WOOD_SIGN.get(), BlockRegistration.BLUE_BERRY_WOOD_WALL_SIGN.get(), BlockRegistration.GREEN_BERRY_WOOD_WALL_SIGN.get(), BlockRegistration.PINK_BERRY_WOOD_WALL_SIGN.get(), BlockRegistration.PURPLE_BERRY_WOOD_WALL_SIGN.get(), BlockRegistration.RED_BERRY_WOOD_WALL_SIGN.get(), BlockRegistration.YELLOW_BERRY_WOOD_WALL_SIGN.get(), BlockRegistration.ULTRA_JUNGLE_SIGN.get(), BlockRegistration.ULTRA_JUNGLE_WALL_SIGN.get(), BlockRegistration.ULTRA_GINKGO_SIGN.get(), BlockRegistration.ULTRA_GINKGO_WALL_SIGN.get(), BlockRegistration.ULTRA_ELM_SIGN.get(), BlockRegistration.ULTRA_ELM_WALL_SIGN.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<MysteryBoxTileEntity>> MYSTERY_BOX = TILE_ENTITIES.register("mystery_box", () -> BlockEntityType.Builder.of(MysteryBoxTileEntity::new, BlockRegistration.MYSTERY_BOX.get()).build(null));
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeDisplayTileEntity>> POKE_DISPLAY = TILE_ENTITIES.register("poke_display", () -> BlockEntityType.Builder.of(PokeDisplayTileEntity::new, BlockRegistration.POKE_DISPLAY.get()).build(null));
    /**
     * Common, rare and legendary pokestops share this type, and one renderer is bound to it at the
     * end of bindRenderers.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeStopTileEntity>> POKESTOP = TILE_ENTITIES.register("pokestop", () -> BlockEntityType.Builder.of(PokeStopTileEntity::new, BlockRegistration.COMMON_POKESTOP.get(), BlockRegistration.RARE_POKESTOP.get(), BlockRegistration.LEGENDARY_POKESTOP.get()).build(null));

    /**
     * OnlyIn(Dist.CLIENT) removes this method from the dedicated server, so it may only be reached
     * from client-only code such as a listener for RegisterRenderers. Every get() below needs its
     * type to be registered already, which holds by the time that event fires.
     */
    @OnlyIn(Dist.CLIENT)
    public static void bindRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // A provider is called with a renderer context when the game builds its block entity
        // renderers, and each call creates a new renderer. The clock uses the shared SMD renderer
        // with its model path and null in place of a texture name.
        event.registerBlockEntityRenderer(CLOCK.get(), context -> new RenderTileEntityGenericSMD<>(context, "pixelutilities/Clock/Clock.pqc", null));
        // A constructor reference fits the provider here because the renderer class has a
        // constructor that takes the context alone; the same holds for every Render...::new below.
        event.registerBlockEntityRenderer(ANVIL.get(), RenderTileEntityAnvil::new);
        event.registerBlockEntityRenderer(BELL.get(), RenderTileEntityBell::new);
        event.registerBlockEntityRenderer(CLONING_MACHINE.get(), RenderTileEntityCloningMachine::new);
        event.registerBlockEntityRenderer(COOKING_POT.get(), RenderTileEntityCookingPot::new);
        // One renderer covers DECORATIVE, whose type lists no blocks.
        event.registerBlockEntityRenderer(DECORATIVE.get(), RenderTileEntityDecorativeBase::new);
        event.registerBlockEntityRenderer(DECORATIVE_TREE.get(), RenderTileEntityTree::new);
        event.registerBlockEntityRenderer(FOSSIL_CLEANER.get(), RenderTileEntityFossilCleaner::new);
        event.registerBlockEntityRenderer(FOSSIL_MACHINE.get(), RenderTileEntityFossilMachine::new);
        event.registerBlockEntityRenderer(FOSSIL_DISPLAY.get(), RenderTileEntityFossilDisplay::new);
        // The type argument GracideaTileEntity is written out because the diamond cannot infer it
        // when the new expression is the receiver of a chained call. rotate(-90, 1, 0, 0) and
        // scale(0.1F) act on this instance only and return it, so neither change reaches the clock
        // or trash can renderers built by other lambdas.
        event.registerBlockEntityRenderer(GRACIDEA.get(), context -> new RenderTileEntityGenericSMD<GracideaTileEntity>(context, "blocks/gracidea/gracidea.pqc", "gracidea.png").rotate(-90, 1, 0, 0).scale(0.1F));
        // All gym sign blocks share GYM_SIGN, so this one renderer handles every entity the FLOOR
        // factory creates.
        event.registerBlockEntityRenderer(GYM_SIGN.get(), RenderTileEntityGymSign::new);
        event.registerBlockEntityRenderer(HEALER.get(), RenderTileEntityHealer::new);
        event.registerBlockEntityRenderer(INFUSER.get(), RenderTileEntityInfuser::new);
        // Serves all three orb blocks through the shared ORB type.
        event.registerBlockEntityRenderer(ORB.get(), RenderTileEntityOrb::new);
        event.registerBlockEntityRenderer(PICKET_FENCE.get(), RenderTileEntityPicketFence::new);
        // Serves all four chest blocks listed in POKE_CHEST.
        event.registerBlockEntityRenderer(POKE_CHEST.get(), RenderTileEntityPokeChest::new);
        event.registerBlockEntityRenderer(POKE_GIFT.get(), RenderTileEntityPokeGift::new);
        event.registerBlockEntityRenderer(REASSEMBLY_UNIT.get(), RenderTileEntityReassemblyUnit::new);
        // Both scroll blocks render through this one renderer, since both map to SCROLL.
        event.registerBlockEntityRenderer(SCROLL.get(), RenderTileEntityScroll::new);
        // The diamond works here because the new expression is the whole lambda body, so its type
        // argument comes from the provider's target type. Unlike the clock, this binding names a
        // texture file, "trash_can.png".
        event.registerBlockEntityRenderer(TRASH_CAN.get(), context -> new RenderTileEntityGenericSMD<>(context, "pixelutilities/TrashCan/TrashCan.pqc", "trash_can.png"));
        // Bound only to the TV type, which covers the TV and TV2 blocks.
        event.registerBlockEntityRenderer(TV.get(), RenderTileEntityTV::new);
        // Covers both ZYGARDE_CELL and ZYGARDE_CORE, the two blocks of that type.
        event.registerBlockEntityRenderer(ZYGARDE_CELL.get(), RenderTileEntityZygardeCell::new);
        // Binding the vanilla sign renderer only compiles because CustomSignTileEntity is a
        // SignBlockEntity. The sign behaviour and rendering come from that base class. This one
        // type covers both the standing and the wall variants listed in SIGN.
        event.registerBlockEntityRenderer(SIGN.get(), SignRenderer::new);
        // The mystery box has its own renderer class and single-block type.
        event.registerBlockEntityRenderer(MYSTERY_BOX.get(), RenderTileEntityMysteryBox::new);
        event.registerBlockEntityRenderer(POKE_DISPLAY.get(), RenderTileEntityPokeDisplay::new);
        // The timespace altar and arc chalice each have one block and one renderer.
        event.registerBlockEntityRenderer(TIMESPACE_ALTAR.get(), RenderTileEntityTimespaceAltar::new);
        event.registerBlockEntityRenderer(ARC_CHALICE.get(), RenderTileEntityArcChalice::new);
        // The last binding, covering all three pokestop blocks. FRIDGE, BOX, EVOLUTION_ROCK,
        // PIXELMON_SPAWNER, BIRD_SHRINE, ILEX_SHRINE, WARP_PLATE, TV3, END_TABLE, TEMPORARY_LIGHT,
        // VENDING_MACHINE, WATER_FLOAT, MOWER, WASHING_MACHINE, MUSIC_BLOCK, MULTI_COUCH, PC and
        // TRADE_MACHINE get no renderer from this method, so giving one of them a renderer means
        // adding a call like these.
        event.registerBlockEntityRenderer(POKESTOP.get(), RenderTileEntityPokeStop::new);
    }
}
