package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TrashCanTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TV3TileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's block entity types, under the "pixelmon" namespace. Each type is built when the block
 * entity type registry fills, after the blocks it belongs to.
 */
public class TileEntityRegistration {

    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "pixelmon");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EndTableTileEntity>> END_TABLE = TILE_ENTITIES.register("end_table",
            () -> BlockEntityType.Builder.of(EndTableTileEntity::new, BlockRegistration.END_TABLE.get()).build(null));

    /**
     * One type for the floor, wall and hanging signs of every colour. A sign block makes its own
     * block entity with its placement; entities this type makes (when data is loaded) start as floor
     * signs.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GymSignTileEntity>> GYM_SIGN = TILE_ENTITIES.register("gym_sign",
            () -> BlockEntityType.Builder.of((pos, state) -> new GymSignTileEntity(GymSignType.FLOOR, pos, state), BlockRegistration.GYM_SIGNS.stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FossilCleanerTileEntity>> FOSSIL_CLEANER = TILE_ENTITIES.register("fossil_cleaner",
            () -> BlockEntityType.Builder.of(FossilCleanerTileEntity::new, BlockRegistration.FOSSIL_CLEANER.get()).build(null));

    /**
     * Entities this type makes when data is loaded start as scrolls of their block's kind.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ScrollTileEntity>> SCROLL = TILE_ENTITIES.register("scroll",
            () -> BlockEntityType.Builder.of((pos, state) -> new ScrollTileEntity(pos, state, ((ScrollBlock) state.getBlock()).type), BlockRegistration.STANDING_SCROLL.get(), BlockRegistration.HANGING_SCROLL.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeChestTileEntity>> POKE_CHEST = TILE_ENTITIES.register("poke_chest",
            () -> BlockEntityType.Builder.of(PokeChestTileEntity::new, BlockRegistration.POKE_CHEST.get(), BlockRegistration.ULTRA_CHEST.get(), BlockRegistration.MASTER_CHEST.get(), BlockRegistration.BEAST_CHEST.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MysteryBoxTileEntity>> MYSTERY_BOX = TILE_ENTITIES.register("mystery_box",
            () -> BlockEntityType.Builder.of(MysteryBoxTileEntity::new, BlockRegistration.MYSTERY_BOX.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PCTileEntity>> PC = TILE_ENTITIES.register("pc",
            () -> BlockEntityType.Builder.of(PCTileEntity::new, BlockRegistration.PCS.stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));

    /**
     * The small and the large television both make this one.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TV3TileEntity>> TV3 = TILE_ENTITIES.register("tv3",
            () -> BlockEntityType.Builder.of(TV3TileEntity::new, BlockRegistration.TV2.get(), BlockRegistration.TV3.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TreeTileEntity>> DECORATIVE_TREE = TILE_ENTITIES.register("decorative_tree",
            () -> BlockEntityType.Builder.of(TreeTileEntity::new, BlockRegistration.TREE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MultiCouchTileEntity>> COUCH = TILE_ENTITIES.register("couch",
            () -> BlockEntityType.Builder.of(MultiCouchTileEntity::new, BlockRegistration.COUCHES.stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TimespaceAltarTileEntity>> TIMESPACE_ALTAR = TILE_ENTITIES.register("timespace_altar",
            () -> BlockEntityType.Builder.of(TimespaceAltarTileEntity::new, BlockRegistration.TIMESPACE_ALTAR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<InfuserTileEntity>> INFUSER = TILE_ENTITIES.register("infuser",
            () -> BlockEntityType.Builder.of(InfuserTileEntity::new, BlockRegistration.INFUSER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FridgeTileEntity>> FRIDGE = TILE_ENTITIES.register("fridge",
            () -> BlockEntityType.Builder.of(FridgeTileEntity::new, BlockRegistration.FRIDGE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BoxTileEntity>> BOX = TILE_ENTITIES.register("box",
            () -> BlockEntityType.Builder.of(BoxTileEntity::new, BlockRegistration.BOX.get(), BlockRegistration.CLUTTERED_BOX.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ClockTileEntity>> CLOCK = TILE_ENTITIES.register("clock",
            () -> BlockEntityType.Builder.of(ClockTileEntity::new, BlockRegistration.CLOCKS.stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TrashCanTileEntity>> TRASH_CAN = TILE_ENTITIES.register("trash_can",
            () -> BlockEntityType.Builder.of(TrashCanTileEntity::new, BlockRegistration.TRASH_CAN.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OrbTileEntity>> ORB = TILE_ENTITIES.register("orb",
            () -> BlockEntityType.Builder.of((pos, state) -> new OrbTileEntity(pos, state, 1), BlockRegistration.RED_ORB.get(), BlockRegistration.BLUE_ORB.get(), BlockRegistration.JADE_ORB.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeDisplayTileEntity>> POKE_DISPLAY = TILE_ENTITIES.register("poke_display",
            () -> BlockEntityType.Builder.of(PokeDisplayTileEntity::new, BlockRegistration.POKE_DISPLAY.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BirdShrineTileEntity>> BIRD_SHRINE = TILE_ENTITIES.register("bird_shrine",
            () -> BlockEntityType.Builder.of(BirdShrineTileEntity::new, BlockRegistration.ARTICUNO_SHRINE.get(), BlockRegistration.ZAPDOS_SHRINE.get(), BlockRegistration.MOLTRES_SHRINE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomSignTileEntity>> SIGN = TILE_ENTITIES.register("sign",
            () -> BlockEntityType.Builder.of(CustomSignTileEntity::new, BlockRegistration.ULTRA_JUNGLE_SIGN.get(), BlockRegistration.ULTRA_JUNGLE_WALL_SIGN.get(), BlockRegistration.ULTRA_GINKGO_SIGN.get(), BlockRegistration.ULTRA_GINKGO_WALL_SIGN.get(), BlockRegistration.ULTRA_ELM_SIGN.get(), BlockRegistration.ULTRA_ELM_WALL_SIGN.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TradeMachineTileEntity>> TRADE_MACHINE = TILE_ENTITIES.register("trade_machine",
            () -> BlockEntityType.Builder.of(TradeMachineTileEntity::new, BlockRegistration.TRADE_MACHINES.stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<VendingMachineTileEntity>> VENDING_MACHINE = TILE_ENTITIES.register("vending_machine",
            () -> BlockEntityType.Builder.of(VendingMachineTileEntity::new, BlockRegistration.VENDING_MACHINES.stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));
}
