// Stand-in for Minecraft 1.12.2's Block (with Forge's additions): states, names, drops, harvest rules.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * The default state comes from the state container that the creation hook returns. getDrops yields
 * at most one stack, the dropped item with the damage-dropped value, where Minecraft first asks
 * how many items to drop and adds one stack for each. Harvesting only drops items at the tool's
 * fortune level, without Minecraft's statistics, exhaustion or silk touch handling. Harvest tool
 * and level are held once per block and the state argument is ignored, where Forge keeps them per
 * state. Spawned stacks land at a random point in the middle half of the block.
 */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1); // FULL_BLOCK_AABB
    protected static final Random RANDOM = new Random();

    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState field_176228_M;
    protected boolean field_149789_z;
    private String field_149770_b;
    private CreativeTabs field_149772_a;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = this.func_180661_e();
        this.func_180632_j(this.field_176227_L.func_177621_b());
    }

    /** createBlockState */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[0]);
    }

    /** setDefaultState */
    protected final void func_180632_j(IBlockState state) {
        this.field_176228_M = state;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return field_176228_M;
    }

    /** getMaterial */
    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.field_149770_b = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + field_149770_b;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.field_149772_a = tab;
        return this;
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() {
        return field_149772_a;
    }

    /** setTickRandomly */
    protected Block func_149675_a(boolean ticks) {
        this.field_149789_z = ticks;
        return this;
    }

    /** getTickRandomly */
    public boolean func_149653_t() {
        return field_149789_z;
    }

    /** getBoundingBox */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return field_185505_j;
    }

    /** updateTick: a plain block does nothing on a tick. */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** damageDropped */
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        Random rand = world instanceof World ? ((World) world).field_73012_v : RANDOM;
        Item item = this.func_180660_a(state, rand, fortune);
        if (item != Items.field_190931_a)
            drops.add(new ItemStack(item, 1, this.func_180651_a(state)));
        return drops;
    }

    /** dropBlockAsItem */
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
        this.func_180653_a(world, pos, state, 1.0F, fortune);
    }

    /** dropBlockAsItemWithChance */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (world.field_72995_K)
            return;
        for (ItemStack drop : getDrops(world, pos, state, fortune))
            if (world.field_73012_v.nextFloat() <= chance)
                func_180635_a(world, pos, drop);
    }

    /** spawnAsEntity: the stack lands at a random spot inside the block. */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (world.field_72995_K || stack.func_190926_b())
            return;
        double dx = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        double dy = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        double dz = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        EntityItem item = new EntityItem(world, pos.func_177958_n() + dx, pos.func_177956_o() + dy, pos.func_177952_p() + dz, stack);
        item.func_174869_p();
        world.func_72838_d(item);
    }

    /** harvestBlock: drops what the block gives, with the tool's fortune. */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, ItemStack stack) {
        this.func_176226_b(world, pos, state, net.minecraft.enchantment.EnchantmentHelper.func_77506_a(net.minecraft.init.Enchantments.field_185308_t, stack));
    }

    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        return world.func_175698_g(pos);
    }

    public void setHarvestLevel(String toolClass, int level) {
        this.harvestTool = toolClass;
        this.harvestLevel = level;
    }

    public String getHarvestTool(IBlockState state) {
        return harvestTool;
    }

    public int getHarvestLevel(IBlockState state) {
        return harvestLevel;
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
