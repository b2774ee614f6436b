package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class WaterSport extends Sport {

    public WaterSport() {
        // Both constructors pass EnumType.Fire to Sport as the affected type.
        super(StatusType.WaterSport, EnumType.Fire);
    }

    public WaterSport(PixelmonWrapper user) {
        super(user, StatusType.WaterSport, EnumType.Fire);
    }

    @Override
    protected Sport getNewInstance(PixelmonWrapper user) {
        return new WaterSport(user);
    }

}
