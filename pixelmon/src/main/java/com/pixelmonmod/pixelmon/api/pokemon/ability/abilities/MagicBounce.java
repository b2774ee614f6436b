/*
 * Reflects eligible status moves aimed at the holder back at their user and blocks the original. A
 * per-instance bouncing flag, set only while the reflected move runs, stops another Magic Bounce
 * holder from reflecting it again.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

public class MagicBounce extends AbstractAbility
{
    /**
     * Status moves named here pass through; names are compared exactly against getAttackName.
     */
    private static final List<String> NOT_REFLECTED = List.of("Perish Song", "Transform", "Sketch", "Curse", "Helping Hand",
            "Mirror Move", "Instruct", "Skill Swap", "Role Play", "Destiny Bond", "Acupressure", "Aromatic Mist", "Psych Up",
            "Spite", "Imprison", "Pain Split", "Snatch", "Trick", "Switcheroo", "Bestow", "Conversion 2", "Sleep Talk", "Memento");

    /**
     * Each holder needs its own flag, so needNewInstance returns true; transient keeps the flag
     * out of serialization.
     */
    private transient boolean bouncing;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a)
    {
    	PixelmonWrapper pokemonPW = pokemon;
    	PixelmonWrapper userPW = user;
        // Reflection also needs: a move that does not both hit all and hit self, a user other than
        // the holder, no Vanish on the holder, a user not mid-bounce, and a user ability not named
        // MyceliumMight.
        if (a.getAttackCategory() == AttackCategory.STATUS && !NOT_REFLECTED.contains(a.getMove().getAttackName())
                && (!a.getMove().getTargetingInfo().hitsAll || !a.getMove().getTargetingInfo().hitsSelf)
                && user != pokemon && !pokemon.hasStatus(StatusType.Vanish) && !(user.getBattleAbility() instanceof MagicBounce other && other.bouncing) && !"MyceliumMight".equals(user.getBattleAbility().getName()))
        {
        	sendActivatedMessage(pokemon);
			// The reflected move is aimed at its user; a bounced move is not bounced again.
			this.bouncing = true;
			// finally clears the flag even if the reflected move throws, so this holder's later
			// moves are not wrongly shielded from reflection.
			try { pokemonPW.useTempAttack(new Attack(a.getActualMove()), List.of(userPW), false); } finally { this.bouncing = false; }
            return false;
        }
        return true;
    }
}
