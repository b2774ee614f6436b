/*
 * Pairs a boss tier with an integer group for JEI.
 */
package com.pixelmonmod.pixelmon.support.jei.recipe;

import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;

public record BossTierRecipe(BossTier tier, int group) {

}
