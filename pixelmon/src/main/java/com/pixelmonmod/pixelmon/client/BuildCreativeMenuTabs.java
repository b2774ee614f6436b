/*
 * Adds the mod's blocks and items to the vanilla creative inventory tabs while each tab's contents
 * are being built. The one public method reads the tab key carried by the NeoForge event and
 * passes the event to one private method for that tab. Each private method calls accept in the
 * order the entries should appear. Most entries are registered blocks or items read from registry
 * holders. Dye-colored variants come from loops over DyeColor, and lettered blocks come from a
 * loop over a to z. A few entries are stacks built from temporary block entities or by
 * ShrineOrbItem. Nothing is stored between calls, so each event only adds to the tab it is
 * building.
 */
package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.daycare.DayCareBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.LetterBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.MailBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.UnownBraileBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ArmchairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CashRegisterBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ClockBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CushionChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FoldingChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.UmbrellaBlock;
import com.pixelmonmod.pixelmon.blocks.machines.HealerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.PCBlock;
import com.pixelmonmod.pixelmon.blocks.machines.TradeMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.VendingMachineBlock;
import com.pixelmonmod.pixelmon.blocks.multi.CouchBlock;
import com.pixelmonmod.pixelmon.blocks.multi.RugBlock;
import com.pixelmonmod.pixelmon.blocks.multi.WaterFloatBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Has only static methods and no fields, so one event leaves nothing behind that could affect the
 * next, and calls for different tabs can come in any order.
 */
