package com.pixelmonmod.pixelmon.items;

import com.google.common.collect.HashMultimap;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemTool;

/**
 * Internal library for all armor and tool materials.
 */
public abstract class ArmorToolLibrary {

    /**
     * A Map of all tool materials to their tools
     */
    public static HashMultimap<Item.ToolMaterial, ItemTool> TOOLS = HashMultimap.create();
    /**
     * A Map of all armor materials to the armor
     */
    public static HashMultimap<ItemArmor.ArmorMaterial, ItemArmor> ARMOR = HashMultimap.create();

    /**
     * Adds all ItemTools and ItemArmors from the ItemRegistry
     */

    public static void init() {
        // Walks every registered item and skips null entries. HashMultimap ignores a repeated
        // material and item pair, so running init again adds no duplicates.
        for(Object anItemRegistry : Item.field_150901_e){
            try{
                Item item = (Item) anItemRegistry;
                if(item == null){
                    continue;
                }
                if(item instanceof ItemTool){
                    ItemTool tool = (ItemTool) item;
                    // valueOf throws IllegalArgumentException when the material name matches no
                    // Item.ToolMaterial constant. The catch below drops that item and carries on
                    // with the rest.
                    TOOLS.put(Item.ToolMaterial.valueOf(tool.func_77861_e()), tool);

                } else if(item instanceof ItemArmor){
                    ItemArmor armor = (ItemArmor) item;
                    ARMOR.put(armor.func_82812_d(), armor);
                }
            } catch(IllegalArgumentException ignored){}
        }
    }

    /**
     * Only the four listed materials count as standard; every other armor material returns false.
     */
    public static boolean isStandard(ItemArmor.ArmorMaterial mat) {
        switch(mat){
            case LEATHER:
            case DIAMOND:
            case GOLD:
            case IRON:
                return true;
        }
        return false;
    }

    /**
     * Only the four listed materials count as standard; every other tool material returns false.
     */
    public static boolean isStandard(Item.ToolMaterial mat) {
        switch(mat){
            case GOLD:
            case IRON:
            case STONE:
            case WOOD:
                return true;
        }
        return false;
    }
}
