/*
 * Copies the target's battle ability onto members of the user's team as a temporary ability. The
 * target's ability is checked first against two name blocklists and its own copy flag. Each team
 * member is then checked separately by canOverrideAbility, and the move succeeds if at least one
 * member changes.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.Set;

public class Doodle
extends RolePlay {
    private static final Set<String> INVALID_ABILITIES = Sets.newHashSet(new String[]{"AsOne", "BattleBond", "Comatose", "Commander", "Disguise", "GulpMissile", "HadronEngine", "IceFace", "Multitype", "OrichalcumPulse", "PowerConstruct", "Protosynthesis", "QuarkDrive", "Revenant", "RKSSystem", "Schooling", "ShieldsDown", "StanceChange", "ZenMode", "ZeroToHero"});
    private static final Set<String> INVALID_TARGET_ABILITES = Sets.newHashSet(new String[]{"FlowerGift", "Forecast", "HungerSwitch", "Illusion", "Imposter", "NeutralizingGas", "PowerOfAlchemy", "Receiver", "Trace", "WonderGuard"});

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        AttackResult result = AttackResult.failed;
        ArrayList<PixelmonWrapper> team = user.bc.getTeamPokemon(user);
        Ability targetAbility = target.getBattleAbility(false);
        // Either blocklist or a non-copyable ability stops the move before any team member is
        // touched.
        if (INVALID_ABILITIES.contains(targetAbility.getName()) || INVALID_TARGET_ABILITES.contains(targetAbility.getName()) || !targetAbility.canBeCopied()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            return result;
        }
        for (PixelmonWrapper ally : team) {
            Ability allyAbility = ally.getBattleAbility(false);
            // A member that fails the check is skipped without ending the loop, so one unsuitable
            // ally does not block the others.
            if (!this.canOverrideAbility(allyAbility, targetAbility)) continue;
            result = AttackResult.succeeded;
            user.bc.sendToAll("pixelmon.effect.entrainment", new Object[]{ally.getNickname(), allyAbility.getTranslatedName(), targetAbility.getTranslatedName()});
            ally.setTempAbility(targetAbility);
        }
        if (!result.isSuccess()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
        }
        return result;
    }

    /**
     * Compares ability classes, not names, so an ally whose ability is the same type as the
     * target's is skipped. INVALID_ABILITIES applies to the ally as well, while
     * INVALID_TARGET_ABILITES is checked only for the target.
     */
    private boolean canOverrideAbility(Ability teamAbility, Ability targetAbility) {
        return teamAbility.getClass() != targetAbility.getClass() && !INVALID_ABILITIES.contains(teamAbility.getName()) && teamAbility.canBeDisabled();
    }
}
