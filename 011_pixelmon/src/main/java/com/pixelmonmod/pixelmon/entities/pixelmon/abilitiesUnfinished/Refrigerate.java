/*
 * Configures the Ate base with the Ice type and adds nothing else.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class Refrigerate extends Ate {
    public Refrigerate() {
        super(EnumType.Ice);
    }
}
