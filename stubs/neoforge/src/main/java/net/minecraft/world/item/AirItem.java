// Stand-in for Minecraft's AirItem: the item of an empty stack (Items.AIR).
package net.minecraft.world.item;

public class AirItem extends Item {
    public AirItem(Properties properties) {
        super(properties);
    }
}
