// Stand-in for NeoForge's RenderTooltipEvent: posted around drawing a tooltip, with the stack it
// belongs to, the graphics it is drawn with and its position.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderTooltipEvent extends Event {
    protected final ItemStack itemStack;
    protected final GuiGraphics graphics;
    protected int x;
    protected int y;

    protected RenderTooltipEvent(ItemStack itemStack, GuiGraphics graphics, int x, int y) {
        this.itemStack = itemStack;
        this.graphics = graphics;
        this.x = x;
        this.y = y;
    }

    /** The stack the tooltip is for; empty for tooltips of no item. */
    public ItemStack getItemStack() { return itemStack; }

    public GuiGraphics getGraphics() { return graphics; }

    public int getX() { return x; }

    public int getY() { return y; }

    /** Before the tooltip is drawn; cancelling it draws no tooltip. */
    public static class Pre extends RenderTooltipEvent implements ICancellableEvent {
        public Pre(ItemStack itemStack, GuiGraphics graphics, int x, int y) {
            super(itemStack, graphics, x, y);
        }
    }
}
