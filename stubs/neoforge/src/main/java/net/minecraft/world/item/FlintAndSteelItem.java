// Stand-in for Minecraft's FlintAndSteelItem: the flint and steel item, known by its class.
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }
}
