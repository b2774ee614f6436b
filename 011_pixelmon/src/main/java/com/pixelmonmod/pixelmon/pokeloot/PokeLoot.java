/*
 * Holds the loot module's shared static state: two world generators, the item drop pools and the
 * side proxy. doPostInit runs the setup in a fixed order. It registers both generators with weight
 * 1 and lets the proxy bind renderers if one was injected. It then fills the drop pools and only
 * after that calls the chest generator's rate setup.
 */
package com.pixelmonmod.pixelmon.pokeloot;

import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTMs;
import com.pixelmonmod.pixelmon.items.ItemHM;
import com.pixelmonmod.pixelmon.items.ItemTM;
import com.pixelmonmod.pixelmon.pokeloot.client.CommonProxy;
import com.pixelmonmod.pixelmon.pokeloot.worldGen.WorldGenHiddenGrotto;
import com.pixelmonmod.pixelmon.pokeloot.worldGen.WorldGenPokeChest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PokeLoot
{
    public static final String MODHANDLE = "[POKELOOT]";
    
    public static WorldGenPokeChest worldGen = new WorldGenPokeChest();
    public static WorldGenHiddenGrotto grottoGen = new WorldGenHiddenGrotto();
    
    /**
     * Every pool starts empty and is filled only by setDropIDs. All of them except TMDrops get a
     * new list reference there, so code that stored an earlier reference still holds the empty
     * list.
     */
    public static ArrayList<Item> drops = new ArrayList<Item>();//other item drops
    public static ArrayList<Item> TMDrops = new ArrayList<Item>();
    public static List<Item> HeldDrops = new ArrayList<Item>();
    public static ArrayList<Item> StoneDrops = new ArrayList<Item>();
    public static ArrayList<Item> PokeDrops = new ArrayList<Item>();
    
  //plays loot sound effect if true
    public static boolean playSound = true;
   
    //Proxy markers
    @SidedProxy(clientSide = "com.pixelmonmod.pixelmon.pokeloot.client.ClientProxy", serverSide = "com.pixelmonmod.pixelmon.pokeloot.client.CommonProxy")
    public static CommonProxy proxy;
    
    public static void doPostInit()
    {
        //Register WorldGen for Poke Chest
        GameRegistry.registerWorldGenerator(worldGen, 1);
        
        //Register world gen for hidden grottos
        GameRegistry.registerWorldGenerator(grottoGen, 1);
        
        //Register our renderer for the chest block
        if(proxy != null)
        	proxy.registerRenderers();
        
        // Runs after generator registration and before setRatesAndModes, so the pools are already
        // filled when rates and modes are set.
        setDropIDs();
        
        WorldGenPokeChest.setRatesAndModes();
    }
    
    //Set item drops
    private static void setDropIDs()
    {
        drops = PixelmonItems.getPotionElixirList();
        drops.add(PixelmonItems.rareCandy);
        StoneDrops = PixelmonItems.getEvostoneList();
        HeldDrops = PixelmonItemsHeld.getHeldItemList();
        // TMs and HMs are appended rather than assigned, so calling this a second time duplicates
        // them. Each element is cast, and any element that is not an ItemTM or ItemHM throws
        // ClassCastException.
        TMDrops.addAll(PixelmonItemsTMs.TMs.stream().map(i -> (ItemTM)i).collect(Collectors.toList()));
        TMDrops.addAll(PixelmonItemsTMs.HMs.stream().map(i -> (ItemHM)i).collect(Collectors.toList()));
        PokeDrops = PixelmonItemsPokeballs.getPokeballListNoMaster();
    }
    
    //Creative tab
    public static CreativeTabs tabPokeLoot = new CreativeTabs("tabPokeLoot") {
    	
    	// Client-only override on the anonymous tab that returns the Item of the poke chest block.
    	@SideOnly(Side.CLIENT)
        public Item func_78016_d()
        {
            return Item.func_150898_a(PixelmonBlocks.pokeChest);
        }
    };
}
