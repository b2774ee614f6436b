// Stand-in for Minecraft 1.7.10's Items: the vanilla items the code names, registered under "minecraft:".
package net.minecraft.init;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public class Items {
    public static final Item field_151103_aS = register(352, "bone", new Item().func_77655_b("bone").func_111206_d("bone").func_77637_a(CreativeTabs.field_78040_i));
    /**
     * Vanilla uses the ItemEnderEye subclass here; this stub creates a plain Item.
     */
    public static final Item field_151061_bv = register(381, "ender_eye", new Item().func_77655_b("eyeOfEnder").func_111206_d("ender_eye"));
    public static final Item field_151045_i = register(264, "diamond", new Item().func_77655_b("diamond").func_111206_d("diamond"));

    private static Item register(int id, String name, Item item) {
        Item.field_150901_e.put(id, "minecraft:" + name, item);
        return item;
    }
}
