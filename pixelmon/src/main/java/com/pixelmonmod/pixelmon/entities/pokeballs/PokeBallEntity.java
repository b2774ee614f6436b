package com.pixelmonmod.pixelmon.entities.pokeballs;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.particles.Beam;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown Poke Ball: flies from its thrower, then opens at its target. Holds the ball kind, what the ball is
 * doing ({@link PokeBallMode}), the battle it was thrown in and the animation the client plays.
 */
public abstract class PokeBallEntity extends Entity {

    /** Gravity and air drag of a thrown ball, per tick. */
    protected static final double GRAVITY = 0.03D;
    protected static final double DRAG = 0.99D;

    protected RegistryValue<PokeBall> ballType = PokeBallRegistry.POKE_BALL;
    protected PokeBallMode mode = PokeBallMode.EMPTY;
    protected AnimationType animation = AnimationType.IDLE;
    @Nullable
    protected UUID throwerId;
    @Nullable
    protected BattleController linkedBattle;
    protected boolean critical;
    protected Vec3 motion = Vec3.ZERO;
    /** Where the red beam of an opening ball ends (the Pokemon it opens at); null draws no beam. */
    @Nullable
    protected Vec3 beamTarget;

    /** The client's counter of the current animation, and the animation it was built for (the model sets both). */
    public IncrementingVariable inc;
    public AnimationType lastAnim;

    protected PokeBallEntity(EntityType<? extends PokeBallEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Places the ball at the thrower's eyes, facing where the thrower looks.
     */
    protected void setThrower(LivingEntity thrower) {
        this.throwerId = thrower.getUUID();
        this.setPos(thrower.getX(), thrower.getEyeY() - 0.1D, thrower.getZ());
        this.setYRot(thrower.getYRot());
        this.setXRot(thrower.getXRot());
    }

    /**
     * Sends the ball towards the given direction at the given speed (blocks per tick).
     */
    protected void shoot(Vec3 direction, double speed) {
        Vec3 dir = direction.normalize();
        this.motion = new Vec3(dir.x * speed, dir.y * speed, dir.z * speed);
        double horizontal = Math.sqrt(dir.x * dir.x + dir.z * dir.z);
        this.setYRot((float) Math.toDegrees(Math.atan2(dir.x, dir.z)));
        this.setXRot((float) Math.toDegrees(Math.atan2(dir.y, horizontal)));
    }

    /**
     * Moves the ball one tick along its flight, pulled down by gravity and slowed by the air.
     */
    protected void moveOneTick() {
        this.xo = this.getX();
        this.yo = this.getY();
        this.zo = this.getZ();
        this.setPos(this.getX() + this.motion.x, this.getY() + this.motion.y, this.getZ() + this.motion.z);
        if (!this.isNoGravity()) {
            this.motion = new Vec3(this.motion.x * DRAG, this.motion.y * DRAG - GRAVITY, this.motion.z * DRAG);
        } else {
            this.motion = new Vec3(this.motion.x * DRAG, this.motion.y * DRAG, this.motion.z * DRAG);
        }
    }

    public AABB getBoundingBox() {
        return boxOf(this);
    }

    /**
     * The box an entity fills: its width around its position, its height up from its feet.
     */
    protected static AABB boxOf(Entity entity) {
        double half = entity.getBbWidth() / 2.0D;
        return new AABB(entity.getX() - half, entity.getY(), entity.getZ() - half, entity.getX() + half, entity.getY() + entity.getBbHeight(), entity.getZ() + half);
    }

    public PokeBall getBallType() {
        return this.ballType.getValueUnsafe();
    }

    public void setBallType(PokeBall ball) {
        this.ballType = RegistryValue.of(PokeBall.class, ball.getName(), ball);
    }

    public PokeBallMode getMode() {
        return this.mode;
    }

    @Nullable
    public UUID getThrowerId() {
        return this.throwerId;
    }

    /**
     * The battle this ball was thrown in, or null for a throw outside battle.
     */
    @Nullable
    public BattleController getLinkedBattle() {
        return this.linkedBattle;
    }

    /**
     * Whether this throw was a critical capture (one shake decides it).
     */
    public boolean getCritical() {
        return this.critical;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public AnimationType getAnimation() {
        return this.animation;
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
    }

    /**
     * Run by the client when the opening animation reaches its end: draws the red beam from the ball to the Pokemon
     * it opened at.
     */
    public void spawnRedBeam() {
        if (this.beamTarget == null || !this.level().isClientSide) {
            return;
        }
        Minecraft.getInstance().particleEngine.add(new ParticleArcanery(this.getX(), this.getY(), this.getZ(), 0, 0, 0,
                new Beam(this, this.beamTarget, 0.1F, 5, 10, 5)));
    }
}
