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
     * The player right-clicks the block with the item in the hand, as the game handles it: unless the player
     * sneaks holding an item, the block takes the item (useItemOn), or with the main hand its own use
     * (useWithoutItem); then the item's useOn.
     */
    public net.minecraft.world.InteractionResult useItemOn(ServerPlayer player, net.minecraft.world.level.Level level, ItemStack stack, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        boolean bypass = player.isShiftKeyDown() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        if (!bypass) {
            net.minecraft.world.ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            if (itemResult.consumesAction()) return itemResult.result();
            if (itemResult == net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == net.minecraft.world.InteractionHand.MAIN_HAND) {
                net.minecraft.world.InteractionResult result = state.useWithoutItem(level, player, hit);
                if (result.consumesAction()) return result;
            }
        }
        if (stack.isEmpty()) return net.minecraft.world.InteractionResult.PASS;
        return stack.getItem().useOn(new net.minecraft.world.item.context.UseOnContext(player, hand, hit));
    }

    /**
     * The player breaks the block: NeoForge's break event may cancel it; the held item is worn as
     * mining wears it (while the block is still there), then the block's onDestroyedByPlayer hook
     * removes it (or keeps it) and, when removed, its destroy runs. True once the break went ahead.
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
        if (!player.isCreative()) {
            held.getItem().mineBlock(held, level, state, pos, player);
        }
        if (state.getBlock().onDestroyedByPlayer(state, level, pos, player, !player.isCreative(), state.getFluidState())) {
            state.getBlock().destroy(level, pos, state);
        }
        return true;
    }
}
