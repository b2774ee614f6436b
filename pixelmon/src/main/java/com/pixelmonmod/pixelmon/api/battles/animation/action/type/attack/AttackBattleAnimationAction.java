/*
 * Plays a modelled attack animation. play spawns a hidden AnimationEntity at the user's position
 * and stores it on a per-run context instance. Each tick applies the transform, then shows the
 * entity and advances its animation. The lifetime decides when the run ends, and cleanUp discards
 * the entity. The entity reaches tick and cleanUp only through the
 * MODELLED_ATTACK_ANIMATION_ENTITY context key, so both need the instance that play returned.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ContextualBattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

public record AttackBattleAnimationAction(ModelLocator model, String animation, AnimationLifetime lifetime, AnimationTransform transform) implements BattleAnimationAction {

    /**
     * All four fields are required; an entry missing model, animation, lifetime or transform fails
     * to decode.
     */
    public static final MapCodec<AttackBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ModelLocator.CODEC.fieldOf("model").forGetter(AttackBattleAnimationAction::model),
            Codec.STRING.fieldOf("animation").forGetter(AttackBattleAnimationAction::animation),
            AnimationLifetime.CODEC.fieldOf("lifetime").forGetter(AttackBattleAnimationAction::lifetime),
            AnimationTransform.CODEC.fieldOf("transform").forGetter(AttackBattleAnimationAction::transform)
    ).apply(instance, AttackBattleAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.ATTACK;
    }

    @Override
    public ActiveBattleAnimation play(final BattleAnimationContext context) {
        // Target and attack are not read in this method, but they are required here so that play
        // fails before any entity is spawned.
        if (context.user() == null || context.target() == null || context.attack() == null) {
            throw new IllegalStateException("Attack battle animation action requires attack user, target, and attack context");
        }

        if (context.user().getEntity() == null) {
            throw new IllegalStateException("Attack battle animation action cannot be played with a user that has no entity present");
        }

        // The entity is created in the user's level at the user's X, Y and Z. It is tagged with
        // this battle's controller index and the user's UUID.
        final AnimationEntity animationEntity = new AnimationEntity(context.user().getEntity().level(), this.model(), this.animation());
        animationEntity.setPos(context.user().getEntity().getX(), context.user().getEntity().getY(), context.user().getEntity().getZ());
        animationEntity.setBattleControllerIndex(context.controller().battleIndex());
        animationEntity.setSourceEntityUUID(context.user().getEntity().getUUID());
        context.user().getEntity().level().addFreshEntity(animationEntity);
        // Hidden right after it is added to the level. It only becomes visible in tick, after the
        // transform has run once below and once more in tick.
        animationEntity.setInvisible(true);

        // The spawned entity is stored on this run's context so that later calls on the same
        // instance can read it back.
        final ContextualBattleAnimationInstance animation = new ContextualBattleAnimationInstance(this, context);
        animation.set(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY, animationEntity);

        // Applying the transform once before returning places the entity for its first frame
        // before it is ever shown.
        this.transform().tick(animation);

        return animation;
    }

    @Override
    public void tick(final BattleAnimationInstance animation) {
        // Only play stores this entity. An instance without one was not started by play above, so
        // the run stops with an exception instead of ticking nothing.
        final AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        if (entity == null) {
            throw new IllegalStateException("Attack battle animation action requires modelled animation entity context");
        }

        this.transform().tick(animation);

        // Per tick the order is transform, then show, then advance the model animation, so the
        // frame that becomes visible already has this tick's transform.
        entity.setInvisible(false);
        entity.tickAnimation();
    }

    @Override
    public void cleanUp(final BattleAnimationInstance animation) {
        // Unlike tick, a missing entity is tolerated here, so cleanUp never throws for an instance
        // that has none.
        final AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        if (entity != null) {
            entity.discard();
        }
    }

    @Override
    public boolean isFinished(final BattleAnimationInstance animation) {
        // The lifetime alone decides the end, replacing the default finish after one tick.
        return this.lifetime().isFinished(animation);
    }

}
