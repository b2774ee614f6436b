// Stand-in for Minecraft 1.12.2's BlockCrops: a farmland crop that ages on random ticks and with bone meal.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/**
 * A random tick ages the crop by one with odds of 1 in int(25/f)+1. f starts at 1, adds 1 for
 * farmland below and a quarter for each farmland block around that, and is halved by a matching
 * crop on a diagonal or on both axes. A full 3×3 patch of farmland gives f=4, so the odds are 1 in
 * 7. Farmland counts the same wet or dry, unlike Minecraft, where moist farmland counts triple.
 * The crop drops one item, never Forge's extra seeds.
 */
public class BlockCrops extends BlockBush implements IGrowable {
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7); // AGE

    protected BlockCrops() {
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(this.func_185524_e(), 0));
        this.func_149675_a(true);
        this.func_149647_a(null);
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        return state.func_177230_c() == Blocks.field_150458_ak;
    }

    /** getAgeProperty */
    protected PropertyInteger func_185524_e() {
        return field_176488_a;
    }

    /** getMaxAge */
    public int func_185526_g() {
        return 7;
    }

    /** getAge */
    protected int func_185527_x(IBlockState state) {
        return state.func_177229_b(this.func_185524_e());
    }

    /** withAge */
    public IBlockState func_185528_e(int age) {
        return this.func_176223_P().func_177226_a(this.func_185524_e(), age);
    }

    /** isMaxAge */
    public boolean func_185525_y(IBlockState state) {
        return this.func_185527_x(state) >= this.func_185526_g();
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        super.func_180650_b(world, pos, state, rand);
        if (world.func_180495_p(pos) != state)
            return;
        // The stand-in world is always lit, so the light check of the host always passes.
        int age = this.func_185527_x(state);
        if (age < this.func_185526_g()) {
            float f = func_180672_a(this, world, pos);
            if (rand.nextInt((int) (25.0F / f) + 1) == 0)
                world.func_180501_a(pos, this.func_185528_e(age + 1), 2);
        }
    }

    /** grow: ages the crop by the bone-meal step, up to its max age. */
    public void func_176487_g(World world, BlockPos pos, IBlockState state) {
        int age = this.func_185527_x(state) + this.func_185529_b(world);
        if (age > this.func_185526_g())
            age = this.func_185526_g();
        world.func_180501_a(pos, this.func_185528_e(age), 2);
    }

    /** getBonemealAgeIncrease */
    protected int func_185529_b(World world) {
        return MathHelper.func_76136_a(world.field_73012_v, 2, 5);
    }

    /** getGrowthChance: more farmland around makes it faster, same crops on both sides slower. */
    protected static float func_180672_a(Block block, World world, BlockPos pos) {
        float f = 1.0F;
        BlockPos below = pos.func_177977_b();
        for (int i = -1; i <= 1; ++i)
            for (int j = -1; j <= 1; ++j) {
                float f1 = world.func_180495_p(below.func_177982_a(i, 0, j)).func_177230_c() == Blocks.field_150458_ak ? 1.0F : 0.0F;
                if (i != 0 || j != 0)
                    f1 /= 4.0F;
                f += f1;
            }
        boolean eastWest = block == world.func_180495_p(pos.func_177982_a(-1, 0, 0)).func_177230_c() || block == world.func_180495_p(pos.func_177982_a(1, 0, 0)).func_177230_c();
        boolean northSouth = block == world.func_180495_p(pos.func_177982_a(0, 0, -1)).func_177230_c() || block == world.func_180495_p(pos.func_177982_a(0, 0, 1)).func_177230_c();
        boolean diagonal = block == world.func_180495_p(pos.func_177982_a(-1, 0, -1)).func_177230_c() || block == world.func_180495_p(pos.func_177982_a(1, 0, -1)).func_177230_c()
                || block == world.func_180495_p(pos.func_177982_a(1, 0, 1)).func_177230_c() || block == world.func_180495_p(pos.func_177982_a(-1, 0, 1)).func_177230_c();
        if ((eastWest && northSouth) || diagonal)
            f /= 2.0F;
        return f;
    }

    /** getSeed */
    protected Item func_149866_i() {
        return Items.field_151014_N;
    }

    /** getCrop */
    protected Item func_149865_P() {
        return Items.field_151015_O;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return this.func_185525_y(state) ? this.func_149865_P() : this.func_149866_i();
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return !this.func_185525_y(state);
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        this.func_176487_g(world, pos, state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176488_a });
    }
}
