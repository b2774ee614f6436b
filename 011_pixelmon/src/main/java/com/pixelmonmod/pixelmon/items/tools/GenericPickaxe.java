package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Pickaxe counterpart of GenericAxe; only the base class differs, so keep both in step.
 */
public class GenericPickaxe extends ItemPickaxe implements JsonItem {

    public GenericPickaxe(Item.ToolMaterial material, String itemName){
        // ItemPickaxe derives its stats from the material alone, unlike the axe constructor.
        super(material);
        func_77655_b(itemName);
    }

    @Override
    public String func_77658_a() {
        // Strips the first five characters of the inherited result; a shorter result would throw.
        return super.func_77658_a().substring(5);
    }

    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ){
        // Applies the effect at pos.func_177984_a(); FAIL whenever processEffect returns false.
        return ToolEffects.processEffect(stack, playerIn, worldIn, pos.func_177984_a()) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
