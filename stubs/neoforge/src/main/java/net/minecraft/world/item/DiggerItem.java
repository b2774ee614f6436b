// Stand-in for Minecraft's DiggerItem: a tool that mines one kind of block faster.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
