// Stand-in for Minecraft's net.minecraft.world.entity.ai.village.poi.PoiManager (a level's points of interest
// and how many mobs have claimed each).
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> types = new HashMap<>();
    private final Map<BlockPos, Integer> freeTickets = new HashMap<>();

    public void add(BlockPos pos, Holder<PoiType> type) {
        types.put(pos, type);
        freeTickets.put(pos, type.value().maxTickets());
    }

    public Optional<Holder<PoiType>> getType(BlockPos pos) {
        return Optional.ofNullable(types.get(pos));
    }

    /** Frees one claim on the point. */
    public boolean release(BlockPos pos) {
        Holder<PoiType> type = types.get(pos);
        if (type == null) return false;
        freeTickets.put(pos, Math.min(type.value().maxTickets(), freeTickets.get(pos) + 1));
        return true;
    }

    public int getFreeTickets(BlockPos pos) {
        return freeTickets.getOrDefault(pos, 0);
    }
}
