/*
 * Compares the current month, taken from the server's system clock, with a fixed month that is
 * stored by name.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.time.LocalDate;
import java.time.Month;
import java.util.Locale;

/**
 * Holds during the named month ("September", any case) on the server's calendar.
 */
public class MonthIsInteractionCondition extends ImmutableInteractionCondition {
    /**
     * Decoding uppercases the name with the root locale, so "September" and "SEPTEMBER" both give
     * SEPTEMBER. An unknown name becomes a codec error rather than an exception. Encoding writes
     * the lower-case name, for example "september".
     */
    public static final Codec<Month> MONTH_CODEC = Codec.STRING.comapFlatMap(name -> {
        try {
            return DataResult.success(Month.valueOf(name.toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Unknown month: " + name);
        }
    }, month -> month.name().toLowerCase(Locale.ROOT));

    public static final MapCodec<MonthIsInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            MONTH_CODEC.fieldOf("month").forGetter(o -> o.month)
    ).apply(instance, MonthIsInteractionCondition::new));

    protected Month month;

    protected MonthIsInteractionCondition(Month month) {
        super(CODEC);
        this.month = month;
    }

    public static MonthIsInteractionCondition of(Month month) {
        return new MonthIsInteractionCondition(month);
    }

    public static MonthIsInteractionCondition of(String month) {
        // Unlike the codec, an unknown name here throws IllegalArgumentException from
        // Month.valueOf.
        return new MonthIsInteractionCondition(Month.valueOf(month.toUpperCase(Locale.ROOT)));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.MONTH_IS;
    }

    @Override
    public boolean fits(StoredContext context) {
        // LocalDate.now() uses the JVM's default time zone. Near midnight at the end of a month,
        // the result therefore depends on where the server runs, not on where the player is.
        return LocalDate.now().getMonth() == this.month;
    }
}
