/*
 * Outcomes of a move attempt, with helpers that group some as success and parse them from text.
 */
package com.pixelmonmod.pixelmon.battles.controller.log;

import java.util.Locale;

public enum AttackResult {
    proceed,
    hit,
    ignore,
    killed,
    succeeded,
    charging,
    unable,
    failed,
    missed,
    notarget,
    immune;

    /**
     * Only hit, succeeded and killed count; proceed and charging do not.
     */
    public boolean isSuccess() {
        return this == hit || this == succeeded || this == killed;
    }

    public boolean isSuccessOrProceed() {
        return this.isSuccess() || this == proceed;
    }

    /**
     * Lower-casing with the root locale lets "HIT" map to hit; a null name or an unknown constant
     * yields null.
     */
    public static AttackResult parseOrNull(String name) {
        try {
            return valueOf(name.toLowerCase(Locale.ROOT));
        } catch (Exception e) {
            return null;
        }
    }
}
