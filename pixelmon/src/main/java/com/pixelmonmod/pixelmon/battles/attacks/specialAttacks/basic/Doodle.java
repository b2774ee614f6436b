/*
 * Hands the target's ability to Pokémon on the user's team and announces each change, then reports
 * failure if no ally took the ability.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Roleplay + Entrainment (the target's ability is copied onto each Pokemon on the user's team)
 */
public class Doodle extends RolePlay
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Starts as failed and flips to succeeded on the first ally that takes the ability, so a
        // single change is enough for success.
        AttackResult result = AttackResult.failed;
        
        //Entrainment section 
        Ability targetAbility = target.getBattleAbility(false);
        if (targetAbility.canBeRoleplayed()) {
            for(PixelmonWrapper ally : user.getTeamPokemon()) {
                Ability allyAbility = ally.getBattleAbility(false);
                // An ally is skipped if it already has that ability, if its ability cannot be
                // disabled, or if an ability shield protects it.
                if (!allyAbility.isAbility(targetAbility) && allyAbility.canBeDisabled() && !ally.hasActiveAbilityShield()) {
                    result = AttackResult.succeeded;
                    user.bc.sendToAll("pixelmon.effect.entrainment", ally.getNickname(), allyAbility.getTranslatedName(), targetAbility.getTranslatedName());
                    ally.setTempAbility(targetAbility);
                }
            }
        }
        
        if(!result.isSuccess()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
        }
        
        return result;
    }
}
