// Stand-in for Minecraft's TooltipComponent: extra content of an item's tooltip beside its text lines.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
