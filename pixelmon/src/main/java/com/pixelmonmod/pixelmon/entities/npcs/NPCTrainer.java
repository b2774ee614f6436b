package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.api.storage.TrainerPartyStorage;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * An NPC trainer: an NPC whose party is a trainer party (its Pokémon are sent to players who look
 * at them in battle).
 */
public class NPCTrainer extends NPC {
    public NPCTrainer(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.party = new TrainerPartyStorage(this);
    }
}
