/*
 * Builds, registers and binds models for the mod's blocks in a fixed order of calls. load creates
 * every block and stores it in the public static fields. registerBlocks registers each block under
 * a string name, together with an item form that registerBlock builds by reflection, and then
 * registers tile entity classes and ore dictionary entries. populateOres attaches gem drops to the
 * four GenericOre blocks. On the client, registerModels binds inventory models by name, and
 * registerRenderers binds one model per symbol for the Unown and Braille blocks. Every method
 * reads the fields that load fills, so load must run first; registerBlocks makes sure of this
 * itself.
 */
package com.pixelmonmod.pixelmon.config;

import com.google.common.base.Strings;
import com.google.common.collect.ObjectArrays;
import com.pixelmonmod.pixelmon.blocks.BlockBauxiteOre;
import com.pixelmonmod.pixelmon.blocks.BlockDawnDuskOre;
import com.pixelmonmod.pixelmon.blocks.BlockEvolutionRock;
import com.pixelmonmod.pixelmon.blocks.BlockEvolutionStoneOre;
import com.pixelmonmod.pixelmon.blocks.BlockFossil;
import com.pixelmonmod.pixelmon.blocks.BlockHiddenCube;
import com.pixelmonmod.pixelmon.blocks.BlockHiddenIronDoor;
import com.pixelmonmod.pixelmon.blocks.BlockHiddenPressurePlate;
import com.pixelmonmod.pixelmon.blocks.BlockHiddenWoodenDoor;
import com.pixelmonmod.pixelmon.blocks.BlockLeafEvolutionOre;
import com.pixelmonmod.pixelmon.blocks.BlockMasterChest;
import com.pixelmonmod.pixelmon.blocks.BlockMovementPlate;
import com.pixelmonmod.pixelmon.blocks.BlockPicketFence;
import com.pixelmonmod.pixelmon.blocks.BlockPokeChest;
import com.pixelmonmod.pixelmon.blocks.BlockPokegift;
import com.pixelmonmod.pixelmon.blocks.BlockPokegiftEvent;
import com.pixelmonmod.pixelmon.blocks.BlockStickPlate;
import com.pixelmonmod.pixelmon.blocks.BlockTimedFall;
import com.pixelmonmod.pixelmon.blocks.BlockUltraChest;
import com.pixelmonmod.pixelmon.blocks.BlockWarpPlate;
import com.pixelmonmod.pixelmon.blocks.EnumPicketFenceType;
import com.pixelmonmod.pixelmon.blocks.GenericOre;
import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockBoulder;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockBraille;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockFancyPillar;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockStairsPublic;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockUnown;
import com.pixelmonmod.pixelmon.blocks.decorative.ItemBlockBraille;
import com.pixelmonmod.pixelmon.blocks.decorative.ItemBlockPillar;
import com.pixelmonmod.pixelmon.blocks.decorative.ItemBlockUnown;
import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.blocks.enums.RugEnum;
import com.pixelmonmod.pixelmon.blocks.furniture.BoxBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ClockBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CushionChair;
import com.pixelmonmod.pixelmon.blocks.furniture.EndTableBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FoldingChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.GymSignBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.TrashcanBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.UmbrellaBlock;
import com.pixelmonmod.pixelmon.blocks.machines.BlockAnvil;
import com.pixelmonmod.pixelmon.blocks.machines.BlockCloningMachine;
import com.pixelmonmod.pixelmon.blocks.machines.BlockElevator;
import com.pixelmonmod.pixelmon.blocks.machines.BlockFossilCleaner;
import com.pixelmonmod.pixelmon.blocks.machines.BlockFossilMachine;
import com.pixelmonmod.pixelmon.blocks.machines.BlockHealer;
import com.pixelmonmod.pixelmon.blocks.machines.BlockMechanicalAnvil;
import com.pixelmonmod.pixelmon.blocks.machines.BlockPC;
import com.pixelmonmod.pixelmon.blocks.machines.BlockShrine;
import com.pixelmonmod.pixelmon.blocks.machines.BlockTradeMachine;
import com.pixelmonmod.pixelmon.blocks.machines.BlockVendingMachine;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockClothedTable;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockFossilDisplay;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockFridge;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockRug;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockTV;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockTree;
import com.pixelmonmod.pixelmon.blocks.multiBlocks.BlockWaterFloat;
import com.pixelmonmod.pixelmon.blocks.ranch.BlockRanchBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockPixelmonGrass;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockPixelmonSpawner;
import com.pixelmonmod.pixelmon.blocks.spawning.TileEntityPixelmonSpawner;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityAnvil;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityCloningMachine;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityDecorativeBase;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityEvolutionRock;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityFossilCleaner;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityFossilMachine;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityHealer;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityMechanicalAnvil;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPC;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPokeChest;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPokegift;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityRanchBlock;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityShrine;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTradeMachine;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityWarpPlate;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelFancyPillar;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionRock;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.EnumShrine;
import com.pixelmonmod.pixelmon.items.PixelmonItemBlock;
import com.pixelmonmod.pixelmon.listener.ElevatorEvents;
import com.pixelmonmod.pixelmon.pokeloot.PokeLoot;

import java.lang.reflect.Constructor;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.LoaderException;
import net.minecraftforge.fml.common.LoaderState;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.logging.log4j.Level;

/**
 * Holds each block in a public static field. None of the fields is final, so each stays null until
 * load assigns it, and the registration and model methods below read them only after that.
 */
