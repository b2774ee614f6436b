// Stand-in for Minecraft 1.12.2's Item (with Forge's tool classes): an item type and its properties.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** BLOCK_TO_ITEM: filled when an ItemBlock is registered. */
    public static final Map<Block, Item> field_179220_a = new HashMap<>();

    protected int field_77777_bU = 64;
    private int field_77699_b;
    protected boolean field_77787_bX;
    private CreativeTabs field_77701_a;
    private String field_77774_bZ;
    private final Map<String, Integer> toolClasses = new HashMap<>();

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) {
        return field_179220_a.getOrDefault(block, Items.field_190931_a);
    }

    /** getByNameOrId */
    public static Item func_111206_d(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.field_77774_bZ = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + field_77774_bZ;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.field_77701_a = tab;
        return this;
    }

    /** getCreativeTab */
    public CreativeTabs func_77640_w() {
        return field_77701_a;
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return field_77787_bX;
    }

    /** setMaxDamage */
    public Item func_77656_e(int maxDamage) {
        this.field_77699_b = maxDamage;
        return this;
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return field_77699_b;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** hasEffect: the enchantment glint */
    public boolean func_77636_d(ItemStack stack) {
        return stack.func_77948_v();
    }

    /** getItemEnchantability */
    public int func_77619_b() {
        return 0;
    }

    /** getMaxItemUseDuration */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** getDestroySpeed */
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return 1.0F;
    }

    /** canHarvestBlock: whether this item, as a tool, gets drops from a block that needs a tool. */
    public boolean func_150897_b(IBlockState state) {
        return false;
    }

    /** onItemUse: used on a block; a plain item does nothing there. */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0)
            toolClasses.remove(toolClass);
        else
            toolClasses.put(toolClass, level);
    }

    /** The tool's level for that tool class, or -1 when it is no such tool. */
    public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState state) {
        return toolClasses.getOrDefault(toolClass, -1);
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    /** Item.ToolMaterial: the tiers of tools. */
    public enum ToolMaterial {
        WOOD(0, 2.0F), STONE(1, 4.0F), IRON(2, 6.0F), DIAMOND(3, 8.0F), GOLD(0, 12.0F);

        private final int harvestLevel;
        private final float efficiency;

        ToolMaterial(int harvestLevel, float efficiency) {
            this.harvestLevel = harvestLevel;
            this.efficiency = efficiency;
        }

        /** getHarvestLevel */
        public int func_77996_d() {
            return harvestLevel;
        }

        /** getEfficiency */
        public float func_77998_b() {
            return efficiency;
        }
    }
}
