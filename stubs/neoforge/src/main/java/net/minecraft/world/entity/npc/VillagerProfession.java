// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerProfession: only the test of which
// points of interest are job sites a villager can take (any type that is not a home or a meeting point).
package net.minecraft.world.entity.npc;

import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;

public class VillagerProfession {
    public static final Predicate<Holder<PoiType>> ALL_ACQUIRABLE_JOBS = type -> !type.is(PoiTypes.HOME) && !type.is(PoiTypes.MEETING);
}
