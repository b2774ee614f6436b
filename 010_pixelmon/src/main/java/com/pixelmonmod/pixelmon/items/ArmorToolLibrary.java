/*
 * Groups every registered tool and armor item by material in two shared multimaps, and tells
 * whether a material belongs to a fixed set. The maps are created empty in the static block and
 * are filled only when init runs, so any lookup made before init finds nothing.
 */
package com.pixelmonmod.pixelmon.items;

import com.google.common.collect.HashMultimap;

import java.util.Iterator;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemTool;

public abstract class ArmorToolLibrary {
    public static HashMultimap<Item.ToolMaterial, ItemTool> TOOLS;
    public static HashMultimap<ItemArmor.ArmorMaterial, ItemArmor> ARMOR;
    
    static {
        TOOLS = HashMultimap.create();
        ARMOR = HashMultimap.create();
    }
    
    public static void init() {
        // The item registry is a raw iterable, so entries are cast one by one
        Iterator iterator = Item.field_150901_e.iterator();
        while(iterator.hasNext()){
            final Item item = (Item)iterator.next();
            if(item == null) continue;
            if(item instanceof ItemTool){
                ItemTool tool = (ItemTool)item;
                // The material name string is turned back into the enum with valueOf, which throws
                // IllegalArgumentException if it matches no constant; a HashMultimap keeps an
                // identical material and tool pair only once, so running init again adds no
                // duplicates.
                TOOLS.put(Item.ToolMaterial.valueOf(tool.func_77861_e()), tool);
            }else if(item instanceof ItemArmor){
                ItemArmor armor = (ItemArmor)item;
                ARMOR.put(armor.func_82812_d(), armor);
            }
        }
    }
    
    public static boolean isStandard(ItemArmor.ArmorMaterial mat){
        switch(mat){
        case CLOTH: 
        case DIAMOND:
        case GOLD:
        case IRON:
            return true;
        default:
            return false;
        }
    }
    
    public static boolean isStandard(Item.ToolMaterial mat){
        switch(mat){
        case EMERALD: 
        case WOOD:
        case GOLD:
        case IRON:
        case STONE:
            return true;
        default:
            return false;
        }
    }
}
