// Stand-in for Minecraft's CustomModelData: the integer model override of an item.
package net.minecraft.world.item.component;

public record CustomModelData(int value) {
    public static final CustomModelData DEFAULT = new CustomModelData(0);
}
