package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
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

import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.SignTileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class TileEntityRegistration {
    /**
     * Every type below is only queued here; the suppliers run when Forge fires the tile entity
     * type registry event, after blocks are registered. That is why block references sit inside
     * lambdas. The namespace plus each name gives the saved id, such as "pixelmon:healer". Chunk
     * data stores that id, so renaming an entry orphans tile entities already in saved worlds.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "pixelmon");

    /**
     * The block list comes from BlockRegistration at supplier time. RegistryObject.get throws if
     * an entry is not yet registered, so every healer block must already exist by then.
     * toArray(new Block[0]) turns the list into the varargs block array the builder takes, and an
     * empty list gives a type with no blocks. The null passed to the final builder call means no
     * data fixer type is attached; every entry here does the same.
     */
    public static RegistryObject<TileEntityType<HealerTileEntity>> HEALER = TILE_ENTITIES.register("healer", () -> TileEntityType.Builder.func_223042_a(HealerTileEntity::new, BlockRegistration.HEALERS.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).func_206865_a(null));
    /**
     * Single-block types like this one read the PixelmonBlocks field when the supplier runs, not
     * at class load. The field must already hold the registered block by the time the tile entity
     * registry event fires.
     */
    public static RegistryObject<TileEntityType<FridgeTileEntity>> FRIDGE = TILE_ENTITIES.register("fridge", () -> TileEntityType.Builder.func_223042_a(FridgeTileEntity::new, PixelmonBlocks.fridge).func_206865_a(null));
    public static RegistryObject<TileEntityType<BoxTileEntity>> BOX = TILE_ENTITIES.register("box", () -> TileEntityType.Builder.func_223042_a(BoxTileEntity::new, PixelmonBlocks.box).func_206865_a(null));
    public static RegistryObject<TileEntityType<AnvilTileEntity>> ANVIL = TILE_ENTITIES.register("anvil", () -> TileEntityType.Builder.func_223042_a(AnvilTileEntity::new, PixelmonBlocks.anvil).func_206865_a(null));
    /**
     * Both rock blocks share one type. Code that needs to tell ice from moss must look at the
     * block, not the tile entity type.
     */
    public static RegistryObject<TileEntityType<EvolutionRockTileEntity>> EVOLUTION_ROCK = TILE_ENTITIES.register("evolution_rock", () -> TileEntityType.Builder.func_223042_a(EvolutionRockTileEntity::new, PixelmonBlocks.ice_rock, PixelmonBlocks.moss_rock).func_206865_a(null));
    /**
     * Twelve colour variants map to a single type. A new colour block must be appended here, or it
     * cannot hold a ClockTileEntity of this type.
     */
    public static RegistryObject<TileEntityType<ClockTileEntity>> CLOCK = TILE_ENTITIES.register("clock", () -> TileEntityType.Builder.func_223042_a(ClockTileEntity::new, PixelmonBlocks.red_clock, PixelmonBlocks.green_clock, PixelmonBlocks.blue_clock, PixelmonBlocks.yellow_clock, PixelmonBlocks.orange_clock, PixelmonBlocks.brown_clock, PixelmonBlocks.pink_clock, PixelmonBlocks.purple_clock, PixelmonBlocks.white_clock, PixelmonBlocks.gray_clock, PixelmonBlocks.black_clock, PixelmonBlocks.cyan_clock).func_206865_a(null));
    public static RegistryObject<TileEntityType<BellTileEntity>> BELL = TILE_ENTITIES.register("bell", () -> TileEntityType.Builder.func_223042_a(BellTileEntity::new, PixelmonBlocks.clear_bell, PixelmonBlocks.tidal_bell).func_206865_a(null));
    public static RegistryObject<TileEntityType<InfuserTileEntity>> INFUSER = TILE_ENTITIES.register("infuser", () -> TileEntityType.Builder.func_223042_a(InfuserTileEntity::new, PixelmonBlocks.infuser).func_206865_a(null));
    public static RegistryObject<TileEntityType<CookingPotTileEntity>> COOKING_POT = TILE_ENTITIES.register("cooking_pot", () -> TileEntityType.Builder.func_223042_a(CookingPotTileEntity::new, PixelmonBlocks.cooking_pot).func_206865_a(null));
    public static RegistryObject<TileEntityType<FossilMachineTileEntity>> FOSSIL_MACHINE = TILE_ENTITIES.register("fossil_machine", () -> TileEntityType.Builder.func_223042_a(FossilMachineTileEntity::new, PixelmonBlocks.fossil_machine).func_206865_a(null));
    public static RegistryObject<TileEntityType<FossilCleanerTileEntity>> FOSSIL_CLEANER = TILE_ENTITIES.register("fossil_cleaner", () -> TileEntityType.Builder.func_223042_a(FossilCleanerTileEntity::new, PixelmonBlocks.fossil_cleaner).func_206865_a(null));
    public static RegistryObject<TileEntityType<FossilDisplayTileEntity>> FOSSIL_DISPLAY = TILE_ENTITIES.register("fossil_display", () -> TileEntityType.Builder.func_223042_a(FossilDisplayTileEntity::new, PixelmonBlocks.fossil_display).func_206865_a(null));
    public static RegistryObject<TileEntityType<PixelmonSpawnerTileEntity>> PIXELMON_SPAWNER = TILE_ENTITIES.register("pixelmon_spawner", () -> TileEntityType.Builder.func_223042_a(PixelmonSpawnerTileEntity::new, PixelmonBlocks.pixelmon_spawner).func_206865_a(null));
    /**
     * The three shrine blocks share one tile entity class, so per-shrine differences come from the
     * block state or the block, not from the type.
     */
    public static RegistryObject<TileEntityType<BirdShrineTileEntity>> BIRD_SHRINE = TILE_ENTITIES.register("bird_shrine", () -> TileEntityType.Builder.func_223042_a(BirdShrineTileEntity::new, PixelmonBlocks.articuno_shrine, PixelmonBlocks.zapdos_shrine, PixelmonBlocks.moltres_shrine).func_206865_a(null));
    public static RegistryObject<TileEntityType<TimespaceAltarTileEntity>> TIMESPACE_ALTAR = TILE_ENTITIES.register("timespace_altar", () -> TileEntityType.Builder.func_223042_a(TimespaceAltarTileEntity::new, PixelmonBlocks.timespace_altar).func_206865_a(null));
    public static RegistryObject<TileEntityType<IlexShrineTileEntity>> ILEX_SHRINE = TILE_ENTITIES.register("ilex_shrine", () -> TileEntityType.Builder.func_223042_a(IlexShrineTileEntity::new, PixelmonBlocks.ilex_shrine).func_206865_a(null));
    public static RegistryObject<TileEntityType<ArcChaliceTileEntity>> ARC_CHALICE = TILE_ENTITIES.register("arc_chalice", () -> TileEntityType.Builder.func_223042_a(ArcChaliceTileEntity::new, PixelmonBlocks.arc_chalice).func_206865_a(null));
    /**
     * No blocks are passed, so this type is registered with an empty block list. Which blocks
     * create a DecorativeBaseTileEntity is decided by those blocks, not by this entry.
     */
    public static RegistryObject<TileEntityType<DecorativeBaseTileEntity>> DECORATIVE = TILE_ENTITIES.register("decorative", () -> TileEntityType.Builder.func_223042_a(DecorativeBaseTileEntity::new).func_206865_a(null));
    /**
     * The four chest variants share one type and one renderer, bound in bindRenderers.
     */
    public static RegistryObject<TileEntityType<PokeChestTileEntity>> POKE_CHEST = TILE_ENTITIES.register("poke_chest", () -> TileEntityType.Builder.func_223042_a(PokeChestTileEntity::new, PixelmonBlocks.poke_chest, PixelmonBlocks.ultra_chest, PixelmonBlocks.master_chest, PixelmonBlocks.beast_chest).func_206865_a(null));
    public static RegistryObject<TileEntityType<CloningMachineTileEntity>> CLONING_MACHINE = TILE_ENTITIES.register("cloning_machine", () -> TileEntityType.Builder.func_223042_a(CloningMachineTileEntity::new, PixelmonBlocks.cloning_machine).func_206865_a(null));
    public static RegistryObject<TileEntityType<WarpPlateTileEntity>> WARP_PLATE = TILE_ENTITIES.register("warp_plate", () -> TileEntityType.Builder.func_223042_a(WarpPlateTileEntity::new, PixelmonBlocks.warp_plate).func_206865_a(null));
    public static RegistryObject<TileEntityType<GracideaTileEntity>> GRACIDEA = TILE_ENTITIES.register("gracidea", () -> TileEntityType.Builder.func_223042_a(GracideaTileEntity::new, PixelmonBlocks.gracidea).func_206865_a(null));
    public static RegistryObject<TileEntityType<TreeTileEntity>> DECORATIVE_TREE = TILE_ENTITIES.register("decorative_tree", () -> TileEntityType.Builder.func_223042_a(TreeTileEntity::new, PixelmonBlocks.tree).func_206865_a(null));
    public static RegistryObject<TileEntityType<TrashCanTileEntity>> TRASH_CAN = TILE_ENTITIES.register("trash_can", () -> TileEntityType.Builder.func_223042_a(TrashCanTileEntity::new, PixelmonBlocks.trash_can).func_206865_a(null));
    /**
     * tv and tv2 share one type, so anything keyed on the type, such as the renderer, applies to
     * both.
     */
    public static RegistryObject<TileEntityType<TVTileEntity>> TV = TILE_ENTITIES.register("tv", () -> TileEntityType.Builder.func_223042_a(TVTileEntity::new, PixelmonBlocks.tv, PixelmonBlocks.tv2).func_206865_a(null));
    /**
     * This is a separate type from TV, so tv3 gets its own tile entity class and is not covered by
     * TV's renderer binding.
     */
    public static RegistryObject<TileEntityType<TV3TileEntity>> TV3 = TILE_ENTITIES.register("tv3", () -> TileEntityType.Builder.func_223042_a(TV3TileEntity::new, PixelmonBlocks.tv3).func_206865_a(null));
    public static RegistryObject<TileEntityType<EndTableTileEntity>> END_TABLE = TILE_ENTITIES.register("end_table", () -> TileEntityType.Builder.func_223042_a(EndTableTileEntity::new, PixelmonBlocks.end_table).func_206865_a(null));
    public static RegistryObject<TileEntityType<TemporaryLightTileEntity>> TEMPORARY_LIGHT = TILE_ENTITIES.register("temporary_light", () -> TileEntityType.Builder.func_223042_a(TemporaryLightTileEntity::new, PixelmonBlocks.temporary_light).func_206865_a(null));
    public static RegistryObject<TileEntityType<PicketFenceNormalTileEntity>> PICKET_FENCE = TILE_ENTITIES.register("picket_fence", () -> TileEntityType.Builder.func_223042_a(PicketFenceNormalTileEntity::new, PixelmonBlocks.picket_fence).func_206865_a(null));
    public static RegistryObject<TileEntityType<PokeGiftTileEntity>> POKE_GIFT = TILE_ENTITIES.register("poke_gift", () -> TileEntityType.Builder.func_223042_a(PokeGiftTileEntity::new, PixelmonBlocks.poke_gift).func_206865_a(null));
    /**
     * The factory always builds a GymSignTileEntity with GymSignType.FLOOR, including for wall and
     * hanging blocks. Whatever differs between the three placements is not decided by this
     * supplier. The list is 16 colours times floor, wall and hanging, which is 48 blocks. A new
     * colour needs all three added, or the missing placement's block cannot carry this tile entity
     * type.
     */
    public static RegistryObject<TileEntityType<GymSignTileEntity>> GYM_SIGN = TILE_ENTITIES.register("gym_sign", () -> TileEntityType.Builder.func_223042_a(() -> new GymSignTileEntity(GymSignType.FLOOR), PixelmonBlocks.black_floor_gym_sign, PixelmonBlocks.black_wall_gym_sign, PixelmonBlocks.black_hanging_gym_sign, PixelmonBlocks.red_floor_gym_sign, PixelmonBlocks.red_wall_gym_sign, PixelmonBlocks.red_hanging_gym_sign, PixelmonBlocks.green_floor_gym_sign, PixelmonBlocks.green_wall_gym_sign, PixelmonBlocks.green_hanging_gym_sign, PixelmonBlocks.brown_floor_gym_sign, PixelmonBlocks.brown_wall_gym_sign, PixelmonBlocks.brown_hanging_gym_sign, PixelmonBlocks.blue_floor_gym_sign, PixelmonBlocks.blue_wall_gym_sign, PixelmonBlocks.blue_hanging_gym_sign, PixelmonBlocks.purple_floor_gym_sign, PixelmonBlocks.purple_wall_gym_sign, PixelmonBlocks.purple_hanging_gym_sign, PixelmonBlocks.cyan_floor_gym_sign, PixelmonBlocks.cyan_wall_gym_sign, PixelmonBlocks.cyan_hanging_gym_sign, PixelmonBlocks.light_gray_floor_gym_sign, PixelmonBlocks.light_gray_wall_gym_sign, PixelmonBlocks.light_gray_hanging_gym_sign, PixelmonBlocks.gray_floor_gym_sign, PixelmonBlocks.gray_wall_gym_sign, PixelmonBlocks.gray_hanging_gym_sign, PixelmonBlocks.pink_floor_gym_sign, PixelmonBlocks.pink_wall_gym_sign, PixelmonBlocks.pink_hanging_gym_sign, PixelmonBlocks.lime_floor_gym_sign, PixelmonBlocks.lime_wall_gym_sign, PixelmonBlocks.lime_hanging_gym_sign, PixelmonBlocks.yellow_floor_gym_sign, PixelmonBlocks.yellow_wall_gym_sign, PixelmonBlocks.yellow_hanging_gym_sign, PixelmonBlocks.light_blue_floor_gym_sign, PixelmonBlocks.light_blue_wall_gym_sign, PixelmonBlocks.light_blue_hanging_gym_sign, PixelmonBlocks.magenta_floor_gym_sign, PixelmonBlocks.magenta_wall_gym_sign, PixelmonBlocks.magenta_hanging_gym_sign, PixelmonBlocks.orange_floor_gym_sign, PixelmonBlocks.orange_wall_gym_sign, PixelmonBlocks.orange_hanging_gym_sign, PixelmonBlocks.white_floor_gym_sign, PixelmonBlocks.white_wall_gym_sign, PixelmonBlocks.white_hanging_gym_sign).func_206865_a(null));
    /**
     * The list holds twelve colours, and a new colour block must be added here to use this type.
     */
    public static RegistryObject<TileEntityType<VendingMachineTileEntity>> VENDING_MACHINE = TILE_ENTITIES.register("vending_machine", () -> TileEntityType.Builder.func_223042_a(VendingMachineTileEntity::new, PixelmonBlocks.black_vending_machine, PixelmonBlocks.blue_vending_machine, PixelmonBlocks.red_vending_machine, PixelmonBlocks.brown_vending_machine, PixelmonBlocks.cyan_vending_machine, PixelmonBlocks.gray_vending_machine, PixelmonBlocks.green_vending_machine, PixelmonBlocks.orange_vending_machine, PixelmonBlocks.pink_vending_machine, PixelmonBlocks.purple_vending_machine, PixelmonBlocks.white_vending_machine, PixelmonBlocks.yellow_vending_machine).func_206865_a(null));
    /**
     * The list holds twelve colours, with the same rule as the vending machines.
     */
    public static RegistryObject<TileEntityType<WaterFloatTileEntity>> WATER_FLOAT = TILE_ENTITIES.register("water_float", () -> TileEntityType.Builder.func_223042_a(WaterFloatTileEntity::new, PixelmonBlocks.black_water_float, PixelmonBlocks.blue_water_float, PixelmonBlocks.red_water_float, PixelmonBlocks.brown_water_float, PixelmonBlocks.cyan_water_float, PixelmonBlocks.gray_water_float, PixelmonBlocks.green_water_float, PixelmonBlocks.orange_water_float, PixelmonBlocks.pink_water_float, PixelmonBlocks.purple_water_float, PixelmonBlocks.white_water_float, PixelmonBlocks.yellow_water_float).func_206865_a(null));
    public static RegistryObject<TileEntityType<OrbTileEntity>> ORB = TILE_ENTITIES.register("orb", () -> TileEntityType.Builder.func_223042_a(OrbTileEntity::new, PixelmonBlocks.red_orb, PixelmonBlocks.blue_orb).func_206865_a(null));
    public static RegistryObject<TileEntityType<MowerTileEntity>> MOWER = TILE_ENTITIES.register("mower", () -> TileEntityType.Builder.func_223042_a(MowerTileEntity::new, PixelmonBlocks.mower).func_206865_a(null));
    public static RegistryObject<TileEntityType<WashingMachineTileEntity>> WASHING_MACHINE = TILE_ENTITIES.register("washing_machine", () -> TileEntityType.Builder.func_223042_a(WashingMachineTileEntity::new, PixelmonBlocks.washing_machine).func_206865_a(null));
    public static RegistryObject<TileEntityType<ReassemblyUnitTileEntity>> REASSEMBLY_UNIT = TILE_ENTITIES.register("reassembly_unit", () -> TileEntityType.Builder.func_223042_a(ReassemblyUnitTileEntity::new, PixelmonBlocks.reassembly_unit).func_206865_a(null));
    /**
     * Cell and core share one type. Telling them apart relies on the block, since the type is the
     * same.
     */
    public static RegistryObject<TileEntityType<ZygardeCellTileEntity>> ZYGARDE_CELL = TILE_ENTITIES.register("zygarde_cell", () -> TileEntityType.Builder.func_223042_a(ZygardeCellTileEntity::new, PixelmonBlocks.zygarde_cell, PixelmonBlocks.zygarde_core).func_206865_a(null));
    public static RegistryObject<TileEntityType<ScrollTileEntity>> SCROLL = TILE_ENTITIES.register("scroll", () -> TileEntityType.Builder.func_223042_a(ScrollTileEntity::new, PixelmonBlocks.standing_scroll, PixelmonBlocks.hanging_scroll).func_206865_a(null));
    public static RegistryObject<TileEntityType<MusicBlockTileEntity>> MUSIC_BLOCK = TILE_ENTITIES.register("music_block", () -> TileEntityType.Builder.func_223042_a(MusicBlockTileEntity::new, PixelmonBlocks.music_block).func_206865_a(null));
    /**
     * The list holds sixteen colours. A new couch colour must be appended here too.
     */
    public static RegistryObject<TileEntityType<MultiCouchTileEntity>> MULTI_COUCH = TILE_ENTITIES.register("multi_couch", () -> TileEntityType.Builder.func_223042_a(MultiCouchTileEntity::new, PixelmonBlocks.blue_couch, PixelmonBlocks.white_couch, PixelmonBlocks.gray_couch, PixelmonBlocks.black_couch, PixelmonBlocks.purple_couch, PixelmonBlocks.pink_couch, PixelmonBlocks.cyan_couch, PixelmonBlocks.green_couch, PixelmonBlocks.red_couch, PixelmonBlocks.brown_couch, PixelmonBlocks.orange_couch, PixelmonBlocks.yellow_couch, PixelmonBlocks.light_gray_couch, PixelmonBlocks.light_blue_couch, PixelmonBlocks.magenta_couch, PixelmonBlocks.lime_couch).func_206865_a(null));
    /**
     * Like HEALER, this reads BlockRegistration.PCS when the supplier runs. Each entry must
     * already be registered, or RegistryObject.get throws during tile entity type registration.
     */
    public static RegistryObject<TileEntityType<PCTileEntity>> PC = TILE_ENTITIES.register("pc", () -> TileEntityType.Builder.func_223042_a(PCTileEntity::new, BlockRegistration.PCS.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).func_206865_a(null));
    /**
     * Same rule as PC: every entry in TRADE_MACHINES must be registered before this supplier runs.
     */
    public static RegistryObject<TileEntityType<TradeMachineTileEntity>> TRADE_MACHINE = TILE_ENTITIES.register("trade_machine", () -> TileEntityType.Builder.func_223042_a(TradeMachineTileEntity::new, BlockRegistration.TRADE_MACHINES.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).func_206865_a(null));
    /**
     * Standing and wall variants are listed in pairs for each wood. Adding a wood needs both of
     * its blocks here.
     */
    public static RegistryObject<TileEntityType<CustomSignTileEntity>> SIGN = TILE_ENTITIES.register("sign", () -> TileEntityType.Builder.func_223042_a(CustomSignTileEntity::new, PixelmonBlocks.blue_berry_wood_sign, PixelmonBlocks.green_berry_wood_sign, PixelmonBlocks.pink_berry_wood_sign, PixelmonBlocks.purple_berry_wood_sign, PixelmonBlocks.red_berry_wood_sign, PixelmonBlocks.yellow_berry_wood_sign, PixelmonBlocks.blue_berry_wood_wall_sign, PixelmonBlocks.green_berry_wood_wall_sign, PixelmonBlocks.pink_berry_wood_wall_sign, PixelmonBlocks.purple_berry_wood_wall_sign, PixelmonBlocks.red_berry_wood_wall_sign, PixelmonBlocks.yellow_berry_wood_wall_sign, PixelmonBlocks.ultra_jungle_sign, PixelmonBlocks.ultra_jungle_wall_sign, PixelmonBlocks.ultra_gingko_sign, PixelmonBlocks.ultra_gingko_wall_sign, PixelmonBlocks.ultra_elm_sign, PixelmonBlocks.ultra_elm_wall_sign).func_206865_a(null));
    public static RegistryObject<TileEntityType<MysteryBoxTileEntity>> MYSTERY_BOX = TILE_ENTITIES.register("mystery_box", () -> TileEntityType.Builder.func_223042_a(MysteryBoxTileEntity::new, PixelmonBlocks.mystery_box).func_206865_a(null));
    public static RegistryObject<TileEntityType<PokeDisplayTileEntity>> POKE_DISPLAY = TILE_ENTITIES.register("poke_display", () -> TileEntityType.Builder.func_223042_a(PokeDisplayTileEntity::new, PixelmonBlocks.poke_display).func_206865_a(null));
    /**
     * All three pokestop tiers share one type and one renderer.
     */
    public static RegistryObject<TileEntityType<PokeStopTileEntity>> POKESTOP = TILE_ENTITIES.register("pokestop", () -> TileEntityType.Builder.func_223042_a(PokeStopTileEntity::new, PixelmonBlocks.common_pokestop, PixelmonBlocks.rare_pokestop, PixelmonBlocks.legendary_pokestop).func_206865_a(null));

    /**
     * This is client only, so calling it from common or server code fails on a dedicated server.
     * It must run after the registry event, because each .get() below throws until its type has
     * been registered.
     */
    @OnlyIn(Dist.CLIENT)
    public static void bindRenderers() {
        // This uses the generic model renderer with no texture name. One renderer serves all
        // twelve clock colours, because they share the CLOCK type.
        ClientRegistry.bindTileEntityRenderer(CLOCK.get(), (TileEntityRendererDispatcher manager) -> new RenderTileEntityGenericSMD<>(manager, "pixelutilities/Clock/Clock.pqc", null));
        ClientRegistry.bindTileEntityRenderer(ANVIL.get(), RenderTileEntityAnvil::new);
        ClientRegistry.bindTileEntityRenderer(BELL.get(), RenderTileEntityBell::new);
        ClientRegistry.bindTileEntityRenderer(CLONING_MACHINE.get(), RenderTileEntityCloningMachine::new);
        ClientRegistry.bindTileEntityRenderer(COOKING_POT.get(), RenderTileEntityCookingPot::new);
        ClientRegistry.bindTileEntityRenderer(DECORATIVE.get(), RenderTileEntityDecorativeBase::new);
        ClientRegistry.bindTileEntityRenderer(DECORATIVE_TREE.get(), RenderTileEntityTree::new);
        ClientRegistry.bindTileEntityRenderer(FOSSIL_CLEANER.get(), RenderTileEntityFossilCleaner::new);
        ClientRegistry.bindTileEntityRenderer(FOSSIL_MACHINE.get(), RenderTileEntityFossilMachine::new);
        ClientRegistry.bindTileEntityRenderer(FOSSIL_DISPLAY.get(), RenderTileEntityFossilDisplay::new);
        // The model is rotated -90 degrees about the X axis and then scaled to 0.1. Changing the
        // order of rotate and scale, or the axis, changes where the model ends up inside the
        // block.
        ClientRegistry.bindTileEntityRenderer(GRACIDEA.get(), (TileEntityRendererDispatcher manager) -> new RenderTileEntityGenericSMD<GracideaTileEntity>(manager, "blocks/gracidea/gracidea.pqc", "gracidea.png").rotate(-90, 1, 0, 0).scale(0.1F));
        ClientRegistry.bindTileEntityRenderer(GYM_SIGN.get(), RenderTileEntityGymSign::new);
        ClientRegistry.bindTileEntityRenderer(HEALER.get(), RenderTileEntityHealer::new);
        ClientRegistry.bindTileEntityRenderer(INFUSER.get(), RenderTileEntityInfuser::new);
        ClientRegistry.bindTileEntityRenderer(ORB.get(), RenderTileEntityOrb::new);
        ClientRegistry.bindTileEntityRenderer(PICKET_FENCE.get(), RenderTileEntityPicketFence::new);
        ClientRegistry.bindTileEntityRenderer(POKE_CHEST.get(), RenderTileEntityPokeChest::new);
        ClientRegistry.bindTileEntityRenderer(POKE_GIFT.get(), RenderTileEntityPokeGift::new);
        ClientRegistry.bindTileEntityRenderer(REASSEMBLY_UNIT.get(), RenderTileEntityReassemblyUnit::new);
        ClientRegistry.bindTileEntityRenderer(SCROLL.get(), RenderTileEntityScroll::new);
        // This also uses the generic model renderer, here with an explicit texture file name
        // beside the model path.
        ClientRegistry.bindTileEntityRenderer(TRASH_CAN.get(), (TileEntityRendererDispatcher manager) -> new RenderTileEntityGenericSMD<>(manager, "pixelutilities/TrashCan/TrashCan.pqc", "trash_can.png"));
        // The TV type covers both tv and tv2, so both use this renderer. TV3 is a separate type
        // with no renderer bound here.
        ClientRegistry.bindTileEntityRenderer(TV.get(), RenderTileEntityTV::new);
        ClientRegistry.bindTileEntityRenderer(ZYGARDE_CELL.get(), RenderTileEntityZygardeCell::new);
        // Binding the vanilla sign renderer only compiles because CustomSignTileEntity is a
        // SignTileEntity. The sign behaviour and rendering come from that base class. This one
        // type covers both the standing and the wall variants listed in SIGN.
        ClientRegistry.bindTileEntityRenderer(SIGN.get(), SignTileEntityRenderer::new);
        ClientRegistry.bindTileEntityRenderer(MYSTERY_BOX.get(), RenderTileEntityMysteryBox::new);
        ClientRegistry.bindTileEntityRenderer(POKE_DISPLAY.get(), RenderTileEntityPokeDisplay::new);
        ClientRegistry.bindTileEntityRenderer(TIMESPACE_ALTAR.get(), RenderTileEntityTimespaceAltar::new);
        ClientRegistry.bindTileEntityRenderer(ARC_CHALICE.get(), RenderTileEntityArcChalice::new);
        ClientRegistry.bindTileEntityRenderer(POKESTOP.get(), RenderTileEntityPokeStop::new);
    }
}
