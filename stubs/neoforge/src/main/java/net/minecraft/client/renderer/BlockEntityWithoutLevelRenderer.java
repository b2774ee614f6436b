// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: draws items shaped like block
// entities. Nothing is drawn here; the calls it receives are counted.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    private int renderCalls;

    public void renderByItem(ItemStack stack) {
        renderCalls++;
    }

    public int getRenderCalls() {
        return renderCalls;
    }
}
