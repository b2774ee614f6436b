// Stand-in for Minecraft 1.12.2's ItemBlock: the item of a block, which places that block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    /** getBlock */
    public Block func_179223_d() {
        return field_150939_a;
    }

    /** getUnlocalizedName: the block's */
    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    /** getCreativeTab: the block's */
    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Checks only for air and places the default state; Minecraft also replaces replaceable
        // blocks, checks edit rights and asks for a placement state.
        if (!world.func_175623_d(pos))
            pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (!stack.func_190926_b() && world.func_175623_d(pos)) {
            world.func_175656_a(pos, field_150939_a.func_176223_P());
            stack.func_190918_g(1);
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }
}
