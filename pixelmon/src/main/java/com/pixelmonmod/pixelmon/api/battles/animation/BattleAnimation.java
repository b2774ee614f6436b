/*
 * Holds one data-defined battle animation, decodes it from data, matches it against interaction
 * events and turns it into a running timeline on a chosen battle controller. handleEvent checks
 * the event key against the trigger set and then the stored-context condition, builds a
 * BattleAnimationContext and hands it to play; the attack overload of play builds that context
 * directly from live battle objects. play picks the controller: under a multi-lane root, GLOBAL
 * keeps the root and LANE asks the root for the lane of the user and target, otherwise the
 * context's own controller is used. That controller then receives a new BattleAnimationTimeline
 * from create, bound to it through withController.
 */
package com.pixelmonmod.pixelmon.api.battles.animation;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationTimeline;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.ScheduledBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.MultiLaneBattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * One data-defined battle animation: its triggers, predicate, marker mapping and action schedule.
 *
 * @param triggers Events that can start this animation.
 * @param condition Stored-context predicate evaluated when any trigger fires.
 * @param markers Named tick markers.
 * @param actions Scheduled actions of this animation.
 * @param audience Whether an animation owned by a multi-lane root battle runs globally or in one lane.
 */
public record BattleAnimation(
        Set<ResourceKey<InteractionEvent>> triggers,
        InteractionCondition condition,
        Map<String, Integer> markers,
        List<ScheduledBattleAnimationAction> actions,
        BattleAnimationAudience audience) {

    /**
     * Key of the registry holding these animations, named battle/animation in the Pixelmon
     * namespace.
     */
    public static final ResourceKey<Registry<BattleAnimation>> REGISTRY = ResourceKey.createRegistryKey(
            ResourceLocationHelper.pixelmon("battle/animation"));

    /**
     * Triggers are read from the "trigger" field as a list, which selects the List constructor,
     * and are written back by copying the set, so written order follows set iteration. "audience"
     * may be absent and then defaults to LANE; the other four fields are required.
     */
    public static final Codec<BattleAnimation> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    InteractionEvent.RESOURCE_KEY_LIST_CODEC.fieldOf("trigger")
                            .forGetter(animation -> List.copyOf(animation.triggers())),
                    InteractionCondition.CODEC.fieldOf("condition").forGetter(BattleAnimation::condition),
                    Codec.unboundedMap(Codec.STRING, Codec.INT)
                            .fieldOf("markers").forGetter(BattleAnimation::markers),
                    ScheduledBattleAnimationAction.CODEC.listOf().fieldOf("actions")
                            .forGetter(BattleAnimation::actions),
                    BattleAnimationAudience.CODEC.optionalFieldOf("audience", BattleAnimationAudience.LANE)
                            .forGetter(BattleAnimation::audience))
            .apply(instance, BattleAnimation::new));

    /**
     * @param triggers Events that can start this animation.
     * @param condition Stored-context predicate evaluated when any trigger fires.
     * @param markers Named tick markers.
     * @param actions Scheduled actions of this animation.
     */
    public BattleAnimation(List<ResourceKey<InteractionEvent>> triggers, InteractionCondition condition,
            Map<String, Integer> markers, List<ScheduledBattleAnimationAction> actions,
            BattleAnimationAudience audience) {
        // Set.copyOf drops duplicate trigger keys, so a trigger listed twice matches the same as
        // once; a null list or null element throws NullPointerException.
        this(Set.copyOf(triggers), condition, markers, actions, audience);
    }

    /**
     * Copies every collection into an unmodifiable one so later changes to the caller's set, map
     * or list never reach the record; null keys, values or elements throw NullPointerException
     * here.
     */
    public BattleAnimation {
        triggers = Set.copyOf(triggers);
        markers = Map.copyOf(markers);
        actions = List.copyOf(actions);
    }

    /**
     * Attack path: the root controller is searched from the controller, user and target before
     * play chooses where to queue.
     */
    public void play(BattleController controller, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        BattleAnimationContext context = BattleAnimationContext.attack(controller, user, target, attack);
        play(context);
    }

    public void play(BattleAnimationContext context) {
        BattleController controller = getRelevantController(context);
        // Only happens when a multi-lane root has no lane for this user and target; nothing is
        // queued then.
        if (controller == null) {
            return;
        }
        // Rebinding makes the timeline's context name the controller that owns it, while root,
        // user, target and attack carry over unchanged.
        controller.addBattleAnimation(create(context.withController(controller)));
    }

    private BattleController getRelevantController(BattleAnimationContext context) {
        BattleController root = context.rootController();
        // For example a LANE animation under a MultiLaneBattleController plays in the lane for its
        // user and target, a GLOBAL one on the root; with no root or a plain root, the audience is
        // ignored.
        if (root instanceof MultiLaneBattleController multiLane) {
            if (this.audience == BattleAnimationAudience.GLOBAL) {
                return root;
            }

            return multiLane.battleAnimationLaneFor(context.user(), context.target());
        }

        return context.controller();
    }

    public ActiveBattleAnimation create(BattleAnimationContext context) {
        // Each call builds a fresh timeline, so two plays of the same animation never share
        // runtime state.
        return new BattleAnimationTimeline(context, this);
    }

    public boolean handleEvent(Holder<InteractionEvent> event, StoredContext context) {
        // The trigger check runs first, so the condition is only evaluated for events this
        // animation listens to. True means the event matched and a context could be built, even if
        // play then finds no lane.
        if (this.triggers.contains(event.getKey()) && this.condition.fits(context)) {
            BattleAnimationContext animationContext = BattleAnimationContext.from(context);
            // The stored context carried no battle controller, so there is nothing to play on.
            if (animationContext == null) {
                return false;
            }

            play(animationContext);
            return true;
        }

        return false;
    }
}
