package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class Flee extends SpecialAttackBase
{
    public Flee()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // With basePower -1 no damage is dealt, and only such moves report effectfailed when no
        // switch is possible.
        boolean doesDamage = true;
        if (!Attack.dealsDamage(user.attack))
        {
            doesDamage = false;
        }

        if (doesDamage)
        {
            // The move's own hit comes first (Dragon Tail, Circle Throw): the target is forced out
            // after it and the contact effects, in applyAfterEffectOnTarget.
            return AttackResult.proceed;
        }
        return forceOut(user, target, doesDamage);
    }

    @Override
    public void applyAfterEffectOnTarget(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (Attack.dealsDamage(user.attack) && target != user && user.isAlive() && !target.hasSubstituteBlockingAttacker(user))
        {
            forceOut(user, target, true);
        }
    }

    private AttackResult forceOut(PixelmonWrapper user, PixelmonWrapper target, boolean doesDamage)
    {
            // A target that fainted ends the effect here, with no switch.
            if (user.bc.simulateMode() || target.isFainted())
            {
                // the target fainted             
                return AttackResult.proceed;
            }
        if (target.stopsForcedSwitches(user))
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        // a wild battle simply ends
        if (target.getParticipant().isWild() && !user.getParticipant().isWild() && user.bc.getBattleType().getNumPokemon() == 1)
        {
            user.bc.endBattle(BattleEndCause.FORCE);
            return AttackResult.succeeded;
        }

        // get a list of able pokemon             
        PixelmonWrapper next = getForcedSwitchPokemon(target.getParticipant());
                // With no candidate there is no switch.
                if (next == null)
                {
                if (!doesDamage)
                {
                    target.bc.sendToAll("pixelmon.effect.effectfailed");
                }
                    return AttackResult.failed;
                }

                // nextSwitchIsMove is set before the switch is made.
                target.nextSwitchIsMove = true;
                user.bc.switchPokemon(target.getPokemonUUID(), next.getPokemonUUID(), true);
                target.nextSwitchIsMove = false;
                return AttackResult.succeeded;
    }

    /**
     * The Pokémon that replaces the forced-out one: a random one of the party that is neither on
     * the field nor fainted, or null when there is none.
     */
    @Nullable
    public PixelmonWrapper getForcedSwitchPokemon(BattleParticipant targetParticipant)
    {
                ArrayList<PixelmonWrapper> array = new ArrayList<>();
                for (PixelmonWrapper pw : targetParticipant.allPokemon)
                {
                    // Candidates exclude the ones on the field and anything fainted.
                    if (!targetParticipant.controlledPokemon.contains(pw) && !pw.isFainted())
                    {
                            array.add(pw);
                    }
                }
                return array.isEmpty() ? null : RandomHelper.getRandomElementFromList(array);
    }
}