public class BuildCreativeMenuTabs {
    /**
     * Runs once for each tab the event is fired for. Each if compares the event's tab key with a
     * vanilla CreativeModeTabs constant using ==, which is an identity check. The nine constants
     * are distinct keys and one event carries one key, so at most one branch runs even though the
     * ifs are not chained with else. Any tab not listed here gets nothing from this class.
     * Example: for the COMBAT key the first six checks fail, addToCombatTab runs, and the last two
     * checks fail.
     */
    public static void addToCreativeMenuTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            addToBuildingBlocksTab(event);
        }
        // Colored blocks gets all the dye-colored furniture and machines. Four of those kinds are
        // also added to the functional tab by a later branch. That happens in a separate event
        // call with a different key, so no tab receives the same item twice from here.
        if (event.getTabKey() == CreativeModeTabs.COLORED_BLOCKS) {
            addToColoredBlocksTab(event);
        }
        if (event.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
            addToNaturalBlocksTab(event);
        }
        // Functional blocks gets the utility blocks plus four of the colored machine kinds again.
        // The redstone branch below adds only the mystery box.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            addToFunctionalBlocksTab(event);
        }
        if (event.getTabKey() == CreativeModeTabs.REDSTONE_BLOCKS) {
            addToRedstoneBlocksTab(event);
        }
        // The tools branch and the combat branch both add the same sixteen axes, each in its own
        // tab's event.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            addToToolsAndUtilitiesTab(event);
        }
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            addToCombatTab(event);
        }
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            addToFoodAndDrinksTab(event);
        }
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            addToIngredientsTab(event);
        }
    }

    /**
     * Entries appear in the tab in the order accept is called, so the order of the groups below is
     * the order players see: ultra woods, berry woods, ultra stones, sandstone, storage blocks,
     * ruins, lettered blocks, then town building pieces. Each value() reads a registry holder, and
     * that holder must already be bound when the tab is built.
     */
    private static void addToBuildingBlocksTab(BuildCreativeModeTabContentsEvent event) {
        // Each ultra wood family adds 13 entries in a fixed order: log, wood, stripped log,
        // stripped wood, planks, stairs, slab, fence, fence gate, door, trapdoor, pressure plate,
        // button. Ginkgo, elm and jungle all use this order, so the three families line up piece
        // by piece. The three families give 39 entries in total.
        event.accept(BlockRegistration.ULTRA_GINKGO_LOG.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_WOOD.value());
        event.accept(BlockRegistration.STRIPPED_ULTRA_GINKGO_LOG.value());
        event.accept(BlockRegistration.STRIPPED_ULTRA_GINKGO_WOOD.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_PLANKS.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_SLAB.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_FENCE.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_FENCE_GATE.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_DOOR.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_TRAP_DOOR.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_BUTTON.value());

        // Elm uses the same 13-entry order as ginkgo. Its log is added a second time, in the
        // natural blocks tab.
        event.accept(BlockRegistration.ULTRA_ELM_LOG.value());
        event.accept(BlockRegistration.ULTRA_ELM_WOOD.value());
        event.accept(BlockRegistration.STRIPPED_ULTRA_ELM_LOG.value());
        event.accept(BlockRegistration.STRIPPED_ULTRA_ELM_WOOD.value());
        event.accept(BlockRegistration.ULTRA_ELM_PLANKS.value());
        event.accept(BlockRegistration.ULTRA_ELM_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_ELM_SLAB.value());
        event.accept(BlockRegistration.ULTRA_ELM_FENCE.value());
        event.accept(BlockRegistration.ULTRA_ELM_FENCE_GATE.value());
        event.accept(BlockRegistration.ULTRA_ELM_DOOR.value());
        event.accept(BlockRegistration.ULTRA_ELM_TRAP_DOOR.value());
        event.accept(BlockRegistration.ULTRA_ELM_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.ULTRA_ELM_BUTTON.value());

        // Jungle finishes the ultra woods with the same 13-entry order. Like the other two ultra
        // logs, this log also goes into the natural tab.
        event.accept(BlockRegistration.ULTRA_JUNGLE_LOG.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_WOOD.value());
        event.accept(BlockRegistration.STRIPPED_ULTRA_JUNGLE_LOG.value());
        event.accept(BlockRegistration.STRIPPED_ULTRA_JUNGLE_WOOD.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_PLANKS.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_SLAB.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_FENCE.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_FENCE_GATE.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_DOOR.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_TRAP_DOOR.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_BUTTON.value());

        // Each berry wood family starts at planks and has no log, wood or stripped forms, so it
        // adds 9 entries: planks, stairs, slab, fence, fence gate, door, trapdoor, pressure plate,
        // button. The one shared berry log is added in the natural tab instead. The six families
        // run red, purple, pink, green, yellow, blue, which gives 6 × 9 = 54 entries.
        event.accept(BlockRegistration.RED_BERRY_WOOD_PLANKS.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_STAIRS.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_SLAB.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_FENCE.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_FENCE_GATE.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_DOOR.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_TRAPDOOR.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.RED_BERRY_WOOD_BUTTON.value());

        // Purple follows the same 9-entry order as red. Its sign and boats are added in the
        // functional and tools tabs, in the same color order.
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_PLANKS.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_STAIRS.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_SLAB.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_FENCE.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_FENCE_GATE.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_DOOR.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_TRAPDOOR.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.PURPLE_BERRY_WOOD_BUTTON.value());

        // Pink is the third of the six berry families and keeps the same 9-entry order.
        event.accept(BlockRegistration.PINK_BERRY_WOOD_PLANKS.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_STAIRS.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_SLAB.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_FENCE.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_FENCE_GATE.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_DOOR.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_TRAPDOOR.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.PINK_BERRY_WOOD_BUTTON.value());

        // Green keeps the same 9-entry order. Changing the order in only one family would break
        // the row-by-row alignment with the others.
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_PLANKS.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_STAIRS.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_SLAB.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_FENCE.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_FENCE_GATE.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_DOOR.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_TRAPDOOR.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.GREEN_BERRY_WOOD_BUTTON.value());

        // Yellow is the fifth berry family and keeps the 9-entry order.
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_PLANKS.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_STAIRS.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_SLAB.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_FENCE.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_FENCE_GATE.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_DOOR.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_TRAPDOOR.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.YELLOW_BERRY_WOOD_BUTTON.value());

        // Blue closes the berry woods. After this block, 39 + 54 = 93 wood entries have been
        // added.
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_PLANKS.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_STAIRS.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_SLAB.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_FENCE.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_FENCE_GATE.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_DOOR.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_TRAPDOOR.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.BLUE_BERRY_WOOD_BUTTON.value());

        // Ultra space stone adds six entries: full block, stairs, slab, wall, pressure plate,
        // button. The full block is also listed among the natural blocks.
        event.accept(BlockRegistration.ULTRA_SPACE_STONE.value());
        event.accept(BlockRegistration.ULTRA_SPACE_STONE_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_SPACE_STONE_SLAB.value());
        event.accept(BlockRegistration.ULTRA_SPACE_STONE_WALL.value());
        event.accept(BlockRegistration.ULTRA_SPACE_STONE_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.ULTRA_SPACE_STONE_BUTTON.value());

        // Cobblestone repeats the stone's six-entry order exactly.
        event.accept(BlockRegistration.ULTRA_SPACE_COBBLESTONE.value());
        event.accept(BlockRegistration.ULTRA_SPACE_COBBLESTONE_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_SPACE_COBBLESTONE_SLAB.value());
        event.accept(BlockRegistration.ULTRA_SPACE_COBBLESTONE_WALL.value());
        event.accept(BlockRegistration.ULTRA_SPACE_COBBLESTONE_PRESSURE_PLATE.value());
        event.accept(BlockRegistration.ULTRA_SPACE_COBBLESTONE_BUTTON.value());

        // Only the full block comes in chiseled form. The polished form adds stairs, slab and
        // wall, but no pressure plate or button, so the polished run is 4 entries and the group is
        // 5 entries.
        event.accept(BlockRegistration.CHISELED_ULTRA_SPACE_STONE.value());
        event.accept(BlockRegistration.POLISHED_ULTRA_SPACE_STONE.value());
        event.accept(BlockRegistration.POLISHED_ULTRA_SPACE_STONE_STAIRS.value());
        event.accept(BlockRegistration.POLISHED_ULTRA_SPACE_STONE_SLAB.value());
        event.accept(BlockRegistration.POLISHED_ULTRA_SPACE_STONE_WALL.value());

        // The deep sea stone is added as a single block, with no shaped variants here.
        event.accept(BlockRegistration.ULTRA_DEEP_SEA_STONE.value());

        // Ten sandstone entries. The plain form has stairs, slab and wall. The cut form has only a
        // slab. The chiseled form is a full block only. The smooth form has stairs and a slab. The
        // plain block is also added to the natural tab.
        event.accept(BlockRegistration.ULTRA_DESERT_SANDSTONE.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SANDSTONE_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SANDSTONE_SLAB.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SANDSTONE_WALL.value());
        event.accept(BlockRegistration.ULTRA_DESERT_CUT_SANDSTONE.value());
        event.accept(BlockRegistration.ULTRA_DESERT_CUT_SANDSTONE_SLAB.value());
        event.accept(BlockRegistration.ULTRA_DESERT_CHISELED_SANDSTONE.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SMOOTH_SANDSTONE.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SMOOTH_SANDSTONE_STAIRS.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SMOOTH_SANDSTONE_SLAB.value());

        // Seven storage blocks for the mod's metals and gems. The matching raw blocks go into the
        // natural tab, and the ingots and gems go into the ingredients tab.
        event.accept(BlockRegistration.ALUMINUM_BLOCK.value());
        event.accept(BlockRegistration.SILVER_BLOCK.value());
        event.accept(BlockRegistration.PLATINUM_BLOCK.value());
        event.accept(BlockRegistration.SILICON_BLOCK.value());
        event.accept(BlockRegistration.RUBY_BLOCK.value());
        event.accept(BlockRegistration.SAPPHIRE_BLOCK.value());
        event.accept(BlockRegistration.CRYSTAL_BLOCK.value());

        // Ruins and temple pieces. The plain temple block and the temple brick each have stairs
        // and a slab. The pillar comes in whole and fractured forms.
        event.accept(BlockRegistration.RUINS_WALL.value());
        event.accept(BlockRegistration.DUSTY_RUINS_WALL.value());
        event.accept(BlockRegistration.TEMPLE_BLOCK.value());
        event.accept(BlockRegistration.TEMPLE_STAIRS.value());
        event.accept(BlockRegistration.TEMPLE_SLAB.value());
        event.accept(BlockRegistration.TEMPLE_BRICK.value());
        event.accept(BlockRegistration.TEMPLE_BRICK_STAIRS.value());
        event.accept(BlockRegistration.TEMPLE_BRICK_SLAB.value());
        event.accept(BlockRegistration.TEMPLE_PILLAR.value());
        event.accept(BlockRegistration.TEMPLE_PILLAR_FRACTURED.value());

        // The 26 lowercase letters a to z. Both loops below share this array, so the Unown blocks
        // and the braille blocks come out in the same alphabetical order. The array is local and
        // is rebuilt on every call.
        char[] alphabet = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
        // Passes each letter to getUnownBlock and adds the result, giving 26 entries from a to z.
        // Three symbol blocks taken straight from the registry follow, so the Unown run is 29
        // entries long.
        for (char letter: alphabet) {
            event.accept(UnownBraileBlock.getUnownBlock(letter));
        }
        event.accept(BlockRegistration.UNOWN_BLOCK_EXCLAIM.value());
        event.accept(BlockRegistration.UNOWN_BLOCK_QUESTION.value());
        event.accept(BlockRegistration.UNOWN_BLOCK_BLANK.value());

        // Same letter order for braille: 26 looked-up blocks, then four punctuation and blank
        // blocks from the registry, for a run of 30 entries.
        for (char letter: alphabet) {
            event.accept(UnownBraileBlock.getBrailleBlock(letter));
        }
        event.accept(BlockRegistration.BRAILLE_BLOCK_STOP.value());
        event.accept(BlockRegistration.BRAILLE_BLOCK_COMMA.value());
        event.accept(BlockRegistration.BRAILLE_BLOCK_UNDERSCORE.value());
        event.accept(BlockRegistration.BRAILLE_BLOCK_BLANK.value());

        // Grass and dirt come first. Then the sand block is followed by four corner pieces and
        // four side pieces, numbered 1 to 4, so the group is 2 + 1 + 8 = 11 entries.
        event.accept(BlockRegistration.POKE_GRASS.value());
        event.accept(BlockRegistration.POKE_DIRT.value());
        event.accept(BlockRegistration.POKE_SAND.value());
        event.accept(BlockRegistration.POKE_SAND_CORNER_1.value());
        event.accept(BlockRegistration.POKE_SAND_CORNER_2.value());
        event.accept(BlockRegistration.POKE_SAND_CORNER_3.value());
        event.accept(BlockRegistration.POKE_SAND_CORNER_4.value());
        event.accept(BlockRegistration.POKE_SAND_SIDE_1.value());
        event.accept(BlockRegistration.POKE_SAND_SIDE_2.value());
        event.accept(BlockRegistration.POKE_SAND_SIDE_3.value());
        event.accept(BlockRegistration.POKE_SAND_SIDE_4.value());

        // Shingles come as a full piece and two numbered corner pieces.
        event.accept(BlockRegistration.SHINGLES.value());
        event.accept(BlockRegistration.SHINGLES_CORNER_1.value());
        event.accept(BlockRegistration.SHINGLES_CORNER_2.value());

        // Wall and flooring pieces for building interiors and exteriors.
        event.accept(BlockRegistration.OUTSIDE_WALL.value());
        event.accept(BlockRegistration.INSIDE_WALL.value());
        event.accept(BlockRegistration.INSIDE_WALL_MOULDING.value());
        event.accept(BlockRegistration.WOODEN_FLOORING.value());


        // The two shop signs sit with the building pieces here. The functional tab holds the
        // wooden signs.
        event.accept(BlockRegistration.POKE_MART_SIGN.value());
        event.accept(BlockRegistration.POKE_CENTER_SIGN.value());

        // The last building pieces. TIMED_FALL is added again near the middle of the functional
        // tab, so it appears in both tabs.
        event.accept(BlockRegistration.WINDOW_1.value());
        event.accept(BlockRegistration.WINDOW_2.value());
        event.accept(BlockRegistration.SANDY_GRASS.value());
        event.accept(BlockRegistration.ROCK.value());
        event.accept(BlockRegistration.CAVE_ROCK.value());
        event.accept(BlockRegistration.BRIDGE_BLOCK.value());
        event.accept(BlockRegistration.SPAWNER_CAVE_ROCK.value());
        event.accept(BlockRegistration.TIMED_FALL.value());
    }

    /**
     * Seventeen loops, one per furniture or machine kind, ordered alphabetically by class name
     * from armchair to water float. Each loop walks DyeColor.values() in enum order and finishes
     * before the next one starts, so the tab is grouped by kind first and by color second. With
     * vanilla's 16 dye colors that is 17 × 16 = 272 entries. asItem turns each looked-up block
     * into its item form for accept.
     */
    private static void addToColoredBlocksTab(BuildCreativeModeTabContentsEvent event) {
        for (DyeColor dyeColor: DyeColor.values()) {
            // Example: for dyeColor WHITE this adds the item of the block getArmchairBlock returns
            // for WHITE. The next pass uses the next constant in DyeColor order.
            event.accept(ArmchairBlock.getArmchairBlock(dyeColor).asItem());
        }
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(CashRegisterBlock.getCashRegisterBlock(dyeColor).asItem());
        }
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(ChairBlock.getChairBlock(dyeColor).asItem());
        }
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(ClockBlock.getClockBlock(dyeColor).asItem());
        }
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(CouchBlock.getCouchBlock(dyeColor).asItem());
        }
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(CushionChairBlock.getCushionChairBlock(dyeColor).asItem());
        }
        // Day care, healer, PC and trade machine are the four kinds whose loops are repeated word
        // for word in the functional tab. Changing a lookup here means changing it there as well.
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(DayCareBlock.getDayCareBlock(dyeColor).asItem());
        }
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(FoldingChairBlock.getFoldingChairBlock(dyeColor).asItem());
        }

        // Second of the four kinds shared with the functional tab.
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(HealerBlock.getHealerBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(LetterBoxBlock.getLetterBoxBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(MailBoxBlock.getMailBoxBlock(dyeColor).asItem());
        }

        // Third shared kind. Like the others, it is looked up per color and converted with asItem.
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(PCBlock.getPCBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(RugBlock.getRugBlock(dyeColor).asItem());
        }

        // Last of the four shared kinds.
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(TradeMachineBlock.getTradeMachineBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(UmbrellaBlock.getUmbrellaBlock(dyeColor).asItem());
        }

        // The vending machine and water float loops only add to this tab.
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(VendingMachineBlock.getVendingMachineBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(WaterFloatBlock.getWaterFloatBlock(dyeColor).asItem());
        }
    }

    /**
     * Terrain, ores, logs, leaves and plants. Several entries here were already added to the
     * building tab in its own event: the ultra desert sandstone, the ultra space stone and the
     * three ultra logs.
     */
    private static void addToNaturalBlocksTab(BuildCreativeModeTabContentsEvent event) {
        // Ultra terrain blocks. The sandstone and the space stone on these lines repeat entries
        // from the building tab.
        event.accept(BlockRegistration.ULTRA_DEEP_CLAY.value());
        event.accept(BlockRegistration.ULTRA_DEEP_GRAVEL.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SAND.value());
        event.accept(BlockRegistration.ULTRA_DESERT_GILDED_SAND.value());
        event.accept(BlockRegistration.ULTRA_DESERT_SANDSTONE.value());
        event.accept(BlockRegistration.ULTRA_SPACE_STONE.value());
        event.accept(BlockRegistration.ULTRA_DEEP_CRYSTAL.value());
        event.accept(BlockRegistration.ULTRA_DEEP_CRYING_CRYSTAL.value());
        // The fossil block comes in a normal form and a deepslate form.
        event.accept(BlockRegistration.FOSSIL.value());
        event.accept(BlockRegistration.DEEPSLATE_FOSSIL.value());

        // Three metal ores, in the order bauxite, silver, platinum. Their deepslate forms keep
        // this order further down. The raw blocks between the two groups use a different order:
        // silver, silicon, platinum, bauxite.
        event.accept(BlockRegistration.BAUXITE_ORE.value());
        event.accept(BlockRegistration.SILVER_ORE.value());
        event.accept(BlockRegistration.PLATINUM_ORE.value());

        // Four raw blocks, including raw silicon, whose ore is listed with the gem ores below
        // rather than with the metals.
        event.accept(BlockRegistration.RAW_SILVER_BLOCK.value());
        event.accept(BlockRegistration.RAW_SILICON_BLOCK.value());
        event.accept(BlockRegistration.RAW_PLATINUM_BLOCK.value());
        event.accept(BlockRegistration.RAW_BAUXITE_BLOCK.value());

        // Deepslate metal ores in the same order as the stone ores above.
        event.accept(BlockRegistration.DEEPSLATE_BAUXITE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_SILVER_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_PLATINUM_ORE.value());

        // Silicon and three gem ores. The deepslate group that follows keeps this order: silicon,
        // ruby, sapphire, crystal.
        event.accept(BlockRegistration.SILICON_ORE.value());
        event.accept(BlockRegistration.RUBY_ORE.value());
        event.accept(BlockRegistration.SAPPHIRE_ORE.value());
        event.accept(BlockRegistration.CRYSTAL_ORE.value());

        // Four deepslate entries matching the four stone entries above.
        event.accept(BlockRegistration.DEEPSLATE_SILICON_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_RUBY_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_SAPPHIRE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_CRYSTAL_ORE.value());

        // Ten evolution stone ores in three small groups: moon, ice, shiny; thunder, leaf, water,
        // fire; sun, dusk, dawn. The deepslate block below repeats all ten in the same groups and
        // order, giving 20 entries in total.
        event.accept(BlockRegistration.MOON_STONE_ORE.value());
        event.accept(BlockRegistration.ICE_STONE_ORE.value());
        event.accept(BlockRegistration.SHINY_STONE_ORE.value());

        // Second stone-ore group, four entries.
        event.accept(BlockRegistration.THUNDER_STONE_ORE.value());
        event.accept(BlockRegistration.LEAF_STONE_ORE.value());
        event.accept(BlockRegistration.WATER_STONE_ORE.value());
        event.accept(BlockRegistration.FIRE_STONE_ORE.value());

        // Third stone-ore group, three entries.
        event.accept(BlockRegistration.SUN_STONE_ORE.value());
        event.accept(BlockRegistration.DUSK_STONE_ORE.value());
        event.accept(BlockRegistration.DAWN_STONE_ORE.value());

        // Deepslate forms begin, keeping the same group order as the stone ores.
        event.accept(BlockRegistration.DEEPSLATE_MOON_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_ICE_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_SHINY_STONE_ORE.value());

        event.accept(BlockRegistration.DEEPSLATE_THUNDER_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_LEAF_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_WATER_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_FIRE_STONE_ORE.value());

        event.accept(BlockRegistration.DEEPSLATE_SUN_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_DUSK_STONE_ORE.value());
        event.accept(BlockRegistration.DEEPSLATE_DAWN_STONE_ORE.value());


        // The apricorn log and the single berry log, then the three ultra logs that also head
        // their wood families in the building tab.
        event.accept(BlockRegistration.APRICORN_LOG.value());
        event.accept(BlockRegistration.BERRY_LOG.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_LOG.value());
        event.accept(BlockRegistration.ULTRA_ELM_LOG.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_LOG.value());

        // Seven apricorn leaf colors, added one by one from the registry before the berry leaves
        // loop.
        event.accept(BlockRegistration.APRICORN_LEAVES_BLACK.value());
        event.accept(BlockRegistration.APRICORN_LEAVES_WHITE.value());
        event.accept(BlockRegistration.APRICORN_LEAVES_PINK.value());
        event.accept(BlockRegistration.APRICORN_LEAVES_GREEN.value());
        event.accept(BlockRegistration.APRICORN_LEAVES_BLUE.value());
        event.accept(BlockRegistration.APRICORN_LEAVES_YELLOW.value());
        event.accept(BlockRegistration.APRICORN_LEAVES_RED.value());
        // Adds one leaves block for each BerryType constant, in enum declaration order, so the
        // number of entries follows the enum's size. The value from getLeavesBlock goes straight
        // to accept.
        for (BerryType berry: BerryType.values()) {
            event.accept(berry.getLeavesBlock());
        }
        // The three ultra leaves, then their three saplings in the same ginkgo, elm, jungle order.
        event.accept(BlockRegistration.ULTRA_GINKGO_LEAVES.value());
        event.accept(BlockRegistration.ULTRA_ELM_LEAVES.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_LEAVES.value());
        event.accept(BlockRegistration.ULTRA_GINKGO_SAPLING.value());
        event.accept(BlockRegistration.ULTRA_ELM_SAPLING.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_SAPLING.value());

        // A flower, then ultra biome plants and water plants.
        event.accept(BlockRegistration.ULTRA_FOREST_FLOWER.value());

        event.accept(BlockRegistration.ULTRA_FOREST_FALLEN_LEAVES.value());
        event.accept(BlockRegistration.ULTRA_DESERT_CACTUS.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_VINES.value());
        event.accept(BlockRegistration.ULTRA_DEEP_SEAGRASS.value());
        event.accept(BlockRegistration.ULTRA_DEEP_SEA_PICKLE.value());
        event.accept(BlockRegistration.ULTRA_DEEP_KELP.value());
    }

    /**
     * Scroll stacks first, then signs, machines, plates, shrines, benches and furniture, and at
     * the end the four colored machine kinds again.
     */
    private static void addToFunctionalBlocksTab(BuildCreativeModeTabContentsEvent event) {
        // Creates a ScrollTileEntity at the origin, using the standing scroll's default state and
        // the WATERS type, and adds the stack its getItem returns. The registry lookup from the
        // tab's display parameters is passed to getItem. The block entity is never added to a
        // level here and is dropped after this line.
        event.accept(new ScrollTileEntity(new BlockPos(0, 0, 0), BlockRegistration.STANDING_SCROLL.get().defaultBlockState(), ScrollBlock.Type.WATERS).getItem(event.getParameters().holders()));
        // A new instance with the DARKNESS type gives a second, separate scroll stack. Each type
        // builds its own block entity, so the two calls share no state.
        event.accept(new ScrollTileEntity(new BlockPos(0, 0, 0), BlockRegistration.STANDING_SCROLL.get().defaultBlockState(), ScrollBlock.Type.DARKNESS).getItem(event.getParameters().holders()));


        // The three ultra signs are read from BlockRegistration. The six berry wood signs, in red,
        // purple, pink, green, yellow, blue order, are read from ItemRegistration. accept takes
        // either kind.
        event.accept(BlockRegistration.ULTRA_GINKGO_SIGN.value());
        event.accept(BlockRegistration.ULTRA_ELM_SIGN.value());
        event.accept(BlockRegistration.ULTRA_JUNGLE_SIGN.value());
        event.accept(ItemRegistration.RED_BERRY_WOOD_SIGN.value());
        event.accept(ItemRegistration.PURPLE_BERRY_WOOD_SIGN.value());
        event.accept(ItemRegistration.PINK_BERRY_WOOD_SIGN.value());
        event.accept(ItemRegistration.GREEN_BERRY_WOOD_SIGN.value());
        event.accept(ItemRegistration.YELLOW_BERRY_WOOD_SIGN.value());
        event.accept(ItemRegistration.BLUE_BERRY_WOOD_SIGN.value());
        // Crafting and processing machines.
        event.accept(BlockRegistration.COOKING_POT.value());
        event.accept(BlockRegistration.INFUSER.value());
        event.accept(BlockRegistration.FOSSIL_MACHINE.value());
        event.accept(BlockRegistration.FOSSIL_CLEANER.value());
        event.accept(BlockRegistration.CLONING_MACHINE.value());
        event.accept(BlockRegistration.ELEVATOR.value());
        // Plates, ice and timed fall blocks. TIMED_FALL is also the last entry of the building
        // tab.
        event.accept(BlockRegistration.WARP_PLATE.value());
        event.accept(BlockRegistration.MOVEMENT_PLATE.value());
        event.accept(BlockRegistration.STICK_PLATE.value());
        event.accept(BlockRegistration.SLIPPERY_ICE.value());
        event.accept(BlockRegistration.TIMED_FALL.value());
        // Hidden doors and the rocks that sit before the shrine entries.
        event.accept(BlockRegistration.HIDDEN_WOODEN_DOOR.value());
        event.accept(BlockRegistration.HIDDEN_IRON_DOOR.value());
        event.accept(BlockRegistration.MOSSY_ROCK.value());
        event.accept(BlockRegistration.ICE_ROCK.value());
        // Shrine, altar and bell blocks.
        event.accept(BlockRegistration.ARTICUNO_SHRINE.value());
        event.accept(BlockRegistration.ZAPDOS_SHRINE.value());
        event.accept(BlockRegistration.MOLTRES_SHRINE.value());
        event.accept(BlockRegistration.ILEX_SHRINE.value());
        event.accept(BlockRegistration.TIMESPACE_ALTAR.value());
        event.accept(BlockRegistration.ARC_CHALICE.value());
        event.accept(BlockRegistration.TIDAL_BELL.value());
        event.accept(BlockRegistration.CLEAR_BELL.value());
        // The reassembly unit and the mint block.
        event.accept(BlockRegistration.REASSEMBLY_UNIT.value());
        event.accept(BlockRegistration.MINT.value());
        // Six bench variants: the plain one, then birch, acacia, jungle, spruce and dark oak.
        event.accept(BlockRegistration.BENCH.value());
        event.accept(BlockRegistration.BIRCH_BENCH.value());
        event.accept(BlockRegistration.ACACIA_BENCH.value());
        event.accept(BlockRegistration.JUNGLE_BENCH.value());
        event.accept(BlockRegistration.SPRUCE_BENCH.value());
        event.accept(BlockRegistration.DARK_OAK_BENCH.value());
        // The item frame comes from ItemRegistration and sits in the middle of the block entries.
        event.accept(ItemRegistration.ITEM_FRAME.value());
        // Household furniture and display blocks.
        event.accept(BlockRegistration.BOX.value());
        event.accept(BlockRegistration.CLUTTERED_BOX.value());
        event.accept(BlockRegistration.TRASH_CAN.value());
        event.accept(BlockRegistration.FOSSIL_DISPLAY.value());
        event.accept(BlockRegistration.END_TABLE.value());
        event.accept(BlockRegistration.FRIDGE.value());
        event.accept(BlockRegistration.OVEN.value());
        event.accept(BlockRegistration.PIXELMON_GRASS.value());
        event.accept(BlockRegistration.FAN.value());
        event.accept(BlockRegistration.WASHING_MACHINE.value());
        event.accept(BlockRegistration.MOWER.value());
        event.accept(BlockRegistration.POKE_DISPLAY.value());
        event.accept(BlockRegistration.FROGGY_CHAIR.value());
        // The egg block is the last single entry before the colored loops.
        event.accept(BlockRegistration.POKEMON_EGG.value());
        // Same four dye loops as in the colored tab, in day care, healer, PC, trade machine order.
        // With the 16 vanilla colors that is 4 × 16 = 64 entries, each converted with asItem.
        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(DayCareBlock.getDayCareBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(HealerBlock.getHealerBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(PCBlock.getPCBlock(dyeColor).asItem());
        }

        for (DyeColor dyeColor: DyeColor.values()) {
            event.accept(TradeMachineBlock.getTradeMachineBlock(dyeColor).asItem());
        }
    }

    /**
     * Adds only the mystery box. Its stack is built the same way as the scroll stacks, by creating
     * a temporary block entity.
     */
    private static void addToRedstoneBlocksTab(BuildCreativeModeTabContentsEvent event) {
        // A new MysteryBoxTileEntity at the origin, using the default state of the MYSTERY_BOX
        // block, supplies getItem, which receives the display parameters' registry lookup. The
        // ingredients tab later repeats exactly this construction with its own new instance.
        event.accept(new MysteryBoxTileEntity(new BlockPos(0, 0, 0), BlockRegistration.MYSTERY_BOX.get().defaultBlockState()).getItem(event.getParameters().holders()));
    }

    /**
     * Hammers, mod material tools, rods and lures, hourglasses, bikes, boats, utility items and
     * discs, in that order.
     */
    private static void addToToolsAndUtilitiesTab(BuildCreativeModeTabContentsEvent event) {
        // Six hammers in the vanilla tiers from wood to netherite.
        event.accept(ItemRegistration.WOOD_HAMMER.value());
        event.accept(ItemRegistration.STONE_HAMMER.value());
        event.accept(ItemRegistration.IRON_HAMMER.value());
        event.accept(ItemRegistration.GOLD_HAMMER.value());
        event.accept(ItemRegistration.DIAMOND_HAMMER.value());
        event.accept(ItemRegistration.NETHERITE_HAMMER.value());

        // Each material set lists axe, hammer, hoe, pickaxe, shovel, in alphabetical order. Six
        // materials run from aluminum to crystal, then ten evolution stones follow, giving 16 × 5
        // = 80 entries. Every axe here is added again in the combat tab.
        event.accept(ItemRegistration.ALUMINUM_AXE.value());
        event.accept(ItemRegistration.ALUMINUM_HAMMER.value());
        event.accept(ItemRegistration.ALUMINUM_HOE.value());
        event.accept(ItemRegistration.ALUMINUM_PICKAXE.value());
        event.accept(ItemRegistration.ALUMINUM_SHOVEL.value());

        // Silver set, same five-tool order.
        event.accept(ItemRegistration.SILVER_AXE.value());
        event.accept(ItemRegistration.SILVER_HAMMER.value());
        event.accept(ItemRegistration.SILVER_HOE.value());
        event.accept(ItemRegistration.SILVER_PICKAXE.value());
        event.accept(ItemRegistration.SILVER_SHOVEL.value());

        event.accept(ItemRegistration.PLATINUM_AXE.value());
        event.accept(ItemRegistration.PLATINUM_HAMMER.value());
        event.accept(ItemRegistration.PLATINUM_HOE.value());
        event.accept(ItemRegistration.PLATINUM_PICKAXE.value());
        event.accept(ItemRegistration.PLATINUM_SHOVEL.value());

        // Gem material sets start with ruby.
        event.accept(ItemRegistration.RUBY_AXE.value());
        event.accept(ItemRegistration.RUBY_HAMMER.value());
        event.accept(ItemRegistration.RUBY_HOE.value());
        event.accept(ItemRegistration.RUBY_PICKAXE.value());
        event.accept(ItemRegistration.RUBY_SHOVEL.value());

        event.accept(ItemRegistration.SAPPHIRE_AXE.value());
        event.accept(ItemRegistration.SAPPHIRE_HAMMER.value());
        event.accept(ItemRegistration.SAPPHIRE_HOE.value());
        event.accept(ItemRegistration.SAPPHIRE_PICKAXE.value());
        event.accept(ItemRegistration.SAPPHIRE_SHOVEL.value());

        event.accept(ItemRegistration.CRYSTAL_AXE.value());
        event.accept(ItemRegistration.CRYSTAL_HAMMER.value());
        event.accept(ItemRegistration.CRYSTAL_HOE.value());
        event.accept(ItemRegistration.CRYSTAL_PICKAXE.value());
        event.accept(ItemRegistration.CRYSTAL_SHOVEL.value());

        // The stone sets run fire, water, leaf, thunder, sun, moon, dawn, dusk, shiny, ice. The
        // combat tab's sword and axe runs end with dusk, ice, shiny instead.
        event.accept(ItemRegistration.FIRE_STONE_AXE.value());
        event.accept(ItemRegistration.FIRE_STONE_HAMMER.value());
        event.accept(ItemRegistration.FIRE_STONE_HOE.value());
        event.accept(ItemRegistration.FIRE_STONE_PICKAXE.value());
        event.accept(ItemRegistration.FIRE_STONE_SHOVEL.value());

        event.accept(ItemRegistration.WATER_STONE_AXE.value());
        event.accept(ItemRegistration.WATER_STONE_HAMMER.value());
        event.accept(ItemRegistration.WATER_STONE_HOE.value());
        event.accept(ItemRegistration.WATER_STONE_PICKAXE.value());
        event.accept(ItemRegistration.WATER_STONE_SHOVEL.value());

        event.accept(ItemRegistration.LEAF_STONE_AXE.value());
        event.accept(ItemRegistration.LEAF_STONE_HAMMER.value());
        event.accept(ItemRegistration.LEAF_STONE_HOE.value());
        event.accept(ItemRegistration.LEAF_STONE_PICKAXE.value());
        event.accept(ItemRegistration.LEAF_STONE_SHOVEL.value());

        // Thunder stone set, fourth of the ten stone materials.
        event.accept(ItemRegistration.THUNDER_STONE_AXE.value());
        event.accept(ItemRegistration.THUNDER_STONE_HAMMER.value());
        event.accept(ItemRegistration.THUNDER_STONE_HOE.value());
        event.accept(ItemRegistration.THUNDER_STONE_PICKAXE.value());
        event.accept(ItemRegistration.THUNDER_STONE_SHOVEL.value());

        event.accept(ItemRegistration.SUN_STONE_AXE.value());
        event.accept(ItemRegistration.SUN_STONE_HAMMER.value());
        event.accept(ItemRegistration.SUN_STONE_HOE.value());
        event.accept(ItemRegistration.SUN_STONE_PICKAXE.value());
        event.accept(ItemRegistration.SUN_STONE_SHOVEL.value());

        event.accept(ItemRegistration.MOON_STONE_AXE.value());
        event.accept(ItemRegistration.MOON_STONE_HAMMER.value());
        event.accept(ItemRegistration.MOON_STONE_HOE.value());
        event.accept(ItemRegistration.MOON_STONE_PICKAXE.value());
        event.accept(ItemRegistration.MOON_STONE_SHOVEL.value());

        event.accept(ItemRegistration.DAWN_STONE_AXE.value());
        event.accept(ItemRegistration.DAWN_STONE_HAMMER.value());
        event.accept(ItemRegistration.DAWN_STONE_HOE.value());
        event.accept(ItemRegistration.DAWN_STONE_PICKAXE.value());
        event.accept(ItemRegistration.DAWN_STONE_SHOVEL.value());

        event.accept(ItemRegistration.DUSK_STONE_AXE.value());
        event.accept(ItemRegistration.DUSK_STONE_HAMMER.value());
        event.accept(ItemRegistration.DUSK_STONE_HOE.value());
        event.accept(ItemRegistration.DUSK_STONE_PICKAXE.value());
        event.accept(ItemRegistration.DUSK_STONE_SHOVEL.value());

        // Shiny and ice close the tool sets.
        event.accept(ItemRegistration.SHINY_STONE_AXE.value());
        event.accept(ItemRegistration.SHINY_STONE_HAMMER.value());
        event.accept(ItemRegistration.SHINY_STONE_HOE.value());
        event.accept(ItemRegistration.SHINY_STONE_PICKAXE.value());
        event.accept(ItemRegistration.SHINY_STONE_SHOVEL.value());

        event.accept(ItemRegistration.ICE_STONE_AXE.value());
        event.accept(ItemRegistration.ICE_STONE_HAMMER.value());
        event.accept(ItemRegistration.ICE_STONE_HOE.value());
        event.accept(ItemRegistration.ICE_STONE_PICKAXE.value());
        event.accept(ItemRegistration.ICE_STONE_SHOVEL.value());

        // Three rods, another rod, then the fishing log.
        event.accept(ItemRegistration.OLD_ROD.value());
        event.accept(ItemRegistration.GOOD_ROD.value());
        event.accept(ItemRegistration.SUPER_ROD.value());
        event.accept(ItemRegistration.OAS_ROD.value());
        event.accept(ItemRegistration.FISHING_LOG.value());

        // The dex item and the two lure casings come before the lures themselves.
        event.accept(ItemRegistration.CURRY_DEX.value());
        event.accept(ItemRegistration.LURE_CASING_WEAK.value());
        event.accept(ItemRegistration.LURE_CASING_STRONG.value());


        // Goes through WEAK_LURES in its own order. Null entries are skipped instead of being
        // passed to accept. Every weak lure comes before any strong lure.
        for (Item lure: ItemRegistration.WEAK_LURES) {
            if (lure != null) {
                event.accept(lure);
            }
        }
        // Strong lures, with the same null skip. A list with null gaps still adds only the items
        // that are present.
        for (Item lure: ItemRegistration.STRONG_LURES) {
            if (lure != null) {
                event.accept(lure);
            }
        }
        // The hourglass holders hold blocks, so asItem converts each one explicitly. There are
        // four tiers: copper, silver, gold, diamond.
        event.accept(BlockRegistration.COPPER_HOURGLASS.value().asItem());
        event.accept(BlockRegistration.SILVER_HOURGLASS.value().asItem());
        event.accept(BlockRegistration.GOLD_HOURGLASS.value().asItem());
        event.accept(BlockRegistration.DIAMOND_HOURGLASS.value().asItem());
        // The chisel and the two bikes. The bike parts go into the ingredients tab.
        event.accept(ItemRegistration.CHISEL.value());
        event.accept(ItemRegistration.MACH_BIKE.value());
        event.accept(ItemRegistration.ACRO_BIKE.value());

        // Each wood family adds a boat followed by a chest boat. The three ultra woods give 6
        // entries.
        event.accept(ItemRegistration.ULTRA_GINKGO_BOAT.value());
        event.accept(ItemRegistration.ULTRA_GINKGO_CHEST_BOAT.value());
        event.accept(ItemRegistration.ULTRA_ELM_BOAT.value());
        event.accept(ItemRegistration.ULTRA_ELM_CHEST_BOAT.value());
        event.accept(ItemRegistration.ULTRA_JUNGLE_BOAT.value());
        event.accept(ItemRegistration.ULTRA_JUNGLE_CHEST_BOAT.value());

        // The six berry woods give 12 boat entries, in the same red to blue order used in the
        // building tab.
        event.accept(ItemRegistration.RED_BERRY_WOOD_BOAT.value());
        event.accept(ItemRegistration.RED_BERRY_WOOD_CHEST_BOAT.value());
        event.accept(ItemRegistration.PURPLE_BERRY_WOOD_BOAT.value());
        event.accept(ItemRegistration.PURPLE_BERRY_WOOD_CHEST_BOAT.value());
        event.accept(ItemRegistration.PINK_BERRY_WOOD_BOAT.value());
        event.accept(ItemRegistration.PINK_BERRY_WOOD_CHEST_BOAT.value());
        event.accept(ItemRegistration.GREEN_BERRY_WOOD_BOAT.value());
        event.accept(ItemRegistration.GREEN_BERRY_WOOD_CHEST_BOAT.value());
        event.accept(ItemRegistration.YELLOW_BERRY_WOOD_BOAT.value());
        event.accept(ItemRegistration.YELLOW_BERRY_WOOD_CHEST_BOAT.value());
        event.accept(ItemRegistration.BLUE_BERRY_WOOD_BOAT.value());
        event.accept(ItemRegistration.BLUE_BERRY_WOOD_CHEST_BOAT.value());

        // Three repels, then assorted utility and key items, ending with two lenses.
        event.accept(ItemRegistration.REPEL.value());
        event.accept(ItemRegistration.SUPER_REPEL.value());
        event.accept(ItemRegistration.MAX_REPEL.value());
        event.accept(ItemRegistration.EXP_ALL.value());
        event.accept(ItemRegistration.RED_CHAIN.value());
        event.accept(ItemRegistration.ZYGARDE_CUBE.value());
        event.accept(ItemRegistration.REVEAL_GLASS.value());
        event.accept(ItemRegistration.ESCAPE_ROPE.value());
        event.accept(ItemRegistration.WAILMER_PAIL.value());
        event.accept(ItemRegistration.LENS_SILVER.value());
        event.accept(ItemRegistration.LENS_GOLD.value());

        // Two flutes, then the music discs.
        event.accept(ItemRegistration.BLACK_FLUTE.value());
        event.accept(ItemRegistration.WHITE_FLUTE.value());
        // Reads each holder in MUSIC_DISCS with get(), in list order, and adds the resolved item.
        for (DeferredHolder<Item, Item> musicDisc : ItemRegistration.MUSIC_DISCS) {
            Item item = musicDisc.get();
            event.accept(item);
        }

    }

    /**
     * Swords, then axes, then armor sets, then two running boots. Crystal has a sword and an axe
     * but no armor set here.
     */
    private static void addToCombatTab(BuildCreativeModeTabContentsEvent event) {
        // Six material swords, from aluminum to crystal.
        event.accept(ItemRegistration.ALUMINUM_SWORD.value());
        event.accept(ItemRegistration.SILVER_SWORD.value());
        event.accept(ItemRegistration.PLATINUM_SWORD.value());
        event.accept(ItemRegistration.RUBY_SWORD.value());
        event.accept(ItemRegistration.SAPPHIRE_SWORD.value());
        event.accept(ItemRegistration.CRYSTAL_SWORD.value());

        // Ten stone swords. Their order ends dusk, ice, shiny, which differs from the tool order
        // in the tools tab.
        event.accept(ItemRegistration.FIRE_STONE_SWORD.value());
        event.accept(ItemRegistration.WATER_STONE_SWORD.value());
        event.accept(ItemRegistration.LEAF_STONE_SWORD.value());
        event.accept(ItemRegistration.THUNDER_STONE_SWORD.value());
        event.accept(ItemRegistration.SUN_STONE_SWORD.value());
        event.accept(ItemRegistration.MOON_STONE_SWORD.value());
        event.accept(ItemRegistration.DAWN_STONE_SWORD.value());
        event.accept(ItemRegistration.DUSK_STONE_SWORD.value());
        event.accept(ItemRegistration.ICE_STONE_SWORD.value());
        event.accept(ItemRegistration.SHINY_STONE_SWORD.value());

        // The same sixteen axes already added to the tools tab, repeated here for this tab's own
        // event.
        event.accept(ItemRegistration.ALUMINUM_AXE.value());
        event.accept(ItemRegistration.SILVER_AXE.value());
        event.accept(ItemRegistration.PLATINUM_AXE.value());
        event.accept(ItemRegistration.RUBY_AXE.value());
        event.accept(ItemRegistration.SAPPHIRE_AXE.value());
        event.accept(ItemRegistration.CRYSTAL_AXE.value());

        // Stone axes in the same order as the stone swords above.
        event.accept(ItemRegistration.FIRE_STONE_AXE.value());
        event.accept(ItemRegistration.WATER_STONE_AXE.value());
        event.accept(ItemRegistration.LEAF_STONE_AXE.value());
        event.accept(ItemRegistration.THUNDER_STONE_AXE.value());
        event.accept(ItemRegistration.SUN_STONE_AXE.value());
        event.accept(ItemRegistration.MOON_STONE_AXE.value());
        event.accept(ItemRegistration.DAWN_STONE_AXE.value());
        event.accept(ItemRegistration.DUSK_STONE_AXE.value());
        event.accept(ItemRegistration.ICE_STONE_AXE.value());
        event.accept(ItemRegistration.SHINY_STONE_AXE.value());

        // Each armor set adds helmet, chestplate, leggings, boots. Nineteen sets are listed, five
        // materials, four team sets and ten stones, which gives 19 × 4 = 76 entries.
        event.accept(ItemRegistration.ALUMINUM_HELMET.value());
        event.accept(ItemRegistration.ALUMINUM_CHESTPLATE.value());
        event.accept(ItemRegistration.ALUMINUM_LEGGINGS.value());
        event.accept(ItemRegistration.ALUMINUM_BOOTS.value());

        event.accept(ItemRegistration.SILVER_HELMET.value());
        event.accept(ItemRegistration.SILVER_CHESTPLATE.value());
        event.accept(ItemRegistration.SILVER_LEGGINGS.value());
        event.accept(ItemRegistration.SILVER_BOOTS.value());

        event.accept(ItemRegistration.PLATINUM_HELMET.value());
        event.accept(ItemRegistration.PLATINUM_CHESTPLATE.value());
        event.accept(ItemRegistration.PLATINUM_LEGGINGS.value());
        event.accept(ItemRegistration.PLATINUM_BOOTS.value());

        event.accept(ItemRegistration.RUBY_HELMET.value());
        event.accept(ItemRegistration.RUBY_CHESTPLATE.value());
        event.accept(ItemRegistration.RUBY_LEGGINGS.value());
        event.accept(ItemRegistration.RUBY_BOOTS.value());

        event.accept(ItemRegistration.SAPPHIRE_HELMET.value());
        event.accept(ItemRegistration.SAPPHIRE_CHESTPLATE.value());
        event.accept(ItemRegistration.SAPPHIRE_LEGGINGS.value());
        event.accept(ItemRegistration.SAPPHIRE_BOOTS.value());

        // Four team-themed armor sets: plasma, galactic, neo plasma, rocket.
        event.accept(ItemRegistration.PLASMA_HELMET.value());
        event.accept(ItemRegistration.PLASMA_CHESTPLATE.value());
        event.accept(ItemRegistration.PLASMA_LEGGINGS.value());
        event.accept(ItemRegistration.PLASMA_BOOTS.value());

        event.accept(ItemRegistration.GALACTIC_HELMET.value());
        event.accept(ItemRegistration.GALACTIC_CHESTPLATE.value());
        event.accept(ItemRegistration.GALACTIC_LEGGINGS.value());
        event.accept(ItemRegistration.GALACTIC_BOOTS.value());

        event.accept(ItemRegistration.NEO_PLASMA_HELMET.value());
        event.accept(ItemRegistration.NEO_PLASMA_CHESTPLATE.value());
        event.accept(ItemRegistration.NEO_PLASMA_LEGGINGS.value());
        event.accept(ItemRegistration.NEO_PLASMA_BOOTS.value());

        event.accept(ItemRegistration.ROCKET_HELMET.value());
        event.accept(ItemRegistration.ROCKET_CHESTPLATE.value());
        event.accept(ItemRegistration.ROCKET_LEGGINGS.value());
        event.accept(ItemRegistration.ROCKET_BOOTS.value());

        // Stone armor sets. Here shiny comes before ice, unlike in the sword and axe runs.
        event.accept(ItemRegistration.FIRE_STONE_HELMET.value());
        event.accept(ItemRegistration.FIRE_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.FIRE_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.FIRE_STONE_BOOTS.value());

        event.accept(ItemRegistration.WATER_STONE_HELMET.value());
        event.accept(ItemRegistration.WATER_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.WATER_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.WATER_STONE_BOOTS.value());

        event.accept(ItemRegistration.LEAF_STONE_HELMET.value());
        event.accept(ItemRegistration.LEAF_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.LEAF_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.LEAF_STONE_BOOTS.value());

        event.accept(ItemRegistration.THUNDER_STONE_HELMET.value());
        event.accept(ItemRegistration.THUNDER_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.THUNDER_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.THUNDER_STONE_BOOTS.value());

        event.accept(ItemRegistration.SUN_STONE_HELMET.value());
        event.accept(ItemRegistration.SUN_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.SUN_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.SUN_STONE_BOOTS.value());

        event.accept(ItemRegistration.MOON_STONE_HELMET.value());
        event.accept(ItemRegistration.MOON_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.MOON_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.MOON_STONE_BOOTS.value());

        event.accept(ItemRegistration.DAWN_STONE_HELMET.value());
        event.accept(ItemRegistration.DAWN_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.DAWN_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.DAWN_STONE_BOOTS.value());

        event.accept(ItemRegistration.DUSK_STONE_HELMET.value());
        event.accept(ItemRegistration.DUSK_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.DUSK_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.DUSK_STONE_BOOTS.value());

        // Shiny stone set, second to last.
        event.accept(ItemRegistration.SHINY_STONE_HELMET.value());
        event.accept(ItemRegistration.SHINY_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.SHINY_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.SHINY_STONE_BOOTS.value());

        event.accept(ItemRegistration.ICE_STONE_HELMET.value());
        event.accept(ItemRegistration.ICE_STONE_CHESTPLATE.value());
        event.accept(ItemRegistration.ICE_STONE_LEGGINGS.value());
        event.accept(ItemRegistration.ICE_STONE_BOOTS.value());

        // Two running boots finish the combat tab.
        event.accept(ItemRegistration.OLD_RUNNING_BOOTS.value());
        event.accept(ItemRegistration.NEW_RUNNING_BOOTS.value());
    }

    private static void addToFoodAndDrinksTab(BuildCreativeModeTabContentsEvent event) {
    }

    /**
     * Materials, collectibles, machine parts, orbs, mints, charms, ores and banner patterns, in
     * the order players see them.
     */
    private static void addToIngredientsTab(BuildCreativeModeTabContentsEvent event) {
        // Gems, then four raw materials, then three ingots and a plate, matching the storage and
        // raw blocks in the building and natural tabs.
        event.accept(ItemRegistration.SILICON.value());
        event.accept(ItemRegistration.CRYSTAL.value());
        event.accept(ItemRegistration.RUBY.value());
        event.accept(ItemRegistration.SAPPHIRE.value());
        event.accept(ItemRegistration.RAW_BAUXITE.value());
        event.accept(ItemRegistration.RAW_SILICON.value());
        event.accept(ItemRegistration.RAW_SILVER.value());
        event.accept(ItemRegistration.RAW_PLATINUM.value());
        event.accept(ItemRegistration.ALUMINUM_INGOT.value());
        event.accept(ItemRegistration.SILVER_INGOT.value());
        event.accept(ItemRegistration.PLATINUM_INGOT.value());
        event.accept(ItemRegistration.ALUMINUM_PLATE.value());
        // Mushrooms, nuggets, pearls and other collectibles.
        event.accept(ItemRegistration.TINY_MUSHROOM.value());
        event.accept(ItemRegistration.BALM_MUSHROOM.value());
        event.accept(ItemRegistration.BIG_MUSHROOM.value());
        event.accept(ItemRegistration.NUGGET.value());
        event.accept(ItemRegistration.BIG_NUGGET.value());
        event.accept(ItemRegistration.PEARL.value());
        event.accept(ItemRegistration.BIG_PEARL.value());
        event.accept(ItemRegistration.PEARL_STRING.value());
        event.accept(ItemRegistration.COMET_SHARD.value());
        event.accept(ItemRegistration.STAR_PIECE.value());
        event.accept(ItemRegistration.STARDUST.value());
        event.accept(ItemRegistration.PRETTY_FEATHER.value());
        event.accept(ItemRegistration.PRETTY_WING.value());
        event.accept(ItemRegistration.RARE_BONE.value());
        // Three relic tiers, then two leaves and the shoal items.
        event.accept(ItemRegistration.RELIC_COPPER.value());
        event.accept(ItemRegistration.RELIC_SILVER.value());
        event.accept(ItemRegistration.RELIC_GOLD.value());
        event.accept(ItemRegistration.SILVER_LEAF.value());
        event.accept(ItemRegistration.GOLD_LEAF.value());
        event.accept(ItemRegistration.SHOAL_SALT.value());
        event.accept(ItemRegistration.SHOAL_SHELL.value());
        event.accept(ItemRegistration.SLOWPOKE_TAIL.value());
        event.accept(ItemRegistration.STRANGE_SOUVENIR.value());
        event.accept(ItemRegistration.HEART_SCALE.value());
        // Six wings.
        event.accept(ItemRegistration.HEALTH_WING.value());
        event.accept(ItemRegistration.MUSCLE_WING.value());
        event.accept(ItemRegistration.RESIST_WING.value());
        event.accept(ItemRegistration.GENIUS_WING.value());
        event.accept(ItemRegistration.CLEVER_WING.value());
        event.accept(ItemRegistration.SWIFT_WING.value());
        // Six shard colors.
        event.accept(ItemRegistration.RED_SHARD.value());
        event.accept(ItemRegistration.BLUE_SHARD.value());
        event.accept(ItemRegistration.GREEN_SHARD.value());
        event.accept(ItemRegistration.YELLOW_SHARD.value());
        event.accept(ItemRegistration.WHITE_SHARD.value());
        event.accept(ItemRegistration.BLACK_SHARD.value());
        // Honey and two bottle caps.
        event.accept(ItemRegistration.HONEY.value());
        event.accept(ItemRegistration.SILVER_BOTTLE_CAP.value());
        event.accept(ItemRegistration.GOLD_BOTTLE_CAP.value());
        // Four fossil machine parts, four trade machine parts, two tanks and a cord.
        event.accept(ItemRegistration.FOSSIL_MACHINE_BASE.value());
        event.accept(ItemRegistration.FOSSIL_MACHINE_DISPLAY.value());
        event.accept(ItemRegistration.FOSSIL_MACHINE_TANK.value());
        event.accept(ItemRegistration.FOSSIL_MACHINE_TOP.value());
        event.accept(ItemRegistration.TRADE_MONITOR.value());
        event.accept(ItemRegistration.TRADE_HOLDER_LEFT.value());
        event.accept(ItemRegistration.TRADE_HOLDER_RIGHT.value());
        event.accept(ItemRegistration.TRADE_PANEL.value());
        event.accept(ItemRegistration.GREEN_TANK.value());
        event.accept(ItemRegistration.ORANGE_TANK.value());
        event.accept(ItemRegistration.CLONER_CORD.value());
        // Three ruby items.
        event.accept(ItemRegistration.RUBY_AZELF.value());
        event.accept(ItemRegistration.RUBY_MESPRIT.value());
        event.accept(ItemRegistration.RUBY_UXIE.value());
        // The plain orb is added as a bare item. The three orbs that follow are added as stacks
        // built by createFullStack.
        event.accept(ItemRegistration.ORB.value());
        // Adds the stack ShrineOrbItem.createFullStack makes from the orb item, not the default
        // item.
        event.accept(ShrineOrbItem.createFullStack(ItemRegistration.UNO_ORB.value()));
        event.accept(ShrineOrbItem.createFullStack(ItemRegistration.DOS_ORB.value()));
        event.accept(ShrineOrbItem.createFullStack(ItemRegistration.TRES_ORB.value()));
        // Camera and film, two ability items, a piece, a flute, then two bike frames with handles
        // and a wheel.
        event.accept(ItemRegistration.CAMERA.value());
        event.accept(ItemRegistration.FILM.value());
        event.accept(ItemRegistration.ABILITY_CAPSULE.value());
        event.accept(ItemRegistration.ABILITY_PATCH.value());
        event.accept(ItemRegistration.PORYGON_PIECE.value());
        event.accept(ItemRegistration.AZURE_FLUTE.value());
        event.accept(ItemRegistration.MACH_BIKE_FRAME.value());
        event.accept(ItemRegistration.ACRO_BIKE_FRAME.value());
        event.accept(ItemRegistration.HANDLES.value());
        event.accept(ItemRegistration.WHEEL.value());
        // The incense burner and the mint seeds come before the mints.
        event.accept(ItemRegistration.INCENSE_BURNER.value());
        event.accept(ItemRegistration.MINT_SEEDS.value());
        // Twenty-five mints, each registered as its own item and listed one by one.
        event.accept(ItemRegistration.MINT_HARDY.value());
        event.accept(ItemRegistration.MINT_SERIOUS.value());
        event.accept(ItemRegistration.MINT_DOCILE.value());
        event.accept(ItemRegistration.MINT_BASHFUL.value());
        event.accept(ItemRegistration.MINT_QUIRKY.value());
        event.accept(ItemRegistration.MINT_LONELY.value());
        event.accept(ItemRegistration.MINT_BRAVE.value());
        event.accept(ItemRegistration.MINT_ADAMANT.value());
        event.accept(ItemRegistration.MINT_NAUGHTY.value());
        event.accept(ItemRegistration.MINT_BOLD.value());
        event.accept(ItemRegistration.MINT_RELAXED.value());
        event.accept(ItemRegistration.MINT_IMPISH.value());
        event.accept(ItemRegistration.MINT_LAX.value());
        event.accept(ItemRegistration.MINT_TIMID.value());
        event.accept(ItemRegistration.MINT_HASTY.value());
        event.accept(ItemRegistration.MINT_JOLLY.value());
        event.accept(ItemRegistration.MINT_NAIVE.value());
        event.accept(ItemRegistration.MINT_MODEST.value());
        event.accept(ItemRegistration.MINT_MILD.value());
        event.accept(ItemRegistration.MINT_QUIET.value());
        event.accept(ItemRegistration.MINT_RASH.value());
        event.accept(ItemRegistration.MINT_CALM.value());
        event.accept(ItemRegistration.MINT_GENTLE.value());
        event.accept(ItemRegistration.MINT_SASSY.value());
        event.accept(ItemRegistration.MINT_CAREFUL.value());
        // The key stone and five charms.
        event.accept(ItemRegistration.KEY_STONE.value());
        event.accept(ItemRegistration.OVAL_CHARM.value());
        event.accept(ItemRegistration.SHINY_CHARM.value());
        event.accept(ItemRegistration.EXP_CHARM.value());
        event.accept(ItemRegistration.CATCHING_CHARM.value());
        event.accept(ItemRegistration.MARK_CHARM.value());
        // Two ores, then three wishing items.
        event.accept(ItemRegistration.ARMORITE_ORE.value());
        event.accept(ItemRegistration.DYNITE_ORE.value());
        event.accept(ItemRegistration.WISHING_PIECE.value());
        event.accept(ItemRegistration.WATERDUDE_WISHING_PIECE.value());
        event.accept(ItemRegistration.WISHING_STAR.value());
        // Three tumblestones, then their three raw forms in the same order.
        event.accept(ItemRegistration.TUMBLESTONE.value());
        event.accept(ItemRegistration.SKY_TUMBLESTONE.value());
        event.accept(ItemRegistration.BLACK_TUMBLESTONE.value());
        event.accept(ItemRegistration.RAW_TUMBLESTONE.value());
        event.accept(ItemRegistration.RAW_SKY_TUMBLESTONE.value());
        event.accept(ItemRegistration.RAW_BLACK_TUMBLESTONE.value());
        // Cord, augurite and peat.
        event.accept(ItemRegistration.LINKING_CORD.value());
        event.accept(ItemRegistration.BLACK_AUGURITE.value());
        event.accept(ItemRegistration.PEAT_BLOCK.value());
        // Two teleporters and two armor items.
        event.accept(ItemRegistration.ULTRA_SPACE_TELEPORTER.value());
        event.accept(ItemRegistration.DROWNED_WORLD_TELEPORTER.value());
        event.accept(ItemRegistration.AUSPICIOUS_ARMOR.value());
        event.accept(ItemRegistration.MALICIOUS_ARMOR.value());

        // The two zygarde blocks come from BlockRegistration, unlike the items around them.
        event.accept(BlockRegistration.ZYGARDE_CELL.value());
        event.accept(BlockRegistration.ZYGARDE_CORE.value());

        // A second mystery box stack. It is built exactly as in the redstone tab, from a new block
        // entity and this event's registry lookup, so the two tabs never share one instance.
        event.accept(new MysteryBoxTileEntity(new BlockPos(0, 0, 0), BlockRegistration.MYSTERY_BOX.get().defaultBlockState()).getItem(event.getParameters().holders()));
        // The coin is the last single item before the banner patterns.
        event.accept(ItemRegistration.GIMMIGHOUL_COIN.value());

        // Six banner pattern items, resolved with get() and added in the order shown.
        event.accept(ItemRegistration.COMMON_BANNER_PATTERN.get());
        event.accept(ItemRegistration.LOGO_BANNER_PATTERN.get());
        event.accept(ItemRegistration.POKEBALL_BANNER_PATTERN.get());
        event.accept(ItemRegistration.SPECIAL_BANNER_PATTERN.get());
        event.accept(ItemRegistration.TYPES_BANNER_PATTERN.get());
        event.accept(ItemRegistration.VILLAIN_TEAMS_BANNER_PATTERN.get());
    }
}
