// Stand-in for Minecraft's BlockPlaceContext: a block about to be placed against a clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(player.level(), player, hand, stack, hitResult);
        Direction face = hitResult.getDirection();
        this.relativePos = hitResult.getBlockPos().offset(face.getStepX(), face.getStepY(), face.getStepZ());
    }

    /** Where the block goes: next to the clicked block, on the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        return relativePos;
    }

    /** The horizontal direction the player faces; NORTH without a player. */
    public Direction getHorizontalDirection() {
        return getPlayer() == null ? Direction.NORTH : getPlayer().getDirection();
    }
}
