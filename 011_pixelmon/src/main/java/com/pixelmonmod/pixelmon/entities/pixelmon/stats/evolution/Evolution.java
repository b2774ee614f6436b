package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.entity.player.EntityPlayerMP;

public class Evolution {
    public EnumPokemon evolveInto;
    public IEvolutionData data;

    /**
     * This constructor leaves data null, and handleEvolution and evolve both dereference it, so
     * data must be set before either is called.
     */
    public Evolution(EnumPokemon target) {
        this.evolveInto = target;
    }

    public Evolution(EnumPokemon target, int evolveLevel) {
        this(target);
        this.data = new EvolutionLevel(evolveLevel);
    }

    public Evolution(IEvolutionData data, EnumPokemon target) {
        this(target);
        this.data = data;
    }

    public boolean handleEvolution(EntityPixelmon pixelmon, final EvolutionType type) {
        // The trigger type must match and the data must accept before PreEvolve is posted; a
        // cancelled event returns false without evolving.
        if (data.getType() == type && data.doEvolution(pixelmon, evolveInto)) {
            // The owner is cast to EntityPlayerMP, so any other owner type throws
            // ClassCastException.
            EvolveEvent.PreEvolve event = new EvolveEvent.PreEvolve((EntityPlayerMP)pixelmon.func_70902_q(), pixelmon, data.getEvolution(pixelmon), type);
            if (Pixelmon.EVENT_BUS.post(event)) {
                return false;
            }
            this.evolve(pixelmon, type);
            return true;
        }
        return false;
    }

    public boolean evolve(EntityPixelmon pixelmon, EvolutionType type) {
        // A non-null target from data replaces evolveInto and persists; null keeps the constructor
        // target.
        EnumPokemon target = this.data.getEvolution(pixelmon);
        if (target != null) {
            this.evolveInto = target;
        }
        // The second flag is false only for Trade and EvolutionStone.
        pixelmon.startEvolution(this.evolveInto.name, (type != EvolutionType.Trade) && (type != EvolutionType.EvolutionStone));
        return false;
    }
}
