/*
 * Raises one battle stat by 1 when the holder switches in, with the stat chosen by an aspect form
 * name. getAspectForm finds that name by checking the current held item, then the original
 * Pokémon's held item, then the actual form name. The static helpers let other code apply the
 * boost or test for a mask or matching form.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.OgerponMaskItem;

import net.minecraft.world.item.ItemStack;

public class EmbodyAspect extends AbstractAbility {
    public void applySwitchInEffect(PixelmonWrapper abilityUser) {
        applyAspectBoost(abilityUser);
    }

    /**
     * Comparisons ignore case. Teal raises Speed, wellspring Special Defense, hearthflame Attack
     * and cornerstone Defense. Any other value, including null, changes nothing.
     */
    public static void applyAspectBoost(PixelmonWrapper abilityUser) {
        String form = getAspectForm(abilityUser);
        if ("teal".equalsIgnoreCase(form)) {
            abilityUser.getBattleStats().increaseStat(1, BattleStatsType.SPEED, abilityUser, false);
        } else if ("wellspring".equalsIgnoreCase(form)) {
            abilityUser.getBattleStats().increaseStat(1, BattleStatsType.SPECIAL_DEFENSE, abilityUser, false);
        } else if ("hearthflame".equalsIgnoreCase(form)) {
            abilityUser.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, abilityUser, false);
        } else {
            if ("cornerstone".equalsIgnoreCase(form)) {
                abilityUser.getBattleStats().increaseStat(1, BattleStatsType.DEFENSE, abilityUser, false);
            }

        }
    }

    public static boolean hasAspectMaskOrForm(PixelmonWrapper abilityUser) {
        return getAspectForm(abilityUser) != null;
    }

    /**
     * Returns the first mask form found, so a mask held now wins over one held originally, and
     * either wins over the form name. A form name counts only if it is one of the four known
     * names; otherwise the result is null.
     */
    private static String getAspectForm(PixelmonWrapper abilityUser) {
        OgerponMaskItem mask = getMask(abilityUser.getHeldItem());
        if (mask != null) {
            return mask.form;
        } else {
            mask = getMask(abilityUser.getOriginalPokemon().getHeldItem());
            if (mask != null) {
                return mask.form;
            } else {
                String form = abilityUser.getActualForm().getName();
                if (!"teal".equalsIgnoreCase(form) && !"wellspring".equalsIgnoreCase(form) && !"hearthflame".equalsIgnoreCase(form) && !"cornerstone".equalsIgnoreCase(form)) {
                    return null;
                } else {
                    return form;
                }
            }
        }
    }

    /**
     * A null stack, an empty stack or a stack of any other item gives null.
     */
    private static OgerponMaskItem getMask(ItemStack itemStack) {
        if (itemStack != null && !itemStack.isEmpty()) {
            return itemStack.getItem() instanceof OgerponMaskItem ? (OgerponMaskItem)itemStack.getItem() : null;
        } else {
            return null;
        }
    }
}
