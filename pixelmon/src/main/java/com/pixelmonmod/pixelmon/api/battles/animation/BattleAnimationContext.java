/*
 * Collects the controller, optional root controller, user, target and attack used to start a
 * battle animation. attack builds it from live battle objects and from reads it out of a stored
 * interaction context; both fill the root by searching when none is supplied. The search tries, in
 * order, the controller itself if it is multi-lane, the user's participant, the target's
 * participant and then each participant of the controller. A proxy participant yields its raid
 * controller, otherwise the battle registered for the entity counts only when it is multi-lane.
 * BattleAnimation.play later uses withController to swap in the lane or root it chose.
 */
package com.pixelmonmod.pixelmon.api.battles.animation;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.MultiLaneBattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.ProxyBattleParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/**
 * The stored participants used to start a battle animation.
 */
public record BattleAnimationContext(
        BattleController controller,
        @Nullable BattleController rootController,
        @Nullable PixelmonWrapper user,
        @Nullable PixelmonWrapper target,
        @Nullable Attack attack) {

    /**
     * @param controller Lane visible to the animation.
     */
    public static BattleAnimationContext attack(BattleController controller, PixelmonWrapper user,
            PixelmonWrapper target, Attack attack) {
        // The root here is searched only and may be null when no multi-lane battle is found.
        return new BattleAnimationContext(controller, findRootController(controller, user, target),
                user, target, attack);
    }

    /**
     * Rebinds this context to one concrete controller.
     */
    public BattleAnimationContext withController(BattleController controller) {
        // Only the controller changes, so the original root stays available to whatever reads this
        // context later.
        return new BattleAnimationContext(controller, this.rootController, this.user, this.target, this.attack);
    }

    @Nullable
    public static BattleAnimationContext from(StoredContext context) {
        // The controller is the only required value; a missing user, target or attack simply stays
        // null.
        BattleController controller = context.getNullableContext(ContextKeys.BATTLE_CONTROLLER);
        if (controller == null) {
            return null;
        }

        PixelmonWrapper user = context.getNullableContext(ContextKeys.BATTLE_ANIMATION_USER);
        PixelmonWrapper target = context.getNullableContext(ContextKeys.BATTLE_ANIMATION_TARGET);
        // A root stored explicitly in the context takes precedence; the search only runs when it
        // is absent.
        BattleController rootController = explicitRootController(context);
        if (rootController == null) {
            rootController = findRootController(controller, user, target);
        }
        return new BattleAnimationContext(controller, rootController, user, target,
                context.getNullableContext(ContextKeys.BATTLE_ANIMATION_ATTACK));
    }

    @Nullable
    private static BattleController explicitRootController(StoredContext context) {
        // If reading the root key throws UnsupportedOperationException, the root is treated as
        // absent and the search supplies it instead.
        try {
            return context.getNullableContext(ContextKeys.BATTLE_ROOT_CONTROLLER);
        } catch (UnsupportedOperationException ignored) {
            return null;
        }
    }

    @Nullable
    private static BattleController findRootController(BattleController controller, @Nullable PixelmonWrapper user,
            @Nullable PixelmonWrapper target) {
        // A multi-lane controller is its own root, so no participant lookup is needed.
        if (controller instanceof MultiLaneBattleController) {
            return controller;
        }

        BattleController rootController = findRootController(user);
        if (rootController != null) {
            return rootController;
        }

        rootController = findRootController(target);
        if (rootController != null) {
            return rootController;
        }

        // Last resort: the first proxy participant ends the scan with its raid controller; other
        // participants count only when the registry maps their entity to a multi-lane controller.
        for (BattleParticipant participant : controller.participants()) {
            if (participant instanceof ProxyBattleParticipant proxyParticipant) {
                return proxyParticipant.raidController();
            }

            Entity entity = participant.getEntity();
            BattleController registeredController = BattleRegistry.getBattle(entity);
            if (registeredController instanceof MultiLaneBattleController) {
                return registeredController;
            }
        }

        return null;
    }

    @Nullable
    private static BattleController findRootController(@Nullable PixelmonWrapper pokemon) {
        // A null wrapper or one without a participant gives null, letting the caller move on to
        // the next source.
        if (pokemon == null || pokemon.getParticipant() == null) {
            return null;
        }

        if (pokemon.getParticipant() instanceof ProxyBattleParticipant proxyParticipant) {
            return proxyParticipant.raidController();
        }

        // A registered plain BattleController is rejected, so only a multi-lane battle is ever
        // returned as a root.
        PixelmonEntity entity = pokemon.getEntity();
        BattleController registeredController = BattleRegistry.getBattle(entity);
        return registeredController instanceof MultiLaneBattleController multiLaneController ? multiLaneController : null;
    }
}
