package com.pixelmonmod.pixelmon.items.armor.armoreffects;

/**
 * The effect of the evolution stone armour sets.
 */
public class EvolutionStoneEffect implements IArmorEffect {
    public EvolutionStoneEffect() {
    }

    @Override
    public String getName() {
        return "evolution_stone";
    }
}
