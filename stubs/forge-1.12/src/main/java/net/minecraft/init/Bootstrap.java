// Stand-in for Minecraft 1.12.2's Bootstrap: puts the vanilla blocks, items and enchantments in the registries.
package net.minecraft.init;

import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Bootstrap {
    private static boolean alreadyRegistered;

    /** register */
    public static void func_151354_b() {
        if (alreadyRegistered)
            return;
        alreadyRegistered = true;
        // Minecraft's registers every vanilla block, item and enchantment and more; this stub
        // registers only these few, so other vanilla names are not registered.
        ForgeRegistries.BLOCKS.register(Blocks.field_150350_a.setRegistryName("minecraft:air"));
        ForgeRegistries.BLOCKS.register(Blocks.field_150346_d.func_149663_c("dirt").setRegistryName("minecraft:dirt"));
        ForgeRegistries.BLOCKS.register(Blocks.field_150349_c.func_149663_c("grass").setRegistryName("minecraft:grass"));
        ForgeRegistries.BLOCKS.register(Blocks.field_150458_ak.func_149663_c("farmland").setRegistryName("minecraft:farmland"));
        ForgeRegistries.BLOCKS.register(Blocks.field_150464_aj.func_149663_c("crops").setRegistryName("minecraft:wheat"));
        ForgeRegistries.ITEMS.register(Items.field_190931_a.setRegistryName("minecraft:air"));
        ForgeRegistries.ITEMS.register(Items.field_151014_N.func_77655_b("seeds").setRegistryName("minecraft:wheat_seeds"));
        ForgeRegistries.ITEMS.register(Items.field_151015_O.func_77655_b("wheat").setRegistryName("minecraft:wheat"));
        ForgeRegistries.ITEMS.register(Items.field_151100_aR.func_77655_b("dyePowder").setRegistryName("minecraft:dye"));
        ForgeRegistries.ITEMS.register(Items.field_151017_I.func_77655_b("hoeWood").setRegistryName("minecraft:wooden_hoe"));
        ForgeRegistries.ITEMS.register(Items.field_151039_o.func_77655_b("pickaxeWood").setRegistryName("minecraft:wooden_pickaxe"));
        ForgeRegistries.ITEMS.register(Items.field_151035_b.func_77655_b("pickaxeIron").setRegistryName("minecraft:iron_pickaxe"));
        ForgeRegistries.ITEMS.register(Items.field_151046_w.func_77655_b("pickaxeDiamond").setRegistryName("minecraft:diamond_pickaxe"));
        ForgeRegistries.ENCHANTMENTS.register(Enchantments.field_185308_t.setRegistryName("minecraft:fortune"));
    }
}
