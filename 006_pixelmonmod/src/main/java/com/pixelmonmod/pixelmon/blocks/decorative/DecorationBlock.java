/*
 * Declares a decoration block whose state combines a direction property with three integer
 * properties named a, b and c, each created with the bounds 0 and 15. The constructor picks a
 * starting state, and func_206840_a adds all four properties to the state builder. The rotate and
 * mirror methods derive a new state by passing the current DIRECTION value through the given
 * Rotation or Mirror, leaving A, B and C as they were.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

public class DecorationBlock extends Block {

    public static final DirectionProperty DIRECTION = BlockStateProperties.field_208155_H;
    public static final IntegerProperty A = IntegerProperty.func_177719_a("a", 0, 15);
    public static final IntegerProperty B = IntegerProperty.func_177719_a("b", 0, 15);
    public static final IntegerProperty C = IntegerProperty.func_177719_a("c", 0, 15);

    public DecorationBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Starting state: DIRECTION is paired with NORTH, and each of A, B and C is paired with 1,
        // which lies inside the 0 to 15 bounds given above.
        this.func_180632_j((BlockState) ((BlockState) ((BlockState) ((BlockState) ((BlockState) this.field_176227_L.func_177621_b())
                                                            .func_206870_a(DIRECTION, Direction.NORTH))
                                                .func_206870_a(A, 1))
                                    .func_206870_a(B, 1))
                    .func_206870_a(C, 1));
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // The constructor and the methods below read or pair values with exactly these four
        // properties, so each one is added to the builder here.
        builder.func_206894_a(DIRECTION, A, B, C);
    }

    /**
     * Gives the same result as func_185499_a below; the world and position are ignored and only
     * DIRECTION goes through the rotation.
     */
    public BlockState rotate(BlockState state, IWorld worldIn, BlockPos pos, Rotation direction) {
        return (BlockState) state.func_206870_a(DIRECTION, direction.func_185831_a(state.func_177229_b(DIRECTION)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror direction) {
        return (BlockState) state.func_206870_a(DIRECTION, direction.func_185803_b(state.func_177229_b(DIRECTION)));
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation direction) {
        return (BlockState) state.func_206870_a(DIRECTION, direction.func_185831_a(state.func_177229_b(DIRECTION)));
    }

}
