// Stand-in for Minecraft's ItemCost: what a trade asks for (an item, a count and the components it
// must have), with the stack shown as its example.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemCost(Holder<Item> item, int count, DataComponentPredicate components, ItemStack itemStack) {
    public boolean test(ItemStack stack) {
        return stack.is(item.value()) && components.test(stack);
    }
}
