package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.machines.AnvilBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelAnvil;
import com.pixelmonmod.pixelmon.client.models.plates.ModelIngot;
import com.pixelmonmod.pixelmon.client.models.plates.ModelPlate;
import com.pixelmonmod.pixelmon.client.models.plates.ModelPlateStage2;
import com.pixelmonmod.pixelmon.client.models.plates.ModelPlateStage3;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.Item;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;

public class RenderTileEntityAnvil extends TileEntityRenderer<AnvilTileEntity>
{

    /**
     * The plain plate model is drawn with this ingot texture too, so both items share one texture.
     */
    private static final ResourceLocation ANVIL_TEXTURE = ResourceLocationHelper.of ("pixelmon:textures/block/anvil.png");
    private static final ResourceLocation ALUMINIUM_INGOT_TEXTURE = ResourceLocationHelper.of ("pixelmon:textures/block/aluminium/ingot.png");

    /**
     * Each model type is held once for the whole renderer and reused by every anvil drawn.
     */
    private static final GenericModelHolder<ModelAnvil> MODEL = new GenericModelHolder<>(ModelAnvil.class);
    private static final GenericModelHolder<ModelIngot> MODEL_PLATE_INGOT = new GenericModelHolder<>(ModelIngot.class);
    private static final GenericModelHolder<ModelPlate> MODEL_PLATE = new GenericModelHolder<>(ModelPlate.class);
    private static final GenericModelHolder<ModelPlateStage2> MODEL_PLATE_STAGE_2 = new GenericModelHolder<>(ModelPlateStage2.class);
    private static final GenericModelHolder<ModelPlateStage3> MODEL_PLATE_STAGE_3 = new GenericModelHolder<>(ModelPlateStage3.class);

    public RenderTileEntityAnvil(TileEntityRendererDispatcher rendererDispatcherIn)
    {
        super(rendererDispatcherIn);
        this.yOffset = 1.5F;
        this.correctionAngles = 90;
    }

    @Override
    public void render(AnvilTileEntity te, BlockState blockState, double x, double y, double z, float partialTicks, MatrixStack matrix, IRenderTypeBuffer renderTypeBuffer, int light, int combinedOverlayIn)
    {
        // This turn is applied before every model below and never undone in this method, so the
        // item models share the anvil's orientation.
        matrix.func_227863_a_(QuaternionHelper.fromEuler(-90F, 0F, 1F, 0F));
        this.renderModel(matrix, renderTypeBuffer, MODEL.getModel(), ANVIL_TEXTURE, light, combinedOverlayIn);

        // The item model is drawn on top of the anvil base, which is always drawn.
        if(!te.getStack().func_190926_b())
        {
            Item item = te.getStack().func_77973_b();
            if(item == PixelmonItems.aluminium_ingot.getItem())
            {
                // The ingot's state picks its shape: 0 ingot, 1 stage 2, 2 stage 3. Any other
                // state draws no item.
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
            else if(item == PixelmonItems.aluminium_plate.getItem())
            {
                this.renderModel(matrix, renderTypeBuffer, MODEL_PLATE.getModel(), ALUMINIUM_INGOT_TEXTURE, light, combinedOverlayIn);
            }
        }
    }

    @Override
    protected int getRotation(BlockState state)
    {
        // Facing maps to degrees: north 0, west 90, south 180, east 270. Any other block or facing
        // gives 0.
        if (state.func_177230_c () instanceof AnvilBlock)
        {
            Direction facing = state.func_177229_b (AnvilBlock.FACING);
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
