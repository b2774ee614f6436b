package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class Aerilate extends Ate {
    public Aerilate() {
        // Passes Flying as the type to Ate.
        super(EnumType.Flying);
    }
}
