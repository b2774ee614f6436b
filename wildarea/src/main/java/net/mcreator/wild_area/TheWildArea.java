/*
 * Forge entry point that routes the mod's life-cycle and registry events to the element set held
 * in elements. Pre-init subscribes this object to the event bus and passes the event on. The block
 * and item registry events then build each element's objects from their suppliers and register
 * them. Init and, on the client, model registration are forwarded to every element in turn.
 */
package net.mcreator.wild_area;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = TheWildArea.MODID, version = TheWildArea.VERSION)
public class TheWildArea {
    public static final String MODID = "wild_area";
    public static final String VERSION = "1.0.0";
    public ElementsTheWildArea elements = new ElementsTheWildArea();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Without this registration the @SubscribeEvent methods below never run, so no block, item
        // or model would be registered.
        MinecraftForge.EVENT_BUS.register(this);
        elements.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        elements.getElements().forEach(element -> element.init(event));
    }

    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event) {
        // Suppliers are only called here, so each block object is created when its registry event
        // arrives.
        event.getRegistry().registerAll(elements.getBlocks().stream().map(Supplier::get).toArray(Block[]::new));
    }

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().registerAll(elements.getItems().stream().map(Supplier::get).toArray(Item[]::new));
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void registerModels(ModelRegistryEvent event) {
        elements.getElements().forEach(element -> element.registerModels(event));
    }
}
