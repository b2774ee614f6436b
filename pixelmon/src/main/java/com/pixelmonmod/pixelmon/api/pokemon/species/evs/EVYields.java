/*
 * Stores one effort-value yield per battle stat for a form and reads it by stat type. setYield
 * works on a copy, so instances stay unchanged once built and can be shared.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.evs;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/**
 * The effort values a form gives to the Pokémon that defeats it.
 */
public class EVYields {

    protected int hp;
    protected int attack;
    protected int defense;
    protected int specialAttack;
    protected int specialDefense;
    protected int speed;

    public EVYields(int hp, int attack, int defense, int specialAttack, int specialDefense, int speed) {
        this.hp = hp;
        this.attack = attack;
        this.defense = defense;
        this.specialAttack = specialAttack;
        this.specialDefense = specialDefense;
        this.speed = speed;
    }

    /**
     * Builds a new instance on each call, whose total count is 0.
     */
    public static EVYields zero() {
        return new EVYields(0, 0, 0, 0, 0, 0);
    }

    public int getYield(BattleStatsType type) {
        return switch (type) {
            case HP -> this.hp;
            case ATTACK -> this.attack;
            case DEFENSE -> this.defense;
            case SPECIAL_ATTACK -> this.specialAttack;
            case SPECIAL_DEFENSE -> this.specialDefense;
            case SPEED -> this.speed;
            // Any stat type without its own field yields 0 instead of failing.
            default -> 0;
        };
    }

    /**
     * A copy with the stat's yield changed; the yields themselves stay as they are.
     */
    public EVYields setYield(BattleStatsType type, int value) {
        // The copy is built first so that the receiver keeps its values; setting ATTACK to 2 on
        // zero() leaves zero() at 0.
        EVYields copy = new EVYields(this.hp, this.attack, this.defense, this.specialAttack, this.specialDefense, this.speed);
        switch (type) {
            case HP -> copy.hp = value;
            case ATTACK -> copy.attack = value;
            case DEFENSE -> copy.defense = value;
            case SPECIAL_ATTACK -> copy.specialAttack = value;
            case SPECIAL_DEFENSE -> copy.specialDefense = value;
            case SPEED -> copy.speed = value;
            // Other stat types return an unchanged copy.
            default -> {
            }
        }
        return copy;
    }

    public int getTotalCount() {
        // A plain int sum with no cap: yields of 0, 2, 0, 0, 0 and 1 give 3.
        return this.hp + this.attack + this.defense + this.specialAttack + this.specialDefense + this.speed;
    }
}
