/*
 * Gives the current day of the month, read from the system clock on each get. It ignores the
 * context, so the same provider yields different numbers on different days.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.calendar;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import java.time.LocalDate;

/**
 * Today's day of the month (1 to 31) on the server's calendar.
 */
public class DayOfMonthDataProvider extends DataProvider<Number> {
    /**
     * The unit codec has no fields: decoding makes a fresh provider, and encoding writes nothing
     * beyond the provider's type.
     */
    public static final MapCodec<DayOfMonthDataProvider> CODEC = MapCodec.<DayOfMonthDataProvider>unit(DayOfMonthDataProvider::new);

    protected DayOfMonthDataProvider() {
    }

    public static DayOfMonthDataProvider of() {
        return new DayOfMonthDataProvider();
    }

    @Override
    public Number get(StoredContext context) {
        // LocalDate.now() uses the JVM's default time zone.
        return LocalDate.now().getDayOfMonth();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.DAY_OF_MONTH;
    }
}
