// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (the item that places a block).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
        return place(new net.minecraft.world.item.context.BlockPlaceContext(context));
    }

    /**
     * Places the block: sets it, fills its block entity from the stack's block entity data, tells the
     * block who placed it, and uses up one item (not in creative).
     */
    public net.minecraft.world.InteractionResult place(net.minecraft.world.item.context.BlockPlaceContext context) {
        net.minecraft.world.level.Level level = context.getLevel();
        net.minecraft.core.BlockPos pos = context.getClickedPos();
        net.minecraft.world.level.block.state.BlockState state = block.getStateForPlacement(context);
        if (state == null || !level.getBlockState(pos).isAir()) return net.minecraft.world.InteractionResult.FAIL;
        level.setBlock(pos, state, 11);
        ItemStack stack = context.getItemInHand();
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(pos);
        net.minecraft.world.item.component.CustomData data = stack.get(net.minecraft.core.component.DataComponents.BLOCK_ENTITY_DATA);
        if (blockEntity != null && data != null) blockEntity.loadWithComponents(data.copyTag(), level.registryAccess());
        block.setPlacedBy(level, pos, state, context.getPlayer(), stack);
        if (context.getPlayer() == null || !context.getPlayer().isCreative()) stack.shrink(1);
        return net.minecraft.world.InteractionResult.SUCCESS;
    }

    /** Loads the stack's block entity data into the block entity placed at the position; whether there was any. */
    public static boolean updateCustomBlockEntityTag(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.core.BlockPos pos, net.minecraft.world.item.ItemStack stack) {
        net.minecraft.world.item.component.CustomData data = stack.get(net.minecraft.core.component.DataComponents.BLOCK_ENTITY_DATA);
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(pos);
        if (data == null || blockEntity == null) return false;
        blockEntity.loadWithComponents(data.copyTag(), level.registryAccess());
        blockEntity.setChanged();
        return true;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }
}
