// Stand-in for JEI's mezz.jei.api.gui.builder.IIngredientAcceptor: takes the ingredients a slot shows.
package mezz.jei.api.gui.builder;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    <I> THIS addIngredient(IIngredientType<I> ingredientType, I ingredient);

    THIS addItemStack(ItemStack itemStack);
}
