package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A block (grass, cave rock, a move skill's target, ...) is about to start a wild battle with a
 * player. Cancelling stops the battle.
 */
public class PixelmonBlockStartingBattleEvent extends Event implements ICancellableEvent {
    public final ServerPlayer player;
    public final Level world;
    public final BlockPos pos;
    public final BattleStartTypes startType;

    public PixelmonBlockStartingBattleEvent(ServerPlayer player, Level world, BlockPos pos, BattleStartTypes startType) {
        this.player = player;
        this.world = world;
        this.pos = pos;
        this.startType = startType;
    }
}
