/*
 * Status that carries a replacement Moveset, fixed at construction and read back through
 * getMoveset, under the TempMoveset status type.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;

public class TempMoveset extends StatusBase {

    Moveset moveset;

    public TempMoveset(Moveset newMoveset) {
        super(StatusType.TempMoveset);
        this.moveset = newMoveset;
    }

    public Moveset getMoveset() {
        return moveset;
    }
}
