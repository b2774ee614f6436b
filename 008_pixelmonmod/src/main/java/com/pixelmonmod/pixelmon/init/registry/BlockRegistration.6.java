package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.blocks.decorative.HourGlassBlock;
import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;
import com.pixelmonmod.pixelmon.items.PixelmonBlockItem;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Subscribed on the mod bus and only on the client, so the render-layer calls below never run on a
 * dedicated server, where RenderType is not available.
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BlockRegistration {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "pixelmon");
    public static final List<DeferredHolder<Block, Block>> BERRY_LEAVES = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> WATER_FLOATS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> VENDING_MACHINES = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> UMBRELLAS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> CLOCKS = Lists.newArrayList();
    public static final List<DeferredHolder<Block, Block>> CUSHION_CHAIR = Lists.newArrayList();
    public static final DeferredHolder<Block, Block> ARTICUNO_SHRINE;
    public static final DeferredHolder<Block, Block> ZAPDOS_SHRINE;
    public static final DeferredHolder<Block, Block> MOLTRES_SHRINE;
    public static final DeferredHolder<Block, Block> TIMESPACE_ALTAR;
    public static final DeferredHolder<Block, Block> PIXELMON_SPAWNER;
    public static final DeferredHolder<Block, Block> WINDOW_1;
    public static final DeferredHolder<Block, Block> WINDOW_2;
    public static final DeferredHolder<Block, Block> BRIDGE_BLOCK;
    public static final DeferredHolder<Block, Block> GLASS_TABLE;
    public static final DeferredHolder<Block, Block> PIXELMON_GRASS;
    public static final DeferredHolder<Block, Block> FAN;
    public static final DeferredHolder<Block, Block> WASHING_MACHINE;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_KELP;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEAGRASS;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_SEAGRASS_TALL;
    public static final DeferredHolder<Block, Block> ULTRA_DEEP_KELP_PLANT;
    public static final DeferredHolder<Block, Block> ULTRA_DESERT_CACTUS;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_GINKGO_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_ELM_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_SAPLING;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_VINES;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_JUNGLE_TRAP_DOOR;
    public static final DeferredHolder<Block, Block> ULTRA_FOREST_FLOWER;
    public static final DeferredHolder<Block, Block> ULTRA_FOREST_FALLEN_LEAVES;
    public static final DeferredHolder<Block, Block> MAX_MUSHROOM;
    public static final DeferredHolder<Block, Block> MOWER;
    public static final DeferredHolder<Block, Block> MINT;
    public static final DeferredHolder<Block, Block> GALARICA_CUFF;
    public static final DeferredHolder<Block, HourGlassBlock> COPPER_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> SILVER_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> GOLD_HOURGLASS;
    public static final DeferredHolder<Block, HourGlassBlock> DIAMOND_HOURGLASS;
    public static final DeferredHolder<Block, Block> COMMON_POKESTOP;
    public static final DeferredHolder<Block, Block> RARE_POKESTOP;
    public static final DeferredHolder<Block, Block> LEGENDARY_POKESTOP;

    // Use this when the item needs its own class or properties. The item factory receives the
    // registered block instance.
    private static <A extends Block, B extends Item> DeferredHolder<Block, A> registerBlockWithCustomItem(String name, Supplier<A> block, Function<A, B> item) {
        DeferredHolder<Block, A> result = BLOCKS.register(name, block);
        // The item supplier calls result.get() only when the item registry builds its entries,
        // which happens after the block registry has filled its holders; resolving the block
        // earlier would fail. The raw Function cast only bridges the generic A to B types and does
        // not change which block is passed. The item uses the same name as the block, so both
        // share one id.
        ItemRegistration.ITEMS.register(name, () -> (Item) ((Function) item).apply((Block) result.get()));
        return result;
    }

    // Registers the block with a plain BlockItem that uses default item properties and the same
    // name.
    private static <T extends Block> DeferredHolder<Block, T> registerBlock(String name, Supplier<T> block) {
        DeferredHolder<Block, T> result = BLOCKS.register(name, block);
        registerBlockItem(name, result);
        return result;
    }

    // Same as registerBlock, but the item is a PixelmonBlockItem that receives the BEWLR supplier.
    // The supplier is passed through here without being called.
    private static <T extends Block> DeferredHolder<Block, T> registerBlockWithISTER(String name, Supplier<T> block, Supplier<BEWLRCallable> bewlr) {
        DeferredHolder<Block, T> result = BLOCKS.register(name, block);
        registerBlockItemWithBEWLR(name, result, bewlr);
        return result;
    }

    // Registers the block with a PixelmonBlockItem and default item properties, but no custom
    // renderer.
    private static <T extends Block> DeferredHolder<Block, T> registerBlockPixelmon(String name, Supplier<T> block) {
        DeferredHolder<Block, T> result = BLOCKS.register(name, block);
        registerBlockItemPixelmon(name, result);
        return result;
    }

    // No item is registered under this name here, so the block has no inventory form unless one is
    // added separately.
    private static <T extends Block> DeferredHolder<Block, T> registerBlockNoItem(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    // Takes a Supplier rather than a Block, so the block is looked up only when the item is
    // created, not at registration time.
    private static <T extends Block> void registerBlockItem(String name, Supplier<T> block) {
        ItemRegistration.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    private static <T extends Block> void registerBlockItemWithBEWLR(String name, Supplier<T> block, Supplier<BEWLRCallable> bewlr) {
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), new Item.Properties(), bewlr));
    }

    private static <T extends Block> void registerBlockItemPixelmon(String name, Supplier<T> block) {
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), new Item.Properties()));
    }

    // Adds the same holder to each list given, in order. Passing no lists adds nothing, and
    // duplicates are not checked. The holder is returned unchanged, so this can wrap a register
    // call inline.
    @SafeVarargs
    public static <T extends Block> DeferredHolder<Block, T> addToList(DeferredHolder<Block, T> block, List<DeferredHolder<Block, Block>>... lists) {
        for (List<DeferredHolder<Block, Block>> list : lists) {
            list.add(block);
        }

        return block;
    }

    // The key is lowercased with Locale.ROOT, so "Oak" becomes "oak" whatever the default locale
    // is. An existing key is overwritten, so the last block registered under a name wins. A null
    // name throws.
    public static <T extends Block> DeferredHolder<Block, T> addToMap(String name, DeferredHolder<Block, T> block, Map<String, DeferredHolder<Block, Block>> map) {
        map.put(name.toLowerCase(Locale.ROOT), block);
        return block;
    }

    @SubscribeEvent
    public static void setRenderLayers(FMLClientSetupEvent event) {
        ItemBlockRenderTypes.setRenderLayer((Block)PIXELMON_SPAWNER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_KELP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DESERT_CACTUS.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_KELP_PLANT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_SEAGRASS.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_SEAGRASS_TALL.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)WINDOW_1.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)WINDOW_2.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)MINT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)BRIDGE_BLOCK.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)GALARICA_CUFF.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)PIXELMON_GRASS.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)MAX_MUSHROOM.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)COPPER_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)SILVER_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)GOLD_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)DIAMOND_HOURGLASS.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)COMMON_POKESTOP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)RARE_POKESTOP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)LEGENDARY_POKESTOP.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_VINES.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_SAPLING.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_TRAP_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_GINKGO_SAPLING.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_GINKGO_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_GINKGO_TRAP_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_ELM_SAPLING.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_ELM_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_ELM_TRAP_DOOR.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_FOREST_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_FOREST_FALLEN_LEAVES.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)FAN.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)WASHING_MACHINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)MOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)TIMESPACE_ALTAR.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ZAPDOS_SHRINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)MOLTRES_SHRINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)ARTICUNO_SHRINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer((Block)GLASS_TABLE.get(), RenderType.translucent());

        // Every holder in these lists gets cutout, so a block added through addToList needs no
        // line of its own above. A holder in two lists is set twice with the same layer.
        for(DeferredHolder<Block, Block> block : CLOCKS) {
            ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.cutout());
        }

        for(DeferredHolder<Block, Block> block : WATER_FLOATS) {
            ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.cutout());
        }

        for(DeferredHolder<Block, Block> block : BERRY_LEAVES) {
            ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.cutout());
        }

        for(DeferredHolder<Block, Block> block : VENDING_MACHINES) {
            ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.cutout());
        }

        for(DeferredHolder<Block, Block> block : UMBRELLAS) {
            ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.cutout());
        }

        for(DeferredHolder<Block, Block> block : CUSHION_CHAIR) {
            ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.cutout());
        }

    }

    // Spawn predicates that never allow entities to spawn on the block.
    private static boolean denySpawn593(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn591(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn589(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn587(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn585(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn583(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn212(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn191(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
    private static boolean denySpawn171(BlockState p_50806_, BlockGetter p_50807_, BlockPos p_50808_, EntityType<?> p_50809_) {
        return false;
    }
}
