// Stand-in for Minecraft 1.12.2's ItemHoe: tills grass or dirt into farmland.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemHoe extends Item {
    public ItemHoe(Item.ToolMaterial material) {
        this.field_77777_bU = 1;
        // Durability is fixed at 59 whatever the material, unlike Minecraft, which takes the
        // material's maximum uses.
        this.func_77656_e(59);
        this.func_77637_a(CreativeTabs.field_78040_i);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        Block block = world.func_180495_p(pos).func_177230_c();
        if (facing != EnumFacing.DOWN && world.func_175623_d(pos.func_177984_a()) && (block == Blocks.field_150349_c || block == Blocks.field_150346_d)) {
            world.func_180501_a(pos, Blocks.field_150458_ak.func_176223_P(), 11);
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.PASS;
    }
}
