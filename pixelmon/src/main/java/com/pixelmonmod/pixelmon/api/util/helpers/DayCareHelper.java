package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.daycare.impl.PixelmonDayCareCondition;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;

/**
 * Day care lookups for screens that show what breeding a Pokémon takes.
 */
public class DayCareHelper {

    /**
     * The registered conditions a box breeding this Pokémon as its egg would get, in registry order.
     */
    public static List<PixelmonDayCareCondition> getConditions(Pokemon pokemon) {
        List<PixelmonDayCareCondition> conditions = Lists.newArrayList();
        for (DayCareCondition condition : DayCareConditionRegistry.getAllConditions()) {
            if (condition instanceof PixelmonDayCareCondition pixelmonCondition && pixelmonCondition.appliesTo(pokemon)) {
                conditions.add(pixelmonCondition);
            }
        }
        return conditions;
    }
}
