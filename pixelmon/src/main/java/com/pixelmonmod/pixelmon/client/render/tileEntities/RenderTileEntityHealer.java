/*
 * Draws the balls placed in a healer block entity. While the healer is in use, each filled slot
 * gets a small ball model in a two-by-three grid, spun by the tile entity's rotation and tinted to
 * flash once every ball is placed. render walks the slots, and renderPokeball positions, tints and
 * draws one ball inside its own push/pop. The renderer also writes back to the tile entity: it
 * zeroes rotation while the healer stays dark and wraps flashTimer.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.blocks.machines.HealerBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;

public class RenderTileEntityHealer extends TileEntityRenderer<HealerTileEntity>
{
    public RenderTileEntityHealer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        super(rendererDispatcherIn);
        this.correctionAngles = 180;
    }

    @Override
    public void render(HealerTileEntity te, BlockState blockState, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource renderTypeBuffer, int light, int combinedOverlayIn)
    {
        // Resetting the shared rotation here holds the balls at their starting angle for as long
        // as stayDark is set.
        if (te.stayDark) te.rotation = 0.0F;
        if (te.beingUsed)
        {
            for (int i = 0; i < te.pokeballType.length; i++)
            {
                // Null entries are empty slots. The slot index itself is passed as the position,
                // so a ball always lands in the same grid cell whatever the other slots hold.
                if (te.pokeballType[i] != null)
                {
                    this.renderPokeball(matrix, renderTypeBuffer, light, combinedOverlayIn, i, te);
                }
            }
        }
    }
    @Override
    protected int getRotation(BlockState state) {
        // FACING is read only from a HealerBlock state; any other block state gives 0. The degree
        // mapping is the same as the anvil's.
        if (state.getBlock () instanceof HealerBlock) {
            Direction facing = state.getValue (HealerBlock.FACING);
            if (facing == Direction.EAST) {
                return 270;
            }
            if (facing == Direction.NORTH) {
                return 0;
            }
            if (facing == Direction.WEST) {
                return 90;
            }
            if (facing == Direction.SOUTH) {
                return 180;
            }
        }
        return 0;
    }

    private void renderPokeball(PoseStack matrix, MultiBufferSource renderTypeBuffer, int light, int combinedOverlayIn, int position, HealerTileEntity te)
    {
        // The push/pop pair keeps each ball's translation, rotation and scale from leaking into
        // the next slot.
        matrix.pushPose();
        float offSetX;
        float offSetY = -0.77F;
        float offSetZ;
        // Even slots sit at x -0.155 and odd slots at 0.155, with the pairs at z 0.25, 0 and
        // -0.25. For example, slot 3 lands at (0.155, -0.77, 0). An index above 5 gets no
        // translation and draws at the origin.
        switch (position)
        {
            case 0:
                offSetX = -0.155F;
                offSetZ = 0.25F;
                matrix.translate(offSetX, offSetY, offSetZ);
                break;
            case 1:
                offSetX = 0.155F;
                offSetZ = 0.25F;
                matrix.translate(offSetX, offSetY, offSetZ);
                break;
            case 2:
                offSetX = -0.155F;
                offSetZ = 0.0F;
                matrix.translate(offSetX, offSetY, offSetZ);
                break;
            case 3:
                offSetX = 0.155F;
                offSetZ = 0.0F;
                matrix.translate(offSetX, offSetY, offSetZ);
                break;
            case 4:
                offSetX = -0.155F;
                offSetZ = -0.25F;
                matrix.translate(offSetX, offSetY, offSetZ);
                break;
            case 5:
                offSetX = 0.155F;
                offSetZ = -0.25F;
                matrix.translate(offSetX, offSetY, offSetZ);
                break;
        }
        float r = 1.0F;
        float g = 1.0F;
        float b = 1.0F;
        // This is the flash cycle. A flashTimer of 0 to 5 dims the ball to 0.3 and 6 to 9 draws it
        // full white; reaching 10 wraps the timer to 0 here. So with the timer at 7 the ball is
        // bright. stayDark forces the dim tint whatever the timer shows.
        if (te.allPlaced)
        {
            if ((te.flashTimer < 6) || (te.stayDark)) {
                r = g = b = 0.3F;
            }
            if (te.flashTimer >= 10) {
                te.flashTimer = 0;
            }
        }
        GenericModelHolder<? extends ModelPokeballs> holder = te.pokeballType[position].getModelHolder();
        ModelPokeballs model = holder.getModel();
        // The ball spins about the vertical axis by 180 degrees plus the tile entity's rotation,
        // and then a half turn about X flips it over.
        matrix.mulPose(QuaternionHelper.fromEuler(180F + te.rotation, 0F, 1F, 0F));
        matrix.mulPose(QuaternionHelper.fromEuler(180F, 1F, 0F, 0F));
        model.setAnimation(AnimationType.IDLE);
        // This uniform scale factor equals 1/300.
        float xSize = 0.0033333334F;
        matrix.scale(xSize, xSize, xSize);
        this.renderSMD(matrix, renderTypeBuffer, model, te.pokeballType[position].getModelTexture(), light, combinedOverlayIn, r, g, b, 1F);
        matrix.popPose();
    }
}
