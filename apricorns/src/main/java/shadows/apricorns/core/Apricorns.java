/*
 * Mod entry point. preInit makes ModRegistry build all blocks and items, then registers this
 * object on the event bus so its handlers get registry events. The block and item handlers walk
 * the statemap that the BlockApricrop constructors fill. The recipe handler turns
 * Items.field_151014_N plus a crop's drop item into that crop's seeds for indices 0 to 6.
 */
package shadows.apricorns.core;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

import shadows.apricorns.common.BlockApricrop;
import shadows.apricorns.proxy.CommonProxy;

@Mod(modid = Apricorns.MODID, version = Apricorns.VERSION, name = Apricorns.MODNAME, dependencies = "required-after:pixelmon", acceptedMinecraftVersions = "[1.12.2]")
public class Apricorns {

	public static final String MODID = "apricorns";
	public static final String MODNAME = "Growable Apricorns";
	public static final String VERSION = "2.0.0";

	@SidedProxy(clientSide = "shadows.apricorns.proxy.ClientProxy", serverSide = "shadows.apricorns.proxy.CommonProxy")
	public static CommonProxy proxy;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Touching ModRegistry first builds every block and item, so statemap is full before any
		// handler here reads it.
		ModRegistry.load();
		proxy.preInit(event);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent e) {
		proxy.init(e);
	}

	@SubscribeEvent
	public void blocks(RegistryEvent.Register<Block> e) {
		// Each map value holds one block's default state, so each crop block is registered once.
		BlockApricrop.statemap.values().forEach(s -> e.getRegistry().register(s.func_177230_c()));
	}

	@SubscribeEvent
	public void items(RegistryEvent.Register<Item> e) {
		// Seeds come from each block's func_149866_i, which keeps every seed paired with its block
		// by index.
		BlockApricrop.statemap.values().forEach(s -> e.getRegistry().register(((BlockApricrop) s.func_177230_c()).func_149866_i()));
	}

	@SubscribeEvent
	public void recipes(RegistryEvent.Register<IRecipe> e) {
		for (int i = 0; i < 7; i++) {
			BlockApricrop block = ((BlockApricrop) BlockApricrop.statemap.get(i).func_177230_c());
			// The recipe name is the index as a string, so index 3 gives apricorns:3.
			GameRegistry.addShapelessRecipe(new ResourceLocation("apricorns", String.valueOf(i)), null, new ItemStack(block.func_149866_i()), Ingredient.func_193367_a(Items.field_151014_N), Ingredient.func_193367_a(block.func_149865_P()));
		}
	}

}
