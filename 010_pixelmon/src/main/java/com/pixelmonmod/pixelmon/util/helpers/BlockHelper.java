/*
 * Collects block helpers: a lowercase name-to-Material table built in a static block, name parsers
 * for blocks and materials, and a matcher that tests a block against a mixed array of blocks and
 * materials. registerBlock builds the ItemBlock through reflection, then hands block, item, name
 * and mod id to GameData's non-public registration methods; registerMultiNameBlock is a preset
 * call to it.
 */
package com.pixelmonmod.pixelmon.util.helpers;

import com.google.common.collect.ObjectArrays;
import com.pixelmonmod.pixelmon.util.testing.Explorer;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.LoaderException;
import cpw.mods.fml.common.LoaderState;
import cpw.mods.fml.common.registry.GameData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemMultiTexture;
import net.minecraft.util.RegistryNamespaced;

import org.apache.logging.log4j.Level;

public class BlockHelper
{
	/**
	 * Keys are lowercase and both parse methods lowercase their input, so any added key must be
	 * lowercase to be found.
	 */
	public static Map<String, Material> materialNamingMap = new HashMap<String, Material>();
	
	static 
	{
		// Alternates name, material; some materials appear twice, as "iron" and "metal" share one
		// constant, as do "rock" and "stone".
		Object[] mats = 
		{
            "air", Material.field_151579_a,
            "anvil", Material.field_151574_g,
            "cactus", Material.field_151570_A,
            "cake", Material.field_151568_F,
            "circuits", Material.field_151594_q,
            "clay", Material.field_151571_B,
            "cloth", Material.field_151580_n,
            "coral", Material.field_151589_v,
            "craftedsnow", Material.field_151596_z,
            "dragonegg", Material.field_151566_D,
            "fire", Material.field_151581_o,
            "glass", Material.field_151592_s,
            "gourd", Material.field_151572_C,
            "grass", Material.field_151577_b,
            "ground", Material.field_151578_c,
            "ice", Material.field_151588_w,
            "iron", Material.field_151573_f,
            "lava", Material.field_151587_i,
            "leaves", Material.field_151584_j,
            "piston", Material.field_76233_E,
            "plants", Material.field_151585_k,
            "portal", Material.field_151567_E,
            "redstonelight", Material.field_151591_t,
            "rock", Material.field_151576_e,
            "sand", Material.field_151595_p,
            "snow", Material.field_151597_y,
            "sponge", Material.field_151583_m,
            "tnt", Material.field_151590_u,
            "vine", Material.field_151582_l,
            "water", Material.field_151586_h,
            "web", Material.field_151569_G,
            "wood", Material.field_151575_d,
            "carpet", Material.field_151593_r,
            "metal", Material.field_151573_f,
            "stone", Material.field_151576_e
		};
		
		CommonHelper.addEntries(materialNamingMap, mats);
	}
	
	/**
	 * True only when all three checks pass: one on the block's material and two on the block
	 * itself.
	 */
	public static boolean isBlockNormalCube(Block block)
	{
		return block.func_149688_o().func_76218_k() && block.func_149686_d() && !block.func_149744_f();
	}
	
	public static class UtilBlock extends Block
	{
		int index;
		
		protected UtilBlock(int index)
		{
			super(Material.field_151579_a);
			this.index = index;
		}
	}
	
	public static final Block utilBlock0 = new UtilBlock(0);
	public static final Block utilBlock1 = new UtilBlock(1);
	
	/**
	 * util0 and util1 match case-insensitively before the registry lookup; an unknown name throws
	 * IllegalArgumentException instead of returning null.
	 */
	public static Block demandBlock(String name)
	{
		name = CommonHelper.textInQuotes(name);
		
		if(name.equalsIgnoreCase("util0"))
		{
			return utilBlock0;
		}
		else if(name.equalsIgnoreCase("util1"))
		{
			return utilBlock1;
		}
		
		Block result = Block.func_149684_b(name);
		if(result == null)
			throw new IllegalArgumentException("There is no such block registered with name \"" + name + "\"");
		else
			return result;
	}
	
