/*
 * Client-only particle whose behaviour is supplied by a ParticleEffect. The constructor lets the
 * effect initialise the particle and then ticks it once, and every tick delegates to
 * effect.update, while the many getters and setters expose the vanilla particle fields to effects.
 * Drawing is deferred: render(VertexConsumer, Camera, float) only caches the interpolated position
 * and camera and adds the particle to a static queue. dispatch later sorts that queue far to near
 * when fancy graphics is on, draws each live particle either through the effect's own renderer or
 * as a camera-facing textured quad, and then empties it. The queue and
 * ParticleEvents.arcaneryParticleCount are shared static state, so particles are only drawn if
 * dispatch runs after the frame's render calls.
 */
package com.pixelmonmod.pixelmon.client.particle;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class ParticleArcanery extends Particle
{
    /**
     * Render queue comparator.
     * Orders particles based on their distance to the player.
     */
    private static final Comparator<ParticleArcanery> RENDER_ORDER = Comparator.comparingDouble(particle -> {
        Player player = Minecraft.getInstance().player;
        if (player != null)
        {
            double dx = player.getX() - particle.x;
            double dy = player.getEyeY() - particle.y;
            double dz = player.getZ() - particle.z;
            // The squared distance is negated so an ascending sort puts the farthest particle
            // first; offsets of 3, 4, 0 give a key of -25, which is drawn before a particle whose
            // key is -4.
            return -(dx * dx + dy * dy + dz * dz);
        }
        // Without a player every key is 0, and because List.sort is stable the queue keeps its
        // insertion order.
        return 0;
    });

    /**
     * Queue of particles to render.
     * Cleared after every dispatch.
     */
    private static final List<ParticleArcanery> PARTICLE_QUEUE = new ArrayList<>();

    public ParticleEffect effect;
    private float partialTicks;
    public float rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ;
    /**
     * Interpolated position written by the queuing render call each frame.
     */
    public double interpPosX, interpPosY, interpPosZ;
    /**
     * Camera from the last queuing render call; the quad drawn by render(PoseStack, ...) is turned
     * to face it.
     */
    public Camera info;

    public ParticleArcanery(double x, double y, double z, double mX, double mY, double mZ, ParticleEffect effect)
    {
        // Uses a default size of 0.5, which is handed on to the effect's init.
        this(x, y, z, mX, mY, mZ, 0.5f, effect);
    }

    public ParticleArcanery(double x, double y, double z, double mX, double mY, double mZ, float size, ParticleEffect effect) {
        super((Minecraft.getInstance().level!=null) ? Minecraft.getInstance().level : null, x, y, z, mX, mY, mZ);
        // The previous position is set to the spawn point so that interpolation in render starts
        // there.
        setPrevPos(x, y, z);
        this.effect = effect;
        // init receives the particle before any update, and the tick() that follows runs
        // effect.update once, so the particle has already been updated once by the time it is
        // first drawn.
        effect.init(this, getWorld(), x, y, z, mX, mY, mZ, size);
        tick();
    }

    public void setRGBA(float r, float g, float b, float a)
    {
        this.rCol = r;
        this.gCol = g;
        this.bCol = b;
        this.alpha = a;
    }

    public double getMotionX()
    {
        return this.xd;
    }

    public double getMotionY()
    {
        return this.yd;
    }

    public double getMotionZ()
    {
        return this.zd;
    }

    public void setMotion(double x, double y, double z) {
        this.xd = x;
        this.yd = y;
        this.zd = z;
    }

    public void setOnGround()
    {
        this.onGround = true;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    @Override
    public ParticleRenderType getRenderType()
    {
        return ParticleRenderType.CUSTOM;
    }

    public void incrementAge()
    {
        age++;
    }

    public int getAge() {
        return age;
    }

    public float getSize() {
        // Reports the larger of width and height; move and the quad corners both use this single
        // value.
        return Math.max(bbWidth, bbHeight);
    }

    public void setSize(float size) {
        setSize(size, size);
    }

    public float getWidth() {
        return bbWidth;
    }

    public void setWidth(float width) {
        bbWidth = width;
    }

    public float getHeight() {
        return bbHeight;
    }

    public void setHeight(float height) {
        bbHeight = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getPrevX() {
        return xo;
    }

    public double getPrevY() {
        return yo;
    }

    public double getPrevZ() {
        return zo;
    }

    public void setPrevPos(double x, double y, double z) {
        xo = x;
        yo = y;
        zo = z;
    }

    public void setHeading(double x, double y, double z, float mX, float mY)
    {
        // Normalises the direction, adds Gaussian jitter scaled by mY, then scales by mX to give
        // the velocity: (0, 3, 4) with mX 2 and mY 0 becomes (0, 0.6, 0.8) and then motion (0,
        // 1.2, 1.6). A zero vector divides 0 by 0 and produces NaN.
        float mXY = Mth.sqrt((float) (x * x + y * y + z * z));
        x /= mXY;
        y /= mXY;
        z /= mXY;
        x += RandomHelper.getRandom().nextGaussian() * 0.0075F * mY;
        y += RandomHelper.getRandom().nextGaussian() * 0.0075F * mY;
        z += RandomHelper.getRandom().nextGaussian() * 0.0075F * mY;
        x *= mX;
        y *= mX;
        z *= mX;
        this.xd = x;
        this.yd = y;
        this.zd = z;
    }

    public boolean onGround()
    {
        return onGround;
    }

    public static void dispatch(PoseStack poseStack, Tesselator tessellator, float partialTicks, MultiBufferSource.BufferSource bufferSource)
    {
        // The counter is reset here and raised once per default quad in render(PoseStack, ...);
        // particles drawn by a custom effect renderer are not counted.
        ParticleEvents.arcaneryParticleCount = 0;

        if (Minecraft.useFancyGraphics())
        {
            // Without fancy graphics the particles are drawn in the order they were queued.
            PARTICLE_QUEUE.sort(RENDER_ORDER);
        }

        for (ParticleArcanery particle : PARTICLE_QUEUE)
        {
            // Dead particles and every particle while the game is paused are skipped, but the
            // clear below still drops them.
            if (particle != null && particle.isAlive() && !Minecraft.getInstance().isPaused())
            {
                // The custom path skips both the texture setup and the default quad, leaving all
                // GL state to the effect.
                if (particle.getEffect().customRenderer())
                {
                    particle.getEffect().preRender(particle, partialTicks);
                    particle.getEffect().render(poseStack, particle, tessellator, bufferSource, partialTicks);
                    particle.getEffect().postRender(particle, partialTicks);
                    continue;
                }

                ResourceLocation tex = particle.getTexture();

                // Shader and texture are bound only when the effect supplies a texture; otherwise
                // the quad uses whatever state is already bound.
                if (tex != null)
                {
                    RenderSystem.enableDepthTest();
                    RenderSystem.activeTexture(33986);
                    RenderSystem.activeTexture(33984);
                    // Blending switched off here is turned back on by render(PoseStack, ...)
                    // before the quad is drawn.
                    RenderSystem.disableBlend();
                    RenderSystem.depthMask(true);
                    RenderSystem.setShader(GameRenderer::getParticleShader);
                    RenderSystem.setShaderTexture(0, particle.getTexture());
                }

                particle.getEffect().preRender(particle, partialTicks);
                particle.render(poseStack, tessellator, bufferSource, partialTicks);
                particle.getEffect().postRender(particle, partialTicks);
            }
        }

        // Every particle has to be queued again by its next render call to be drawn in the next
        // dispatch.
        PARTICLE_QUEUE.clear();
    }

    /**
     * Writes nothing to the supplied buffer; it only records the frame's partial tick, the
     * interpolated position and the camera, then queues the particle.
     */
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        this.partialTicks = partialTicks;
        interpPosX = Mth.lerp(partialTicks, xo, x);
        interpPosY = Mth.lerp(partialTicks, yo, y);
        interpPosZ = Mth.lerp(partialTicks, zo, z);
        info = renderInfo;
        // While paused nothing is queued, so no arcanery particles are drawn.
        if (!Minecraft.getInstance().isPaused())
            PARTICLE_QUEUE.add(this);
    }

    @Override
    public AABB getBoundingBox()
    {
        // Always infinite whatever the size; move builds its own box from getSize for collisions
        // instead of using this one.
        return AABB.INFINITE;
    }

    public float getAngle() {
        return roll;
    }

    public float getPrevAngle() {
        return oRoll;
    }

    public float getAlphaF() {
        return alpha;
    }

    public ResourceLocation getTexture() {
        return effect.texture();
    }

    /**
     * Draws one quad straight away in its own tessellator batch with alpha blending, using
     * separate blend factors for the alpha channel; poseStack and bufferSource are not used.
     */
    public void render(PoseStack poseStack, Tesselator tessellator, MultiBufferSource.BufferSource bufferSource, float partialTicks) {
        ParticleEvents.arcaneryParticleCount++;
        RenderSystem.depthMask(true);
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);

        BufferBuilder bufferbuilder = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);

        Quaternionf quaternion = new Quaternionf();
        // Faces the quad toward the camera cached in info, then adds roll interpolated between
        // oRoll and roll.
        SingleQuadParticle.FacingCameraMode.LOOKAT_XYZ.setRotation(quaternion, info, partialTicks);
        if (roll != 0) {
            quaternion.rotateZ(Mth.lerp(partialTicks, oRoll, roll));
        }
        renderRotatedQuad(bufferbuilder, info, quaternion, partialTicks);
        BufferUploader.drawWithShader(bufferbuilder.buildOrThrow());
    }

    public ParticleEffect getEffect()
    {
        return effect;
    }

    /**
     * Replaces the vanilla tick, which ages, moves and removes a particle, so all of that happens
     * only if the effect's update does it.
     */
    public void tick() {
        effect.update(this);
    }

    /**
     * Left empty so that nothing inherited can copy the bounding box back into the position.
     */
    protected void setLocationFromBoundingbox() {
    }

    public void move(double x, double y, double z)
    {
        // Custom-rendered effects move freely with no collision and get a bounding box recentred
        // on the new position.
        if (!this.getEffect().customRenderer()) {
            // Once stoppedByCollision is set, move does nothing for the rest of the particle's
            // life.
            if (!this.stoppedByCollision) {
                double requestedX = x;
                double requestedY = y;
                double requestedZ = z;
                if (this.hasPhysics && (x != 0.0D || y != 0.0D || z != 0.0D)) {
                    // Collision uses a cube of edge getSize centred on the position, not the
                    // particle's stored bounding box.
                    float f = getSize() / 2.0F;
                    AABB box = new AABB(getX() - f, getY() - f, getZ() - f, getX() + f, getY() + f, getZ() + f);
                    Vec3 vec3 = Entity.collideBoundingBox(null, new Vec3(x, y, z), box, this.level, Collections.emptyList());
                    x = vec3.x;
                    y = vec3.y;
                    z = vec3.z;
                }

                if (x != 0.0D || y != 0.0D || z != 0.0D) {
                    this.x += x;
                    this.y += y;
                    this.z += z;
                }

                // A vertical move that was requested but cut to almost zero freezes the particle
                // for good.
                if (Math.abs(requestedY) >= 1.0E-5F && Math.abs(y) < 1.0E-5F) {
                    this.stoppedByCollision = true;
                }

                // Ground contact is true only when downward motion was cut short; a requested -0.3
                // clipped to -0.1 sets onGround, while an upward move blocked by a ceiling does
                // not.
                this.onGround = requestedY != y && requestedY < 0.0D;
                // Blocked horizontal axes lose their velocity, but yd is left as it was.
                if (requestedX != x) {
                    this.xd = 0.0D;
                }

                if (requestedZ != z)
                    this.zd = 0.0D;
            }
        } else {
            setPos(getX() + x, getY() + y, getZ() + z);
            float f = getSize() / 2.0F;
            setBoundingBox(new AABB(getX() - f, getY() - f, getZ() - f, getX() + f, getY() + f, getZ() + f));
        }
    }

    public void setAngle(float angle) {
        // The old roll is kept as oRoll so render can interpolate between the two; calling this
        // more than once per tick discards the in-between angle.
        oRoll = roll;
        roll = angle;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Level getWorld() {
        return level;
    }

    public float getRedColorF() {
        return rCol;
    }

    public float getGreenColorF() {
        return gCol;
    }

    public float getBlueColorF() {
        return bCol;
    }

    public float getAlphaColorF() {
        return alpha;
    }

    protected void renderRotatedQuad(VertexConsumer entityCallback, Camera camera, Quaternionf rotator, float pticks) {
        Vec3 particlePos = camera.getPosition();
        // Converts the interpolated position to camera-relative coordinates, which is what the
        // vertices are written in.
        float x = (float) (Mth.lerp(pticks, xo, this.x) - particlePos.x());
        float y = (float) (Mth.lerp(pticks, yo, this.y) - particlePos.y());
        float z = (float) (Mth.lerp(pticks, zo, this.z) - particlePos.z());
        renderRotatedQuad(entityCallback, rotator, x, y, z, pticks);
    }

    protected void renderRotatedQuad(VertexConsumer entityCallback, Quaternionf rotator, float particleX, float particleY, float particleZ, float pticks) {
        // Corners lie at plus or minus 1 before scaling, so size acts as a half-extent: a size of
        // 0.5 gives a quad 1 unit wide, mapped across the full 0 to 1 texture range.
        float size = getSize();
        float minU = 0.0F;
        float maxU = 1.0F;
        float minV = 0.0F;
        float maxV = 1.0F;
        int light = getLightColor(pticks);
        renderVertex(entityCallback, rotator, particleX, particleY, particleZ, 1.0F, -1.0F, size, maxU, maxV, light);
        renderVertex(entityCallback, rotator, particleX, particleY, particleZ, 1.0F, 1.0F, size, maxU, minV, light);
        renderVertex(entityCallback, rotator, particleX, particleY, particleZ, -1.0F, 1.0F, size, minU, minV, light);
        renderVertex(entityCallback, rotator, particleX, particleY, particleZ, -1.0F, -1.0F, size, minU, maxV, light);
    }

    /**
     * Renders one corner vertex of the particle quad.
     */
    private void renderVertex(VertexConsumer entityCallback, Quaternionf rotator, float x, float y, float z, float targetX, float targetY, float size, float u, float v, int light) {
        // Each corner is rotated first, then scaled, then moved to the particle position; doing
        // the translation before the rotation would swing the quad around the camera.
        Vector3f vertex = new Vector3f(targetX, targetY, 0.0F);
        vertex.rotate(rotator);
        vertex.mul(size);
        vertex.add(x, y, z);
        // Every vertex gets the same colour set through setRGBA and the same light value computed
        // in renderRotatedQuad.
        entityCallback.addVertex(vertex.x(), vertex.y(), vertex.z()).setUv(u, v).setColor(rCol, gCol, bCol, alpha).setLight(light);
    }
}
