package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Tool item whose right-click runs the shared ToolEffects handler and whose texture is looked up
 * under the common tools folder.
 */
public class GenericAxe extends ItemAxe implements JsonItem {
    public GenericAxe(Item.ToolMaterial material, String itemName){
        // ItemAxe takes two extra values here: the first comes from the material's func_78000_c(),
        // the second is fixed at -3.0F.
        super(material, material.func_78000_c(), -3.0F);
        func_77655_b(itemName);
    }

    @Override
    public String func_77658_a() {
        // Drops the first five characters of the inherited result; a result shorter than five
        // characters would throw.
        return super.func_77658_a().substring(5);
    }

    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ){
        // The effect targets pos.func_177984_a(), not the clicked block itself; a false result
        // from processEffect reports FAIL.
        return ToolEffects.processEffect(stack, playerIn, worldIn, pos.func_177984_a()) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
