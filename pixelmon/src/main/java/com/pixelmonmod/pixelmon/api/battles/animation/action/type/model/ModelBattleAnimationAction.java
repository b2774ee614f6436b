/*
 * Spawns a hidden AnimationEntity at the chosen subject's Pokémon, moves it tick by tick until its
 * lifetime ends, and then discards it. play builds a ContextualBattleAnimationInstance, then
 * creates and configures the entity, stores it under MODELLED_ATTACK_ANIMATION_ENTITY and adds it
 * to the world. tick, isFinished and cleanUp read the entity back only through that key. When the
 * subject is BATTLE, or has no wrapper or entity, nothing is stored: tick and cleanUp then do
 * nothing, and isFinished reports true at once.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ContextualBattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransform;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Spawns an animated model in the battle world.
 *
 * @param subject subject whose entity should host the spawned animation model
 * @param model model locator for the animated entity model
 * @param animation model animation name
 * @param lifetime lifetime controller for the spawned animation entity
 * @param transform transform applied to the spawned animation entity
 * @param fullbright whether the model should render fullbright
 * @param shader optional shader preset authored for this model
 */
public record ModelBattleAnimationAction(
        BattleAnimationSubject subject,
        ModelLocator model,
        String animation,
        AnimationLifetime lifetime,
        AnimationTransform transform,
        boolean fullbright,
        Optional<ShaderPreset> shader
) implements BattleAnimationAction {

    /**
     * fullbright defaults to false and shader to empty; every other field is required. The shader
     * field is decoded through ShaderPreset's registry dispatch codec.
     */
    public static final MapCodec<ModelBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(ModelBattleAnimationAction::subject),
            ModelLocator.CODEC.fieldOf("model").forGetter(ModelBattleAnimationAction::model),
            Codec.STRING.fieldOf("animation").forGetter(ModelBattleAnimationAction::animation),
            AnimationLifetime.CODEC.fieldOf("lifetime").forGetter(ModelBattleAnimationAction::lifetime),
            AnimationTransform.CODEC.fieldOf("transform").forGetter(ModelBattleAnimationAction::transform),
            Codec.BOOL.optionalFieldOf("fullbright", false).forGetter(ModelBattleAnimationAction::fullbright),
            ShaderPreset.CODEC.optionalFieldOf("shader").forGetter(ModelBattleAnimationAction::shader)
    ).apply(instance, ModelBattleAnimationAction::new));

    /** {@inheritDoc} */
    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    /** {@inheritDoc} */
    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.MODEL;
    }

    /** {@inheritDoc} */
    @Override
    public ActiveBattleAnimation play(BattleAnimationContext context) {
        // The instance is created before the subject checks, so an instance can still be returned
        // when nothing is spawned.
        ContextualBattleAnimationInstance animation = new ContextualBattleAnimationInstance(this, context);
        PixelmonWrapper source = source(context);
        // Returning here leaves no entity under the key, which isFinished treats as already
        // finished.
        if (source == null || source.getEntity() == null) {
            return animation;
        }

        PixelmonEntity sourceEntity = source.getEntity();
        // The entity uses the source entity's level and starts at its position before the
        // transform gets its first pass.
        AnimationEntity animationEntity = new AnimationEntity(sourceEntity.level(), model(), animation());
        animationEntity.setPos(sourceEntity.getX(), sourceEntity.getY(), sourceEntity.getZ());
        animationEntity.setBattleControllerIndex(context.controller().battleIndex());
        animationEntity.setSourceEntityUUID(sourceEntity.getUUID());
        // The entity starts invisible; tick reveals it only once ticks() is above zero.
        animationEntity.setInvisible(true);
        animationEntity.setFullbright(fullbright);
        // Shader options are applied before the entity is added to the world, so it is spawned
        // already configured.
        applyRenderOptions(animationEntity, source);
        // The entity is stored before the first transform pass. From here on, tick, cleanUp and
        // isFinished reach it only through this key.
        animation.set(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY, animationEntity);
        // The transform gets one pass here, before the entity joins the world, and another on
        // every tick.
        transform().tick(animation);
        sourceEntity.level().addFreshEntity(animationEntity);
        return animation;
    }

    /** {@inheritDoc} */
    @Override
    public void tick(BattleAnimationInstance animation) {
        // A null entry means play spawned nothing, so there is nothing to move or animate.
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        if (entity == null) {
            return;
        }

        // Order per tick is transform, then visibility, then the model's own animation step. At
        // ticks() 0 the entity stays hidden; from ticks() 1 on it is shown.
        transform().tick(animation);
        if (animation.ticks() > 0) {
            entity.setInvisible(false);
        }
        entity.tickAnimation();
    }

    /** {@inheritDoc} */
    @Override
    public void cleanUp(BattleAnimationInstance animation) {
        // Removes the spawned entity from the world. When nothing was spawned, this does nothing.
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        if (entity != null) {
            entity.discard();
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // A missing entity counts as finished, so an action without a spawn ends at once instead
        // of waiting on the lifetime.
        AnimationEntity entity = animation.get(ContextKeys.MODELLED_ATTACK_ANIMATION_ENTITY);
        return entity == null || lifetime().isFinished(animation);
    }

    /**
     * Resolves the source Pixelmon used as the spawn anchor for this model.
     *
     * @param context battle animation context
     * @return subject Pixelmon, or {@code null} when the subject is missing or does not spawn on an entity
     */
    @Nullable
    private PixelmonWrapper source(BattleAnimationContext context) {
        // BATTLE maps to null, so a battle-wide model action never spawns anything. USER or TARGET
        // may also yield null when the context lacks that participant.
        return switch (subject) {
            case USER -> context.user();
            case TARGET -> context.target();
            case BATTLE -> null;
        };
    }

    /**
     * Without a shader preset, the entity keeps only the settings made in play.
     */
    private void applyRenderOptions(AnimationEntity animationEntity, PixelmonWrapper source) {
        shader.ifPresent(shader -> shader.apply(animationEntity, source));
    }
}
