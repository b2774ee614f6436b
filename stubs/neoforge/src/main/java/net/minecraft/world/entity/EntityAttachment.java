// Stand-in for Minecraft's net.minecraft.world.entity.EntityAttachment: the kinds of point an entity has for things attached to it.
package net.minecraft.world.entity;

public enum EntityAttachment {
    PASSENGER,
    VEHICLE,
    NAME_TAG,
    WARDEN_CHEST
}
