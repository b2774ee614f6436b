// Stand-in for Minecraft 1.12.2's ItemPickaxe: harvests rock and metal blocks.
package net.minecraft.item;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;

public class ItemPickaxe extends Item {
    private final Item.ToolMaterial material;

    public ItemPickaxe(Item.ToolMaterial material) {
        this.material = material;
        this.field_77777_bU = 1;
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.setHarvestLevel("pickaxe", material.func_77996_d());
    }

    @Override
    public boolean func_150897_b(IBlockState state) {
        Material m = state.func_185904_a();
        // Ignores harvest level, unlike Minecraft: here any pickaxe harvests obsidian and diamond
        // ore.
        return m == Material.field_151576_e || m == Material.field_151573_f || m == Material.field_151574_g;
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return func_150897_b(state) ? material.func_77998_b() : 1.0F;
    }
}
