// Stand-in for Minecraft's net.minecraft.world.entity.ai.village.poi.PoiTypes (the keys of the vanilla point of interest types).
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PoiTypes {
    public static final ResourceKey<PoiType> HOME = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace("home"));
    public static final ResourceKey<PoiType> MEETING = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace("meeting"));
}
