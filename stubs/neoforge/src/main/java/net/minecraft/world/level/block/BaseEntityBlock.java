// Stand-in for Minecraft's BaseEntityBlock: a block with a block entity, drawn as a block model unless it says otherwise.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends BaseEntityBlock> codec();

    /** The ticker, when the block entity's type is the one it was written for; otherwise null. */
    @SuppressWarnings("unchecked")
    protected static <E extends net.minecraft.world.level.block.entity.BlockEntity, A extends net.minecraft.world.level.block.entity.BlockEntity> net.minecraft.world.level.block.entity.BlockEntityTicker<A> createTickerHelper(
            net.minecraft.world.level.block.entity.BlockEntityType<A> actual, net.minecraft.world.level.block.entity.BlockEntityType<E> expected, net.minecraft.world.level.block.entity.BlockEntityTicker<? super E> ticker) {
        return expected == actual ? (net.minecraft.world.level.block.entity.BlockEntityTicker<A>) ticker : null;
    }
}
