// Stand-in for NeoForge's RenderTooltipEvent: an item's tooltip is about to be drawn (Pre may cancel it).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final GuiGraphics graphics;
    private final int x;
    private final int y;

    protected RenderTooltipEvent(ItemStack itemStack, GuiGraphics graphics, int x, int y) {
        this.itemStack = itemStack;
        this.graphics = graphics;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItemStack() { return itemStack; }

    public GuiGraphics getGraphics() { return graphics; }

    public int getX() { return x; }

    public int getY() { return y; }

    /**
     * Pre has no setters, so listeners cannot move the tooltip or change its font as they can with
     * NeoForge's Pre.
     */
    public static class Pre extends RenderTooltipEvent implements ICancellableEvent {
        public Pre(ItemStack itemStack, GuiGraphics graphics, int x, int y) { super(itemStack, graphics, x, y); }
    }
}
