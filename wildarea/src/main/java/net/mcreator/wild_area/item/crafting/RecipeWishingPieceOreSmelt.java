/*
 * Registers a single furnace recipe during initialization: one wishing piece ore block smelts into
 * one wishing piece item and yields 1 experience.
 */
package net.mcreator.wild_area.item.crafting;

import net.mcreator.wild_area.ElementsTheWildArea;
import net.mcreator.wild_area.block.BlockWishingPieceOre;
import net.mcreator.wild_area.item.ItemWishingpiece;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@ElementsTheWildArea.ModElement.Tag
public class RecipeWishingPieceOreSmelt extends ElementsTheWildArea.ModElement {
    public RecipeWishingPieceOreSmelt(ElementsTheWildArea instance) {
        super(instance, 94);
    }

    
    @Override
    public void init(FMLInitializationEvent event) {
        // Both holder fields are read here, so this has to run after the registry has injected
        // them, which init does.
        GameRegistry.addSmelting(new ItemStack(BlockWishingPieceOre.block, 1), new ItemStack(ItemWishingpiece.block, 1), 1F);
    }
}
