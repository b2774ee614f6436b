// Stand-in for Minecraft's Boat: a boat entity of one wood type; broken, it drops its boat item.
package net.minecraft.world.entity.vehicle;

import java.util.Locale;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private Type variant = Type.OAK;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
        this.blocksBuilding = true;
    }

    public void setVariant(Type variant) {
        this.variant = variant;
    }

    public Type getVariant() {
        return variant;
    }

    /** The item the boat drops when broken; the stand-in has no vanilla boat items, so nothing. */
    public Item getDropItem() {
        return Items.AIR;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putString("Type", variant.getName());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Type")) variant = Type.byName(tag.getString("Type"));
    }

    public enum Type {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, CHERRY, DARK_OAK, MANGROVE, BAMBOO;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }

        public static Type byName(String name) {
            for (Type type : values()) {
                if (type.getName().equals(name)) return type;
            }
            return OAK;
        }
    }
}
