/*
 * Lets a Pixelmon give a fifth of its stats.HP from its own current value to another Pixelmon it
 * hits, outside battle, on a fixed cooldown of 300.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.externalMoves;

import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.util.math.RayTraceResult;

public class HealOther extends ExternalMoveBase {

    public HealOther() {
        super("heal", "SoftBoiled", "Milk Drink");
    }

    @Override
    public boolean execute(EntityPixelmon user, RayTraceResult target, int moveIndex) {
        super.execute(user, target, moveIndex);

        // Each check below refuses the move with false: the hit must be an EntityPixelmon that is
        // not in battle and whose current value is below its stats.HP.
        if (target.field_72313_a != RayTraceResult.Type.ENTITY)
            return false;

        if (!(target.field_72308_g instanceof EntityPixelmon))
            return false;

        EntityPixelmon targetPokemon = (EntityPixelmon) target.field_72308_g;

        if (targetPokemon.battleController != null)
            return false;

        if (targetPokemon.func_110143_aJ() >= targetPokemon.stats.HP)
            return false;

        // A fifth of the user's stats.HP, so 100 gives 20. The user needs more than that left, so
        // the transfer never brings it to zero or below.
        float healAmount = user.stats.HP / 5f;

        if (user.func_110143_aJ() <= healAmount)
            return false;

        targetPokemon.func_70691_i(healAmount);
        user.func_70606_j(user.func_110143_aJ() - healAmount);
        return true;
    }

    @Override
    public int getCooldown(EntityPixelmon user) {
        return 300;
    }

    @Override
    public int getCooldown(PixelmonData pixelmonData) {
        return 300;
    }

    @Override
    public boolean targetsBlocks() {
        return false;
    }
}
