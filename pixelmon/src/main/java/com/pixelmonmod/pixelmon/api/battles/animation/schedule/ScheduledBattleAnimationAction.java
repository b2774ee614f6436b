/*
 * Describes one animation action placed on a timeline: the channel it runs on, when it starts and
 * ends, how it claims the channel, whether it holds up the battle, and whether clients must
 * acknowledge it. Start and end are stored as time expressions and are resolved into tick values
 * against a map of named markers. The channel name is scoped per controller through its scope
 * enum.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.time.BattleAnimationTime;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.Map;

public record ScheduledBattleAnimationAction(
        String channel,
        BattleAnimationChannelScope channelScope,
        BattleAnimationTime start,
        BattleAnimationTime end,
        BattleAnimationChannelPolicy policy,
        boolean blocksBattle,
        BattleAnimationClientAcknowledgement clientAcknowledgement,
        BattleAnimationAction action
) {

    public static final Codec<ScheduledBattleAnimationAction> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            Codec.STRING.fieldOf("channel").forGetter(ScheduledBattleAnimationAction::channel),
                            BattleAnimationChannelScope.CODEC.optionalFieldOf(
                                    "channel_scope",
                                    BattleAnimationChannelScope.GLOBAL
                            ).forGetter(ScheduledBattleAnimationAction::channelScope),
                            BattleAnimationTime.CODEC.fieldOf("from").forGetter(ScheduledBattleAnimationAction::start),
                            BattleAnimationTime.CODEC.fieldOf("to").forGetter(ScheduledBattleAnimationAction::end),
                            BattleAnimationChannelPolicy.CODEC.fieldOf("policy").forGetter(ScheduledBattleAnimationAction::policy),
                            Codec.BOOL.fieldOf("blocks_battle").forGetter(ScheduledBattleAnimationAction::blocksBattle),
                            BattleAnimationClientAcknowledgement.CODEC.fieldOf("client_acknowledge").forGetter(ScheduledBattleAnimationAction::clientAcknowledgement),
                            BattleAnimationAction.CODEC.fieldOf("action").forGetter(ScheduledBattleAnimationAction::action)
                    ).apply(instance, ScheduledBattleAnimationAction::new)
            );

    public String effectiveChannel(BattleController controller) {
        return channelScope.apply(channel, controller);
    }

    /**
     * Both resolve methods delegate to the stored time values using the same marker map.
     */
    public int resolveStart(Map<String, Integer> markers) {
        return start.resolve(markers);
    }

    public int resolveEnd(Map<String, Integer> markers) {
        return end.resolve(markers);
    }

    /**
     * With start 5 and end 20 the duration is 15. A start after the end, such as 30 to 20, yields
     * 0 instead of a negative span.
     */
    public int resolveDuration(Map<String, Integer> markers) {
        int end = resolveEnd(markers);
        // A negative resolved end returns -1 without resolving the start at all.
        if (end < 0) {
            return -1;
        }

        return Math.max(0, end - resolveStart(markers));
    }
}
