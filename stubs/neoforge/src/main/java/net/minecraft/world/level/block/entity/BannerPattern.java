// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BannerPattern (a banner pattern; held in a data registry).
package net.minecraft.world.level.block.entity;

public class BannerPattern {
}
