/*
 * Server-side proxy whose preInit and init do nothing. ClientProxy overrides both, and Apricorns
 * calls them from its own lifecycle handlers.
 */
package shadows.apricorns.proxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {

	public static String configPath;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e) {

	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent e) {
	}

}
