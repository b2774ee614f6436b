/*
 * Client-side setup. preInit subscribes this proxy to the event bus so that models receives
 * ModelRegistryEvent, and init registers a colour handler for the seven seeds. All seeds share one
 * model, apricorns:seeds, and are told apart only by the tint from ItemApriseeds.getColor.
 */
package shadows.apricorns.proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import shadows.apricorns.common.BlockApricrop;
import shadows.apricorns.common.ItemApriseeds;
import shadows.apricorns.core.ModRegistry;

public class ClientProxy extends CommonProxy {

	@Override
	public void preInit(FMLPreInitializationEvent e) {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void init(FMLInitializationEvent e) {
		// The tint index is ignored, so every tinted layer of a seed gets the same colour.
		Minecraft.func_71410_x().getItemColors().func_186730_a((stack, tint) -> ((ItemApriseeds) stack.func_77973_b()).getColor(), ModRegistry.SEEDB, ModRegistry.SEEDBL, ModRegistry.SEEDR, ModRegistry.SEEDG, ModRegistry.SEEDW, ModRegistry.SEEDY, ModRegistry.SEEDP);
	}

	@SubscribeEvent
	public void models(ModelRegistryEvent e) {
		for (int i = 0; i < 7; i++) {

			Item seed = ((BlockApricrop) BlockApricrop.statemap.get(i).func_177230_c()).func_149866_i();

			ModelLoader.setCustomModelResourceLocation(seed, 0, new ModelResourceLocation(new ResourceLocation("apricorns:seeds"), "color=none"));
			// The item that Item.func_150898_a returns for each crop block is bound to that
			// block's own model at variant age=1.
			ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(BlockApricrop.statemap.get(i).func_177230_c()), 0, new ModelResourceLocation(BlockApricrop.statemap.get(i).func_177230_c().getRegistryName(), "age=1"));
		}
	}

}
