/*
 * Cancels incoming attacks of one configured type and heals the holder a quarter of its maximum
 * health instead. Subclasses pass the type and the message key through the protected constructor.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import net.minecraft.resources.ResourceKey;

/**
 * Absorbs incoming attacks of the given type, healing 25% of max health instead.
 */
public class Absorb extends AbstractAbility {

    /**
     * The attack type this instance absorbs.
     */
    private ResourceKey<Type> type;
    /**
     * Base message key; a "2" is appended for the full-health case.
     */
    private String langString;

    protected Absorb( ResourceKey<Type> type, String langString) {
        this.type = type;
        this.langString = langString;
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Under Heal Block the attack goes through untouched.
        if (attack.getType().is(type) && !pokemon.hasStatus(StatusType.HealBlock)) {
            // At full health the attack is still cancelled, but nothing is healed and the
            // alternate message is used.
            if (pokemon.hasFullHealth()) {
                pokemon.bc.sendToAll(langString + "2", pokemon.getNickname());
            } else {
                int healAmount = pokemon.getPercentMaxHealth(25.0F);
                float healPercent = pokemon.getHealPercent(healAmount);
                pokemon.healEntityBy(healAmount);
                pokemon.bc.sendToAll(langString, pokemon.getNickname());
                // The healed percentage is subtracted from the move result's weight modifier.
                attack.moveResults.setWeightMod(attack.moveResults.getWeightMod() - healPercent);
            }
            // Both branches block the attack.
            return false;
        }
        return true;
    }
    
    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
