package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Sword counterpart of GenericAxe, sharing the right-click tool effect and texture folder.
 */
public class GenericSword extends ItemSword implements JsonItem {
    public GenericSword(Item.ToolMaterial material, String itemName) {
        // ItemSword stats come entirely from the material passed in.
        super(material);
        func_77655_b(itemName);
    }

    @Override
    public String func_77658_a() {
        // Cuts the first five characters off the inherited result; throws on anything shorter.
        return super.func_77658_a().substring(5);
    }

    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ){
        // Effect goes to pos.func_177984_a(); FAIL unless processEffect returns true.
        return ToolEffects.processEffect(stack, playerIn, worldIn, pos.func_177984_a()) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
