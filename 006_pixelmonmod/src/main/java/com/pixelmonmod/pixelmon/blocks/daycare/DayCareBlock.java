package com.pixelmonmod.pixelmon.blocks.daycare;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Daycare block. Its state records whether an egg is present, whether it holds water, and which
 * way it faces.
 */
public class DayCareBlock extends Block implements IWaterLoggable {
    public static final BooleanProperty EGG_PRESENT = BooleanProperty.func_177716_a("egg");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    /**
     * Box coordinates are in sixteenths of a block, so the height of 32 makes the outline two
     * blocks tall while the footprint stays one block.
     */
    private static final VoxelShape SHAPE = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 32.0D, 16.0D);

    public DayCareBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
                .func_226896_b_()
                .func_200943_b(2.5F)
                .harvestLevel(1)
                .harvestTool(ToolType.PICKAXE)
                .func_200944_c()
                .func_200947_a(SoundType.field_185851_d));
        // Default state is no egg, dry and facing north. Each property set here must also be
        // registered in the builder method below, or building the state fails.
        this.func_180632_j((BlockState) ((BlockState) ((BlockState) this.field_176227_L.func_177621_b())
                .func_206870_a(EGG_PRESENT, false))
                .func_206870_a(WATERLOGGED, false)
                .func_206870_a(FACING, Direction.NORTH));
    }

    /**
     * Waterlogged states report the water fluid and dry states defer to the parent, so this must
     * stay in step with the WATERLOGGED flag.
     */
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(WATERLOGGED) ?
        Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos blockpos = context.func_195995_a();
        BlockState blockState = context.func_195991_k().func_180495_p(blockpos.func_177984_a());
        // A null return cancels placement. This happens when the state read at the offset position
        // does not accept this placement context.
        if (!blockState.func_196953_a(context)) {
            return null;
        }
        // Placement always starts without an egg. FACING comes from the context direction, and
        // WATERLOGGED follows the fluid already at the placement position.
        return (BlockState) ((BlockState) ((BlockState) this.func_176223_P().func_206870_a(EGG_PRESENT, false)).func_206870_a(FACING, context.func_195992_f()
                                                                                                                                          .func_176734_d()))
                .func_206870_a(WATERLOGGED, context.func_195991_k().func_180495_p(context.func_195995_a())
                                                   .func_204520_s().func_206889_d());
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // Registration and the default state must list the same three properties.
        builder.func_206894_a(EGG_PRESENT,
                WATERLOGGED,
                FACING);
    }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Client-side and off-hand calls skip this branch and still return SUCCESS, so only the
        // server-side main-hand call checks the config or opens the menu.
        if (player instanceof ServerPlayerEntity && hand == Hand.MAIN_HAND) {
            // With breeding disabled in the config, the player gets a chat notice and the
            // interaction fails.
            if (!PixelmonConfigProxy.getBreeding().isAllowBreeding()) {
                ChatHandler.sendChat(player, "pixelmon.general.disabledblock");
                return ActionResultType.FAIL;
            } else {
                PlayerPartyStorage party = StorageProxy.getParty((ServerPlayerEntity) player);
                party.retrieveAll("BlockInteract");
                // The container is built from the interacting player's inventory captured here,
                // not the lambda's own player argument. The title is an empty translation key.
                INamedContainerProvider containerProvider = new SimpleNamedContainerProvider((windowId, playerInventory, playerEntity) -> new DayCareContainer(
                        windowId, player.field_71071_by), new TranslationTextComponent(""));
                NetworkHooks.openGui((ServerPlayerEntity) player, containerProvider);
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.SUCCESS;
    }

    /**
     * Rotation and mirroring change only FACING. The egg and water flags carry over unchanged.
     */
    public BlockState func_185499_a(BlockState state, Rotation rotationIn) {
        return (BlockState) state.func_206870_a(FACING, rotationIn.func_185831_a(state.func_177229_b(FACING)));
    }

    public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
        return (BlockState) state.func_206870_a(FACING, mirrorIn.func_185803_b(state.func_177229_b(FACING)));
    }
}
