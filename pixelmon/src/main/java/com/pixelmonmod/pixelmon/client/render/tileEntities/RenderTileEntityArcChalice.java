/*
 * Renders the effects of the arc chalice block entity each frame. While an item is present it
 * draws ten light rays around the block, each a centre vertex plus three fading tip vertices,
 * slowly spun by a counter. While animating it spawns rising particles in the added plate's colour
 * for the first 100 timer steps, and a pale burst inside a 3-block sphere at step 499. Every frame
 * each inserted plate emits a particle on a circle around the block; with 16 or more plates and a
 * plate added past step 150, the circle turns faster and shrinks to the centre.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.particles.SmallRising;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.enums.EnumPlate;

import java.util.Random;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import org.joml.Matrix4f;

public class RenderTileEntityArcChalice extends TileEntityRenderer<ArcChaliceTileEntity> {

    /**
     * Counts render calls, not game ticks, and is one counter shared by every chalice this
     * renderer instance draws.
     */
    public int ticker = 0;

    public RenderTileEntityArcChalice(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
        this.correctionAngles = 180;
    }

    @Override
    public void render(ArcChaliceTileEntity te, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        this.ticker++;
        if (te.itemThere) {
            VertexConsumer bufferbuilder = buffer.getBuffer(PixelmonRendering.getBellRenderType());
            float progress = this.ticker + partialTicks;
            // E.g. ticker 400 gives progress 2.0, adding 180 degrees to the last rotation; one
            // extra full turn per 800 calls.
            progress /= 200.0f;
            // A fixed seed gives the same ten directions, lengths and widths every frame, so the
            // rays stay put and only progress moves them.
            final Random random = new Random(432L);
            matrix.pushPose();
            matrix.translate(0.0, -1.5, 0.0);
            // Scales the ray sizes below to block units: length 2005 to 2025 becomes about 1
            // block, width 401 to 403 about 0.2.
            final float scale = 0.0005f;
            matrix.scale(scale, scale, scale);
            // There is no push or pop per ray, so each ray's rotations stack on top of the
            // previous ray's.
            for (int i = 0; i < 10; ++i) {
                matrix.mulPose(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f));
                matrix.mulPose(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f));
                matrix.mulPose(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 0.0f, 0.0f, 1.0f));
                matrix.mulPose(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f));
                matrix.mulPose(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f));
                matrix.mulPose(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f + progress * 90.0f, 0.0f, 0.0f, 1.0f));
                // Six angles, then length, then width are drawn per ray; reordering these calls
                // changes every ray.
                final float rayLength = random.nextFloat() * 20.0f + 5.0f + 2000;
                final float rayWidth = random.nextFloat() * 2.0f + 1.0f + 400;
                final Matrix4f pose = matrix.last().pose();
                // The centre is white at alpha 114 and the tips yellow at alpha 0, so each ray
                // fades toward its end.
                bufferbuilder.addVertex(pose, 0.0f,0.0f,0.0f).setColor(255, 255, 255, 114);
                bufferbuilder.addVertex(pose, -0.866f * rayWidth,rayLength,-0.5f * rayWidth).setColor(255, 255, 0, 0);
                bufferbuilder.addVertex(pose, 0.866f * rayWidth,rayLength,-0.5f * rayWidth).setColor(255, 255, 0, 0);
                bufferbuilder.addVertex(pose, 0.0f, rayLength, 1.0f * rayWidth).setColor(255, 255, 0, 0);
                bufferbuilder.addVertex(pose, -0.866f * rayWidth,rayLength,-0.5f * rayWidth).setColor(255, 255, 0, 0);
            }
            ((MultiBufferSource.BufferSource)buffer).endBatch(PixelmonRendering.getBellRenderType());
            matrix.popPose();
        }
        if (te.animating) {
            // plateAdded is used as an ordinal here, so it must be a valid index while animating.
            EnumPlate plate = EnumPlate.values()[te.plateAdded];
            // Four particles per frame, within the central half block on x and z and 0.65 to 1.65
            // above the base.
            if (te.animationTimer < 100) {
                for (int i = 0; i < 4; i++) {
                    Minecraft.getInstance().particleEngine.add(new ParticleArcanery(te.getBlockPos().getX() + 0.25 + te.getLevel().random.nextDouble() / 2, te.getBlockPos().getY() + te.getLevel().random.nextDouble() + 0.65, te.getBlockPos().getZ() + 0.25 + te.getLevel().random.nextDouble() / 2, 0, 0, 0, (new SmallRising(plate.getRed() / 255F, plate.getGreen() / 255F, plate.getBlue() / 255F, 0.4F))));
                }
            } else if (te.animationTimer == 499) {
                // 400 candidates in a 6-block cube, x and z spanning ±3 around the centre and y
                // from 1 below to 5 above the point one block up; only those within 3 blocks of
                // that point are spawned.
                for (int i = 0; i < 400; i++) {
                    double originX = te.getBlockPos().getX() + 0.5;
                    double originY = te.getBlockPos().getY() + 1;
                    double originZ = te.getBlockPos().getZ() + 0.5;
                    double dx = te.getBlockPos().getX() - 2.5 + te.getLevel().random.nextDouble() * 6;
                    double dy = te.getBlockPos().getY() + te.getLevel().random.nextDouble() * 6;
                    double dz = te.getBlockPos().getZ() - 2.5 + te.getLevel().random.nextDouble() * 6;
                    double distSq = (Math.abs(originX - dx)) * (Math.abs(originX - dx)) + (Math.abs(originY - dy)) * (Math.abs(originY - dy)) + (Math.abs(originZ - dz)) * (Math.abs(originZ - dz));
                    if (distSq <= 9) {
                        Minecraft.getInstance().particleEngine.add(new ParticleArcanery(dx, dy, dz, 0, 0, 0,  (new SmallRising(1F, 1F, 0.75F, 1F))));
                    }
                }
            }
        }
        float theta = 0;
        if (te.platesIn.size() >= 16 && te.plateAdded != -1 && te.animationTimer > 150) {
            // Spin speeds up as the timer nears 350, with the divisor held at 10 or more: timer
            // 250 gives 1 radian, 340 gives 19.
            theta = (te.animationTimer - 150f) / Math.max(10f, 350f - te.animationTimer);
        }
        for (EnumPlate p : EnumPlate.values()) {
            if (te.platesIn.contains(p.ordinal()) || (te.animating && te.plateAdded == p.ordinal() && te.animationTimer > 80)) {
                double radius = 2;
                // Grows from 0 to 2 over timer 80 to 100; e.g. 90 gives radius 1.
                if (te.animating && te.plateAdded == p.ordinal() && te.animationTimer > 80 && te.animationTimer < 100) {
                    radius = (te.animationTimer - 80) / 20D * 2;
                }
                if (te.platesIn.size() >= 16 && te.plateAdded != -1 && te.animationTimer > 150) {
                    // Shrinks from 2 at timer 150 to 0 at 500; e.g. 325 gives 1.
                    radius = 2 - (te.animationTimer - 150f) / 350f * 2;
                }
                double offsetX = radius * Math.cos(theta);
                double offsetZ = radius * Math.sin(theta);
                Minecraft.getInstance().particleEngine.add(new ParticleArcanery(te.getBlockPos().getX() + 0.5 + offsetX, te.getBlockPos().getY() + 1.2, te.getBlockPos().getZ() + 0.5 + offsetZ, 0, 0, 0, (new SmallRising(p.getRed() / 255F, p.getGreen() / 255F, p.getBlue() / 255F, 0.4F))));
            }
            // step to the next plate's position on the circle
            theta += 0.36959913571644626;
        }
    }

    @Override
    public boolean shouldRenderOffScreen(ArcChaliceTileEntity tileEntity) {
        // Keeps the effects drawn when the block itself is off screen, since the rays and
        // particles reach past it.
        return true;
    }
}
