/*
 * A two-stage crop block, one instance per colour, tied to a seed item by an index and to a drop
 * item by a registry name string. The constructor stores its default state in the shared statemap
 * under that index, and registration and model code later find every block there. func_149866_i
 * maps the same index to a ModRegistry seed field, and func_149865_P turns the drop name into an
 * item.
 */
package shadows.apricorns.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.BlockCrops;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import shadows.apricorns.core.ModRegistry;

public class BlockApricrop extends BlockCrops {

	/**
	 * Only ages 0 and 1 exist, so the 1 that func_185526_g returns is the top of this range.
	 */
	public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 1);
	/**
	 * Keyed by seed index, so a later block built with the same index replaces the earlier entry.
	 */
	public static final Map<Integer, IBlockState> statemap = new HashMap<>();
	private String drops;
	private int seedMeta;

	public BlockApricrop(String name, String drop, int seedmeta) {
		drops = drop;
		seedMeta = seedmeta;
		this.setRegistryName(name);
		this.func_149663_c("apricorns." + name);
		statemap.put(seedmeta, this.func_176223_P());
	}

	@Override
	public Item func_149866_i() {
		Item seed = null;
		// Indices 0 to 6 follow the order of ModRegistry's seed fields, and any other index
		// returns null.
		switch (seedMeta) {
		case 0:
			seed = ModRegistry.SEEDB;
			break;
		case 1:
			seed = ModRegistry.SEEDBL;
			break;
		case 2:
			seed = ModRegistry.SEEDR;
			break;
		case 3:
			seed = ModRegistry.SEEDG;
			break;
		case 4:
			seed = ModRegistry.SEEDW;
			break;
		case 5:
			seed = ModRegistry.SEEDY;
			break;
		case 6:
			seed = ModRegistry.SEEDP;
			break;
		}
		return seed;
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
		return AABB;
	}

	@Override
	protected PropertyInteger func_185524_e() {
		return AGE;
	}

	@Override
	public Item func_149865_P() {
		// The name is resolved on the first call and cached in crop. A null result isn't cached,
		// so the lookup repeats on the next call.
		return crop == null ? (crop = Item.func_111206_d(drops)) : crop;
	}

	@Override
	public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
		List<ItemStack> ret = new ArrayList<>();
		int age = this.func_185527_x(state);
		Random rand = world instanceof World ? ((World) world).field_73012_v : new Random();
		if (age >= this.func_185526_g()) {
			ret.add(new ItemStack(this.func_149865_P()));
		}
		// One seed always drops, and two more each drop independently at 1 in 4 and 1 in 8. A
		// harvest therefore gives one to three seeds, plus the drop item once the age reaches
		// func_185526_g.
		ret.add(new ItemStack(this.func_149866_i()));
		if (rand.nextInt(4) == 0)
			ret.add(new ItemStack(this.func_149866_i()));
		if (rand.nextInt(8) == 0)
			ret.add(new ItemStack(this.func_149866_i()));
		return ret;
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return this.func_185525_y(state) ? this.func_149865_P() : this.func_149866_i();
	}

	@Override
	protected int func_185529_b(World world) {
		// Integer division by 3 maps every drawn value below 3 to 0, so this gives 1 only when 3
		// is drawn.
		return MathHelper.func_76136_a(world.field_73012_v, 0, 3) / 3;
	}

	@Override
	public int func_185526_g() {
		return 1;
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
		// Only about one call in three reaches the parent's version.
		if (rand.nextInt(3) == 0)
			super.func_180650_b(world, pos, state, rand);
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, new IProperty[] { AGE });
	}

	Item crop;
	/**
	 * The box is centred, half a block wide and seven eighths of a block tall, and func_185496_a
	 * returns it for every state.
	 */
	public static final AxisAlignedBB AABB = new AxisAlignedBB(0.25, 0, 0.25, 0.75, 0.875, 0.75);

}
