/*
 * Forge entry point for the chester mod, run in two phases. preInit loads the configuration and
 * creates the eyebone item through Config, adds the eyebone recipe, and lets the sided proxy
 * register renderers. It also registers the proxy as GUI handler, opens the "chester" network
 * channel and registers packets. init registers ChesterEntity, both globally with spawn-egg
 * colours and as a mod entity, and adds its English name. init relies on instance, which only
 * preInit sets.
 */
package com.talrarix;

import com.talrarix.comm.PacketRegistry;
import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.Configuration;

@Mod(modid = Chester.MODID, version = Chester.VERSION)
public class Chester
{
    public static final String MODID = "chester";
    public static final String VERSION = "1.2";

    public static Configuration config;

    /**
     * Null until preInit runs; init passes it to registerModEntity, and getInstance returns it.
     */
    private static Chester instance;

    /**
     * FML fills this with ClientProxy on the client and CommonProxy on the server, so the
     * client-only rendering setup runs only where it can.
     */
    @SidedProxy(clientSide = "com.talrarix.client.ClientProxy", serverSide = "com.talrarix.CommonProxy")
    public static CommonProxy proxy;

    public static SimpleNetworkWrapper network;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        // Must come before the recipe below, because loadConfig is what creates Config.eyeBone.
        Config.loadConfig(config);

        instance = this;
        GameRegistry.addShapelessRecipe(new ItemStack(Config.eyeBone), Items.field_151103_aS, Items.field_151061_bv); // eyebone
        proxy.registerRenderers();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, proxy);
        // Chester.network is null until this line; GuiScreenChester sends its upgrade packet
        // through this channel.
        network = NetworkRegistry.INSTANCE.newSimpleChannel("chester");
        PacketRegistry.registerPackets();
    }

    public static Chester getInstance() {
        return instance;
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        EntityRegistry.registerGlobalEntityID(ChesterEntity.class, "Chester", EntityRegistry.findGlobalUniqueEntityId(), 0x164C00, 0xC4A300);
        // Mod entity id 1004, tracking range 80, update frequency 1, velocity updates enabled.
        EntityRegistry.registerModEntity(ChesterEntity.class, "Chester", 1004, instance, 80, 1, true);
        LanguageRegistry.instance().addStringLocalization("entity.Chester.name", "en_US", "Chester");
    }
}
