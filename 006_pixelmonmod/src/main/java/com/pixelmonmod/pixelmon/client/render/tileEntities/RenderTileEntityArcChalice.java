package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.particles.SmallRising;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.enums.EnumPlate;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.math.vector.Matrix4f;

/**
 * Draws light rays while an item is present, plate-coloured particles during an animation, and a
 * ring of particles for the held plates.
 */
public class RenderTileEntityArcChalice extends TileEntityRenderer<ArcChaliceTileEntity> {

    /**
     * Advances once per render call, not per game tick, and is shared by every chalice this
     * renderer draws.
     */
    public int ticker = 0;

    public RenderTileEntityArcChalice(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        this.correctionAngles = 180;
    }

    @Override
    public void render(ArcChaliceTileEntity te, BlockState state, double x, double y, double z, float partialTicks, MatrixStack matrix, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        this.ticker++;
        if (te.itemThere) {
            IVertexBuilder bufferbuilder = buffer.getBuffer(PixelmonRendering.getBellRenderType());
            RenderHelper.func_74518_a();
            float progress = this.ticker + partialTicks;
            // With ticker 400 this gives 2.0, which turns the last rotation of each ray by 180
            // extra degrees.
            progress /= 200.0f;
            // The fixed seed gives the same ray directions and sizes every frame; only the
            // progress term changes.
            final Random random = new Random(432L);
            matrix.func_227860_a_();
            matrix.func_227861_a_(0.0, -1.5, 0.0);
            final float scale = 0.0005f;
            // Lengths of 2005 to 2025 and widths of 401 to 403 come out at about 1.0 and 0.2
            // blocks.
            matrix.func_227862_a_(scale, scale, scale);
            // Rotations build on the previous ray's, since the matrix is not reset between rays.
            for (int i = 0; i < 10; ++i) {
                matrix.func_227863_a_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f));
                matrix.func_227863_a_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f));
                matrix.func_227863_a_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 0.0f, 0.0f, 1.0f));
                matrix.func_227863_a_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f));
                matrix.func_227863_a_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f));
                matrix.func_227863_a_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0f + progress * 90.0f, 0.0f, 0.0f, 1.0f));
                final float rayLength = random.nextFloat() * 20.0f + 5.0f + 2000;
                final float rayWidth = random.nextFloat() * 2.0f + 1.0f + 400;
                final Matrix4f pose = matrix.func_227866_c_().func_227870_a_();
                // The opaque centre and fully transparent rim make each ray fade outward.
                bufferbuilder.func_227888_a_(pose, 0.0f,0.0f,0.0f).func_225586_a_(255, 255, 255, 114).func_181675_d();
                // The rim points lie 120 degrees apart at radius rayWidth; the first is repeated
                // to close the fan.
                bufferbuilder.func_227888_a_(pose, -0.866f * rayWidth,rayLength,-0.5f * rayWidth).func_225586_a_(255, 255, 0, 0).func_181675_d();
                bufferbuilder.func_227888_a_(pose, 0.866f * rayWidth,rayLength,-0.5f * rayWidth).func_225586_a_(255, 255, 0, 0).func_181675_d();
                bufferbuilder.func_227888_a_(pose, 0.0f, rayLength, 1.0f * rayWidth).func_225586_a_(255, 255, 0, 0).func_181675_d();
                bufferbuilder.func_227888_a_(pose, -0.866f * rayWidth,rayLength,-0.5f * rayWidth).func_225586_a_(255, 255, 0, 0).func_181675_d();
            }
            ((IRenderTypeBuffer.Impl)buffer).func_228462_a_(PixelmonRendering.getBellRenderType());
            matrix.func_227865_b_();
        }
        if (te.animating) {
            // plateAdded must be a valid ordinal while animating; -1 throws here.
            EnumPlate plate = EnumPlate.values()[te.plateAdded];
            if (te.animationTimer < 100) {
                for (int i = 0; i < 4; i++) {
                    Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleArcanery(te.func_174877_v().func_177958_n() + 0.25 + te.func_145831_w().field_73012_v.nextDouble() / 2, te.func_174877_v().func_177956_o() + te.func_145831_w().field_73012_v.nextDouble() + 0.65, te.func_174877_v().func_177952_p() + 0.25 + te.func_145831_w().field_73012_v.nextDouble() / 2, 0, 0, 0, (new SmallRising(plate.getRed() / 255F, plate.getGreen() / 255F, plate.getBlue() / 255F, 0.4F))));
                }
            } else if (te.animationTimer == 499) {
                // Candidates fill a 6-block cube; only those within 3 blocks of the point one
                // block above the centre spawn. Runs on every render that sees a timer of 499.
                for (int i = 0; i < 400; i++) {
                    double originX = te.func_174877_v().func_177958_n() + 0.5;
                    double originY = te.func_174877_v().func_177956_o() + 1;
                    double originZ = te.func_174877_v().func_177952_p() + 0.5;
                    double dx = te.func_174877_v().func_177958_n() - 2.5 + te.func_145831_w().field_73012_v.nextDouble() * 6;
                    double dy = te.func_174877_v().func_177956_o() + te.func_145831_w().field_73012_v.nextDouble() * 6;
                    double dz = te.func_174877_v().func_177952_p() - 2.5 + te.func_145831_w().field_73012_v.nextDouble() * 6;
                    double distSq = (Math.abs(originX - dx)) * (Math.abs(originX - dx)) + (Math.abs(originY - dy)) * (Math.abs(originY - dy)) + (Math.abs(originZ - dz)) * (Math.abs(originZ - dz));
                    if (distSq <= 9) {
                        Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleArcanery(dx, dy, dz, 0, 0, 0,  (new SmallRising(1F, 1F, 0.75F, 1F))));
                    }
                }
            }
        }
        float theta = 0;
        if (te.platesIn.size() >= 16 && te.plateAdded != -1 && te.animationTimer > 150) {
            // At 250 the start angle is 1 rad; from 340 the divisor stays at 10, avoiding zero at
            // 350.
            theta = (te.animationTimer - 150f) / Math.max(10f, 350f - te.animationTimer);
        }
        for (EnumPlate p : EnumPlate.values()) {
            if (te.platesIn.contains(p.ordinal()) || (te.animating && te.plateAdded == p.ordinal() && te.animationTimer > 80)) {
                double radius = 2;
                // Grows from 0 to 2 over timer 80 to 100; at 90 the radius is 1.0.
                if (te.animating && te.plateAdded == p.ordinal() && te.animationTimer > 80 && te.animationTimer < 100) {
                    radius = (te.animationTimer - 80) / 20D * 2;
                }
                if (te.platesIn.size() >= 16 && te.plateAdded != -1 && te.animationTimer > 150) {
                    // Overrides the growth and shrinks from 2 at 150 to 0 at 500; at 325 it is
                    // 1.0.
                    radius = 2 - (te.animationTimer - 150f) / 350f * 2;
                }
                double offsetX = radius * Math.cos(theta);
                double offsetZ = radius * Math.sin(theta);
                Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleArcanery(te.func_174877_v().func_177958_n() + 0.5 + offsetX, te.func_174877_v().func_177956_o() + 1.2, te.func_174877_v().func_177952_p() + 0.5 + offsetZ, 0, 0, 0, (new SmallRising(p.getRed() / 255F, p.getGreen() / 255F, p.getBlue() / 255F, 0.4F))));
            }
            // step to the next plate's position on the circle
            theta += 0.36959913571644626;
        }
    }

    @Override
    public boolean func_188185_a(ArcChaliceTileEntity tileEntity) {
        return true;
    }
}
