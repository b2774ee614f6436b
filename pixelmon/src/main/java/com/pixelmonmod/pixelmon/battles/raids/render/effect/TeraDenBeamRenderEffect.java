/*
 * Renders the client-side tera raid den beam: three stacked translucent beam layers that fade out
 * with height, followed by three groups of animated star sprites around and above the den. The
 * single render entry point first checks that raid data exists or that the den is a decoration. It
 * then sizes the beam from config, from the entity, from a block ray cast and from the player's
 * distance, and passes the resulting length, colour and camera angle down to the layer and star
 * helpers. Every star's position, size and timing is derived from hashes of a per-entity seed plus
 * the animation tick, so no per-frame state is kept between calls.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.config.GraphicsConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.CameraHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.MathHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * Stateless beam effect reached through INSTANCE; all tuning values are static constants or come
 * from the graphics config read on each render call.
 */
public final class TeraDenBeamRenderEffect implements DenBeamRenderEffect {

    /**
     * Single shared instance; the private constructor makes it the only one.
     */
    public static final TeraDenBeamRenderEffect INSTANCE = new TeraDenBeamRenderEffect();
    /**
     * A unit map codec, so decoding always yields INSTANCE and encoding writes no fields.
     */
    public static final MapCodec<TeraDenBeamRenderEffect> CODEC = MapCodec.unit(INSTANCE);

    /**
     * Private so that INSTANCE and CODEC stay the only source of this effect.
     */
    private TeraDenBeamRenderEffect() {
    }

    @Override
    public DenBeamRenderEffectType<?> type() {
        return DenBeamRenderEffectType.TERA;
    }

    /**
     * Draws beam layers and stars inside one pushed pose, using two render types from
     * PixelmonRendering taken from the context's buffer source.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(DenRenderContext context) {
        DenEntity entity = context.entity();
        float partialTicks = context.partialTicks();
        // Try to get raid data
        Optional<RaidData> data = entity.getData();

        // If there is no data AND we're not in a style that can be rendered without data, just return
        if (data.isEmpty() && !entity.isDecoration()) {
            return;
        }

        // Can be null; the proximity fade below is then skipped and the beam keeps its full
        // height.
        LocalPlayer player = Minecraft.getInstance().player;
        GraphicsConfig.TeraDenBeamConfig config = PixelmonConfigProxy.getGraphics().getTeraDenBeam();
        // A value of zero or below turns the proximity fade off.
        double hideDistance = config.getHideDistance();

        PoseStack matrix = context.poseStack();
        MultiBufferSource buffer = context.bufferSource();
        // With raid data the tint comes from getTint and the lambda ignores the data value; a
        // decoration den without data uses its own RGBA colour.
        Color color = data.map(d -> getTint(entity)).orElse(entity.getColorRGBA());

        // Target height is the larger of the config height and twice the entity's beam length, and
        // is then shortened to the first solid block above the den.
        float beamLength = getBlockClippedBeamHeight(entity, config, Math.max(config.getBeamHeight(), entity.getBeamLength() * 2.0F));
        // Zero means the player stands within hideDistance; see getProximityBeamHeightScale.
        float beamHeightScale = player != null ? getProximityBeamHeightScale(player.distanceTo(entity), hideDistance) : 1.0F;
        if (beamHeightScale <= 0.0F) {
            return;
        }

        // Shrinks the beam toward its bottom offset as the player nears: with bottom 0, length 40
        // and scale 0.5 the beam becomes 20.
        beamLength = Mth.lerp(beamHeightScale, config.getBeamBottom(), beamLength);
        // The layers and star sprites all turn by this angle so that they face the camera.
        float cameraAngle = CameraHelper.getCameraFacingAngle(entity, partialTicks);
        float animationTick = entity.tickCount + partialTicks;
        // Width pulse between 0.84 and 1.00, with a period of 2π/0.075, about 84 ticks.
        float teraBeamPulse = TERA_BEAM_PULSE_BASE_SCALE + Mth.sin(animationTick * TERA_BEAM_PULSE_SPEED) * TERA_BEAM_PULSE_AMPLITUDE;

        // Everything below draws relative to the den's pose, and this push is undone once the
        // stars are done.
        matrix.pushPose();
        VertexConsumer beamBuffer = buffer.getBuffer(PixelmonRendering.TERA_DEN_BEAM_RENDER_TYPE);
        // Outer, mid and core layers get rising alpha (32, 54, 135) and narrower config widths;
        // the mid and core layers are turned 30° and 60° and cut to 96% and 88% of the length.
        renderTeraBeamLayer(matrix, beamBuffer, config, cameraAngle, config.getBeamOuterWidth() * teraBeamPulse, beamLength, beamLength, color, TERA_BEAM_OUTER_ALPHA);
        renderTeraBeamLayer(matrix, beamBuffer, config, cameraAngle + TERA_BEAM_MID_LAYER_ROTATION, config.getBeamMidWidth() * teraBeamPulse, beamLength * TERA_BEAM_MID_HEIGHT_SCALE, beamLength, color, TERA_BEAM_MID_ALPHA);
        renderTeraBeamLayer(matrix, beamBuffer, config, cameraAngle + TERA_BEAM_CORE_LAYER_ROTATION, config.getBeamCoreWidth() * teraBeamPulse, beamLength * TERA_BEAM_CORE_HEIGHT_SCALE, beamLength, color, TERA_BEAM_CORE_ALPHA);

        // Stars are drawn after the beam layers, into a second buffer.
        VertexConsumer starBuffer = buffer.getBuffer(PixelmonRendering.TERA_DEN_STAR_RENDER_TYPE);
        renderTeraStars(matrix, starBuffer, config, entity, color, cameraAngle, beamLength, partialTicks);
        matrix.popPose();
    }

    /**
     * Maps distance to 0..1: zero up to hideDistance, rising linearly to one at three times
     * hideDistance.
     */
    private float getProximityBeamHeightScale(float playerDistance, double hideDistance) {
        if (hideDistance <= 0) {
            return 1.0F;
        }

        // Example: hideDistance 16 and player distance 32 give (32 − 16) / 32 = 0.5; a distance of
        // 48 or more gives 1.
        return Mth.clamp((float) ((playerDistance - hideDistance) / (hideDistance * TERA_BEAM_PROXIMITY_FADE_DISTANCE_SCALE)), 0.0F, 1.0F);
    }

