package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.blocks.decorative.PokeDisplayBlock;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A Poké display shows a Pokémon as a statue standing on it.
 */
final class PokeDisplays {
    private static final double REACH = 8.0;

    private PokeDisplays() {
    }

    /**
     * Whether the player may use the display at the position: it is one, and within their reach.
     */
    static boolean canUse(ServerPlayer player, BlockPos pos) {
        return player.level().getBlockState(pos).getBlock() instanceof PokeDisplayBlock
                && player.position().distanceTo(Vec3.atCenterOf(pos)) <= REACH;
    }

    @Nullable
    static StatueEntity statue(ServerPlayer player, BlockPos pos) {
        List<StatueEntity> statues = player.level().getEntitiesOfClass(StatueEntity.class, new AABB(pos.above()));
        return statues.isEmpty() ? null : statues.get(0);
    }
}
