/*
 * Spawns a single burst of client particles around a battle subject and keeps the action running
 * for a set number of ticks. play does all the spawning in one call and returns NONE. isFinished
 * ends the action by comparing the animation's tick count with durationTicks, so the burst's size
 * and the action's length are set separately.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record BattleParticleAnimationAction(ParticleOptions particle, BattleAnimationSubject subject, Vec3 offset,
                                            int count, Vec3 spread, double speed,
                                            int durationTicks) implements ClientBackedBattleAnimationAction {
    /**
     * All seven keys, including duration_ticks, must be present when decoding, and
     * ParticleTypes.CODEC reads the particle type together with its options.
     */
    public static final MapCodec<BattleParticleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(ParticleTypes.CODEC.fieldOf("particle").forGetter(BattleParticleAnimationAction::particle), BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(BattleParticleAnimationAction::subject), Vec3.CODEC.fieldOf("offset").forGetter(BattleParticleAnimationAction::offset), Codec.INT.fieldOf("count").forGetter(BattleParticleAnimationAction::count), Vec3.CODEC.fieldOf("spread").forGetter(BattleParticleAnimationAction::spread), Codec.DOUBLE.fieldOf("speed").forGetter(BattleParticleAnimationAction::speed), Codec.INT.fieldOf("duration_ticks").forGetter(BattleParticleAnimationAction::durationTicks)).apply(instance, BattleParticleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.PARTICLE;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        ClientLevel level = context.minecraft().level;
        // Without a client level, no particles are spawned and NONE is returned, the same as on
        // success.
        if (level == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // An offset is added to a known subject position, so (10, 64, 5) plus (0, 1, 0) gives (10,
        // 65, 5). With no position, the offset itself is used as world coordinates.
        Vec3 position = context.position(this.subject).map(pos -> pos.add(this.offset)).orElse(this.offset);
        // A count of zero or below still spawns one particle.
        int particleCount = Math.max(1, this.count);
        for (int i = 0; i < particleCount; i++) {
            // Each axis adds its own standard normal sample scaled by that axis of spread. Spread
            // therefore acts as a standard deviation, and a zero component keeps every particle on
            // that plane.
            double x = position.x + level.random.nextGaussian() * this.spread.x;
            double y = position.y + level.random.nextGaussian() * this.spread.y;
            double z = position.z + level.random.nextGaussian() * this.spread.z;
            // Velocity uses new samples scaled by speed, so a speed of 0 gives zero initial
            // velocity and the direction does not depend on the position jitter.
            double xSpeed = level.random.nextGaussian() * this.speed;
            double ySpeed = level.random.nextGaussian() * this.speed;
            double zSpeed = level.random.nextGaussian() * this.speed;
            level.addParticle(this.particle, x, y, z, xSpeed, ySpeed, zSpeed);
        }

        return ClientBattleAnimationPlayback.NONE;
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // With durationTicks 20, this reports finished once ticks reaches 20.
        return animation.ticks() >= this.durationTicks;
    }
}
