// Stand-in for Minecraft's net.minecraft.data.worldgen.placement.CavePlacements: the keys of the vanilla placed
// features the code names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class CavePlacements {
    public static final ResourceKey<PlacedFeature> MONSTER_ROOM = ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.withDefaultNamespace("monster_room"));
}
