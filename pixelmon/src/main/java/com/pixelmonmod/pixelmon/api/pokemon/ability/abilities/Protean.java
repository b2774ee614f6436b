package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;

import net.minecraft.core.Holder;

/*
 * Protean - Makes the Pokemon's type match its attack's before an attack is executed
 */
public class Protean extends AbstractAbility
{
    // Once each time the Pokémon enters battle.
    private transient boolean activated;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.activated = false;
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.activated = false;
    }

    /**
     * Called when the move has started against its first target; a move that fails before then
     * changes nothing.
     */
    public void onMoveUsed(PixelmonWrapper pixelmon, Attack attack)
    {
    	Holder<Type> type = attack.getType();
    	if (this.activated || pixelmon.isTerastallized() || attack.isAttack(AttackRegistry.STRUGGLE) || type == null || type.is(Type.MYSTERY)) {
    		return;
    	}
    	this.activated = true;
    	// Builds a one-element type list for comparison and for setTempType.
    	ArrayList<Holder<Type>> newType = new ArrayList<Holder<Type>>(1);
    	newType.add(type);
    	
    	// A holder already of exactly this single type gets no message or change. A dual type
    	// always changes.
    	if (!(pixelmon.getTypes().size() == 1 && pixelmon.getTypes().getFirst().is(type.unwrapKey().orElseThrow())))
    	{
    		pixelmon.bc.sendToAll("pixelmon.abilities.protean", pixelmon.getNickname(), type.getRegisteredName());
    		pixelmon.setTempType(newType);
    	}
    }
}
