/*
 * Draws the light beam above a raid or decoration den and, when the camera is near, a display
 * entity spinning over it. render reads every beam setting from the DenEntity in the context,
 * stacks up to five translucent flat layers whose count follows raid stars or the entity's beam
 * count, then renders the display through its PixelmonRenderer. The entity's ticker, advanced on
 * each call, drives both the beam sway and the display spin.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.CameraHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.PixelmonRenderer;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

public final class DynamaxDenBeamRenderEffect implements DenBeamRenderEffect {
    /**
     * Stateless, so one instance serves every den; the unit codec writes no fields and always
     * yields this object.
     */
    public static final DynamaxDenBeamRenderEffect INSTANCE = new DynamaxDenBeamRenderEffect();
    public static final MapCodec<DynamaxDenBeamRenderEffect> CODEC = MapCodec.unit(INSTANCE);

    private DynamaxDenBeamRenderEffect() {}

    @Override
    public DenBeamRenderEffectType<?> type() {
        return DenBeamRenderEffectType.DYNAMAX;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(DenRenderContext context) {
        PoseStack matrix = context.poseStack();
        MultiBufferSource buffer = context.bufferSource();
        DenEntity entity = context.entity();
        float partialTicks = context.partialTicks();
        int packedLight = context.packedLight();
        Optional<RaidData> optional = entity.getData();
        boolean decoration = entity.isDecoration();
        boolean raid = optional.isPresent();
        boolean animate = entity.isAnimating();
        int beams = entity.getBeams();
        boolean beamOn = entity.isBeamOn();
        boolean beamTaper = entity.isBeamTaper();
        float beamLength = entity.getBeamLength();
        float beamWidth = entity.getBeamWidth();

    {
            //Beam effect
            if ((raid || decoration)) {
                // Counted per render call, not per game tick, so animation speed depends on how
                // often render runs; ticker 80 with partialTicks 0.5 gives time 10.06.
                entity.ticker++;
                float time = (entity.ticker + partialTicks) / 8.0f;
                // Falls back to the player when no camera entity is set, so the distance below has
                // something to measure from.
                Entity view = Minecraft.getInstance().getCameraEntity();
                if (view == null)
                    view = Minecraft.getInstance().player;

                float angle = CameraHelper.getCameraFacingAngle(entity, partialTicks);
                float dist = entity.distanceTo(view) - 20.0f;
                // Display fades with distance: up to 20 blocks alpha clamps to 1, at 35 it is 0.5,
                // and from 50 on it is zero or negative, which skips the display.
                float alpha = Math.min(1.0f, 1.0f - (dist / 30));

                // Balanced by the final pop so the caller's pose stack comes back unchanged.
                matrix.pushPose();
                // A decoration den without beamOn skips the beam but can still show its display.
                if (raid || beamOn) {
                    // A width of zero or less falls back to a half-width of 0.3; a width of 0.5
                    // puts the corners at -0.5 and 0.5 on both x and z.
                    double rXa = beamWidth <= 0 ? -0.3 : -beamWidth;
                    double rXb = beamWidth <= 0 ? 0.3 : beamWidth;
                    double rY = beamLength;
                    double rZa = beamWidth <= 0 ? -0.3 : -beamWidth;
                    double rZb = beamWidth <= 0 ? 0.3 : beamWidth;
                    // One phase-shifted wave per layer, used to widen layers when animation is on.
                    double[] rots = new double[]{ Math.sin(time * 0.13) * 50.0, Math.sin(-time * 0.07) * 65.0, Math.cos(time * 0.10) * 55.0, Math.sin(-time * 0.14) * 50.0, Math.sin(time * 0.11) * 75.0, Math.cos(-time * 0.04) * 70.0 };
                    float[] sizes = new float[]{ 1.0f, 0.75f, 0.55f, 0.40f, 0.20f, 0.10f };

                    Color color = entity.getColorRGBA();
                    // Layer count is stars plus one for a raid or the beam count otherwise, capped
                    // at five; a 3-star raid draws 4 layers sized 1.0, 0.75, 0.55 and 0.40, and a
                    // beam count of zero draws none.
                    for (int i=0; i< Math.min(5, (raid ? (optional.get().getStars() + 1) : beams) ); i++) {
                        float size = sizes[i];
                        matrix.pushPose();
                        // Rotates each layer about y by 45 minus the camera-facing angle; the
                        // plane itself runs diagonally from (rXa, rZa) to (rXb, rZb).
                        matrix.mulPose(QuaternionHelper.fromEuler(-angle + 45.0f, 0, 1, 0));
                        if (animate) {
                            // Animated layers pulse in width instead of taking the extra fixed
                            // turn; the largest growth is 75 * 0.002 = 0.15 on the fifth layer.
                            size += Math.abs(rots[i]) * 0.002;
                        } else {
                            matrix.mulPose(QuaternionHelper.fromEuler( 45.0f, 0, 1, 0));
                        }

                        // Shifts each layer slightly along x so coplanar layers do not coincide.
                        matrix.translate(i * -0.01, 0, 0);

                            //Renderer
                            Matrix4f mat = matrix.last().pose();
                            VertexConsumer bufferbuilder;
                            // A tapered beam uses a triangle render type with three vertices per
                            // layer, a straight one a quad type with four; the vertex count must
                            // match the type.
                            if (beamTaper) {
                                bufferbuilder = buffer.getBuffer(PixelmonRendering.getTriangleRenderType(RenderStateShard.ShaderStateShard.POSITION_COLOR_SHADER,
                                        PixelmonRendering.GLOW_TRANSPARENCY, RenderType.NO_CULL, RenderType.NO_LIGHTMAP, RenderType.OVERLAY));
                            } else {
                                bufferbuilder = buffer.getBuffer(PixelmonRendering.getQuadRenderType(new RenderStateShard.TextureStateShard(PixelmonRendering.EMPTY_TEX, false, false),
                                        RenderType.POSITION_COLOR_SHADER, PixelmonRendering.GLOW_TRANSPARENCY, RenderType.NO_CULL, RenderType.NO_LIGHTMAP, RenderType.OVERLAY));
                            }

                            //Bottom
                            bufferbuilder.addVertex(mat, (float) (rXa * size), 0.05f, (float) (rZa * size)).setColor(color.getRed(), color.getGreen(), color.getBlue(), 255);
                            bufferbuilder.addVertex(mat, (float) (rXb * size), 0.05f, (float) (rZb * size)).setColor(color.getRed(), color.getGreen(), color.getBlue(), 255);
                            //Top
                            if (beamTaper) {
                                // The apex sits at the centre of the top with alpha 0, so a
                                // tapered beam fades out over its height of twice beamLength.
                                bufferbuilder.addVertex(mat, (float) (((rXb + rXa) / 2) * size), (float) (rY * 2.0), (float) (((rZb + rZa) / 2) * size)).setColor(color.getRed(), color.getGreen(), color.getBlue(), 0);
                            } else {
                                // Top corners go in reverse order of the bottom ones so the four
                                // vertices run round the quad's edge.
                                bufferbuilder.addVertex(mat, (float) (rXb * size), (float) (rY * 2.0), (float) (rZb * size)).setColor(color.getRed(), color.getGreen(), color.getBlue(), 255);
                                bufferbuilder.addVertex(mat, (float) (rXa * size), (float) (rY * 2.0), (float) (rZa * size)).setColor(color.getRed(), color.getGreen(), color.getBlue(), 255);
                            }


                        matrix.popPose();
                    }
                }

                //Render display over the den
                if (alpha > 0.0f) {
                    // Drawn 1.5 above the den, scaled by 1.5 and spun by half the animation time,
                    // with the distance alpha as render color.
                    entity.getDisplay().ifPresent(display -> {
                        matrix.pushPose();
                        matrix.translate(0, 1.5, 0);
                        matrix.scale(1.5f, 1.5f, 1.5f);
                        matrix.mulPose(QuaternionHelper.fromEuler((time) / 2, 0, 1, 0));
                        EntityRenderDispatcher renderManager = Minecraft.getInstance().getEntityRenderDispatcher();
                        display.setRenderColor(0, 0, 0, alpha);
                        //Renderer
                        EntityRenderer<?> entityClassRenderObject = renderManager.getRenderer(display);
                        // The display's registered renderer must be a PixelmonRenderer, or this
                        // cast throws.
                        PixelmonRenderer rp = (PixelmonRenderer) entityClassRenderObject;
                        rp.render(display, 0, partialTicks, matrix, buffer, packedLight);
                        matrix.popPose();
                    });
                }

                matrix.popPose();
            }
        }
    }
}
