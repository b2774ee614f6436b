package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Axe item whose block use runs a shared tool effect one block above the clicked position,
 * reporting SUCCESS if ToolEffects.processEffect returns true and FAIL otherwise.
 */
public class GenericAxe extends AxeItem implements JsonItem {
    public GenericAxe(Tier material){
        super(material, new Item.Properties());
    }

    public InteractionResult useOn(UseOnContext context){
        // AxeItem's own useOn is never called, so a click on (10, 64, 5) hands only (10, 65, 5) to
        // the effect.
        return ToolEffects.processEffect(context.getItemInHand(), context.getPlayer(), context.getLevel(), context.getClickedPos().above()) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
