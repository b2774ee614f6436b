package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class Pixilate extends Ate {
    public Pixilate() {
        super(EnumType.Fairy);
    }
}
