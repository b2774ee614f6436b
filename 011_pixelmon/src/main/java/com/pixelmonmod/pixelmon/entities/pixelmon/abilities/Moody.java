package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Moody extends AbilityBase
{
	@Override
	public void applyRepeatedEffect(PixelmonWrapper pokemon)
	{
        int randomStatToIncrease = -1;
        int randomStatToDecrease = -1;
        EntityPixelmon user = pokemon.pokemon;
		pokemon.bc.sendToAll("pixelmon.abilities.activated", user.getNickname(), getLocalizedName());
        // This loop only ends if some stage is below 6, so it depends on statCanBeRaised
        // guaranteeing one.
        if (user.battleStats.statCanBeRaised())
            while(randomStatToIncrease == -1) {
            	randomStatToIncrease = RandomHelper.getRandomNumberBetween(0,6);
                if (user.battleStats.getStages()[randomStatToIncrease] < 6)
				{
                    user.battleStats.modifyStat(2, user.battleStats.getStageEnum(randomStatToIncrease));
				} else {
                	randomStatToIncrease = -1;
				}
            }
        // Without this check the loop below would never end when every other stage is already at
        // -6.
        boolean canDecrease = false;
        for (int i=0; i < user.battleStats.getStages().length; i++)
        	if (i != randomStatToIncrease && user.battleStats.getStages()[i] > -6)
        	{
        		canDecrease = true;
        		break;
        	}
		if (canDecrease)
			while (randomStatToDecrease == -1)
			{
				// Never picks the stat just raised. If nothing was raised, the index is still -1,
				// so any stat can be picked.
				do {
					randomStatToDecrease = RandomHelper.getRandomNumberBetween(0, 6);
				} while (randomStatToIncrease == randomStatToDecrease);

				if (user.battleStats.getStages()[randomStatToDecrease] > -6)
                	user.battleStats.modifyStat(-1, user.battleStats.getStageEnum(randomStatToDecrease));
                else
                    randomStatToDecrease = -1;
			}
    }
}
