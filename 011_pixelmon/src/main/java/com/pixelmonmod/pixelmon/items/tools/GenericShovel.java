package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Shovel counterpart of GenericAxe; behaviour matches the other generic tools line for line.
 */
public class GenericShovel extends ItemSpade implements JsonItem {
    public GenericShovel(Item.ToolMaterial material, String itemName) {
        // ItemSpade takes only the material; no damage or speed values are passed.
        super(material);
        func_77655_b(itemName);
    }

    @Override
    public String func_77658_a() {
        // Removes the first five characters of the inherited result; shorter results throw.
        return super.func_77658_a().substring(5);
    }

    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ){
        // Acts at pos.func_177984_a() rather than the clicked pos; SUCCESS only when processEffect
        // returns true.
        return ToolEffects.processEffect(stack, playerIn, worldIn, pos.func_177984_a()) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
