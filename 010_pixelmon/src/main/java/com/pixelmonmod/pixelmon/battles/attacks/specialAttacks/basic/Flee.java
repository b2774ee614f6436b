package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedSwitch;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class Flee extends SpecialAttackBase
{
    public Flee()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // With basePower -1 no damage is dealt, and only such moves report effectfailed when no
        // switch is possible.
        boolean doesDamage = true;
        if (user.attack.baseAttack.basePower == -1)
        {
            doesDamage = false;
        }

        if (doesDamage)
        {
            int power = user.attack.doDamageCalc(user, target, crit);
            target.pokemon.doBattleDamage(user, power);

            // A value of exactly zero ends the effect here, with no switch.
            if (target.pokemon.func_110143_aJ() == 0)
            {
                // the target fainted             
                return true;
            }

        }

        // a wild battle simply ends
        if ((target.pokemon.func_70902_q() == null || user.pokemon.func_70902_q() == null) && user.pokemon.getTrainer() == null && target.pokemon.getTrainer() == null)
        {
            target.bc.endBattleWithoutXP();
            return true;
        }

        // The check compares references with the stored attack, not names.
        if (user.attack == DatabaseMoves.getAttack("Teleport"))
        {
            target.bc.sendToAll("pixelmon.battletext.butmovefailed");
            return true;
        }
        // get a list of able pokemon             
        if (target.pokemon.getTrainer() != null)
        {
            // More than one able member is required, because the count includes the active one.
            if (target.pokemon.getTrainer().pokemonStorage.countAblePokemon() > 1)
            {
                ArrayList<NBTTagCompound> array = new ArrayList<>();
                for (int i = 0; i < target.pokemon.getTrainer().pokemonStorage.getList().length; i++)
                {
                    NBTTagCompound nbt = target.pokemon.getTrainer().pokemonStorage.getList()[i];
                    // Candidates exclude empty slots, the active one by ID, and anything marked
                    // IsFainted.
                    if (nbt != null && PixelmonMethods.getID(nbt) != target.pokemon.getPokemonId() && !nbt.func_74767_n("IsFainted"))
                    {
                        if (nbt.func_74765_d("Health") >= 0)
                        {
                            array.add(nbt);
                        }
                    }
                }
                // With no candidate there is no switch and no message.
                if (array.size() == 0)
                {
                    return true;
                }

                int randomPokemonPosition = RandomHelper.getRandomNumberBetween(0, array.size() - 1);
                NBTTagCompound nbt = array.get(randomPokemonPosition);
                ChatHandler.sendBattleMessage(user.pokemon.func_70902_q(), target.pokemon.func_70902_q(), target.pokemon.getNickname() + " went back to the " + target.pokemon.getTrainerName() + "!");
                // wait and nextSwitchIsMove are set before SwitchPokemon is called.
                target.wait = true;
                target.nextSwitchIsMove = true;
                target.pokemon.battleController.SwitchPokemon(target.pokemon.getPokemonId(), PixelmonMethods.getID(nbt), true);
                return true;
            }
            else
            {
                if (!doesDamage)
                {
                    target.bc.sendToAll("pixelmon.effect.effectfailed");
                }
                return true;
            }
        }
        else
        {
            // Without a trainer, the owning player is sent EnforcedSwitch to choose, and the cast
            // requires func_70902_q() to be an EntityPlayerMP.
            if (target.pokemon.getStorage().countAblePokemon() > 1)
            {
                target.nextSwitchIsMove = true;
                target.wait = true;
                Pixelmon.network.sendTo(new EnforcedSwitch(), (EntityPlayerMP) target.pokemon.func_70902_q());
                return true;
            }
            else
            {
                if (!doesDamage)
                {
                    target.bc.sendToAll("pixelmon.effect.effectfailed");
                }
                return true;
            }
        }
    }
}
