// Stand-in for Minecraft's BlockPlaceContext: a block item used on a block face; the new block goes
// against that face (or into the clicked block when it is air).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockPos clicked = context.getHitResult().getBlockPos();
        this.relativePos = context.getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(context.getHitResult().getDirection());
    }

    public BlockPlaceContext(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack, net.minecraft.world.phys.BlockHitResult hitResult) {
        this(new UseOnContext(player.level(), player, hand, stack, hitResult));
    }

    /** The horizontal direction the player faces; NORTH without a player. */
    public net.minecraft.core.Direction getHorizontalDirection() {
        return getPlayer() == null ? net.minecraft.core.Direction.NORTH : getPlayer().getDirection();
    }

    @Override
    public BlockPos getClickedPos() {
        return relativePos;
    }
}
