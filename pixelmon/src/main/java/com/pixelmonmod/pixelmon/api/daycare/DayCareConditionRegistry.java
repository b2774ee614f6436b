/*
 * Keeps one static list of day care conditions and a supplier of blank conditions. Setup clears
 * the list, sets the supplier and registers each condition, and readers see the list only through
 * an unmodifiable view.
 */
package com.pixelmonmod.pixelmon.api.daycare;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Holds every day care condition, and the supplier that makes the blank conditions saved boxes
 * are read into.
 */
public class DayCareConditionRegistry {

    private static final List<DayCareCondition> CONDITIONS = Lists.newArrayList();
    private static Supplier<DayCareCondition> conditionSupplier;

    public static void register(DayCareCondition condition) {
        CONDITIONS.add(condition);
    }

    public static void clear() {
        CONDITIONS.clear();
    }

    public static List<DayCareCondition> getAllConditions() {
        // The view wraps the live list, so later register or clear calls show through it.
        return Collections.unmodifiableList(CONDITIONS);
    }

    public static void setConditionSupplier(Supplier<DayCareCondition> supplier) {
        conditionSupplier = supplier;
    }

    public static Supplier<DayCareCondition> getConditionSupplier() {
        // Null until setConditionSupplier has been called.
        return conditionSupplier;
    }
}
