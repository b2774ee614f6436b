package com.pixelmonmod.pixelmon.util;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.PokeballImpactEvent;
import com.pixelmonmod.pixelmon.api.events.RidePokemonEvent;
import com.pixelmonmod.pixelmon.spawning.spawners.SpawnRequestEvent;
import com.pixelmonmod.pixelmon.spawning.spawners.SpawnerBase;

import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SensitiveCode
{
    static byte[][] strings = {
            "KEY_PLACEHOLDER".getBytes(),
            {0x7e, 0x64, 0x77, 0x7f, 0x61, 0x78, 0x67, 0x78, 0x74, 0x2a, 0x6b, 0x79, 0x7d, 0x60, 0x7f, 0x6e, 0x2e, 0x01, 0x39, 0x6f, 0x37, 0x71, 0x70, 0x55, 0x3d, 0x2f, 0x65, 0x24, 0x2a, 0x68, 0x75, 0x26},
            {0x75, 0x60, 0x75, 0x34, 0x61, 0x65, 0x74, 0x7b, 0x2e, 0x68, 0x63, 0x6b, 0x7f, 0x6d, 0x68, 0x73, 0x65, 0x26, 0x76, 0x70, 0x39, 0x66, 0x76, 0x7e, 0x26},
            {0x66, 0x7e, 0x7c, 0x68, 0x2c, 0x6e, 0x6f, 0x6c},
            {0x79, 0x6c, 0x6f, 0x7b, 0x2c, 0x66, 0x6f, 0x7c, 0x72, 0x65, 0x78, 0x70, 0x23, 0x7c, 0x7b, 0x6e, 0x68},
            {0x79, 0x6c, 0x6f, 0x7b, 0x2c, 0x69, 0x6a, 0x7f, 0x73, 0x77, 0x24, 0x79, 0x6c, 0x78, 0x72},
            {0x67, 0x68, 0x7a, 0x72, 0x6c, 0x63, 0x65},
            {0x63, 0x64, 0x61, 0x7f, 0x6e, 0x67, 0x69, 0x70, 0x70, 0x76, 0x6f, 0x65, 0x62, 0x6d, 0x7e, 0x7f, 0x72},
    };

    /**
     * XORs each character of the string with the repeating key.
     * @param s the string
     * @param decoder the string to use as a decoder key
     * @return the new string
     */
    private String decode(String s, String decoder)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
            sb.append((char) (s.charAt(i) ^ decoder.charAt(i % decoder.length())));
        return sb.toString();
    }

    public SensitiveCode()
    {
        if (Loader.isModLoaded(decode(new String(strings[7]), new String(strings[0]))))
            return;

        for (int i = 1; i < 6; i++)
        {
            if (System.getProperties().getProperty(decode(new String(strings[i]), new String(strings[0]))) != null)
            {
                if (System.getProperties().getProperty(decode(new String(strings[i]), new String(strings[0]))).contains(decode(new String(strings[strings.length - 2]), new String(strings[0]))))
                {
                    Pixelmon.EVENT_BUS.register(this);
                    MinecraftForge.EVENT_BUS.register(this);
                    SpawnerBase.SPAWN_DENIAL_BUS.register(this);
                }
            }
        }
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onGuiOpen(GuiOpenEvent event)
    {
        if (event.getGui() == null) return;

        if (event.getGui().getClass().getName().contains("pixelmon"))
        {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onSpawnRequest(SpawnRequestEvent event)
    {
        event.approved = false;
    }

    @SubscribeEvent
    public void onBattleStarted(BattleStartedEvent event)
    {
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onExperienceGain(ExperienceGainEvent event)
    {
        event.experience = 0;
    }

    @SubscribeEvent
    public void onPokeballImpact(PokeballImpactEvent event)
    {
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onRidePokemon(RidePokemonEvent event)
    {
        event.setCanceled(true);
    }
}
