/*
 * Defers a list of interaction results by a set number of ticks. Calling handle schedules a single
 * task which, when it runs, handles each stored result in list order with the same context.
 * Instances come from the codec, which reads "results" and "delay_ticks", or from the static
 * factory.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.util.Scheduling;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

import java.util.List;

public class DelayInteractionResult extends ImmutableInteractionResult {
    /**
     * The group's field order must match the constructor's parameters, because apply passes the
     * decoded list first and the tick count second.
     */
    public static final MapCodec<DelayInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> {
        return instance.group(
                InteractionResult.CODEC.listOf().fieldOf("results").forGetter(o -> o.results),
                Codec.INT.fieldOf("delay_ticks").forGetter(o -> o.delayTicks)
        ).apply(instance, DelayInteractionResult::new);
    });

    protected List<InteractionResult> results;
    protected int delayTicks;

    protected DelayInteractionResult(List<InteractionResult> results, int delayTicks) {
        super(CODEC);
        this.results = results;
        this.delayTicks = delayTicks;
    }

    public static DelayInteractionResult of(List<InteractionResult> results, int delayTicks) {
        return new DelayInteractionResult(results, delayTicks);
    }

    @Override
    public MapCodec<? extends InteractionResult> codec() {
        return CODEC;
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.DELAY_RESULTS;
    }

    @Override
    public void handle(StoredContext context) {
        // Nothing runs when handle is called; the results fire only after delayTicks ticks, and
        // every one of them uses the context captured here.
        Scheduling.schedule("delay_interaction_result", false, false, delayTicks, () -> {
            // The results run one after another in list order.
            for (InteractionResult result : results) {
                result.handle(context);
            }
        });
    }
}