    /**
     * Casts a vertical ray at the den's x and z, from the beam bottom up to beamHeight, and
     * returns the height relative to the den.
     */
    private float getBlockClippedBeamHeight(DenEntity entity, GraphicsConfig.TeraDenBeamConfig config, float beamHeight) {
        Vec3 start = new Vec3(
                entity.getX(),
                entity.getY() + config.getBeamBottom(),
                entity.getZ()
        );
        Vec3 end = new Vec3(
                entity.getX(),
                entity.getY() + beamHeight,
                entity.getZ()
        );

        // Only block collision shapes stop the ray; fluids are ignored, and the den entity is
        // passed as the context entity.
        BlockHitResult blockHit = entity.level().clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                entity
        ));
        // A miss leaves the full requested height.
        if (blockHit.getType() != HitResult.Type.BLOCK) {
            return beamHeight;
        }

        // The hit point is made relative to the den and never falls below the beam bottom, even if
        // the block sits under that offset.
        return Math.max(config.getBeamBottom(), (float) (blockHit.getLocation().y - entity.getY()));
    }

    /**
     * White when the raid type turns off base tinting; otherwise the tera type colour of the raid
     * Pokémon, falling back to white without data.
     */
    private Color getTint(DenEntity den) {
        if (!den.getRaidType().value().renderOptions().tintBase()) {
            return Color.WHITE;
        }

        return den.getData().map(d -> d.getPokemon().getTeraType().value().color()).orElse(Color.WHITE);
    }

    /**
     * Base scale plus or minus amplitude keeps the pulse multiplier within 0.84..1.00.
     */
    private static final float TERA_BEAM_PULSE_BASE_SCALE = 0.92F;
    private static final float TERA_BEAM_PULSE_AMPLITUDE = 0.08F;
    private static final float TERA_BEAM_PULSE_SPEED = 0.075F;
    /**
     * Extra rotations for the mid and core layers, in the degree units passed to
     * QuaternionHelper.fromEuler.
     */
    private static final float TERA_BEAM_MID_LAYER_ROTATION = 30.0F;
    private static final float TERA_BEAM_CORE_LAYER_ROTATION = 60.0F;
    /**
     * Fractions of the beam length reached by the mid and core layers.
     */
    private static final float TERA_BEAM_MID_HEIGHT_SCALE = 0.96F;
    private static final float TERA_BEAM_CORE_HEIGHT_SCALE = 0.88F;
    /**
     * Peak alpha values in the 0..255 range for each layer, before the height and edge falloff.
     */
    private static final int TERA_BEAM_OUTER_ALPHA = 32;
    private static final int TERA_BEAM_MID_ALPHA = 54;
    private static final int TERA_BEAM_CORE_ALPHA = 135;
    /**
     * Four planes 45° apart; each plane spans both sides of the axis, so together they cover the
     * whole circle.
     */
    private static final int TERA_BEAM_BILLBOARD_PLANES = 4;
    private static final float TERA_BEAM_BILLBOARD_ROTATION_STEP = 45.0F;
    /**
     * The beam tapers linearly to 18% of its base half-width at the top of each layer.
     */
    private static final float TERA_BEAM_TOP_WIDTH_SCALE = 0.18F;
    /**
     * Horizontal slices per half-plane, each with its own alpha so brightness falls off from
     * centre to edge.
     */
    private static final int TERA_BEAM_CROSS_SECTION_STEPS = 5;
    /**
     * Alpha reaches zero at 46% of the configured beam height.
     */
    private static final float TERA_BEAM_FADE_END_HEIGHT_PROGRESS = 0.46F;
    /**
     * The fade band is twice hideDistance wide, beginning at hideDistance.
     */
    private static final float TERA_BEAM_PROXIMITY_FADE_DISTANCE_SCALE = 2.0F;

    /**
     * Multiplier and per-group offsets and steps that give each den, star group and star index its
     * own seed; int multiplication wraps for large entity ids but stays repeatable.
     */
    private static final int TERA_STAR_ENTITY_SEED_MULTIPLIER = 7349;
    private static final int TERA_RISING_STAR_SEED_STEP = 131;
    private static final int TERA_BASE_STAR_SEED_OFFSET = 20000;
    private static final int TERA_BASE_STAR_SEED_STEP = 151;
    private static final int TERA_FLASH_STAR_SEED_OFFSET = 50000;
    private static final int TERA_FLASH_STAR_SEED_STEP = 173;
    /**
     * Added to a star seed so that each random property hashes a different input from the same
     * star.
     */
    private static final int TERA_RANDOM_OFFSET_PROGRESS = 31;
    private static final int TERA_RANDOM_OFFSET_SPEED = 47;
    private static final int TERA_RANDOM_OFFSET_ANGLE = 61;
    private static final int TERA_RANDOM_OFFSET_DRIFT_SPEED = 79;
    private static final int TERA_RANDOM_OFFSET_X = 97;
    private static final int TERA_RANDOM_OFFSET_SIZE = 109;
    private static final int TERA_RANDOM_OFFSET_HEIGHT = 113;
    private static final int TERA_RANDOM_OFFSET_PERIOD = 149;
    private static final int TERA_RANDOM_OFFSET_PERIOD_PHASE = 167;
    private static final int TERA_RANDOM_OFFSET_BOTTOM_BIAS = 181;
    private static final int TERA_RANDOM_OFFSET_Y_JITTER = 191;
    private static final int TERA_RANDOM_OFFSET_Z = 211;
    /**
     * Loop speeds per tick; a rising star crosses the beam once every 1000 to about 1540 ticks.
     */
    private static final float TERA_RISING_STAR_MIN_SPEED = 0.00065F;
    private static final float TERA_RISING_STAR_SPEED_RANGE = 0.00035F;
    private static final float TERA_RISING_STAR_MIN_DRIFT_SPEED = 0.0012F;
    private static final float TERA_RISING_STAR_DRIFT_SPEED_RANGE = 0.0012F;
    private static final float TERA_RISING_STAR_DRIFT_RADIUS = 0.08F;
    private static final float TERA_RISING_STAR_START_Y = 0.35F;
    private static final float TERA_RISING_STAR_Y_JITTER_RANGE = 0.9F;
    private static final float TERA_RISING_STAR_EDGE_FADE_SIZE = 0.035F;
    private static final float TERA_RISING_STAR_ALPHA = 230.0F;
    /**
     * Base stars cycle faster, once every 200 to about 312 ticks, over the configured base star
     * height.
     */
    private static final float TERA_BASE_STAR_MIN_SPEED = 0.0032F;
    private static final float TERA_BASE_STAR_SPEED_RANGE = 0.0018F;
    private static final float TERA_BASE_STAR_MIN_DRIFT_SPEED = 0.0030F;
    private static final float TERA_BASE_STAR_DRIFT_SPEED_RANGE = 0.0020F;
    private static final float TERA_BASE_STAR_DRIFT_RADIUS = 0.07F;
    private static final float TERA_BASE_STAR_START_Y = 0.25F;
    private static final float TERA_BASE_STAR_Y_JITTER_RANGE = 0.35F;
    private static final float TERA_BASE_STAR_SIZE_SCALE = 0.85F;
    private static final float TERA_BASE_STAR_EDGE_FADE_SIZE = 0.06F;
    private static final float TERA_BASE_STAR_ALPHA = 235.0F;
    /**
     * Together these map a value h into a signed offset: h * 2 − 1 spans −1..1 for h in 0..1, and
     * h − 0.5 is centred on zero.
     */
    private static final float TERA_STAR_RANDOM_CENTER = 0.5F;
    private static final float TERA_STAR_RANDOM_SIGNED_SCALE = 2.0F;
    /**
     * Stars at or below this alpha are not drawn at all.
     */
    private static final int TERA_STAR_ALPHA_RENDER_THRESHOLD = 4;
    /**
     * Small star colour is 55% of the tint plus 45% white.
     */
    private static final float TERA_STAR_COLOR_TYPE_WEIGHT = 0.55F;
    private static final float TERA_STAR_COLOR_WHITE_WEIGHT = 0.45F;
    /**
     * Share of flash stars, by hash value, whose height is squared to pull them toward the bottom.
     */
    private static final float TERA_FLASH_STAR_BOTTOM_BIAS_CHANCE = 0.35F;
    private static final float TERA_FLASH_STAR_START_Y = 2.25F;
    private static final float TERA_FLASH_STAR_HEIGHT_SCALE = 0.90F;
    /**
     * A flash cycle lasts 36 to 68 ticks.
     */
    private static final float TERA_FLASH_STAR_MIN_PERIOD_TICKS = 36.0F;
    private static final float TERA_FLASH_STAR_PERIOD_RANGE_TICKS = 32.0F;
    private static final float TERA_FLASH_STAR_ALPHA = 235.0F;
    private static final int TERA_FLASH_STAR_ALPHA_RENDER_THRESHOLD = 8;
    private static final float TERA_FLASH_STAR_COLOR_TYPE_WEIGHT = 0.20F;
    private static final float TERA_FLASH_STAR_COLOR_WHITE_WEIGHT = 0.80F;
    /**
     * Scale factors applied to the star size; quad extents are half-sizes, because addStarQuad
     * spans from −half to +half.
     */
    private static final float TERA_SMALL_STAR_VERTICAL_ARM_WIDTH_SCALE = 0.22F;
    private static final float TERA_SMALL_STAR_VERTICAL_ARM_HEIGHT_SCALE = 0.48F;
    private static final float TERA_SMALL_STAR_VERTICAL_ARM_ALPHA_SCALE = 0.78F;
    private static final float TERA_SMALL_STAR_HORIZONTAL_ARM_WIDTH_SCALE = 0.38F;
    private static final float TERA_SMALL_STAR_HORIZONTAL_ARM_HEIGHT_SCALE = 0.18F;
    private static final int TERA_SMALL_STAR_HORIZONTAL_ARM_ALPHA_DIVISOR = 2;
    private static final float TERA_SMALL_STAR_CORE_WIDTH_SCALE = 0.34F;
    private static final float TERA_SMALL_STAR_CORE_HEIGHT_SCALE = 0.34F;
    private static final float TERA_SMALL_STAR_CORE_ALPHA_SCALE = 0.62F;
    /**
     * Flash star arms are diamonds 0.16 × size wide and size tall, turned 0°, 60° and 120°.
     */
    private static final float TERA_FLASH_STAR_ARM_WIDTH_SCALE = 0.16F;
    private static final float TERA_FLASH_STAR_PRIMARY_ARM_ROTATION = 0.0F;
    private static final float TERA_FLASH_STAR_SECONDARY_ARM_ALPHA_SCALE = 0.82F;
    private static final float TERA_FLASH_STAR_SECONDARY_ARM_ROTATION = 60.0F;
    private static final float TERA_FLASH_STAR_TERTIARY_ARM_ROTATION = 120.0F;
    private static final float TERA_FLASH_STAR_CORE_WIDTH_SCALE = 0.23F;
    private static final float TERA_FLASH_STAR_CORE_HEIGHT_SCALE = 0.23F;
    private static final int TERA_FLASH_STAR_CORE_ALPHA_DIVISOR = 2;

    /**
     * Emits one beam layer as several rotated planes, each cut into config segments along its
     * length and into cross-section slices across it; totalLength is not read here.
     */
    private void renderTeraBeamLayer(PoseStack matrix, VertexConsumer buffer, GraphicsConfig.TeraDenBeamConfig config, float angle, float baseWidth, float length, float totalLength, Color color, int alpha) {
        for (int i = 0; i < TERA_BEAM_BILLBOARD_PLANES; i++) {
            matrix.pushPose();
            // Planes sit at −angle, −angle + 45°, +90° and +135°, and each gets its own pose so
            // the rotations do not stack.
            matrix.mulPose(QuaternionHelper.fromEuler(-angle + (float) i * TERA_BEAM_BILLBOARD_ROTATION_STEP, 0F, 1F, 0F));

            Matrix4f poseMatrix = matrix.last().pose();
            // The segment count is read from config on each iteration.
            for (int part = 0; part < config.getBeamSegments(); part++) {
                float startProgress = (float) part / config.getBeamSegments();
                float endProgress = (float) (part + 1) / config.getBeamSegments();
                // Runs from the beam bottom up to this layer's length, so shorter layers end
                // lower.
                float startY = Mth.lerp(startProgress, config.getBeamBottom(), length);
                float endY = Mth.lerp(endProgress, config.getBeamBottom(), length);
                // Example: with base 0.5 a segment halfway up is lerp(0.5, 0.5, 0.09) = 0.295
                // wide.
                float startWidth = Mth.lerp(startProgress, baseWidth, baseWidth * TERA_BEAM_TOP_WIDTH_SCALE);
                float endWidth = Mth.lerp(endProgress, baseWidth, baseWidth * TERA_BEAM_TOP_WIDTH_SCALE);
                // Height progress is divided by the config beam height rather than this layer's
                // length, so the fade ends at a fixed height however long the beam is.
                int lowerCenterAlpha = getTeraBeamAlpha(alpha, startY / config.getBeamHeight());
                int upperCenterAlpha = getTeraBeamAlpha(alpha, endY / config.getBeamHeight());
                // Segments that are fully transparent at both edges are skipped, which removes
                // everything above 46% of the config beam height.
                if (lowerCenterAlpha == 0 && upperCenterAlpha == 0) {
                    continue;
                }

                // With 5 slices the inner edges fall at 0, 0.2, 0.4, 0.6 and 0.8 of the
                // half-width.
                for (int slice = 0; slice < TERA_BEAM_CROSS_SECTION_STEPS; slice++) {
                    float widthStart = slice / (float) TERA_BEAM_CROSS_SECTION_STEPS;
                    float widthEnd = (slice + 1) / (float) TERA_BEAM_CROSS_SECTION_STEPS;

                    int lowerAlphaStart = getTeraBeamCrossSectionAlpha(lowerCenterAlpha, widthStart);
                    int upperAlphaStart = getTeraBeamCrossSectionAlpha(upperCenterAlpha, widthStart);
                    int lowerAlphaEnd = getTeraBeamCrossSectionAlpha(lowerCenterAlpha, widthEnd);
                    int upperAlphaEnd = getTeraBeamCrossSectionAlpha(upperCenterAlpha, widthEnd);

                    // Left half: negative x, mirrored, so the alpha at the far edge goes to the
                    // first vertex.
                    addBeamStrip(
                            buffer,
                            poseMatrix,
                            color,
                            -startWidth * widthEnd,
                            -startWidth * widthStart,
                            -endWidth * widthStart,
                            -endWidth * widthEnd,
                            startY,
                            endY,
                            lowerAlphaEnd,
                            lowerAlphaStart,
                            upperAlphaStart,
                            upperAlphaEnd
                    );

                    // Right half: positive x from the inner edge outward, the mirror of the strip
                    // above.
                    addBeamStrip(
                            buffer,
                            poseMatrix,
                            color,
                            startWidth * widthStart,
                            startWidth * widthEnd,
                            endWidth * widthEnd,
                            endWidth * widthStart,
                            startY,
                            endY,
                            lowerAlphaStart,
                            lowerAlphaEnd,
                            upperAlphaEnd,
                            upperAlphaStart
                    );
                }
            }

            matrix.popPose();
        }
    }

    /**
     * Writes four coloured vertices: the first two lie at lowerY and the last two at upperY, each
     * with the alpha argument in the order given.
     */
    private void addBeamStrip(VertexConsumer buffer, Matrix4f poseMatrix, Color color, float farXStart, float farXEnd, float nearXEnd, float nearXStart, float lowerY, float upperY, int farLowerAlpha, int farUpperAlpha, int nearUpperAlpha, int nearLowerAlpha) {
        buffer.addVertex(poseMatrix, farXStart, lowerY, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), farLowerAlpha);
        buffer.addVertex(poseMatrix, farXEnd, lowerY, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), farUpperAlpha);
        buffer.addVertex(poseMatrix, nearXEnd, upperY, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), nearUpperAlpha);
        buffer.addVertex(poseMatrix, nearXStart, upperY, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), nearLowerAlpha);
    }

    /**
     * Quadratic falloff from the centre: distance 0.2 keeps 0.64 of the alpha, so 135 becomes 86,
     * and at the outer edge alpha reaches zero.
     */
    private int getTeraBeamCrossSectionAlpha(int centerAlpha, float horizontalDistance) {
        float alphaScale = 1.0F - horizontalDistance;
        alphaScale *= alphaScale;
        return Mth.clamp((int) (centerAlpha * alphaScale), 0, 255);
    }

    /**
     * Quadratic falloff with height: progress 0.23 gives (1 − 0.5)² = 0.25, so 135 becomes 33;
     * from 0.46 upward it is zero.
     */
    private int getTeraBeamAlpha(int maxAlpha, float lengthProgress) {
        float alphaScale = Mth.clamp(1.0F - lengthProgress / TERA_BEAM_FADE_END_HEIGHT_PROGRESS, 0.0F, 1.0F);
        alphaScale *= alphaScale;
        return Mth.clamp((int) (maxAlpha * alphaScale), 0, 255);
    }

    /**
     * Draws rising, base and flash stars in that order; each count comes from config, and zero
     * skips that group.
     */
    private void renderTeraStars(PoseStack matrix, VertexConsumer buffer, GraphicsConfig.TeraDenBeamConfig config, DenEntity entity, Color color, float angle, float length, float partialTicks) {
        float animationTick = entity.tickCount + partialTicks;
        // Using the entity id makes each den's star pattern different but repeatable from frame to
        // frame.
        int baseSeed = entity.getId() * TERA_STAR_ENTITY_SEED_MULTIPLIER;
        // The star tint is mixed once here and passed to all three groups; flash stars mix it with
        // white a second time.
        Color teraStarColor = getTeraStarColor(color);

        for (int i = 0; i < config.getRisingStarCount(); i++) {
            int seed = baseSeed + i * TERA_RISING_STAR_SEED_STEP;
            float offset = MathHelper.hashToUnitFloat(seed + TERA_RANDOM_OFFSET_PROGRESS);
            float speed = TERA_RISING_STAR_MIN_SPEED + MathHelper.hashToUnitFloat(seed + TERA_RANDOM_OFFSET_SPEED) * TERA_RISING_STAR_SPEED_RANGE;
            // Hashed start phase plus tick times speed, wrapped into 0..1 so that each star loops.
            float progress = Mth.frac(offset + animationTick * speed);
            renderTeraRisingStar(matrix, buffer, config, teraStarColor, angle, length, animationTick, seed, progress);
        }

        for (int i = 0; i < config.getBaseStarCount(); i++) {
            // Offsets 20000 and 50000 keep group seeds apart until rising indices reach about 153
            // (131 × 153 = 20043).
            int seed = baseSeed + TERA_BASE_STAR_SEED_OFFSET + i * TERA_BASE_STAR_SEED_STEP;
            float offset = MathHelper.hashToUnitFloat(seed + TERA_RANDOM_OFFSET_PROGRESS);
            float speed = TERA_BASE_STAR_MIN_SPEED + MathHelper.hashToUnitFloat(seed + TERA_RANDOM_OFFSET_SPEED) * TERA_BASE_STAR_SPEED_RANGE;
            float progress = Mth.frac(offset + animationTick * speed);
            renderTeraBaseStar(matrix, buffer, config, teraStarColor, angle, animationTick, seed, progress);
        }

        // Flash stars take no progress value; their timing comes from their own period and phase.
        for (int i = 0; i < config.getFlashStarCount(); i++) {
            int seed = baseSeed + TERA_FLASH_STAR_SEED_OFFSET + i * TERA_FLASH_STAR_SEED_STEP;
            renderTeraFlashStar(matrix, buffer, config, entity, teraStarColor, angle, length, animationTick, seed);
        }
    }

    /**
     * Places one star that climbs the beam over its progress cycle while circling a fixed offset
     * by a small drift radius.
     */
    private void renderTeraRisingStar(PoseStack matrix, VertexConsumer buffer, GraphicsConfig.TeraDenBeamConfig config, Color color, float angle, float length, float animationTick, int starSeed, float progress) {
        float driftAngle = MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_ANGLE) * 6.2831855F + animationTick * (TERA_RISING_STAR_MIN_DRIFT_SPEED + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_DRIFT_SPEED) * TERA_RISING_STAR_DRIFT_SPEED_RANGE);
        // The fixed offset spans ±starRadius on each axis, and the drift adds a circle of radius
        // 0.08.
        float x = (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_X) * TERA_STAR_RANDOM_SIGNED_SCALE - 1.0F) * config.getStarRadius() + Mth.cos(driftAngle) * TERA_RISING_STAR_DRIFT_RADIUS;
        float z = (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_Z) * TERA_STAR_RANDOM_SIGNED_SCALE - 1.0F) * config.getStarRadius() + Mth.sin(driftAngle) * TERA_RISING_STAR_DRIFT_RADIUS;
        // Climbs from 0.35 across the full beam length, with a per-star vertical jitter of ±0.45.
        float y = TERA_RISING_STAR_START_Y + progress * length + (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_Y_JITTER) - TERA_STAR_RANDOM_CENTER) * TERA_RISING_STAR_Y_JITTER_RANGE;
        float size = config.getStarMinSize() + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_SIZE) * config.getStarSizeRange();
        // Fades the star near progress 0 and 1 so the wrap-around does not pop.
        float edgeFade = getStarEdgeFade(progress, TERA_RISING_STAR_EDGE_FADE_SIZE);
        int alpha = Mth.clamp((int) (edgeFade * TERA_RISING_STAR_ALPHA), 0, (int) TERA_RISING_STAR_ALPHA);
        // Skips stars that the edge fade has almost hidden.
        if (alpha > TERA_STAR_ALPHA_RENDER_THRESHOLD) {
            renderTeraStar(matrix, buffer, color, angle, x, y, z, size, alpha);
        }
    }

    /**
     * Places one stationary star that flashes on its own period at a hashed point in a disc of the
     * den's hitbox radius.
     */
    private void renderTeraFlashStar(PoseStack matrix, VertexConsumer buffer, GraphicsConfig.TeraDenBeamConfig config, DenEntity entity, Color color, float angle, float length, float animationTick, int starSeed) {
        float starAngle = MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_ANGLE) * 6.2831855F;
        // The square root of the hash spreads points evenly by area rather than bunching them at
        // the centre.
        float radius = Mth.sqrt(MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_X)) * getDenHitboxRadius(entity);
        float x = Mth.cos(starAngle) * radius;
        float z = Mth.sin(starAngle) * radius;
        float heightProgress = MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_HEIGHT);
        // Squaring the height pulls the star down, for example 0.5 becomes 0.25.
        if (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_BOTTOM_BIAS) < TERA_FLASH_STAR_BOTTOM_BIAS_CHANCE) {
            heightProgress *= heightProgress;
        }
        // Flash stars start 2.25 above the den and reach at most 90% of the beam length above
        // that.
        float y = TERA_FLASH_STAR_START_Y + heightProgress * (length * TERA_FLASH_STAR_HEIGHT_SCALE);
        float size = config.getFlashStarMinSize() + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_SIZE) * config.getFlashStarSizeRange();

        // The phase is a hashed fraction of the star's own period, so flashes do not line up.
        float periodTicks = TERA_FLASH_STAR_MIN_PERIOD_TICKS + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_PERIOD) * TERA_FLASH_STAR_PERIOD_RANGE_TICKS;
        float periodProgress = Mth.frac((animationTick + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_PERIOD_PHASE) * periodTicks) / periodTicks);
        // sin² of π × progress is 0 at the start and end of a cycle and 1 halfway; at 0.25 it is
        // 0.5, giving alpha 117.
        float smoothstep = Mth.sin(periodProgress * Mth.PI);
        smoothstep *= smoothstep;
        int alpha = Mth.clamp((int) (smoothstep * TERA_FLASH_STAR_ALPHA), 0, (int) TERA_FLASH_STAR_ALPHA);

        // Flash stars need alpha above 8, a higher bar than the small stars.
        if (alpha > TERA_FLASH_STAR_ALPHA_RENDER_THRESHOLD) {
            renderTeraFlashStarShape(matrix, buffer, getTeraFlashStarColor(color), angle, x, y, z, size, alpha);
        }
    }

    /**
     * Half of the raid type hitbox x extent.
     */
    private float getDenHitboxRadius(DenEntity entity) {
        return entity.getRaidType().value().hitbox().x() * 0.5F;
    }

    /**
     * Like a rising star, but it loops over the config base star height near the den's base and
     * moves faster.
     */
    private void renderTeraBaseStar(PoseStack matrix, VertexConsumer buffer, GraphicsConfig.TeraDenBeamConfig config, Color color, float angle, float animationTick, int starSeed, float progress) {
        float driftAngle = MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_ANGLE) * 6.2831855F + animationTick * (TERA_BASE_STAR_MIN_DRIFT_SPEED + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_DRIFT_SPEED) * TERA_BASE_STAR_DRIFT_SPEED_RANGE);
        float x = (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_X) * TERA_STAR_RANDOM_SIGNED_SCALE - 1.0F) * config.getBaseStarRadius() + Mth.cos(driftAngle) * TERA_BASE_STAR_DRIFT_RADIUS;
        float z = (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_Z) * TERA_STAR_RANDOM_SIGNED_SCALE - 1.0F) * config.getBaseStarRadius() + Mth.sin(driftAngle) * TERA_BASE_STAR_DRIFT_RADIUS;
        // Starts at 0.25 with ±0.175 jitter, in place of the beam length used by rising stars.
        float y = TERA_BASE_STAR_START_Y + progress * config.getBaseStarHeight() + (MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_Y_JITTER) - TERA_STAR_RANDOM_CENTER) * TERA_BASE_STAR_Y_JITTER_RANGE;
        // Only the random part of the size is scaled by 0.85; the minimum size stays as set in
        // config.
        float size = config.getStarMinSize() + MathHelper.hashToUnitFloat(starSeed + TERA_RANDOM_OFFSET_SIZE) * config.getStarSizeRange() * TERA_BASE_STAR_SIZE_SCALE;
        float edgeFade = getStarEdgeFade(progress, TERA_BASE_STAR_EDGE_FADE_SIZE);
        int alpha = Mth.clamp((int) (edgeFade * TERA_BASE_STAR_ALPHA), 0, (int) TERA_BASE_STAR_ALPHA);
        if (alpha > TERA_STAR_ALPHA_RENDER_THRESHOLD) {
            renderTeraStar(matrix, buffer, color, angle, x, y, z, size, alpha);
        }
    }

    /**
     * With the 0.55/0.45 weights a channel value c becomes 0.55c + 114.75, so 0 gives 114 and 255
     * stays 255.
     */
    private Color getTeraStarColor(Color color) {
        int red = mixColorWithWhite(color.getRed(), TERA_STAR_COLOR_TYPE_WEIGHT, TERA_STAR_COLOR_WHITE_WEIGHT);
        int green = mixColorWithWhite(color.getGreen(), TERA_STAR_COLOR_TYPE_WEIGHT, TERA_STAR_COLOR_WHITE_WEIGHT);
        int blue = mixColorWithWhite(color.getBlue(), TERA_STAR_COLOR_TYPE_WEIGHT, TERA_STAR_COLOR_WHITE_WEIGHT);
        return new Color(red, green, blue);
    }

    /**
     * The linear ramps at both ends are turned into an S-curve; the result is 1 in the middle of
     * the cycle.
     */
    private float getStarEdgeFade(float progress, float fadeSize) {
        float fadeIn = Mth.clamp(progress / fadeSize, 0.0F, 1.0F);
        float fadeOut = Mth.clamp((1.0F - progress) / fadeSize, 0.0F, 1.0F);
        float fade = Math.min(fadeIn, fadeOut);
        // Example: fadeSize 0.035 and progress 0.0175 give fade 0.5, so the smoothstep is 0.5 and
        // a rising star's alpha is 115.
        return fade * fade * (3.0F - 2.0F * fade);
    }

    /**
     * Mixes 20% colour with 80% white; applied to the already mixed star colour, a black tint
     * becomes 114 and then 226.
     */
    private Color getTeraFlashStarColor(Color color) {
        int red = mixColorWithWhite(color.getRed(), TERA_FLASH_STAR_COLOR_TYPE_WEIGHT, TERA_FLASH_STAR_COLOR_WHITE_WEIGHT);
        int green = mixColorWithWhite(color.getGreen(), TERA_FLASH_STAR_COLOR_TYPE_WEIGHT, TERA_FLASH_STAR_COLOR_WHITE_WEIGHT);
        int blue = mixColorWithWhite(color.getBlue(), TERA_FLASH_STAR_COLOR_TYPE_WEIGHT, TERA_FLASH_STAR_COLOR_WHITE_WEIGHT);
        return new Color(red, green, blue);
    }

    /**
     * Weighted blend with full white; the int cast truncates, and the clamp keeps the result in
     * 0..255 when the weights sum past 1.
     */
    private int mixColorWithWhite(int sourceColor, float colorWeight, float whiteWeight) {
        float mixedColor = sourceColor * colorWeight + MAX_COLOR_COMPONENT * whiteWeight;
        return Mth.clamp((int) mixedColor, MIN_COLOR_COMPONENT, MAX_COLOR_COMPONENT);
    }

    /**
     * Bounds of one colour channel, used by mixColorWithWhite.
     */
    private static final int MIN_COLOR_COMPONENT = 0;
    private static final int MAX_COLOR_COMPONENT = 255;

    /**
     * Moves to the star's point, turns to face the camera, and draws three overlaid quads: a tall
     * arm, a wide arm and a square core.
     */
    private void renderTeraStar(PoseStack matrix, VertexConsumer buffer, Color color, float angle, float x, float y, float z, float size, int alpha) {
        matrix.pushPose();
        matrix.translate(x, y, z);
        matrix.mulPose(QuaternionHelper.fromEuler(-angle, 0F, 1F, 0F));

        Matrix4f poseMatrix = matrix.last().pose();
        // The tall arm has alpha × 0.78, the wide arm alpha / 2 and the core alpha × 0.62, so
        // overlaps stay softer than a single bright block.
        addStarQuad(buffer, poseMatrix, color, size * TERA_SMALL_STAR_VERTICAL_ARM_WIDTH_SCALE, size * TERA_SMALL_STAR_VERTICAL_ARM_HEIGHT_SCALE, (int) (alpha * TERA_SMALL_STAR_VERTICAL_ARM_ALPHA_SCALE));
        addStarQuad(buffer, poseMatrix, color, size * TERA_SMALL_STAR_HORIZONTAL_ARM_WIDTH_SCALE, size * TERA_SMALL_STAR_HORIZONTAL_ARM_HEIGHT_SCALE, alpha / TERA_SMALL_STAR_HORIZONTAL_ARM_ALPHA_DIVISOR);
        addStarQuad(buffer, poseMatrix, color, size * TERA_SMALL_STAR_CORE_WIDTH_SCALE, size * TERA_SMALL_STAR_CORE_HEIGHT_SCALE, (int) (alpha * TERA_SMALL_STAR_CORE_ALPHA_SCALE));
        matrix.popPose();
    }

    /**
     * Same placement as renderTeraStar, but the shape is a six-point star made of three rotated
     * diamonds plus a dimmer core quad.
     */
    private void renderTeraFlashStarShape(PoseStack matrix, VertexConsumer buffer, Color color, float angle, float x, float y, float z, float size, int alpha) {
        matrix.pushPose();
        matrix.translate(x, y, z);
        matrix.mulPose(QuaternionHelper.fromEuler(-angle, 0F, 1F, 0F));

        Matrix4f poseMatrix = matrix.last().pose();
        // The primary arm uses the full alpha, and the two turned arms use 82% of it.
        addRotatedStarDiamond(buffer, poseMatrix, color, size * TERA_FLASH_STAR_ARM_WIDTH_SCALE, size, TERA_FLASH_STAR_PRIMARY_ARM_ROTATION, alpha);
        addRotatedStarDiamond(buffer, poseMatrix, color, size * TERA_FLASH_STAR_ARM_WIDTH_SCALE, size, TERA_FLASH_STAR_SECONDARY_ARM_ROTATION, (int) (alpha * TERA_FLASH_STAR_SECONDARY_ARM_ALPHA_SCALE));
        addRotatedStarDiamond(buffer, poseMatrix, color, size * TERA_FLASH_STAR_ARM_WIDTH_SCALE, size, TERA_FLASH_STAR_TERTIARY_ARM_ROTATION, (int) (alpha * TERA_FLASH_STAR_SECONDARY_ARM_ALPHA_SCALE));
        addStarQuad(buffer, poseMatrix, color, size * TERA_FLASH_STAR_CORE_WIDTH_SCALE, size * TERA_FLASH_STAR_CORE_HEIGHT_SCALE, alpha / TERA_FLASH_STAR_CORE_ALPHA_DIVISOR);
        matrix.popPose();
    }

    /**
     * Four vertices in the order top, right, bottom, left, all turned by the same angle.
     */
    private void addRotatedStarDiamond(VertexConsumer buffer, Matrix4f poseMatrix, Color color, float halfWidth, float halfHeight, float rotationDegrees, int alpha) {
        addRotatedStarVertex(buffer, poseMatrix, color, 0.0F, halfHeight, rotationDegrees, alpha);
        addRotatedStarVertex(buffer, poseMatrix, color, halfWidth, 0.0F, rotationDegrees, alpha);
        addRotatedStarVertex(buffer, poseMatrix, color, 0.0F, -halfHeight, rotationDegrees, alpha);
        addRotatedStarVertex(buffer, poseMatrix, color, -halfWidth, 0.0F, rotationDegrees, alpha);
    }

    /**
     * Applies a 2D rotation in the plane of the sprite before the pose matrix.
     */
    private void addRotatedStarVertex(VertexConsumer buffer, Matrix4f poseMatrix, Color color, float x, float y, float rotationDegrees, int alpha) {
        float rotation = rotationDegrees * Mth.DEG_TO_RAD;
        float cos = Mth.cos(rotation);
        float sin = Mth.sin(rotation);
        // Example at 60°: the top point (0, h) moves to (−0.866h, 0.5h).
        float rotatedX = x * cos - y * sin;
        float rotatedY = x * sin + y * cos;
        buffer.addVertex(poseMatrix, rotatedX, rotatedY, 0.0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /**
     * An axis-aligned rectangle centred on the origin, with its vertices in the order top-left,
     * top-right, bottom-right, bottom-left.
     */
    private void addStarQuad(VertexConsumer buffer, Matrix4f poseMatrix, Color color, float halfWidth, float halfHeight, int alpha) {
        buffer.addVertex(poseMatrix, -halfWidth, halfHeight, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
        buffer.addVertex(poseMatrix, halfWidth, halfHeight, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
        buffer.addVertex(poseMatrix, halfWidth, -halfHeight, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
        buffer.addVertex(poseMatrix, -halfWidth, -halfHeight, 0F).setColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }
}
