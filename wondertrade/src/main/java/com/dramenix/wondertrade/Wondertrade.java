/*
 * Ties the mod to the server's life cycle: config at pre-init, a fresh WondertradeManager in the
 * static instance at each server start, and a save and reset to null at stop. A tick counter,
 * reset at each start, triggers the pool announcement whenever it reaches the configured interval.
 */
package com.dramenix.wondertrade;

import com.dramenix.wondertrade.commands.SetCooldown;
import com.dramenix.wondertrade.commands.Trade;
import com.dramenix.wondertrade.commands.TradeAdmin;
import com.dramenix.wondertrade.config.WondertradeConfig;

import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The mod: reads the config at pre-init, and for each server the manager (its pool and cooldowns from the
 * world's save), the three commands, and the pool announcement every announcementInterval minutes.
 */
@Mod(modid = Wondertrade.MODID, name = "Wondertrade", version = "1.0", dependencies = "required-after:pixelmon")
public class Wondertrade
{
    public static final String MODID = "wondertrade";

    /** Server ticks since the last announcement, 20 a second. */
    private int ticks;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // Loaded before any server starts, since the manager built there fills its pool from the
        // config.
        WondertradeConfig.loadConfig(new Configuration(event.getSuggestedConfigurationFile()));
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event)
    {
        WondertradeManager.instance = new WondertradeManager(DimensionManager.getCurrentSaveRootDirectory(), event.getServer().func_71218_a(0));
        ticks = 0;
        event.registerServerCommand(new Trade());
        event.registerServerCommand(new TradeAdmin());
        event.registerServerCommand(new SetCooldown());
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event)
    {
        // Saved before the instance is cleared; the tick handler checks for null, so no
        // announcement runs between servers.
        WondertradeManager.instance.save();
        WondertradeManager.instance = null;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        // Counting only the END phase adds one per tick, and ++ticks is skipped while no manager
        // exists. With an interval of 60 the threshold is 60*60*20 = 72000 ticks; an interval of 0
        // announces every tick.
        if (event.phase == TickEvent.Phase.END && WondertradeManager.instance != null
                && ++ticks >= WondertradeConfig.announcementInterval * 60 * 20)
        {
            ticks = 0;
            WondertradeManager.instance.doPoolAnnouncement();
        }
    }
}
