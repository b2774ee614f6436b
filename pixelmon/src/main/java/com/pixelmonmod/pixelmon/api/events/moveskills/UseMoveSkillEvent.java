package com.pixelmonmod.pixelmon.api.events.moveskills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A Pokémon out of battle is about to use a move skill. Cancelling stops it.
 */
public class UseMoveSkillEvent extends Event implements ICancellableEvent {
    public final PixelmonEntity pixelmon;
    public final MoveSkill moveSkill;
    public final Object target;

    public UseMoveSkillEvent(PixelmonEntity pixelmon, MoveSkill moveSkill, Object target) {
        this.pixelmon = pixelmon;
        this.moveSkill = moveSkill;
        this.target = target;
    }
}