public class PixelmonBlocks {
   /**
    * thunder, leaf, water, fire and sun stone ores are all built in load with the same 3.0F
    * argument and the natural tab; they differ only in EnumEvolutionStone value, display string
    * and, for the leaf ore, class.
    */
   public static Block thunderStoneOre;
   public static Block leafStoneOre;
   public static Block waterStoneOre;
   public static Block fireStoneOre;
   /**
    * This is the one ore of this group that load builds without a chained tab call; its
    * constructor takes only the 3.0F value.
    */
   public static Block dawnduskStoneOre;
   /**
    * Built and then set up by separate statements in load, and it is the one block given a harvest
    * level, ("pickaxe", 2), which registerBlocks sets after registering it.
    */
   public static Block bauxite;
   /**
    * Also serves as the marker that load has run: registerBlocks calls load only while this field
    * is null.
    */
   public static Block healer;
   public static Block pc;
   public static Block mechanicalAnvil;
   public static Block anvil;
   public static Block fossilMachine;
   public static Block ranchBlock;
   /**
    * Set up in load the same way as bauxite: construction first, then two separate calls on the
    * field.
    */
   public static Block fossil;
   public static Block tradeMachine;
   public static Block fossilCleaner;
   public static Block mossyRock;
   public static Block icyRock;
   /**
    * The only block built with a model class and render options. It registers with ItemBlockPillar
    * and has two inventory models, for metadata 0 and metadata 1, in registerModels.
    */
   public static Block fancyPillar;
   /**
    * templeBlock and templeBrick are the base blocks that templeStairs and templeBrickStairs wrap,
    * so both must be assigned before the stairs are built.
    */
   public static Block templeBlock;
   public static Block templeBrick;
   public static Block templeStairs;
   public static Block templeBrickStairs;
   /**
    * The elevator's behaviour is paired with an ElevatorEvents listener that load puts on the
    * Forge event bus right after creating this block.
    */
   public static Block elevator;
   public static Block warpPlate;
   public static Block movementPlate;
   public static Block stickPlate;
   public static Block timedFall;
   /**
    * The three shrines share the BlockShrine class and differ only in the EnumShrine value passed
    * in load.
    */
   public static Block shrineUno;
   public static Block shrineDos;
   public static Block shrineTres;
   /**
    * All three chests are placed on PokeLoot.tabPokeLoot. Only pokeChest is given its tile entity
    * class through its constructor.
    */
   public static Block pokeChest;
   public static Block ultraChest;
   public static Block masterChest;
   public static Block sunStoneOre;
   /**
    * The spawner gets no tab call in load. Its tile entity class, TileEntityPixelmonSpawner, is
    * registered in registerBlocks.
    */
   public static Block pixelmonSpawner;
   public static Block cloningMachine;
   /**
    * The four hidden blocks get no tab call. Only hiddenCube also receives a string through
    * func_149663_c.
    */
   public static Block hiddenCube;
   public static Block hiddenIronDoor;
   public static Block hiddenWoodenDoor;
   public static Block hiddenPressurePlate;
   /**
    * Both Unown fields must hold BlockUnown instances, because registerRenderers casts them to
    * read alphabetInUse. The second one also has its punctuation symbols renamed there.
    */
   public static Block blockUnown;
   public static Block blockUnown2;
   /**
    * Braille fields follow the same rule as the Unown ones: registerRenderers casts them to
    * BlockBraille, and renames the punctuation symbols of the second one.
    */
   public static Block blockBraille;
   public static Block blockBraille2;
   public static Block pokeDirtBlock;
   public static Block pokeSandBlock;
   public static Block pokeSandCorner1Block;
   public static Block pokeSandCorner2Block;
   public static Block pokeSandCorner3Block;
   public static Block pokeSandCorner4Block;
   public static Block pokeSandSide1Block;
   public static Block pokeSandSide2Block;
   public static Block pokeSandSide3Block;
   public static Block pokeSandSide4Block;
   /**
    * The four gem ores must remain GenericOre objects, because populateOres casts them to call
    * addDrop, and registerBlocks lists them in the ore dictionary under the "ore" prefix.
    */
   public static Block rubyOre;
   public static Block sapphireOre;
   public static Block amethystOre;
   public static Block crystalOre;
   /**
    * The gem storage blocks are plain PixelmonBlock instances, listed in the ore dictionary under
    * the "block" prefix.
    */
   public static Block rubyBlock;
   public static Block sapphireBlock;
   public static Block amethystBlock;
   public static Block crystalBlock;
   /**
    * Unlike the gem ores, silicon ore is a PixelmonBlock and not a GenericOre, so populateOres
    * gives it no drop.
    */
   public static Block siliconOre;
   public static Block outsideWallBlock;
   public static Block insideWallBlock;
   public static Block insideWallMoldingBlock;
   public static Block shinglesBlock;
   public static Block shinglesCorner1Block;
   public static Block shinglesCorner2Block;
   public static Block treeTopBlock;
   public static Block treeBottomBlock;
   public static Block woodenFlooringBlock;
   public static Block pokeCenterSignBlock;
   public static Block pokeMartSignBlock;
   public static Block window1Block;
   public static Block window2Block;
   public static Block sandyGrassBlock;
   public static Block rockBlock;
   public static Block caveRockBlock;
   public static Block bridgeBlockBlock;
   public static Block treeBlock;
   public static Block bolderBlock;
   public static Block boxBlock;
   public static Block clothedTableBlock;
   public static Block redCushionChairBlock;
   public static Block trashcanBlock;
   public static Block yellowCushionChairBlock;
   public static Block totodilePokedollBlock;
   public static Block aronPokedollBlock;
   public static Block bisharpPokedollBlock;
   public static Block gymSignBlock;
   public static Block tvBlock;
   public static Block blueRugBlock;
   public static Block redRugBlock;
   public static Block greenRugBlock;
   public static Block yellowRugBlock;
   public static Block pokeballStatue;
   public static Block redUmbrellaBlock;
   public static Block greenUmbrellaBlock;
   public static Block blueUmbrellaBlock;
   public static Block yellowUmbrellaBlock;
   public static Block blueClockBlock;
   public static Block pinkClockBlock;
   public static Block chairBlock;
   public static Block fossilDisplayBlock;
   public static Block endTableBlock;
   public static Block blueVendingMachineBlock;
   public static Block greenVendingMachineBlock;
   public static Block orangeVendingMachineBlock;
   public static Block pinkVendingMachineBlock;
   public static Block redVendingMachineBlock;
   public static Block yellowVendingMachineBlock;
   public static Block fridgeBlock;
   public static Block blueWaterFloatBlock;
   public static Block greenWaterFloatBlock;
   public static Block orangeWaterFloatBlock;
   public static Block pinkWaterFloatBlock;
   public static Block purpleWaterFloatBlock;
   public static Block redWaterFloatBlock;
   public static Block yellowWaterFloatBlock;
   public static Block picketFenceNormalBlock;
   public static Block picketFenceCornerBlock;
   public static Block picketFenceCrossBlock;
   public static Block greenFoldingChairBlock;
   public static Block blockUnownNew;
   /**
    * Placed on the natural tab along with the ores.
    */
   public static Block pixelmonGrassBlock;
   /**
    * pokegiftBlock and pokegiftEventBlock are both built with TileEntityPokegift.class. Only the
    * standard one is placed on a tab.
    */
   public static Block pokegiftBlock;
   public static Block pokegiftEventBlock;

