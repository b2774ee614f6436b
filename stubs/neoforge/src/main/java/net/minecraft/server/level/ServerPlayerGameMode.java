// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode (which game mode a player plays in).
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() {
        return gameType;
    }

    public void changeGameModeForPlayer(GameType gameType) {
        this.gameType = gameType;
    }
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * The player breaks the block: NeoForge's break event may cancel it; then it is removed and the
     * held item is worn as mining wears it. True when the block was broken.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = (ServerLevel) player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) {
            return false;
        }
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
            return false;
        }
        ItemStack held = player.getMainHandItem();
        boolean removed = level.destroyBlock(pos, !player.isCreative());
        if (removed && !player.isCreative()) {
            held.getItem().mineBlock(held, level, state, pos, player);
        }
        return removed;
    }
}
