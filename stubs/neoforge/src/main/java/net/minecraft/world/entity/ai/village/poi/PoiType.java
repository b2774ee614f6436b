// Stand-in for Minecraft's net.minecraft.world.entity.ai.village.poi.PoiType (a kind of point of interest: a bed, a bell, a job block).
package net.minecraft.world.entity.ai.village.poi;

public record PoiType(int maxTickets) {
}
