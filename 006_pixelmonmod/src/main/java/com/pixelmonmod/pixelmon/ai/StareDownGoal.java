/*
 * Keeps a Pixelmon facing its battle opponent. The goal runs while battleController is non-null
 * and claims only LOOK, so movement goals can run alongside it, and each tick it looks at the
 * opposing Pokémon's entity.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.entity.ai.goal.Goal;

public class StareDownGoal extends Goal
{
    protected final PixelmonEntity entity;
    public StareDownGoal(PixelmonEntity entity)
    {
        this.entity = entity;
        this.func_220684_a(EnumSet.of(Flag.LOOK));
    }

    public boolean func_75250_a()
    {
        return this.entity.battleController != null;
    }

    public void func_75246_d()
    {
        if (this.entity == null || this.entity.battleController == null || this.entity.getPixelmonWrapper() == null)
        {
            this.func_75251_c();
        }
        else
        {
            PixelmonWrapper opponent = this.entity.battleController.getOppositePokemon(this.entity.getPixelmonWrapper());
            if (opponent != null && opponent.entity != null)
            {
                this.entity.func_70671_ap().func_75651_a(opponent.entity, 360.0F, 360.0F);
                // Turn limits of 360 let the gaze reach the opponent in one tick, and
                // field_70160_al is set true on each tick an opponent entity exists.
                this.entity.field_70160_al = true;
            }
        }
    }
}
