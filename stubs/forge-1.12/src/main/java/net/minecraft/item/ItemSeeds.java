// Stand-in for Minecraft 1.12.2's ItemSeeds: plants its crop on top of its soil block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSeeds extends Item {
    private final Block field_150925_a;
    private final Block field_77838_b;

    public ItemSeeds(Block crops, Block soil) {
        this.field_150925_a = crops;
        this.field_77838_b = soil;
        this.func_77637_a(CreativeTabs.field_78035_l);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // Needs exactly the soil block; Minecraft instead asks whether the block sustains the
        // plant, and checks the player may edit.
        if (facing == EnumFacing.UP && world.func_180495_p(pos).func_177230_c() == field_77838_b && world.func_175623_d(pos.func_177984_a())) {
            world.func_175656_a(pos.func_177984_a(), field_150925_a.func_176223_P());
            stack.func_190918_g(1);
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }
}
