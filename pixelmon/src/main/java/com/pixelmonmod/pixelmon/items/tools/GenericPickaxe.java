/*
 * Pickaxe item loaded as a JsonItem with textures under items/tools; using it on a block hands the
 * block above to ToolEffects.processEffect.
 */
package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;

public class GenericPickaxe extends PickaxeItem implements JsonItem {

    public GenericPickaxe(Tier material){
        super(material, new Item.Properties());
    }

    public InteractionResult useOn(UseOnContext context){
        // A false result gives FAIL instead of falling back to PickaxeItem's useOn, e.g. a click
        // at y 64 acts only at y 65.
        return ToolEffects.processEffect(context.getItemInHand(), context.getPlayer(), context.getLevel(), context.getClickedPos().above()) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
