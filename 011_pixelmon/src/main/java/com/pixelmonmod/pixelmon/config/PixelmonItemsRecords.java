/*
 * Creates eleven music record items, each tied to a sound from PixelSounds, and registers them and
 * their inventory models with Forge. load must run first: it fills the static fields, which
 * registerItems then registers under ids of the form "pixelmon:record.<code>". registerRenderers
 * finds the same items by reflecting over this class's public fields, so each record kept in a
 * public field here gets a model.
 */
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.items.ItemPixelmonRecord;
import com.pixelmonmod.pixelmon.sounds.PixelSounds;

import java.lang.reflect.Field;

import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class PixelmonItemsRecords
{

    public static ItemPixelmonRecord record1;
    public static ItemPixelmonRecord record2;
    public static ItemPixelmonRecord record3;
    public static ItemPixelmonRecord record4;
    public static ItemPixelmonRecord record5;
    public static ItemPixelmonRecord record6;
    public static ItemPixelmonRecord record7;
    public static ItemPixelmonRecord record8;
    public static ItemPixelmonRecord record9;
    public static ItemPixelmonRecord record10;
    public static ItemPixelmonRecord record11;

    /**
     * Builds every record from a short code and its sound. Until this runs, all eleven fields are
     * null.
     */
    public static void load()
    {
        record1 = new ItemPixelmonRecord("asmbts", PixelSounds.musicSimple);
        record2 = new ItemPixelmonRecord("atd", PixelSounds.musicDesert);
        record3 = new ItemPixelmonRecord("ds", PixelSounds.musicDistantShores);
        record4 = new ItemPixelmonRecord("fptp", PixelSounds.musicPeak);
        record5 = new ItemPixelmonRecord("jtts", PixelSounds.musicSky);
        record6 = new ItemPixelmonRecord("nf", PixelSounds.musicNightfall);
        record7 = new ItemPixelmonRecord("otwoa", PixelSounds.musicWings);
        record8 = new ItemPixelmonRecord("pw", PixelSounds.musicWaltz);
        record9 = new ItemPixelmonRecord("tef", PixelSounds.musicForest);
        record10 = new ItemPixelmonRecord("tfl", PixelSounds.musicFrozen);
        record11 = new ItemPixelmonRecord("ml", PixelSounds.musicMoonlight);
    }

    /**
     * Each record is registered under "pixelmon:record." plus the code it was built with in load,
     * e.g. record2 becomes "pixelmon:record.atd".
     */
    public static void registerItems()
    {
        GameRegistry.register(record1, new ResourceLocation("pixelmon:record.asmbts"));
        GameRegistry.register(record2, new ResourceLocation("pixelmon:record.atd"));
        GameRegistry.register(record3, new ResourceLocation("pixelmon:record.ds"));
        GameRegistry.register(record4, new ResourceLocation("pixelmon:record.fptp"));
        GameRegistry.register(record5, new ResourceLocation("pixelmon:record.jtts"));
        GameRegistry.register(record6, new ResourceLocation("pixelmon:record.nf"));
        GameRegistry.register(record7, new ResourceLocation("pixelmon:record.otwoa"));
        GameRegistry.register(record8, new ResourceLocation("pixelmon:record.pw"));
        GameRegistry.register(record9, new ResourceLocation("pixelmon:record.tef"));
        GameRegistry.register(record10, new ResourceLocation("pixelmon:record.tfl"));
        GameRegistry.register(record11, new ResourceLocation("pixelmon:record.ml"));
    }

    public static void registerRenderers(ItemModelMesher itemModelMesher)
    {
        try
        {
            // getFields returns only public fields, and f.get(null) reads a static field without
            // an instance.
            for (Field f : PixelmonItemsRecords.class.getFields())
            {
                // A null field fails instanceof, so records not yet built by load are skipped
                // rather than causing an error.
                if (f.get(null) instanceof Item)
                {
                    Item item = (Item) f.get(null);
                    // The model name is built from the item's musicName, so it matches the
                    // registry id only when that name equals the code passed in load.
                    itemModelMesher.func_178086_a(item, 0, new ModelResourceLocation("pixelmon:record." + ((ItemPixelmonRecord) item).musicName, "inventory"));
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends the loop, so the records after the failing field get no model.
            e.printStackTrace();
        }
    }
}
