/*
 * Creates the WaterSport status on top of Sport, tied to the Fire type, with constructors with and
 * without a user; getNewInstance lets the Sport base build a fresh user-bound WaterSport.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class WaterSport extends Sport {

    public WaterSport() {
        // Both constructors pass Type.FIRE to Sport as the affected type.
        super(StatusType.WaterSport, Type.FIRE);
    }

    public WaterSport(PixelmonWrapper user) {
        super(user, StatusType.WaterSport, Type.FIRE);
    }

    @Override
    protected Sport getNewInstance(PixelmonWrapper user) {
        return new WaterSport(user);
    }

}