   /**
    * Creates every block and assigns it to its field, starting with the apricorn tree blocks. It
    * also registers an ElevatorEvents listener on the Forge event bus, so each call adds another
    * listener. It must run before registerBlocks, populateOres, registerModels and
    * registerRenderers, which read the fields without creating them. registerBlocks calls it only
    * when healer is still null.
    */
   public static void load() {
      // Runs before healer is assigned, so once the healer field is non-null, this call has
      // already finished in the same pass of load.
      PixelmonBlocksApricornTrees.load();
      // Machine blocks such as this one pass CreativeTabs.field_78040_i, while the ores and
      // decorative blocks below pass one of the PixelmonCreativeTabs values.
      healer = new BlockHealer().func_149647_a(CreativeTabs.field_78040_i);
      // Each evolution stone ore takes its EnumEvolutionStone, the shared 3.0F value and a display
      // string. The leaf ore uses BlockLeafEvolutionOre; the others use BlockEvolutionStoneOre.
      thunderStoneOre = new BlockEvolutionStoneOre(EnumEvolutionStone.Thunderstone, 3.0F, "Thunder Stone Ore").func_149647_a(PixelmonCreativeTabs.natural);
      leafStoneOre = new BlockLeafEvolutionOre(EnumEvolutionStone.Leafstone, 3.0F, "Leaf Stone Ore").func_149647_a(PixelmonCreativeTabs.natural);
      waterStoneOre = new BlockEvolutionStoneOre(EnumEvolutionStone.Waterstone, 3.0F, "Water Stone Ore").func_149647_a(PixelmonCreativeTabs.natural);
      fireStoneOre = new BlockEvolutionStoneOre(EnumEvolutionStone.Firestone, 3.0F, "Fire Stone Ore").func_149647_a(PixelmonCreativeTabs.natural);
      // The dawn/dusk ore gets no chained calls. It is registered later as "dawnduskore".
      dawnduskStoneOre = new BlockDawnDuskOre(3.0F);
      sunStoneOre = new BlockEvolutionStoneOre(EnumEvolutionStone.Sunstone, 3.0F, "Sun Stone Ore").func_149647_a(PixelmonCreativeTabs.natural);
      pc = new BlockPC().func_149647_a(CreativeTabs.field_78040_i);
      mechanicalAnvil = new BlockMechanicalAnvil().func_149647_a(CreativeTabs.field_78040_i);
      anvil = new BlockAnvil().func_149647_a(CreativeTabs.field_78040_i);
      ranchBlock = new BlockRanchBlock().func_149647_a(CreativeTabs.field_78040_i);
      fossilMachine = new BlockFossilMachine().func_149647_a(CreativeTabs.field_78040_i);
      // Built first and then set up by calls on the field, not by a chain. It receives 5.0F
      // through func_149711_c, the same value used for fossil, mossyRock, icyRock and the temple
      // blocks.
      bauxite = new BlockBauxiteOre(Material.field_151576_e);
      bauxite.func_149711_c(5.0F);
      bauxite.func_149647_a(PixelmonCreativeTabs.natural);
      // Same pattern as bauxite: construction, then the 5.0F call, then the natural tab, each as
      // its own statement.
      fossil = new BlockFossil();
      fossil.func_149711_c(5.0F);
      fossil.func_149647_a(PixelmonCreativeTabs.natural);
      tradeMachine = new BlockTradeMachine().func_149647_a(CreativeTabs.field_78040_i);
      fossilCleaner = new BlockFossilCleaner().func_149647_a(CreativeTabs.field_78040_i);
      // The two evolution rocks share the class and the 5.0F value, and differ only in
      // EnumEvolutionRock value.
      mossyRock = new BlockEvolutionRock(Material.field_151576_e, EnumEvolutionRock.MossyRock).func_149711_c(5.0F).func_149647_a(PixelmonCreativeTabs.natural);
      icyRock = new BlockEvolutionRock(Material.field_151576_e, EnumEvolutionRock.IcyRock).func_149711_c(5.0F).func_149647_a(PixelmonCreativeTabs.natural);
      // The pillar's own setters, setModelClass with ModelFancyPillar and setRenderOptions(-1,
      // false, false), come before the shared calls. It receives 6.5F and the decoration tab.
      fancyPillar = new BlockFancyPillar(Material.field_151576_e).setModelClass(ModelFancyPillar.class).setRenderOptions(-1, false, false).func_149711_c(6.5F).func_149647_a(PixelmonCreativeTabs.decoration);
      // A plain Block with no subclass. The string "templeBrick" passed here is separate from the
      // registry name "ShrineBrick" used in registerBlocks, so changing one does not change the
      // other.
      templeBrick = new Block(Material.field_151576_e).func_149711_c(5.0F).func_149647_a(PixelmonCreativeTabs.decoration).func_149663_c("templeBrick");
      templeBlock = new Block(Material.field_151576_e).func_149711_c(5.0F).func_149647_a(PixelmonCreativeTabs.decoration).func_149663_c("templeBlock");
      // Wraps templeBlock, which is why templeBlock is assigned on the line above. Moving this
      // line earlier would pass null to the stairs constructor.
      templeStairs = new BlockStairsPublic(templeBlock).func_149647_a(PixelmonCreativeTabs.decoration).func_149663_c("templeStairs");
      // Wraps templeBrick in the same way, so templeBrick must be assigned first.
      templeBrickStairs = new BlockStairsPublic(templeBrick).func_149647_a(PixelmonCreativeTabs.decoration).func_149663_c("templeBrickStairs");
      elevator = new BlockElevator().func_149663_c("elevator").func_149647_a(PixelmonCreativeTabs.utilityBlocks);
      // The listener is registered inside load, so it comes with block creation. In the usual
      // order, where load runs once before or inside registerBlocks, it is registered once.
      MinecraftForge.EVENT_BUS.register(new ElevatorEvents());
      warpPlate = new BlockWarpPlate().func_149663_c("warpPlate").func_149647_a(PixelmonCreativeTabs.utilityBlocks);
      movementPlate = new BlockMovementPlate().func_149663_c("movementPlate").func_149647_a(PixelmonCreativeTabs.utilityBlocks);
      stickPlate = new BlockStickPlate().func_149663_c("stickPlate").func_149647_a(PixelmonCreativeTabs.utilityBlocks);
      timedFall = new BlockTimedFall().func_149663_c("timedFall").func_149647_a(PixelmonCreativeTabs.utilityBlocks);
      // Each shrine is built from the same Material value and one EnumShrine constant, then
      // chained through func_149722_s. No tab call follows.
      shrineUno = new BlockShrine(Material.field_151576_e, EnumShrine.Articuno).func_149722_s();
      shrineDos = new BlockShrine(Material.field_151576_e, EnumShrine.Zapdos).func_149722_s();
      shrineTres = new BlockShrine(Material.field_151576_e, EnumShrine.Moltres).func_149722_s();
      // pokeChest passes TileEntityPokeChest.class to its constructor. The same class is
      // registered as a tile entity under "entityPokeChest" in registerBlocks.
      pokeChest = new BlockPokeChest(TileEntityPokeChest.class).func_149647_a(PokeLoot.tabPokeLoot).func_149722_s();
      // ultraChest and masterChest take no constructor argument and call func_149722_s before the
      // tab call, the reverse of pokeChest's order.
      ultraChest = new BlockUltraChest().func_149722_s().func_149647_a(PokeLoot.tabPokeLoot);
      masterChest = new BlockMasterChest().func_149722_s().func_149647_a(PokeLoot.tabPokeLoot);
      pixelmonSpawner = new BlockPixelmonSpawner().func_149722_s();
      cloningMachine = new BlockCloningMachine().func_149647_a(CreativeTabs.field_78040_i);
      // hiddenCube is the only hidden block that receives a name string here. The door and
      // pressure plate blocks are used exactly as their constructors leave them.
      hiddenCube = new BlockHiddenCube().func_149663_c("hiddenCube");
      hiddenIronDoor = new BlockHiddenIronDoor();
      hiddenWoodenDoor = new BlockHiddenWoodenDoor();
      hiddenPressurePlate = new BlockHiddenPressurePlate();
      // The boolean separates the two Unown blocks. The true one is the block whose symbols
      // registerRenderers maps from "!", "?" and "_" to named models.
      blockUnown = new BlockUnown(false).func_149663_c("UnownBlock").func_149647_a(PixelmonCreativeTabs.decoration);
      blockUnown2 = new BlockUnown(true).func_149663_c("UnownBlock2").func_149647_a(PixelmonCreativeTabs.decoration);
      // The Braille pair follows the same false/true split. For the true one, registerRenderers
      // maps ".", "," and "_" to named models.
      blockBraille = new BlockBraille(false).func_149663_c("BrailleBlock").func_149647_a(PixelmonCreativeTabs.decoration);
      blockBraille2 = new BlockBraille(true).func_149663_c("BrailleBlock2").func_149647_a(PixelmonCreativeTabs.decoration);
      // Poke dirt uses Material.field_151577_b and is the only PixelmonBlock here with no setSound
      // call.
      pokeDirtBlock = new PixelmonBlock(Material.field_151577_b).func_149663_c("PokeDirt").func_149647_a(PixelmonCreativeTabs.decoration);
      // The sand block and its eight corner (C1 to C4) and side (S1 to S4) variants share one
      // Material and one SoundType. They differ only in the string passed to func_149663_c, which
      // also matches their registry names.
      pokeSandBlock = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSand").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandCorner1Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandC1").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandCorner2Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandC2").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandCorner3Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandC3").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandCorner4Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandC4").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandSide1Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandS1").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandSide2Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandS2").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandSide3Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandS3").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeSandSide4Block = new PixelmonBlock(Material.field_151595_p).setSound(SoundType.field_185855_h).func_149663_c("PokeSandS4").func_149647_a(PixelmonCreativeTabs.decoration);
      // Each gem storage block is a PixelmonBlock with 8.5F and the natural tab. Each gem ore
      // below is a GenericOre with setBase(2), setDeviant(3) and 1.5F. All four gems follow this
      // pairing.
      rubyBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185852_e).func_149711_c(8.5F).func_149663_c("RubyBlock").func_149647_a(PixelmonCreativeTabs.natural);
      // The GenericOre setters setSound, setBase and setDeviant are called before the shared
      // calls. The ore gets no drop here; populateOres adds its ruby drop later.
      rubyOre = new GenericOre(Material.field_151576_e).setSound(SoundType.field_185851_d).setBase(2).setDeviant(3).func_149711_c(1.5F).func_149663_c("RubyOre").func_149647_a(PixelmonCreativeTabs.natural);
      sapphireBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185852_e).func_149711_c(8.5F).func_149663_c("SapphireBlock").func_149647_a(PixelmonCreativeTabs.natural);
      sapphireOre = new GenericOre(Material.field_151576_e).setSound(SoundType.field_185851_d).setBase(2).setDeviant(3).func_149711_c(1.5F).func_149663_c("SapphireOre").func_149647_a(PixelmonCreativeTabs.natural);
      amethystBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185852_e).func_149711_c(8.5F).func_149663_c("AmethystBlock").func_149647_a(PixelmonCreativeTabs.natural);
      amethystOre = new GenericOre(Material.field_151576_e).setSound(SoundType.field_185851_d).setBase(2).setDeviant(3).func_149711_c(1.5F).func_149663_c("AmethystOre").func_149647_a(PixelmonCreativeTabs.natural);
      crystalBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185852_e).func_149711_c(8.5F).func_149663_c("CrystalBlock").func_149647_a(PixelmonCreativeTabs.natural);
      crystalOre = new GenericOre(Material.field_151576_e).setSound(SoundType.field_185851_d).setBase(2).setDeviant(3).func_149711_c(1.5F).func_149663_c("CrystalOre").func_149647_a(PixelmonCreativeTabs.natural);
      // Silicon ore gets 1.2F and the gem storage blocks' sound, but it is a PixelmonBlock, so it
      // has no setBase or setDeviant and no populateOres drop.
      siliconOre = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185852_e).func_149711_c(1.2F).func_149663_c("SiliconOre").func_149647_a(PixelmonCreativeTabs.natural);
      // The building pieces from here down to bridgeBlockBlock all receive 0.5F and the decoration
      // tab. They are grouped by their Material and SoundType pair: shingles, rocks and cave rock
      // use one pair; walls, tree top and bottom, flooring, signs and bridge use another; windows
      // use a third.
      shinglesBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185851_d).func_149711_c(0.5F).func_149663_c("Shingles").func_149647_a(PixelmonCreativeTabs.decoration);
      shinglesCorner1Block = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185851_d).func_149711_c(0.5F).func_149663_c("ShinglesC1").func_149647_a(PixelmonCreativeTabs.decoration);
      shinglesCorner2Block = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185851_d).func_149711_c(0.5F).func_149663_c("ShinglesC2").func_149647_a(PixelmonCreativeTabs.decoration);
      outsideWallBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("OutsideWall").func_149647_a(PixelmonCreativeTabs.decoration);
      insideWallBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("InsideWall").func_149647_a(PixelmonCreativeTabs.decoration);
      insideWallMoldingBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("InsideWallMolding").func_149647_a(PixelmonCreativeTabs.decoration);
      treeTopBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("TreeTop").func_149647_a(PixelmonCreativeTabs.decoration);
      treeBottomBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("TreeBottom").func_149647_a(PixelmonCreativeTabs.decoration);
      woodenFlooringBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("WoodenFlooring").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeMartSignBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("PokeMartSign").func_149647_a(PixelmonCreativeTabs.decoration);
      pokeCenterSignBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("PokeCenterSign").func_149647_a(PixelmonCreativeTabs.decoration);
      window1Block = new PixelmonBlock(Material.field_151592_s).setSound(SoundType.field_185853_f).func_149711_c(0.5F).func_149663_c("Window1").func_149647_a(PixelmonCreativeTabs.decoration);
      window2Block = new PixelmonBlock(Material.field_151592_s).setSound(SoundType.field_185853_f).func_149711_c(0.5F).func_149663_c("Window2").func_149647_a(PixelmonCreativeTabs.decoration);
      // Sandy grass combines the dirt block's Material with the sand blocks' SoundType.
      sandyGrassBlock = new PixelmonBlock(Material.field_151577_b).setSound(SoundType.field_185855_h).func_149711_c(0.5F).func_149663_c("SandyGrass").func_149647_a(PixelmonCreativeTabs.decoration);
      rockBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185851_d).func_149711_c(0.5F).func_149663_c("Rock").func_149647_a(PixelmonCreativeTabs.decoration);
      caveRockBlock = new PixelmonBlock(Material.field_151576_e).setSound(SoundType.field_185851_d).func_149711_c(0.5F).func_149663_c("CaveRock").func_149647_a(PixelmonCreativeTabs.decoration);
      bridgeBlockBlock = new PixelmonBlock(Material.field_151575_d).setSound(SoundType.field_185848_a).func_149711_c(0.5F).func_149663_c("BridgeBlock").func_149647_a(PixelmonCreativeTabs.decoration);
      // The tree block gets no chained calls, so no tab is set here.
      treeBlock = new BlockTree();
      bolderBlock = new BlockBoulder().func_149647_a(PixelmonCreativeTabs.decoration);
      boxBlock = new BoxBlock().func_149647_a(PixelmonCreativeTabs.decoration);
      clothedTableBlock = new BlockClothedTable().func_149647_a(PixelmonCreativeTabs.decoration);
      trashcanBlock = new TrashcanBlock().func_149647_a(PixelmonCreativeTabs.decoration);
      gymSignBlock = new GymSignBlock().func_149647_a(PixelmonCreativeTabs.decoration);
      tvBlock = new BlockTV().func_149647_a(PixelmonCreativeTabs.decoration);
      // Rugs differ by RugEnum value. The umbrella, clock, cushion chair, vending machine and
      // water float groups below are each one class built once per ColorEnum value.
      redRugBlock = new BlockRug(RugEnum.RedPokeball).func_149647_a(PixelmonCreativeTabs.decoration);
      greenRugBlock = new BlockRug(RugEnum.GreenPokeball).func_149647_a(PixelmonCreativeTabs.decoration);
      blueRugBlock = new BlockRug(RugEnum.BluePokeball).func_149647_a(PixelmonCreativeTabs.decoration);
      yellowRugBlock = new BlockRug(RugEnum.YellowPokeball).func_149647_a(PixelmonCreativeTabs.decoration);
      redUmbrellaBlock = new UmbrellaBlock(ColorEnum.Red).func_149647_a(PixelmonCreativeTabs.decoration);
      greenUmbrellaBlock = new UmbrellaBlock(ColorEnum.Green).func_149647_a(PixelmonCreativeTabs.decoration);
      blueUmbrellaBlock = new UmbrellaBlock(ColorEnum.Blue).func_149647_a(PixelmonCreativeTabs.decoration);
      yellowUmbrellaBlock = new UmbrellaBlock(ColorEnum.Yellow).func_149647_a(PixelmonCreativeTabs.decoration);
      blueClockBlock = new ClockBlock(ColorEnum.Blue).func_149647_a(PixelmonCreativeTabs.decoration);
      pinkClockBlock = new ClockBlock(ColorEnum.Pink).func_149647_a(PixelmonCreativeTabs.decoration);
      chairBlock = new ChairBlock().func_149647_a(PixelmonCreativeTabs.decoration);
      redCushionChairBlock = new CushionChair(ColorEnum.Red).func_149647_a(PixelmonCreativeTabs.decoration);
      yellowCushionChairBlock = new CushionChair(ColorEnum.Yellow).func_149647_a(PixelmonCreativeTabs.decoration);
      fossilDisplayBlock = new BlockFossilDisplay().func_149647_a(PixelmonCreativeTabs.decoration);
      endTableBlock = new EndTableBlock().func_149647_a(PixelmonCreativeTabs.decoration);
      // The six vending machine colours are built in the same order that registerBlocks and
      // registerModels list them: blue, green, orange, pink, red, yellow.
      blueVendingMachineBlock = new BlockVendingMachine(ColorEnum.Blue).func_149647_a(PixelmonCreativeTabs.decoration);
      greenVendingMachineBlock = new BlockVendingMachine(ColorEnum.Green).func_149647_a(PixelmonCreativeTabs.decoration);
      orangeVendingMachineBlock = new BlockVendingMachine(ColorEnum.Orange).func_149647_a(PixelmonCreativeTabs.decoration);
      pinkVendingMachineBlock = new BlockVendingMachine(ColorEnum.Pink).func_149647_a(PixelmonCreativeTabs.decoration);
      redVendingMachineBlock = new BlockVendingMachine(ColorEnum.Red).func_149647_a(PixelmonCreativeTabs.decoration);
      yellowVendingMachineBlock = new BlockVendingMachine(ColorEnum.Yellow).func_149647_a(PixelmonCreativeTabs.decoration);
      fridgeBlock = new BlockFridge().func_149647_a(PixelmonCreativeTabs.decoration);
      // The three picket fence variants differ by EnumPicketFenceType and get no tab call.
      picketFenceNormalBlock = new BlockPicketFence(EnumPicketFenceType.Normal);
      picketFenceCornerBlock = new BlockPicketFence(EnumPicketFenceType.Corner);
      picketFenceCrossBlock = new BlockPicketFence(EnumPicketFenceType.Cross);
      greenFoldingChairBlock = new FoldingChairBlock(ColorEnum.Green).func_149647_a(PixelmonCreativeTabs.decoration);
      // Seven water float colours, each its own block with its own field, registry name and model.
      blueWaterFloatBlock = new BlockWaterFloat(ColorEnum.Blue).func_149647_a(PixelmonCreativeTabs.decoration);
      greenWaterFloatBlock = new BlockWaterFloat(ColorEnum.Green).func_149647_a(PixelmonCreativeTabs.decoration);
      orangeWaterFloatBlock = new BlockWaterFloat(ColorEnum.Orange).func_149647_a(PixelmonCreativeTabs.decoration);
      pinkWaterFloatBlock = new BlockWaterFloat(ColorEnum.Pink).func_149647_a(PixelmonCreativeTabs.decoration);
      purpleWaterFloatBlock = new BlockWaterFloat(ColorEnum.Purple).func_149647_a(PixelmonCreativeTabs.decoration);
      redWaterFloatBlock = new BlockWaterFloat(ColorEnum.Red).func_149647_a(PixelmonCreativeTabs.decoration);
      yellowWaterFloatBlock = new BlockWaterFloat(ColorEnum.Yellow).func_149647_a(PixelmonCreativeTabs.decoration);
      // The grass block receives the name "PixelmonGrass" here but registers as
      // "PixelmonGrassBlock"; the two strings are set separately.
      pixelmonGrassBlock = new BlockPixelmonGrass().func_149663_c("PixelmonGrass").func_149647_a(PixelmonCreativeTabs.natural);
      pokegiftBlock = new BlockPokegift(TileEntityPokegift.class).func_149663_c("PokeGift").func_149647_a(PixelmonCreativeTabs.utilityBlocks);
      // The event gift block receives a name but no tab, unlike pokegiftBlock above.
      pokegiftEventBlock = new BlockPokegiftEvent(TileEntityPokegift.class).func_149663_c("EventPokeGift");
   }

   /**
    * Adds one gem drop of stack size 1 to each GenericOre. The casts succeed only while rubyOre,
    * sapphireOre, amethystOre and crystalOre hold the GenericOre objects built in load. It needs
    * load to have run and the PixelmonItems gem fields to be set before it is called.
    */
   public static void populateOres() {
      ((GenericOre)rubyOre).addDrop(new ItemStack(PixelmonItems.ruby, 1));
      ((GenericOre)sapphireOre).addDrop(new ItemStack(PixelmonItems.sapphire, 1));
      ((GenericOre)amethystOre).addDrop(new ItemStack(PixelmonItems.amethyst, 1));
      ((GenericOre)crystalOre).addDrop(new ItemStack(PixelmonItems.crystal, 1));
   }

   /**
    * Registers every block with its item form under one name each, then sets bauxite's harvest
    * level, registers fifteen tile entity classes and fourteen ore dictionary entries, and finally
    * registers the apricorn tree blocks. A failure in any registerBlock call ends the method with
    * a LoaderException before the later steps run.
    */
   public static void registerBlocks() {
      // healer stands for the whole set of fields, because load assigns it right after the
      // apricorn trees and before every other block.
      if (healer == null) {
         load();
      }

      // Each call pairs a block with the item class to build for it and the string used as the
      // registry name of both. PixelmonItemBlock is used for machines, chests and multi-block
      // furniture, the pillar, Unown and Braille blocks have their own item classes, and plain
      // ItemBlock covers the rest.
      registerBlock(healer, PixelmonItemBlock.class, "PokeHealer");
      registerBlock(thunderStoneOre, ItemBlock.class, "Thunderstone_Ore");
      registerBlock(leafStoneOre, ItemBlock.class, "Leafstone_Ore");
      registerBlock(waterStoneOre, ItemBlock.class, "Waterstone_Ore");
      registerBlock(fireStoneOre, ItemBlock.class, "Firestone_Ore");
      // Names are used exactly as given, in mixed case and styles such as "tile.fossilmachine". If
      // a block already carries a registry name, registerBlock requires that name's string form to
      // equal this one exactly.
      registerBlock(dawnduskStoneOre, ItemBlock.class, "dawnduskore");
      registerBlock(pc, PixelmonItemBlock.class, "PC_Block");
      registerBlock(ranchBlock, PixelmonItemBlock.class, "Ranch_Block");
      registerBlock(mechanicalAnvil, PixelmonItemBlock.class, "MechanicalAnvil");
      registerBlock(anvil, ItemBlock.class, "Pixelmon_Anvil");
      registerBlock(fossilMachine, PixelmonItemBlock.class, "tile.fossilmachine");
      registerBlock(bauxite, ItemBlock.class, "Bauxite");
      registerBlock(fossil, ItemBlock.class, "Fossil");
      registerBlock(tradeMachine, PixelmonItemBlock.class, "tile.trademachine");
      registerBlock(fossilCleaner, PixelmonItemBlock.class, "fossilcleaner");
      registerBlock(shrineUno, ItemBlock.class, "Articuno_Shrine");
      registerBlock(shrineDos, ItemBlock.class, "Zapdos_Shrine");
      registerBlock(shrineTres, ItemBlock.class, "Moltres_Shrine");
      // ItemBlockPillar is built by reflection, so it needs a public constructor whose only
      // parameter is declared as Block, since no extra arguments are passed here.
      registerBlock(fancyPillar, ItemBlockPillar.class, "Ancient_Pillar");
      registerBlock(icyRock, PixelmonItemBlock.class, "tile.icyrock");
      registerBlock(mossyRock, PixelmonItemBlock.class, "tile.mossyrock");
      registerBlock(templeBlock, ItemBlock.class, "ShrineBlock");
      registerBlock(templeBrick, ItemBlock.class, "ShrineBrick");
      registerBlock(templeStairs, ItemBlock.class, "ShrineStairs");
      registerBlock(templeBrickStairs, ItemBlock.class, "ShrineBrickStairs");
      registerBlock(elevator, ItemBlock.class, "Elevator");
      registerBlock(warpPlate, ItemBlock.class, "WarpPlate");
      registerBlock(movementPlate, ItemBlock.class, "MovementPlate");
      registerBlock(stickPlate, ItemBlock.class, "StickPlate");
      registerBlock(timedFall, ItemBlock.class, "TimedFall");
      registerBlock(pokeChest, PixelmonItemBlock.class, "Poke_Chest");
      registerBlock(ultraChest, PixelmonItemBlock.class, "Ultra_Chest");
      registerBlock(masterChest, PixelmonItemBlock.class, "Master_Chest");
      registerBlock(sunStoneOre, ItemBlock.class, "Sun_Stone_Ore");
      registerBlock(cloningMachine, PixelmonItemBlock.class, "tile.cloningMachine");
      registerBlock(pixelmonSpawner, ItemBlock.class, "Pixelmon_Spawner");
      registerBlock(hiddenCube, ItemBlock.class, "Hidden_Cube");
      registerBlock(hiddenIronDoor, ItemBlock.class, "Hidden_Iron_Door");
      registerBlock(hiddenWoodenDoor, ItemBlock.class, "Hidden_Wooden_Door");
      registerBlock(hiddenPressurePlate, ItemBlock.class, "Hidden_Pressure_Plate");
      // Each Unown and Braille block gets its own item class. Their inventory models are bound per
      // symbol in registerRenderers, not in registerModels.
      registerBlock(blockUnown, ItemBlockUnown.class, "UnownBlock");
      registerBlock(blockUnown2, ItemBlockUnown.class, "UnownBlock2");
      registerBlock(blockBraille, ItemBlockBraille.class, "BrailleBlock");
      registerBlock(blockBraille2, ItemBlockBraille.class, "BrailleBlock2");
      registerBlock(pokeDirtBlock, ItemBlock.class, "PokeDirt");
      registerBlock(pokeSandBlock, ItemBlock.class, "PokeSand");
      registerBlock(pokeSandCorner1Block, ItemBlock.class, "PokeSandC1");
      registerBlock(pokeSandCorner2Block, ItemBlock.class, "PokeSandC2");
      registerBlock(pokeSandCorner3Block, ItemBlock.class, "PokeSandC3");
      registerBlock(pokeSandCorner4Block, ItemBlock.class, "PokeSandC4");
      registerBlock(pokeSandSide1Block, ItemBlock.class, "PokeSandS1");
      registerBlock(pokeSandSide2Block, ItemBlock.class, "PokeSandS2");
      registerBlock(pokeSandSide3Block, ItemBlock.class, "PokeSandS3");
      registerBlock(pokeSandSide4Block, ItemBlock.class, "PokeSandS4");
      registerBlock(rubyBlock, ItemBlock.class, "RubyBlock");
      registerBlock(rubyOre, ItemBlock.class, "RubyOre");
      registerBlock(sapphireBlock, ItemBlock.class, "SapphireBlock");
      registerBlock(sapphireOre, ItemBlock.class, "SapphireOre");
      registerBlock(amethystBlock, ItemBlock.class, "AmethystBlock");
      registerBlock(amethystOre, ItemBlock.class, "AmethystOre");
      registerBlock(crystalBlock, ItemBlock.class, "CrystalBlock");
      registerBlock(crystalOre, ItemBlock.class, "CrystalOre");
      registerBlock(siliconOre, ItemBlock.class, "SiliconOre");
      registerBlock(shinglesBlock, ItemBlock.class, "Shingles");
      registerBlock(shinglesCorner1Block, ItemBlock.class, "ShinglesC1");
      registerBlock(shinglesCorner2Block, ItemBlock.class, "ShinglesC2");
      registerBlock(outsideWallBlock, ItemBlock.class, "OutsideWall");
      registerBlock(insideWallBlock, ItemBlock.class, "InsideWall");
      registerBlock(insideWallMoldingBlock, ItemBlock.class, "InsideWallMolding");
      registerBlock(treeTopBlock, ItemBlock.class, "TreeTop");
      registerBlock(treeBottomBlock, ItemBlock.class, "TreeBottom");
      registerBlock(woodenFlooringBlock, ItemBlock.class, "WoodenFlooring");
      registerBlock(pokeMartSignBlock, ItemBlock.class, "PokeMartSign");
      registerBlock(pokeCenterSignBlock, ItemBlock.class, "PokeCenterSign");
      registerBlock(window1Block, ItemBlock.class, "Window1");
      registerBlock(window2Block, ItemBlock.class, "Window2");
      registerBlock(sandyGrassBlock, ItemBlock.class, "SandyGrass");
      registerBlock(rockBlock, ItemBlock.class, "Rock");
      registerBlock(caveRockBlock, ItemBlock.class, "CaveRock");
      registerBlock(bridgeBlockBlock, ItemBlock.class, "BridgeBlock");
      registerBlock(treeBlock, PixelmonItemBlock.class, "TreeBlock");
      registerBlock(bolderBlock, ItemBlock.class, "BolderBlock");
      registerBlock(boxBlock, ItemBlock.class, "BoxBlock");
      registerBlock(clothedTableBlock, PixelmonItemBlock.class, "ClothTableBlock");
      registerBlock(trashcanBlock, ItemBlock.class, "TrashCanBlock");
      registerBlock(gymSignBlock, ItemBlock.class, "GymSignBlock");
      registerBlock(tvBlock, PixelmonItemBlock.class, "TVBlock");
      registerBlock(redRugBlock, PixelmonItemBlock.class, "RedRugBlock");
      registerBlock(greenRugBlock, PixelmonItemBlock.class, "GreenRugBlock");
      registerBlock(blueRugBlock, PixelmonItemBlock.class, "BlueRugBlock");
      registerBlock(yellowRugBlock, PixelmonItemBlock.class, "YellowRugBlock");
      registerBlock(redUmbrellaBlock, ItemBlock.class, "RedUmbrellaBlock");
      registerBlock(greenUmbrellaBlock, ItemBlock.class, "GreenUmbrellaBlock");
      registerBlock(blueUmbrellaBlock, ItemBlock.class, "BlueUmbrellaBlock");
      registerBlock(yellowUmbrellaBlock, ItemBlock.class, "YellowUmbrellaBlock");
      registerBlock(blueClockBlock, ItemBlock.class, "BlueClockBlock");
      registerBlock(pinkClockBlock, ItemBlock.class, "PinkClockBlock");
      registerBlock(chairBlock, ItemBlock.class, "ChairBlock");
      registerBlock(redCushionChairBlock, ItemBlock.class, "RedCushionChairBlock");
      registerBlock(yellowCushionChairBlock, ItemBlock.class, "YellowCushionChairBlock");
      registerBlock(fossilDisplayBlock, PixelmonItemBlock.class, "FossilDisplayBlock");
      registerBlock(endTableBlock, ItemBlock.class, "EndTableBlock");
      registerBlock(blueVendingMachineBlock, PixelmonItemBlock.class, "BlueVendingMachineBlock");
      registerBlock(greenVendingMachineBlock, PixelmonItemBlock.class, "GreenVendingMachineBlock");
      registerBlock(orangeVendingMachineBlock, PixelmonItemBlock.class, "OrangeVendingMachineBlock");
      registerBlock(pinkVendingMachineBlock, PixelmonItemBlock.class, "PinkVendingMachineBlock");
      registerBlock(redVendingMachineBlock, PixelmonItemBlock.class, "RedVendingMachineBlock");
      registerBlock(yellowVendingMachineBlock, PixelmonItemBlock.class, "YellowVendingMachineBlock");
      registerBlock(fridgeBlock, PixelmonItemBlock.class, "FridgeBlock");
      registerBlock(picketFenceNormalBlock, ItemBlock.class, "PicketFenceNormalBlock");
      registerBlock(picketFenceCornerBlock, ItemBlock.class, "PicketFenceCornerBlock");
      registerBlock(picketFenceCrossBlock, ItemBlock.class, "PicketFenceCrossBlock");
      registerBlock(greenFoldingChairBlock, ItemBlock.class, "GreenFoldingChairBlock");
      registerBlock(blueWaterFloatBlock, PixelmonItemBlock.class, "BlueWaterFloatBlock");
      registerBlock(greenWaterFloatBlock, PixelmonItemBlock.class, "GreenWaterFloatBlock");
      registerBlock(orangeWaterFloatBlock, PixelmonItemBlock.class, "OrangeWaterFloatBlock");
      registerBlock(pinkWaterFloatBlock, PixelmonItemBlock.class, "PinkWaterFloatBlock");
      registerBlock(purpleWaterFloatBlock, PixelmonItemBlock.class, "PurpleWaterFloatBlock");
      registerBlock(redWaterFloatBlock, PixelmonItemBlock.class, "RedWaterFloatBlock");
      registerBlock(yellowWaterFloatBlock, PixelmonItemBlock.class, "YellowWaterFloatBlock");
      registerBlock(pixelmonGrassBlock, ItemBlock.class, "PixelmonGrassBlock");
      registerBlock(pokegiftBlock, PixelmonItemBlock.class, "PokeGiftBlock");
      registerBlock(pokegiftEventBlock, PixelmonItemBlock.class, "PokeGiftEventBlock");
      // Runs after all the registerBlock calls. Bauxite is the only block given a harvest level in
      // this class.
      bauxite.setHarvestLevel("pickaxe", 2);
      // Tile entity classes are registered under fixed string ids, after every block in this class
      // has been registered.
      GameRegistry.registerTileEntity(TileEntityPC.class, "Pokemon PC");
      GameRegistry.registerTileEntity(TileEntityRanchBlock.class, "Ranch Block");
      GameRegistry.registerTileEntity(TileEntityHealer.class, "Healer");
      GameRegistry.registerTileEntity(TileEntityMechanicalAnvil.class, "MechanicalAnvilTE");
      GameRegistry.registerTileEntity(TileEntityAnvil.class, "Anvil");
      GameRegistry.registerTileEntity(TileEntityFossilMachine.class, "Fossil Machine");
      GameRegistry.registerTileEntity(TileEntityTradeMachine.class, "Trade Machine");
      GameRegistry.registerTileEntity(TileEntityFossilCleaner.class, "Fossil Cleaner");
      GameRegistry.registerTileEntity(TileEntityEvolutionRock.class, "Evolution Rock");
      GameRegistry.registerTileEntity(TileEntityPixelmonSpawner.class, "Pixelmon Spawner");
      GameRegistry.registerTileEntity(TileEntityShrine.class, "Bird Shrine");
      GameRegistry.registerTileEntity(TileEntityDecorativeBase.class, "Decorative Tileent");
      GameRegistry.registerTileEntity(TileEntityPokeChest.class, "entityPokeChest");
      GameRegistry.registerTileEntity(TileEntityCloningMachine.class, "Cloning Machine");
      GameRegistry.registerTileEntity(TileEntityWarpPlate.class, "Warp Plate");
      // The ore dictionary keys use four prefixes: ore, gem, item and block. Silicon has an ore
      // and an item entry but no block entry, because no silicon storage block exists here.
      OreDictionary.registerOre("oreRuby", rubyOre);
      OreDictionary.registerOre("oreSapphire", sapphireOre);
      OreDictionary.registerOre("oreAmethyst", amethystOre);
      OreDictionary.registerOre("oreCrystal", crystalOre);
      OreDictionary.registerOre("oreSilicon", siliconOre);
      // The gem and silicon items are read from PixelmonItems here, so those item fields must be
      // set before registerBlocks runs or null is handed to registerOre.
      OreDictionary.registerOre("gemRuby", PixelmonItems.ruby);
      OreDictionary.registerOre("gemSapphire", PixelmonItems.sapphire);
      OreDictionary.registerOre("gemAmethyst", PixelmonItems.amethyst);
      OreDictionary.registerOre("gemCrystal", PixelmonItems.crystal);
      OreDictionary.registerOre("itemSilicon", PixelmonItems.siliconItem);
      OreDictionary.registerOre("blockRuby", rubyBlock);
      OreDictionary.registerOre("blockSapphire", sapphireBlock);
      OreDictionary.registerOre("blockAmethyst", amethystBlock);
      OreDictionary.registerOre("blockCrystal", crystalBlock);
      // The apricorn tree blocks, created first in load, are registered last, after this class's
      // tile entities and ore dictionary entries.
      PixelmonBlocksApricornTrees.registerBlocks();
   }

   /**
    * Client-only. It binds metadata 0 of each block's item to a named inventory model and adds
    * metadata 1 for the pillar. It runs after registerBlocks, because each binding looks up the
    * item registered for the block through Item.func_150898_a.
    */
   @SideOnly(Side.CLIENT)
   public static void registerModels() {
      // Model names are separate from registry names. For example, healer is registered as
      // "PokeHealer" but bound to "pixelmon:tile.Healer", and pc is registered as "PC_Block" but
      // bound to "pixelmon:tile.pc". Renaming one side leaves the other unchanged.
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(healer), 0, new ModelResourceLocation("pixelmon:tile.Healer", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pc), 0, new ModelResourceLocation("pixelmon:tile.pc", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(thunderStoneOre), 0, new ModelResourceLocation("pixelmon:Thunderstone_Ore", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(leafStoneOre), 0, new ModelResourceLocation("pixelmon:Leafstone_Ore", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(waterStoneOre), 0, new ModelResourceLocation("pixelmon:Waterstone_Ore", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fireStoneOre), 0, new ModelResourceLocation("pixelmon:Firestone_Ore", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(dawnduskStoneOre), 0, new ModelResourceLocation("pixelmon:dawnduskore", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(ranchBlock), 0, new ModelResourceLocation("pixelmon:Ranch_Block", "inventory"));
      // Same split for mechanicalAnvil: registered as "MechanicalAnvil", model
      // "pixelmon:tile.mechanicalanvil". anvil below is registered as "Pixelmon_Anvil", model
      // "pixelmon:anvil".
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(mechanicalAnvil), 0, new ModelResourceLocation("pixelmon:tile.mechanicalanvil", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(anvil), 0, new ModelResourceLocation("pixelmon:anvil", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fossilMachine), 0, new ModelResourceLocation("pixelmon:tile.fossilmachine", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(bauxite), 0, new ModelResourceLocation("pixelmon:Bauxite", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fossil), 0, new ModelResourceLocation("pixelmon:Fossil", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(tradeMachine), 0, new ModelResourceLocation("pixelmon:tile.trademachine", "inventory"));
      // fossilCleaner is registered as "fossilcleaner" but bound to "pixelmon:tile.fossilcleaner",
      // with the "tile." prefix only on the model side.
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fossilCleaner), 0, new ModelResourceLocation("pixelmon:tile.fossilcleaner", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(shrineUno), 0, new ModelResourceLocation("pixelmon:Articuno_Shrine", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(shrineDos), 0, new ModelResourceLocation("pixelmon:Zapdos_Shrine", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(shrineTres), 0, new ModelResourceLocation("pixelmon:Moltres_Shrine", "inventory"));
      // The pillar's item has two models: metadata 0 is "Ancient_Pillar", and metadata 1 on the
      // next line is "Ancient_Pillar_Broken". Both go to the same item.
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fancyPillar), 0, new ModelResourceLocation("pixelmon:Ancient_Pillar", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fancyPillar), 1, new ModelResourceLocation("pixelmon:Ancient_Pillar_Broken", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(icyRock), 0, new ModelResourceLocation("pixelmon:tile.icyrock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(mossyRock), 0, new ModelResourceLocation("pixelmon:tile.mossyrock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(templeBlock), 0, new ModelResourceLocation("pixelmon:ShrineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(templeBrick), 0, new ModelResourceLocation("pixelmon:ShrineBrick", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(templeStairs), 0, new ModelResourceLocation("pixelmon:ShrineStairs", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(templeBrickStairs), 0, new ModelResourceLocation("pixelmon:ShrineBrickStairs", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(elevator), 0, new ModelResourceLocation("pixelmon:Elevator", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(warpPlate), 0, new ModelResourceLocation("pixelmon:WarpPlate", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(movementPlate), 0, new ModelResourceLocation("pixelmon:MovementPlate", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(stickPlate), 0, new ModelResourceLocation("pixelmon:StickPlate", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(timedFall), 0, new ModelResourceLocation("pixelmon:TimedFall", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeChest), 0, new ModelResourceLocation("pixelmon:Poke_Chest", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(ultraChest), 0, new ModelResourceLocation("pixelmon:Ultra_Chest", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(masterChest), 0, new ModelResourceLocation("pixelmon:Master_Chest", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(sunStoneOre), 0, new ModelResourceLocation("pixelmon:Sun_Stone_Ore", "inventory"));
      // For the cloning machine, the registry name and the model path are the same string,
      // "tile.cloningMachine".
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(cloningMachine), 0, new ModelResourceLocation("pixelmon:tile.cloningMachine", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pixelmonSpawner), 0, new ModelResourceLocation("pixelmon:Pixelmon_Spawner", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(hiddenCube), 0, new ModelResourceLocation("pixelmon:Hidden_Cube", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(hiddenIronDoor), 0, new ModelResourceLocation("pixelmon:Hidden_Iron_Door", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(hiddenWoodenDoor), 0, new ModelResourceLocation("pixelmon:Hidden_Wooden_Door", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(hiddenPressurePlate), 0, new ModelResourceLocation("pixelmon:Hidden_Pressure_Plate", "inventory"));
      // From here on, every model name is "pixelmon:" followed by the block's registry name, so
      // for these blocks the two strings must be kept in step by hand.
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeDirtBlock), 0, new ModelResourceLocation("pixelmon:PokeDirt", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandBlock), 0, new ModelResourceLocation("pixelmon:PokeSand", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandCorner1Block), 0, new ModelResourceLocation("pixelmon:PokeSandC1", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandCorner2Block), 0, new ModelResourceLocation("pixelmon:PokeSandC2", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandCorner3Block), 0, new ModelResourceLocation("pixelmon:PokeSandC3", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandCorner4Block), 0, new ModelResourceLocation("pixelmon:PokeSandC4", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandSide1Block), 0, new ModelResourceLocation("pixelmon:PokeSandS1", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandSide2Block), 0, new ModelResourceLocation("pixelmon:PokeSandS2", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandSide3Block), 0, new ModelResourceLocation("pixelmon:PokeSandS3", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeSandSide4Block), 0, new ModelResourceLocation("pixelmon:PokeSandS4", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(rubyBlock), 0, new ModelResourceLocation("pixelmon:RubyBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(rubyOre), 0, new ModelResourceLocation("pixelmon:RubyOre", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(sapphireBlock), 0, new ModelResourceLocation("pixelmon:SapphireBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(sapphireOre), 0, new ModelResourceLocation("pixelmon:SapphireOre", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(amethystBlock), 0, new ModelResourceLocation("pixelmon:AmethystBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(amethystOre), 0, new ModelResourceLocation("pixelmon:AmethystOre", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(crystalBlock), 0, new ModelResourceLocation("pixelmon:CrystalBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(crystalOre), 0, new ModelResourceLocation("pixelmon:CrystalOre", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(siliconOre), 0, new ModelResourceLocation("pixelmon:SiliconOre", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(shinglesBlock), 0, new ModelResourceLocation("pixelmon:Shingles", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(shinglesCorner1Block), 0, new ModelResourceLocation("pixelmon:ShinglesC1", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(shinglesCorner2Block), 0, new ModelResourceLocation("pixelmon:ShinglesC2", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(outsideWallBlock), 0, new ModelResourceLocation("pixelmon:OutsideWall", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(insideWallBlock), 0, new ModelResourceLocation("pixelmon:InsideWall", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(insideWallMoldingBlock), 0, new ModelResourceLocation("pixelmon:InsideWallMolding", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(treeTopBlock), 0, new ModelResourceLocation("pixelmon:TreeTop", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(treeBottomBlock), 0, new ModelResourceLocation("pixelmon:TreeBottom", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(woodenFlooringBlock), 0, new ModelResourceLocation("pixelmon:WoodenFlooring", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeMartSignBlock), 0, new ModelResourceLocation("pixelmon:PokeMartSign", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokeCenterSignBlock), 0, new ModelResourceLocation("pixelmon:PokeCenterSign", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(window1Block), 0, new ModelResourceLocation("pixelmon:Window1", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(window2Block), 0, new ModelResourceLocation("pixelmon:Window2", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(sandyGrassBlock), 0, new ModelResourceLocation("pixelmon:SandyGrass", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(rockBlock), 0, new ModelResourceLocation("pixelmon:Rock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(caveRockBlock), 0, new ModelResourceLocation("pixelmon:CaveRock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(bridgeBlockBlock), 0, new ModelResourceLocation("pixelmon:BridgeBlock", "inventory"));
      // The tree and boulder keep their registry spellings "TreeBlock" and "BolderBlock" in the
      // model path as well.
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(treeBlock), 0, new ModelResourceLocation("pixelmon:TreeBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(bolderBlock), 0, new ModelResourceLocation("pixelmon:BolderBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(boxBlock), 0, new ModelResourceLocation("pixelmon:BoxBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(clothedTableBlock), 0, new ModelResourceLocation("pixelmon:ClothTableBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(trashcanBlock), 0, new ModelResourceLocation("pixelmon:TrashCanBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(gymSignBlock), 0, new ModelResourceLocation("pixelmon:GymSignBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(tvBlock), 0, new ModelResourceLocation("pixelmon:TVBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(redRugBlock), 0, new ModelResourceLocation("pixelmon:RedRugBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(greenRugBlock), 0, new ModelResourceLocation("pixelmon:GreenRugBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(blueRugBlock), 0, new ModelResourceLocation("pixelmon:BlueRugBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(yellowRugBlock), 0, new ModelResourceLocation("pixelmon:YellowRugBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(redUmbrellaBlock), 0, new ModelResourceLocation("pixelmon:RedUmbrellaBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(greenUmbrellaBlock), 0, new ModelResourceLocation("pixelmon:GreenUmbrellaBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(blueUmbrellaBlock), 0, new ModelResourceLocation("pixelmon:BlueUmbrellaBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(yellowUmbrellaBlock), 0, new ModelResourceLocation("pixelmon:YellowUmbrellaBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(blueClockBlock), 0, new ModelResourceLocation("pixelmon:BlueClockBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pinkClockBlock), 0, new ModelResourceLocation("pixelmon:PinkClockBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(chairBlock), 0, new ModelResourceLocation("pixelmon:ChairBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(redCushionChairBlock), 0, new ModelResourceLocation("pixelmon:RedCushionChairBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(yellowCushionChairBlock), 0, new ModelResourceLocation("pixelmon:YellowCushionChairBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fossilDisplayBlock), 0, new ModelResourceLocation("pixelmon:FossilDisplayBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(endTableBlock), 0, new ModelResourceLocation("pixelmon:EndTableBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(blueVendingMachineBlock), 0, new ModelResourceLocation("pixelmon:BlueVendingMachineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(greenVendingMachineBlock), 0, new ModelResourceLocation("pixelmon:GreenVendingMachineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(orangeVendingMachineBlock), 0, new ModelResourceLocation("pixelmon:OrangeVendingMachineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pinkVendingMachineBlock), 0, new ModelResourceLocation("pixelmon:PinkVendingMachineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(redVendingMachineBlock), 0, new ModelResourceLocation("pixelmon:RedVendingMachineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(yellowVendingMachineBlock), 0, new ModelResourceLocation("pixelmon:YellowVendingMachineBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(fridgeBlock), 0, new ModelResourceLocation("pixelmon:FridgeBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(picketFenceNormalBlock), 0, new ModelResourceLocation("pixelmon:PicketFenceNormalBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(picketFenceCornerBlock), 0, new ModelResourceLocation("pixelmon:PicketFenceCornerBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(picketFenceCrossBlock), 0, new ModelResourceLocation("pixelmon:PicketFenceCrossBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(greenFoldingChairBlock), 0, new ModelResourceLocation("pixelmon:GreenFoldingChairBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(blueWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:BlueWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(greenWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:GreenWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(orangeWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:OrangeWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pinkWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:PinkWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(purpleWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:PurpleWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(redWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:RedWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(yellowWaterFloatBlock), 0, new ModelResourceLocation("pixelmon:YellowWaterFloatBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pixelmonGrassBlock), 0, new ModelResourceLocation("pixelmon:PixelmonGrassBlock", "inventory"));
      // The two gift blocks are bound separately even though both were built with the same tile
      // entity class in load.
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokegiftBlock), 0, new ModelResourceLocation("pixelmon:PokeGiftBlock", "inventory"));
      ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(pokegiftEventBlock), 0, new ModelResourceLocation("pixelmon:PokeGiftEventBlock", "inventory"));
   }

   /**
    * Binds one inventory model per symbol for the two Unown and two Braille blocks, using the
    * symbol's index in alphabetInUse as the metadata. For example, an entry "X" at index 4 of the
    * first Unown block's array binds metadata 4 to "pixelmon:unown/X". Each symbol is registered
    * as an item variant before it is bound.
    */
   public static void registerRenderers(ItemModelMesher renderItem) {
      // Reused by all four loops. Each iteration overwrites both locals before using them.
      String unlocalizedName;
      Item item;
      // The first Unown block uses each symbol string unchanged as the model file name under
      // "pixelmon:unown/".
      for(int i = 0; i < ((BlockUnown)blockUnown).alphabetInUse.length; ++i) {
         unlocalizedName = "pixelmon:unown/" + ((BlockUnown)blockUnown).alphabetInUse[i];
         // The item is looked up again on every iteration, and the whole step is skipped when the
         // lookup returns null.
         item = Item.func_150898_a(blockUnown);
         if (item != null) {
            // Registers the variant location with ModelBakery before binding it to a metadata, and
            // builds both the ResourceLocation and the ModelResourceLocation from the same string.
            ModelBakery.registerItemVariants(item, new ResourceLocation[]{new ResourceLocation(unlocalizedName)});
            renderItem.func_178086_a(item, i, new ModelResourceLocation(unlocalizedName, "inventory"));
         }
      }

      String modelName;
      // The second Unown block reads its own alphabetInUse array, so its metadata numbering starts
      // at 0 again, independent of the first block.
      for(int i = 0; i < ((BlockUnown)blockUnown2).alphabetInUse.length; ++i) {
         modelName = ((BlockUnown)blockUnown2).alphabetInUse[i];
         // Punctuation characters map to named model files
         switch(modelName) {
         case "!":
            modelName = "ExclamationPoint";
            break;
         case "?":
            modelName = "QuestionMark";
            break;
         case "_":
            modelName = "Blank";
            break;
         default:
            break;
         }

         // Only the three punctuation entries are renamed. For example, "!" at index 2 binds
         // metadata 2 to "pixelmon:unown/ExclamationPoint", while every other symbol is used as
         // written.
         unlocalizedName = "pixelmon:unown/" + modelName;
         // This loop calls Item.func_150898_a twice per iteration and has no null check, unlike
         // the first loop.
         ModelBakery.registerItemVariants(Item.func_150898_a(blockUnown2), new ResourceLocation[]{new ResourceLocation(unlocalizedName)});
         renderItem.func_178086_a(Item.func_150898_a(blockUnown2), i, new ModelResourceLocation(unlocalizedName, "inventory"));
      }

      // Same scheme as the first Unown loop, with models under "pixelmon:braille/" and the symbol
      // used unchanged.
      for(int i = 0; i < ((BlockBraille)blockBraille).alphabetInUse.length; ++i) {
         unlocalizedName = "pixelmon:braille/" + ((BlockBraille)blockBraille).alphabetInUse[i];
         item = Item.func_150898_a(blockBraille);
         if (item != null) {
            ModelBakery.registerItemVariants(item, new ResourceLocation[]{new ResourceLocation(unlocalizedName)});
            renderItem.func_178086_a(item, i, new ModelResourceLocation(unlocalizedName, "inventory"));
         }
      }

      for(int i = 0; i < ((BlockBraille)blockBraille2).alphabetInUse.length; ++i) {
         modelName = ((BlockBraille)blockBraille2).alphabetInUse[i];
         // The Braille set renames a different trio from the Unown set: ".", "," and "_".
         switch(modelName) {
         case ".":
            modelName = "Period";
            break;
         case ",":
            modelName = "Comma";
            break;
         case "_":
            modelName = "Blank";
            break;
         default:
            break;
         }

         // For example, "," at index 1 binds metadata 1 to "pixelmon:braille/Comma", and "_" maps
         // to "Blank", the same file name the Unown set uses for "_".
         unlocalizedName = "pixelmon:braille/" + modelName;
         ModelBakery.registerItemVariants(Item.func_150898_a(blockBraille2), new ResourceLocation[]{new ResourceLocation(unlocalizedName)});
         renderItem.func_178086_a(Item.func_150898_a(blockBraille2), i, new ModelResourceLocation(unlocalizedName, "inventory"));
      }

   }

   /**
    * Gives a block its registry name if it has none and registers it. It then optionally builds an
    * item of itemType by reflection, passing the block followed by itemCtorArgs, and registers
    * that item under the same name. It returns the same block object that was passed in, and it
    * either registers the block or throws.
    */
   public static Block registerBlock(Block block, Class<? extends ItemBlock> itemType, String name, Object... itemCtorArgs) {
      // This check sits outside the try, so a null or empty name surfaces as an
      // IllegalArgumentException and not as a LoaderException.
      if (Strings.isNullOrEmpty(name)) {
         throw new IllegalArgumentException("Attempted to register a block with no name: " + block);
      } else {
         // Registering during the CONSTRUCTING state only logs a warning. Registration then goes
         // ahead as usual.
         if (Loader.instance().isInState(LoaderState.CONSTRUCTING)) {
            FMLLog.warning("The mod %s is attempting to register a block whilst it it being constructed. This is bad modding practice - please use a proper mod lifecycle event.", new Object[]{Loader.instance().activeModContainer()});
         }

         try {
            // The assert runs only when assertions are enabled. Without them, a null block fails
            // at getRegistryName below, and the catch turns that failure into a LoaderException.
            assert block != null : "registerBlock(): block cannot be null.";

            // The existing name is compared through its full toString form, so the name argument
            // must equal that whole string. This throw is inside the try, so callers see it
            // wrapped in a LoaderException.
            if (block.getRegistryName() != null && !block.getRegistryName().toString().equals(name)) {
               throw new IllegalArgumentException("Attempted to register a block with conflicting names. Old: " + block.getRegistryName() + " New: " + name);
            } else {
               ItemBlock i = null;
               // With a null itemType, only the block is registered and no item is created.
               if (itemType != null) {
                  // Constructor signature: (Block, <runtime classes of the extra args>)
                  Class<?>[] ctorArgClasses = new Class[itemCtorArgs.length + 1];
                  // Block.class is the first parameter type, so the item class needs a public
                  // constructor whose first parameter is declared exactly as Block.
                  ctorArgClasses[0] = Block.class;

                  // Each extra parameter type is the runtime class of its argument. For example,
                  // args ("x", 5) give [Block, String, Integer], so a constructor declared with a
                  // primitive int or a supertype would not match. A null argument fails at
                  // getClass.
                  for(int idx = 1; idx < ctorArgClasses.length; ++idx) {
                     ctorArgClasses[idx] = itemCtorArgs[idx - 1].getClass();
                  }

                  // getConstructor matches public constructors with exactly these parameter types.
                  // If there is no match, NoSuchMethodException reaches the catch below.
                  Constructor<? extends ItemBlock> itemCtor = itemType.getConstructor(ctorArgClasses);
                  // ObjectArrays.concat puts the block in front of the extra arguments. For
                  // example, (block, ["x", 5]) becomes [block, "x", 5], matching the class array
                  // built above.
                  i = itemCtor.newInstance(ObjectArrays.concat(block, itemCtorArgs));
               }

               // The name is set only when the block has none; otherwise the check above has
               // already confirmed the existing name matches. The block is always registered
               // before its item.
               GameRegistry.register(block.getRegistryName() == null ? (Block)block.setRegistryName(name) : block);
               if (i != null) {
                  // The item gets the same name string as the block, so both registries hold one
                  // entry per name.
                  GameRegistry.register(i.setRegistryName(name));
               }

               return block;
            }
         } catch (Exception e) {
            // Any exception from the steps above is logged at ERROR level with its stack trace and
            // then rethrown wrapped in a LoaderException. This includes reflection failures, the
            // name conflict and constructor errors.
            FMLLog.log(Level.ERROR, e, "Caught an exception during block registration", new Object[0]);
            throw new LoaderException(e);
         }
      }
   }
}
