/*
 * Sword item that, when used on a block, runs ToolEffects.processEffect at the position above the
 * clicked one; textures come from items/tools.
 */
package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;

public class GenericSword extends SwordItem implements JsonItem {
    public GenericSword(Tier material) {
        super(material, new Item.Properties());
    }

    public InteractionResult useOn(UseOnContext context){
        // A false result yields FAIL, and SwordItem's own useOn is never called, e.g. a click at y
        // 64 acts only at y 65.
        return ToolEffects.processEffect(context.getItemInHand(), context.getPlayer(), context.getLevel(), context.getClickedPos().above()) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
