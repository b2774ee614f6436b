/*
 * Each repeated-effect call announces the ability, raises one random stat stage by two and lowers
 * a different random one by one. Draws repeat until they land on a stage with room: below 6 to
 * rise, above -6 to fall.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Moody extends AbstractAbility
{
	@Override
	public void applyRepeatedEffect(PixelmonWrapper pokemon)
	{
        int randomStatToIncrease = -1;
        int randomStatToDecrease = -1;
        PixelmonWrapper user = pokemon;
		pokemon.bc.sendToAll("pixelmon.abilities.activated", user.getNickname(), getTranslatedName());
        // With no raisable stat the loop is skipped and randomStatToIncrease stays -1, so any stat
        // may then be lowered.
        if (user.getBattleStats().statCanBeRaised())
            while(randomStatToIncrease == -1) {
            	randomStatToIncrease = RandomHelper.getRandomNumberBetween(0,6);
                if (user.getBattleStats().getStages()[randomStatToIncrease] < 6)
				{
                    // Drawn values index getStages directly, while getStageEnum is given the index
                    // plus one.
                    user.getBattleStats().modifyStat(2, user.getBattleStats().getStageEnum(randomStatToIncrease + 1));
				} else {
                	randomStatToIncrease = -1;
				}
            }
        boolean canDecrease = false;
        // Checked first so the lowering loop cannot retry endlessly when every stage other than
        // the raised one sits at -6.
        for (int i=0; i < user.getBattleStats().getStages().length; i++)
        	if (i != randomStatToIncrease && user.getBattleStats().getStages()[i] > -6)
        	{
        		canDecrease = true;
        		break;
        	}
		if (canDecrease)
			while (randomStatToDecrease == -1)
			{
				// Redraws until it differs from the raised stat; when nothing was raised (-1) the
				// first draw is accepted.
				do {
					randomStatToDecrease = RandomHelper.getRandomNumberBetween(0, 6);
				} while (randomStatToIncrease == randomStatToDecrease);

				if (user.getBattleStats().getStages()[randomStatToDecrease] > -6)
                	user.getBattleStats().modifyStat(-1, user.getBattleStats().getStageEnum(randomStatToDecrease + 1));
                else
                    randomStatToDecrease = -1;
			}
    }
}
