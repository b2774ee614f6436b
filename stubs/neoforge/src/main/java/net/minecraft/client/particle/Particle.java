// Stand-in for Minecraft's Particle: a client-side point with position, motion, colour, size and a
// lifetime; ticked by the ParticleEngine, which drops it once removed.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo;
    protected double x, y, z;
    protected double xd, yd, zd;
    private AABB bb;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected boolean stoppedByCollision;
    protected boolean removed;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    protected final RandomSource random = RandomSource.create();
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F;
    protected float roll, oRoll;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.setSize(0.2F, 0.2F);
        this.setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.lifetime = (int) (4.0F / (this.random.nextFloat() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The velocities are kept exactly as given, while Minecraft's constructor adds random
        // spread to them and rescales.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        // After moving, Minecraft also multiplies the velocity by a friction factor each tick and
        // damps it further on the ground, so here it never decays.
        this.yd -= 0.04 * this.gravity;
        this.move(this.xd, this.yd, this.zd);
    }

    public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType getRenderType();

    public void remove() { this.removed = true; }

    public boolean isAlive() { return !this.removed; }

    protected void setSize(float width, float height) {
        if (width != this.bbWidth || height != this.bbHeight) {
            this.bbWidth = width;
            this.bbHeight = height;
            AABB box = this.getBoundingBox();
            double cx = (box.minX + box.maxX - width) / 2.0;
            double cz = (box.minZ + box.maxZ - width) / 2.0;
            this.setBoundingBox(new AABB(cx, box.minY, cz, cx + width, box.minY + height, cz + width));
        }
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = this.bbWidth / 2.0F;
        this.setBoundingBox(new AABB(x - half, y, z - half, x + half, y + this.bbHeight, z + half));
    }

    /** Moves by the offset, stopped by the level's blocks when the particle has physics. */
    public void move(double dx, double dy, double dz) {
        if (this.stoppedByCollision) return;
        double oy = dy;
        if (this.hasPhysics && (dx != 0 || dy != 0 || dz != 0)) {
            Vec3 allowed = Entity.collideBoundingBox(null, new Vec3(dx, dy, dz), this.getBoundingBox(), this.level, List.of());
            dx = allowed.x;
            dy = allowed.y;
            dz = allowed.z;
        }
        if (dx != 0 || dy != 0 || dz != 0) {
            this.setBoundingBox(this.getBoundingBox().move(dx, dy, dz));
            this.setLocationFromBoundingbox();
        }
        // Minecraft sets stoppedByCollision when vertical motion is blocked and zeroes xd or zd on
        // a horizontal hit, and this stub does neither.
        this.onGround = oy != dy && oy < 0;
    }

    protected void setLocationFromBoundingbox() {
        AABB box = this.getBoundingBox();
        this.x = (box.minX + box.maxX) / 2.0;
        this.y = box.minY;
        this.z = (box.minZ + box.maxZ) / 2.0;
    }

    /** Packed block and sky light; the stand-in's world is fully lit. */
    protected int getLightColor(float partialTick) { return 0xF000F0; }

    public AABB getBoundingBox() { return this.bb == null ? new AABB(0, 0, 0, 0, 0, 0) : this.bb; }

    public void setBoundingBox(AABB bb) { this.bb = bb; }
}
