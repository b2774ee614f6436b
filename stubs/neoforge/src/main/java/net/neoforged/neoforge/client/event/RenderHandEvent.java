// Stand-in for NeoForge's RenderHandEvent: the first-person hand is about to be drawn; cancelling hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class RenderHandEvent extends Event implements ICancellableEvent {
    private final InteractionHand hand;
    private final ItemStack stack;
    private final float partialTick;

    /**
     * NeoForge's event also carries the pose stack, buffers, light, and swing and equip progress.
     */
    public RenderHandEvent(InteractionHand hand, ItemStack stack, float partialTick) {
        this.hand = hand;
        this.stack = stack;
        this.partialTick = partialTick;
    }

    public InteractionHand getHand() { return hand; }

    public ItemStack getItemStack() { return stack; }

    public float getPartialTick() { return partialTick; }
}
