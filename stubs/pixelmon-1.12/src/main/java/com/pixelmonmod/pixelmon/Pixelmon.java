// Stand-in for the main mod's 1.12.2 version, as the Apricorns addon needs it: the mod "pixelmon"
// (its required dependency) and the seven apricorn items, "pixelmon:<colour>_apricorn", that the addon's
// crops drop and its recipes take; as the server starts, a new storage of the players' parties (read from that
// world's save, and saved as it stops) and the host actions of HostCommand.
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PokeballManager;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import standin.pixelmon.HostCommand;

@Mod(modid = Pixelmon.MODID, name = "Pixelmon", version = "1.12.2 stand-in")
public class Pixelmon {
    public static final String MODID = "pixelmon";
    /** The bus of the mod's own events (captures, trades, deletions). */
    public static final EventBus EVENT_BUS = new EventBus();
    private static final String[] APRICORNS = { "black", "white", "pink", "green", "blue", "yellow", "red" };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void items(RegistryEvent.Register<Item> event) {
        for (String colour : APRICORNS)
            event.getRegistry().register(new Item().func_77655_b(colour + "_apricorn").func_77637_a(CreativeTabs.field_78035_l).setRegistryName(colour + "_apricorn"));
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        PixelmonStorage.pokeBallManager = new PokeballManager();
        for (String name : HostCommand.NAMES)
            event.registerServerCommand(new HostCommand(name));
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        PixelmonStorage.pokeBallManager.saveAll();
    }
}
