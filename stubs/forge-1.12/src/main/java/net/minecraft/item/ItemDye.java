// Stand-in for Minecraft 1.12.2's ItemDye: the dyes; metadata 15 is bone meal, which makes plants grow.
package net.minecraft.item;

import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDye extends Item {
    public ItemDye() {
        this.func_77627_a(true);
        this.func_77656_e(0);
        this.func_77637_a(CreativeTabs.field_78035_l);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // Only bone meal acts here; Minecraft's ItemDye also plants cocoa beans from brown dye on
        // jungle logs and checks the player may edit the block.
        if (stack.func_77952_i() == 15 && func_179234_a(stack, world, pos))
            return EnumActionResult.SUCCESS;
        return EnumActionResult.PASS;
    }

    /** applyBonemeal: one bone meal is used up on a block that can still grow. */
    public static boolean func_179234_a(ItemStack stack, World world, BlockPos target) {
        IBlockState state = world.func_180495_p(target);
        if (state.func_177230_c() instanceof IGrowable) {
            IGrowable growable = (IGrowable) state.func_177230_c();
            if (growable.func_176473_a(world, target, state, world.field_72995_K)) {
                if (!world.field_72995_K) {
                    if (growable.func_180670_a(world, world.field_73012_v, target, state))
                        growable.func_176474_b(world, world.field_73012_v, target, state);
                    stack.func_190918_g(1);
                }
                return true;
            }
        }
        return false;
    }
}
