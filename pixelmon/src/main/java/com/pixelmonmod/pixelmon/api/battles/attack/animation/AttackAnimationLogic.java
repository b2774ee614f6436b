package com.pixelmonmod.pixelmon.api.battles.attack.animation;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.LegacyAttackAnimationLogic;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * Defines a data-driven attack animation behaviour. play creates an AttackAnimation bound to a
 * battle, and tick, isFinished and cleanUp are then called with that running instance. The attack
 * animation type registry supplies the codec for each implementation.
 */
public interface AttackAnimationLogic {

    /**
     * lazyInitialized defers the registry lookup until first use, so the codec can be declared
     * before the registry is available.
     */
    Codec<AttackAnimationLogic> DIRECT_CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getAttackAnimationTypeRegistry()
            .byNameCodec()
            .dispatch(AttackAnimationLogic::type, AttackAnimationType::codec));

    // Falls back to the legacy attack animation format, wrapped in a LegacyAttackAnimationLogic.
    Codec<AttackAnimationLogic> CODEC = Codec.either(DIRECT_CODEC, com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation.CODEC)
            .xmap(either -> {
                        // Codec.either tries the registry form first and decodes the legacy format
                        // only if that fails; encoding always takes the left branch, so a wrapped
                        // legacy animation is written in the registry dispatch form.
                        if (either.left().isPresent()) {
                            return either.left().get();
                        } else {
                            if (either.right().isPresent()) {
                                return (AttackAnimationLogic) new LegacyAttackAnimationLogic(either.right().get());
                            } else {
                                return null;
                            }
                        }
                    },
                    Either::left);

    MapCodec<? extends AttackAnimationLogic> codec();

    AttackAnimationType<? extends AttackAnimationLogic> type();

    AttackAnimation play(BattleController controller, PixelmonWrapper user, PixelmonWrapper target, Attack attack);

    void tick(AttackAnimation animation);

    boolean isFinished(AttackAnimation animation);

    /**
     * Does nothing by default, so a logic with nothing to clean up need not override it.
     */
    default void cleanUp(AttackAnimation animation) {}
}
