/*
 * Draws a mystery box from nine hand-built cuboids: a four-part base, a three-part lid and two
 * hinge tabs. The parts are baked once in init and reused for every box. The public render turns
 * the pose to the block's facing and hands the box's openness array to the private render. That
 * method writes lift and turn into the shared lid parts and tilt into the tabs, then draws them
 * all into one cutout buffer. Because the parts are mutable and shared, each pose value that
 * varies is set again on every draw.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import net.minecraft.world.level.Level;

/**
 * Renders the mystery box with its opening lid.
 */
public class RenderTileEntityMysteryBox implements net.minecraft.client.renderer.blockentity.BlockEntityRenderer<MysteryBoxTileEntity>
{
    private static final ResourceLocation TEXTURE = ResourceLocationHelper.of("pixelmon", "textures/entity/mystery_box/mystery_box.png");
    private static final RenderType RENDER_TYPE = RenderType.entityCutout(TEXTURE);

    /**
     * Lid pieces pivot at 8, 8 on x and z, the centre of the block, so a yRot spins them around
     * the middle of the box.
     */
    private final ModelPart[] lid = new ModelPart[3];
    private final ModelPart[] bottom = new ModelPart[4];
    private final ModelPart[] tabs = new ModelPart[2];

    /**
     * The context is not used; all parts are built in init.
     */
    public RenderTileEntityMysteryBox(BlockEntityRendererProvider.Context tileEntityRenderDispatcher)
    {
        this.init();
    }

    /**
     * Passing null works here only because the context is never read.
     */
    public RenderTileEntityMysteryBox()
    {
        this(null);
    }

    private void init()
    {
        this.bottom[0] = box(0, 34, 1.0F, 0.0F, 1.0F, 14.0F, 5.0F, 14.0F);
        this.bottom[1] = box(56, 45, 6.0F, 5.0F, 5.0F, 4.0F, 7.0F, 6.0F);
        this.bottom[2] = box(0, 53, 1.0F, 5.0F, 1.0F, 5.0F, 7.0F, 14.0F);
        this.bottom[3] = box(38, 53, 10.0F, 5.0F, 1.0F, 5.0F, 7.0F, 14.0F);

        this.lid[0] = box(0, 0, -7.0F, 12.0F, -7.0F, 5.0F, 2.0F, 14.0F);
        this.lid[1] = box(0, 16, 2.0F, 12.0F, -7.0F, 5.0F, 2.0F, 14.0F);
        this.lid[2] = box(38, 26, -2.0F, 12.0F, -3.0F, 4.0F, 2.0F, 6.0F);

        // Rotation
        ModelPart leftLid = this.lid[0];
        // With the pivot moved to 8, the lid boxes (drawn from -7 to 7 around it) sit between 1
        // and 15 on x and z, directly over the base.
        leftLid.x = 8.0F;
        leftLid.z = 8.0F;
        ModelPart rightLid = this.lid[1];
        rightLid.x = 8.0F;
        rightLid.z = 8.0F;
        ModelPart lift = this.lid[2];
        lift.x = 8.0F;
        lift.z = 8.0F;

        // Hinges
        this.tabs[0] = box(38, 0, 0.0f, 0f, -4f, 4f, 9f, 4f);
        // Tab 0 reaches from its pivot toward the centre and covers z 11 to 15 and y 5 to 14; tab
        // 1 below mirrors it at z 1 to 5.
        this.tabs[0].x = 6f;
        this.tabs[0].y = 5f;
        this.tabs[0].z = 15f;

        this.tabs[1] = box(38, 13, 0.0f, 0f, 0f, 4f, 9f, 4f);
        this.tabs[1].x = 6f;
        this.tabs[1].y = 5f;
        this.tabs[1].z = 1f;
    }

    /**
     * One cuboid on the 128 by 128 texture, its texture offset at u, v.
     */
    private static ModelPart box(int u, int v, float x, float y, float z, float width, float height, float depth)
    {
        // A fresh MeshDefinition per call keeps every part independent, and PartPose.ZERO leaves
        // the pivot at the origin until init moves it.
        return new MeshDefinition().getRoot().addOrReplaceChild("box", CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, width, height, depth), PartPose.ZERO).bake(128, 128);
    }

    @Override
    public void render(MysteryBoxTileEntity tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
    {
        Level world = tileEntity.getLevel();

        // Without a world (e.g. item rendering) the box is always drawn
        if (world != null && !(tileEntity.getBlockState().getBlock() instanceof MysteryBoxBlock)) return;

        matrix.pushPose();
        // With no world the box faces angle 0. Otherwise FACING gives degrees, for example 90,
        // which is applied as -90 about Y.
        float horizontalAngle = world == null ? 0f : tileEntity.getBlockState().getValue(MysteryBoxBlock.FACING).toYRot();

        // Rotating between the two translations pivots around the block centre instead of its
        // corner, so the model stays inside its own block.
        matrix.translate(0.5D, 0.5D, 0.5D);
        matrix.mulPose(Axis.YP.rotationDegrees(-horizontalAngle));
        matrix.translate(-0.5D, -0.5D, -0.5D);

        VertexConsumer vertexConsumer = buffer.getBuffer(RENDER_TYPE);

        this.render(matrix, vertexConsumer, tileEntity.getOpenness(), combinedLight, combinedOverlay);

        matrix.popPose();
    }

    /**
     * openness must hold at least two values: index 0 drives lift and tab tilt, and index 1 gives
     * the lid turn in radians.
     */
    private void render(PoseStack matrix, VertexConsumer builder, float[] openness, int combinedLight, int combinedOverlay)
    {
        ModelPart leftLid = this.lid[0];
        ModelPart rightLid = this.lid[1];
        ModelPart lift = this.lid[2];

        // Lift is capped: an openness[0] of 0.4 gives 1.0, while 1 or more gives the full 2.5
        // units.
        float liftAmount = 2.5f * Math.min(1f, openness[0]);
        lift.y = liftAmount;
        rightLid.y = liftAmount;
        leftLid.y = liftAmount;

        float turn = openness[1];
        lift.yRot = turn;
        rightLid.yRot = turn;
        leftLid.yRot = turn;

        // Tab tilt uses openness[0] without the cap and tilts the two tabs in opposite directions;
        // 0.4 gives plus and minus 0.02 radians.
        this.tabs[0].xRot = 0.05f *  openness[0];
        this.tabs[1].xRot = -0.05f *  openness[0];

        // All nine parts go to the same vertex consumer with the same light and overlay.
        for (ModelPart part : this.lid)
            part.render(matrix, builder, combinedLight, combinedOverlay);

        for (ModelPart part : this.tabs)
            part.render(matrix, builder, combinedLight, combinedOverlay);

        for (ModelPart part : this.bottom)
            part.render(matrix, builder, combinedLight, combinedOverlay);
    }
}
