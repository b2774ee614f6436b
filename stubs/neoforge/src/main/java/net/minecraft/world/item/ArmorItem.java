// Stand-in for Minecraft's ArmorItem: a piece of armour for one slot.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorItem extends Item {
    protected final Type type;
    protected final Holder<ArmorMaterial> material;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        // This stub registers no dispenser behaviour and builds no attribute modifiers, unlike
        // Minecraft's ArmorItem, whose constructor does both.
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public net.minecraft.world.entity.EquipmentSlot getEquipmentSlot() {
        return type.getSlot();
    }

    public Holder<ArmorMaterial> getMaterial() {
        return material;
    }

    public int getDefense() {
        return material.value().getDefense(type);
    }

    public enum Type {
        HELMET(net.minecraft.world.entity.EquipmentSlot.HEAD, 11),
        CHESTPLATE(net.minecraft.world.entity.EquipmentSlot.CHEST, 16),
        LEGGINGS(net.minecraft.world.entity.EquipmentSlot.LEGS, 15),
        BOOTS(net.minecraft.world.entity.EquipmentSlot.FEET, 13),
        BODY(net.minecraft.world.entity.EquipmentSlot.BODY, 16);

        private final net.minecraft.world.entity.EquipmentSlot slot;
        private final int durability;

        Type(net.minecraft.world.entity.EquipmentSlot slot, int durability) {
            this.slot = slot;
            this.durability = durability;
        }

        public net.minecraft.world.entity.EquipmentSlot getSlot() {
            return slot;
        }

        public int getDurability(int multiplier) {
            return durability * multiplier;
        }
    }
}
