/*
 * Draws the anvil block entity: first the anvil model, then a model on top of it that depends on
 * the held stack, so the work piece changes shape as the tile entity's state advances. The pose is
 * turned -90 degrees about the vertical axis once, before the anvil is drawn, and every later
 * model in the same call inherits that turn. The overridden getRotation turns the block's
 * horizontal facing into degrees.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelAnvil;
import com.pixelmonmod.pixelmon.client.models.plates.ModelIngot;
import com.pixelmonmod.pixelmon.client.models.plates.ModelPlate;
import com.pixelmonmod.pixelmon.client.models.plates.ModelPlateStage2;
import com.pixelmonmod.pixelmon.client.models.plates.ModelPlateStage3;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.Item;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class RenderTileEntityAnvil extends TileEntityRenderer<AnvilTileEntity>
{

    /**
     * The ingot, both plate stages and the finished plate all reuse this ingot texture; only the
     * anvil has a texture of its own.
     */
    private static final ResourceLocation ANVIL_TEXTURE = ResourceLocationHelper.of ("pixelmon:textures/block/anvil.png");
    private static final ResourceLocation ALUMINIUM_INGOT_TEXTURE = ResourceLocationHelper.of ("pixelmon:textures/block/aluminium/ingot.png");

    /**
     * These holders are static, one per model class, so every anvil renderer instance shares the
     * same five.
     */
    private static final GenericModelHolder<ModelAnvil> MODEL = new GenericModelHolder<>(ModelAnvil.class);
    private static final GenericModelHolder<ModelIngot> MODEL_PLATE_INGOT = new GenericModelHolder<>(ModelIngot.class);
    private static final GenericModelHolder<ModelPlate> MODEL_PLATE = new GenericModelHolder<>(ModelPlate.class);
    private static final GenericModelHolder<ModelPlateStage2> MODEL_PLATE_STAGE_2 = new GenericModelHolder<>(ModelPlateStage2.class);
    private static final GenericModelHolder<ModelPlateStage3> MODEL_PLATE_STAGE_3 = new GenericModelHolder<>(ModelPlateStage3.class);

    public RenderTileEntityAnvil(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        super(rendererDispatcherIn);
        // These set fields inherited from TileEntityRenderer; the healer renderer leaves yOffset
        // untouched and sets correctionAngles to 180 instead.
        this.yOffset = 1.5F;
        this.correctionAngles = 90;
    }

    @Override
    public void render(AnvilTileEntity te, BlockState blockState, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource renderTypeBuffer, int light, int combinedOverlayIn)
    {
        // No push/pop wraps this turn, so the anvil and whichever work-piece model follows are
        // drawn in the same rotated frame.
        matrix.mulPose(QuaternionHelper.fromEuler(-90F, 0F, 1F, 0F));
        this.renderModel(matrix, renderTypeBuffer, MODEL.getModel(), ANVIL_TEXTURE, light, combinedOverlayIn);

        // An empty stack shows only the anvil. A stack of any item other than the aluminium ingot
        // or plate also draws nothing extra.
        if(!te.getStack().isEmpty())
        {
            Item item = te.getStack().getItem();
            if(item == ItemRegistration.ALUMINUM_INGOT.get())
            {
                // The state picks the shaping stage: 0 draws the raw ingot, 1 the stage-2 plate
                // and 2 the stage-3 plate. Any other value draws no work piece, which leaves only
                // the anvil.
                if(te.getState() == 0)
                {
                    this.renderModel(matrix, renderTypeBuffer, MODEL_PLATE_INGOT.getModel(), ALUMINIUM_INGOT_TEXTURE, light, combinedOverlayIn);
                }
                else if(te.getState() == 1)
                {
                    this.renderModel(matrix, renderTypeBuffer, MODEL_PLATE_STAGE_2.getModel(), ALUMINIUM_INGOT_TEXTURE, light, combinedOverlayIn);
                }
                else if(te.getState() == 2)
                {
                    this.renderModel(matrix, renderTypeBuffer, MODEL_PLATE_STAGE_3.getModel(), ALUMINIUM_INGOT_TEXTURE, light, combinedOverlayIn);
                }
            }
            else if(item == ItemRegistration.ALUMINUM_PLATE.get())
            {
                // A finished plate ignores the state and always shows the flat plate model.
                this.renderModel(matrix, renderTypeBuffer, MODEL_PLATE.getModel(), ALUMINIUM_INGOT_TEXTURE, light, combinedOverlayIn);
            }
        }
    }

    @Override
    protected int getRotation(BlockState state)
    {
        // Facing maps to degrees: north 0, west 90, south 180, east 270. A block without a
        // horizontal facing gives 0 (1.21 has no anvil block).
        if (state.hasProperty (BlockStateProperties.HORIZONTAL_FACING))
        {
            Direction facing = state.getValue (BlockStateProperties.HORIZONTAL_FACING);
            if (facing == Direction.EAST)
            {
                return 270;
            }
            if (facing == Direction.NORTH)
            {
                return 0;
            }
            if (facing == Direction.WEST)
            {
                return 90;
            }
            if (facing == Direction.SOUTH)
            {
                return 180;
            }
        }
        return 0;
    }
}