	/**
	 * Example: "Mat.Rock" becomes "mat.rock", the text after the first dot is "rock", and the rock
	 * material is returned. "stone" lacks the prefix and yields null; "matrock" has no dot, so
	 * indexOf gives -1, the whole string is looked up and null returns.
	 */
	public static Material possiblyParseBlockMaterial(String s)
	{
		s = s.toLowerCase();
		if(!s.startsWith("mat"))
			return null;
		s = s.substring(s.indexOf(".") + 1);
		
		return materialNamingMap.get(s);
	}
	
	public static Material parseBlockMaterial(String s)
	{
		return materialNamingMap.get(s.toLowerCase());
	}
	
	/**
	 * Comparisons use identity; a Material entry matches any block made of that material, and a
	 * null block never matches.
	 */
	public static boolean containsBlockOrMat(Object[] array, Block block)
	{
		for(int i = 0; i < array.length; i++)
		{
			if(array[i] instanceof Block && (Block)array[i] == block)
				return true;
			else if(array[i] instanceof Material && block != null && array[i] == block.func_149688_o())
				return true;
		}
		
		return false;
	}
	
	/**
	 * registerBlock prepends Block.class and the block, so ItemMultiTexture is built with (block,
	 * block, namesById) and a null mod id.
	 */
	public static Block registerMultiNameBlock(Block block, String name, String[] namesById)
	{
		return registerBlock(block, ItemMultiTexture.class, name, null, new Class[] { Block.class, String[].class }, block, namesById);
	}
	
	/**
	 * Reads the first Map-typed declared field of RegistryNamespaced from the block registry;
	 * setAccessible allows the read whatever the field's access level.
	 */
	public static void exploreBlockRegistry()
	{
		RegistryNamespaced registry = Block.field_149771_c;
		Map map = null;
		
		Field[] fields = RegistryNamespaced.class.getDeclaredFields();
		for(Field f : fields)
		{	
			if(Map.class.isAssignableFrom(f.getType()))
			{
				f.setAccessible(true);
				try
				{
					map = (Map)f.get(registry);
				}
				catch(Exception e)
				{};
				break;
			}
		}
		
		Explorer.showSimpleExplorer(map, "Registered Blocks");
	}
	
	/* Block registration that reaches GameData's non-public registration methods through reflection. */
	
	public static Block registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name, String modId, Class[] itemCtorClasses, Object ... itemCtorArgs)
    {        
        // Only warns; registration still goes ahead during construction.
        if (Loader.instance().isInState(LoaderState.CONSTRUCTING))
        {
            FMLLog.warning("The mod %s is attempting to register a block whilst it it being constructed. This is bad modding practice - please use a proper mod lifecycle event.", Loader.instance().activeModContainer());
        }
        try
        {
            assert block != null : "registerBlock: block cannot be null";
            ItemBlock itemBlock = null;
            if (itemclass != null)
            {
            	Class<?>[] ctorArgClasses = new Class[itemCtorClasses.length + 1];
            	ctorArgClasses[0] = Block.class;
            	for(int idx = 1; idx < ctorArgClasses.length; ++idx)
            	{
            		ctorArgClasses[idx] = itemCtorClasses[idx - 1];
            	}
            	
                Constructor<? extends ItemBlock> itemCtor = itemclass.getConstructor(ctorArgClasses);
                itemBlock = itemCtor.newInstance(ObjectArrays.concat(block, itemCtorArgs));
            }
            // With an item, the block-and-item method is called; otherwise the block-only one,
            // each with a null instance argument.
            if (itemBlock != null)
            {
            	CommonHelper.callInaccessibleMethod(GameData.class, "registerBlockAndItem", null, new Class[] { ItemBlock.class, Block.class, String.class, String.class }, itemBlock, block, name, modId);
            }
            else
            {
            	CommonHelper.callInaccessibleMethod(GameData.class, "registerBlock", null, new Class[] { Block.class, String.class, String.class }, block, name, modId);
            }
            return block;
        }
        catch (Exception e)
        {
            // Every failure here, reflection errors included, is logged and rethrown wrapped in
            // LoaderException.
            FMLLog.log(Level.ERROR, e, "Caught an exception during block registration", new Object[0]);
            throw new LoaderException(e);
        }
    }
}
