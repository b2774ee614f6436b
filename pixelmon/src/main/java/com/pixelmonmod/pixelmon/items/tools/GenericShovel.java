package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.JsonItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Shovel counterpart of GenericAxe; tool effects are handled as in the other generic tools.
 */
public class GenericShovel extends ShovelItem implements JsonItem {
    public GenericShovel(Tier material) {
        // ItemSpade takes only the material; no damage or speed values are passed.
        super(material, new Item.Properties());
    }

    public InteractionResult useOn(UseOnContext context){
        // Acts at pos.func_177984_a() rather than the clicked pos; SUCCESS when processEffect
        // returns true, otherwise the parent shovel handling runs.
        return ToolEffects.processEffect(context.getItemInHand(), context.getPlayer(), context.getLevel(), context.getClickedPos().above()) ? InteractionResult.SUCCESS : super.useOn(context);
    }

    @Override
    public String getTextureFolder() {
        return "items/tools";
    }
}
