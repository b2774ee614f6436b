/*
 * Holds a fixed, unmodifiable list of the statuses a medicine cures and answers whether a given
 * status is among them.
 */
package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

/**
 * The status conditions a medicine cures.
 */
public class MedicineStatus {
    public final List<StatusType> statuses;

    public MedicineStatus(StatusType... statuses) {
        // List.of copies the arguments and throws on a null element.
        this.statuses = List.of(statuses);
    }

    public boolean cures(StatusType status) {
        return this.statuses.contains(status);
    }
}
