// Stand-in for Minecraft's net.minecraft.world.entity.MoverType (what moved an entity).
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
