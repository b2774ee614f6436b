/*
 * Draws lightning as a chain of short line segments. A parent Electric (canSpawn true) draws
 * nothing. Each update it stores its position as the previous one, moves by its motion plus random
 * jitter that grows with age, and adds a non-parent child spanning the step it just took. A
 * non-parent only renders two line strips between its current and previous positions, and their
 * alpha fades to zero over its lifetime. init sets the lifetime, the start position, the target as
 * the previous position, and the first motion from pitch and yaw.
 */
package com.pixelmonmod.pixelmon.client.particle.particles;

import com.google.common.primitives.Doubles;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.ParticleEffect;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class Electric extends ParticleEffect {
    /**
     * Lifetime handed to the particle in init; it is removed once its age reaches this.
     */
    private final int age;
    /**
     * True for a moving particle that spawns children; render skips it entirely.
     */
    private final boolean parent;
    private final float pitch;
    private final float yaw;
    private final float velocity;
    private final float inaccuracy;
    private final float r;
    private final float g;
    private final float b;
    /**
     * Alpha multiplier, 1.0 when the constructor without a is used; children inherit it.
     */
    private final float a;

    public Electric(int age, boolean canSpawn, float pitch, float yaw, float velocity, float inaccuracy, float r, float g, float b) {
        this.age = age;
        this.parent = canSpawn;
        this.pitch = pitch;
        this.yaw = yaw;
        this.velocity = velocity;
        this.inaccuracy = inaccuracy;
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = 1.0F;
    }

    public Electric(int age, boolean canSpawn, float pitch, float yaw, float velocity, float inaccuracy, float r, float g, float b, float a) {
        this.age = age;
        this.parent = canSpawn;
        this.pitch = pitch;
        this.yaw = yaw;
        this.velocity = velocity;
        this.inaccuracy = inaccuracy;
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    @Override
    public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tessellator, MultiBufferSource.BufferSource buffer, float partialTicks) {
        if (!this.parent) {
            matrix.pushPose();

            RenderSystem.depthMask(true);
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(770, 771);
            RenderSystem.depthMask(false);

            GL11.glEnable(2848);
            GL11.glHint(3154, 4354);

            // Example with a = 1 at age 2 of lifetime 8: alpha = 0.75 × 0.75 = 0.5625 and
            // fadedAlpha = 0.2625. Once alpha drops below 0.3, the faded line is fully
            // transparent.
            float alpha = this.calculateParticleAlpha(particle);
            float fadedAlpha = Math.max(this.calculateParticleAlpha(particle) - 0.3F, 0.0F);

            Vec3 view = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
            // Vertices are given in world coordinates, so the pose is shifted by the camera
            // position to make them camera-relative.
            matrix.translate(-view.x, -view.y, -view.z);
            Matrix4f mat = matrix.last().pose();

            VertexConsumer builder = buffer.getBuffer(PixelmonRendering.LINE_STRIP);
            // The same segment is drawn twice, first with the faded alpha and then with the full
            // alpha.
            builder.addVertex(mat, (float)particle.getX(), (float)particle.getY(), (float)particle.getZ()).setColor(this.r, this.g, this.b, fadedAlpha).setLight(15728880);
            builder.addVertex(mat, (float)particle.getPrevX(), (float)particle.getPrevY(), (float)particle.getPrevZ()).setColor(this.r, this.g, this.b, fadedAlpha).setLight(15728880);
            builder = buffer.getBuffer(PixelmonRendering.LINE_STRIP);
            builder.addVertex(mat, (float)particle.getX(), (float)particle.getY(), (float)particle.getZ()).setColor(this.r, this.g, this.b, alpha).setLight(15728880);
            builder.addVertex(mat, (float)particle.getPrevX(), (float)particle.getPrevY(), (float)particle.getPrevZ()).setColor(this.r, this.g, this.b, alpha).setLight(15728880);

            matrix.popPose();
        }
    }

    private float calculateParticleAlpha(ParticleArcanery particle) {
        // The cast makes this float division, so alpha falls linearly from 0.75·a at age 0 to 0 at
        // the end of the lifetime.
        return 0.75F * this.a * (1.0F - (float)particle.getAge() / particle.getLifetime());
    }

    @Override
    public boolean customRenderer() {
        return true;
    }

    @Override
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double targetX, double targetY, double targetZ, float size) {
        particle.setRGBA(1.0F, 1.0F, 1.0F, 0.8F * this.a);
        particle.setSize(0.05F);
        particle.setLifetime(this.age);
        particle.setPos(x, y, z);
        // For a non-parent this fixes the drawn segment from the spawn point to the target. A
        // parent overwrites it on every update.
        particle.setPrevPos(targetX, targetY, targetZ);
        this.setAim(this.pitch, this.yaw, this.velocity, this.inaccuracy, particle);
    }

    @Override
    public void update(ParticleArcanery particle) {
        if (this.parent) {
            particle.setPrevPos(particle.getX(), particle.getY(), particle.getZ());
            particle.move(particle.getMotionX(), particle.getMotionY(), particle.getMotionZ());
            // Each axis moves by a uniform value in [-0.5, 0.5) times clamp(0.15 + age/3, 0,
            // 1.75). That gives ±0.075 at age 0 and ±0.575 at age 3. From age 5 the cap holds it
            // at ±0.875, since 0.15 + 5/3 ≈ 1.82.
            particle.move((RandomHelper.getRandom().nextDouble() - 0.5) * Doubles.constrainToRange(0.15 + particle.getAge() / 3.0, 0.0, 1.75), (RandomHelper.getRandom().nextDouble() - 0.5) * Doubles.constrainToRange(0.15 + particle.getAge() / 3.0, 0.0, 1.75), (RandomHelper.getRandom().nextDouble() - 0.5) * Doubles.constrainToRange(0.15 + particle.getAge() / 3.0, 0.0, 1.75));
            // The child is built from the positions after the move, so it covers the step just
            // taken. It has lifetime 8, no velocity, and the parent's colour and alpha.
            ParticleArcanery newParticle = new ParticleArcanery(particle.getX(), particle.getY(), particle.getZ(), particle.getPrevX(), particle.getPrevY(), particle.getPrevZ(), new Electric(8, false, 0.0F, 0.0F, 0.0F, 0.0F, this.r, this.g, this.b, this.a));
            Minecraft.getInstance().particleEngine.add(newParticle);
        }

        // Children are spawned before the age check, so a parent also spawns one on its last tick.
        particle.incrementAge();
        if (particle.getAge() >= particle.getLifetime()) {
            particle.remove();
        }

    }

    @Override
    public ResourceLocation texture() {
        return null;
    }

    private void setAim(float pitch, float yaw, float velocity, float inaccuracy, ParticleArcanery particle) {
        // Mth.DEG_TO_RAD converts degrees to radians. The resulting (f1, f2, f3) is a unit vector, so
        // the normalisation in setHeading divides by about 1.
        float f1 = -Mth.sin(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
        // For pitch -90 and yaw 0, as RadialThunder uses, f2 = 1 and f1 = f3 = 0, so the motion
        // points straight up.
        float f2 = -Mth.sin(pitch * Mth.DEG_TO_RAD);
        float f3 = Mth.cos(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
        this.setHeading(f1, f2, f3, velocity, inaccuracy, particle);
    }

    private void setHeading(double x, double y, double z, float velocity, float inaccuracy, ParticleArcanery particle) {
        float f = Mth.sqrt((float)(x * x + y * y + z * z));
        x /= f;
        y /= f;
        z /= f;
        // The Gaussian noise, about 0.0075 × inaccuracy per axis, is added after normalising and
        // before the velocity scaling. Its spread therefore grows with speed, and an inaccuracy of
        // 0 keeps the exact heading.
        x += RandomHelper.getRandom().nextGaussian() * 0.007499999832361937 * inaccuracy;
        y += RandomHelper.getRandom().nextGaussian() * 0.007499999832361937 * inaccuracy;
        z += RandomHelper.getRandom().nextGaussian() * 0.007499999832361937 * inaccuracy;
        x *= velocity;
        y *= velocity;
        z *= velocity;
        particle.setMotion(x, y, z);
    }
}
