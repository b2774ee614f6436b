/*
 * Plays an attack animation by spawning a model entity at the user's position and driving it each
 * tick. play builds that entity from the model locator and the animation name, adds it to the
 * user's level hidden, stores it in the animation context and runs the transform once. Each tick
 * runs the transform again, shows the entity and advances its animation. The lifetime decides when
 * the animation ends, and cleanUp removes the entity from the world. tick and cleanUp both rely on
 * play having stored the entity.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationTypes;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

public record ModelledAttackAnimationLogic(ModelLocator model,
                                           String animation,
                                           AnimationLifetime lifetime,
                                           AnimationTransform transform) implements AttackAnimationLogic
{
    /**
     * All four fields are required in the encoded form; none has a default.
     */
    public static final MapCodec<ModelledAttackAnimationLogic> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ModelLocator.CODEC.fieldOf("model").forGetter(o -> o.model),
            Codec.STRING.fieldOf("animation").forGetter(o -> o.animation),
            AnimationLifetime.CODEC.fieldOf("lifetime").forGetter(o -> o.lifetime),
            AnimationTransform.CODEC.fieldOf("transform").forGetter(o -> o.transform)
    ).apply(instance, ModelledAttackAnimationLogic::new));

    @Override
    public MapCodec<? extends AttackAnimationLogic> codec()
    {
        return CODEC;
    }

    @Override
    public AttackAnimationType<? extends AttackAnimationLogic> type()
    {
        return AttackAnimationTypes.MODELLED;
    }

    @Override
    public AttackAnimation play(BattleController controller, PixelmonWrapper user, PixelmonWrapper target, Attack attack)
    {
        // The spawned entity takes both its level and its position from the user's entity, so it
        // cannot be created without one.
        if (user.getEntity() == null)
        {
            throw new IllegalStateException("Modelled attack animation logic cannot be played with a user that has no entity present");
        }

        AnimationEntity animationEntity = new AnimationEntity(user.getEntity().level(), model(), animation());
        animationEntity.setPos(user.getEntity().getX(), user.getEntity().getY(), user.getEntity().getZ());
        // The battle index and source UUID tie the spawned entity to this battle and to the user's
        // entity.
        animationEntity.setBattleControllerIndex(controller.battleIndex());
        animationEntity.setSourceEntityUUID(user.getEntity().getUUID());
        user.getEntity().level().addFreshEntity(animationEntity);
        // The entity stays hidden until the first tick, by which point the transform has run at
        // least once.
        animationEntity.setInvisible(true);

        AttackAnimation animation = new AttackAnimation(this, controller, user, target, attack);
        animation.set(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY, animationEntity);

        // Running the transform here, before any tick, means it is applied before the entity is
        // ever shown.
        transform().tick(animation);

        return animation;
    }

    @Override
    public void tick(AttackAnimation animation)
    {
        // There is no null check here, so the entity must have been stored by play.
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        transform().tick(animation);

        // This is set on every tick, but only the first call changes anything.
        entity.setInvisible(false);
        entity.tickAnimation();
    }

    @Override
    public void cleanUp(AttackAnimation animation)
    {
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        // Removes the spawned entity from the world; without this it would remain in the level
        // after the animation ends.
        entity.discard();
    }

    @Override
    public boolean isFinished(AttackAnimation animation)
    {
        // The end is decided entirely by the lifetime setting, not by the model's own animation.
        return lifetime().isFinished(animation);
    }
}
