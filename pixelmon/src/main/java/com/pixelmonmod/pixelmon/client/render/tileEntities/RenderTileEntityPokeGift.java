/*
 * Draws a poke gift block as a small cherish ball model with the poke gift texture, turned to the
 * block's horizontal facing. Nothing is drawn when the gift's visibility is Hidden or its facing
 * cannot be read.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.blocks.PokeGiftBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelCherishBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.EmptyPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.pokeloot.render.Resources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class RenderTileEntityPokeGift implements BlockEntityRenderer<PokeGiftTileEntity>
{

    private ModelCherishBall cherishBall;
    private PokeBallEntity entityPokeBall;

    public RenderTileEntityPokeGift(BlockEntityRendererProvider.Context context)
    {
        // One empty poke ball entity, built in the client level that is current when the renderer
        // is made, is reused for every gift the model draws.
        this.entityPokeBall = new EmptyPokeBallEntity(EntityRegistration.EMPTY_POKEBALL.get(), Minecraft.getInstance().level);
        this.cherishBall = new ModelCherishBall();
    }

    @Override
    public void render(PokeGiftTileEntity tile, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight,
                              int packedOverlay)
    {
        ResourceLocation texture = Resources.pokegift;

        EnumPokechestVisibility visibility = tile.getVisibility();
        if (visibility == EnumPokechestVisibility.Hidden) return;

		Direction facing = null;
		// Reads FACING from the level's block state at the gift's position; if that throws, for
		// instance because the block there lacks the property, the gift is skipped for this frame.
		try
		{
            facing = Minecraft.getInstance().level.getBlockState(tile.getBlockPos()).getValue(PokeGiftBlock.FACING);
        }
		catch (Exception e)
		{
            return;
        }

        int rotation = 0;

        // Facing to yaw: north 0, west 90, south 180, east 270; any other facing keeps 0.
        if (facing == Direction.EAST) rotation = 270;
        else if (facing == Direction.NORTH) rotation = 0;
        else if (facing == Direction.WEST) rotation = 90;
        else if (facing == Direction.SOUTH) rotation = 180;


        // Prepare for rendering
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        matrix.pushPose();
        // Moves to the block's centre, 0.03 above its floor, before rotating so the turn is about
        // that centre, then shrinks the model to a tenth.
        matrix.translate(0.5F, 0.03F, 0.5F);
        matrix.mulPose(Axis.YP.rotationDegrees(rotation));
        matrix.scale(0.1F, 0.1F, 0.1F);

        // Render the ball
        this.cherishBall.render(this.entityPokeBall, matrix, vertexConsumer, packedLight, packedOverlay);

        // Clean up
        // Matches the push above; every early return comes before that push.
        matrix.popPose();
    }
}
