// Stand-in for Minecraft 1.12.2's Items: the vanilla items the code and the launcher's player use.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSeeds;

public class Items {
    public static final Item field_190931_a = new Item(); // AIR
    public static final Item field_151014_N = new ItemSeeds(Blocks.field_150464_aj, Blocks.field_150458_ak); // WHEAT_SEEDS
    public static final Item field_151015_O = new Item().func_77637_a(net.minecraft.creativetab.CreativeTabs.field_78035_l); // WHEAT
    public static final Item field_151100_aR = new ItemDye(); // DYE (metadata 15 is bone meal)
    public static final Item field_151017_I = new ItemHoe(Item.ToolMaterial.WOOD); // WOODEN_HOE
    public static final Item field_151039_o = new ItemPickaxe(Item.ToolMaterial.WOOD); // WOODEN_PICKAXE
    public static final Item field_151035_b = new ItemPickaxe(Item.ToolMaterial.IRON); // IRON_PICKAXE
    public static final Item field_151046_w = new ItemPickaxe(Item.ToolMaterial.DIAMOND); // DIAMOND_PICKAXE
}
