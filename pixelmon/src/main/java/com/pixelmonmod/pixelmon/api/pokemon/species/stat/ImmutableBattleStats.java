/*
 * Holds a form's six base stats, fixed once built. getStat reads one of them by battle stat type,
 * and getArray and toString give all six in constructor order, HP through Speed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.stat;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/**
 * A form's base stats, as read from the species data.
 */
public class ImmutableBattleStats {

    protected int hp;
    protected int attack;
    protected int defense;
    protected int specialAttack;
    protected int specialDefense;
    protected int speed;

    public ImmutableBattleStats(int hp, int attack, int defense, int specialAttack, int specialDefense, int speed) {
        this.hp = hp;
        this.attack = attack;
        this.defense = defense;
        this.specialAttack = specialAttack;
        this.specialDefense = specialDefense;
        this.speed = speed;
    }

    /**
     * The base value of the stat; 0 for accuracy, evasion and NONE, which have no base stat.
     */
    public int getStat(BattleStatsType type) {
        // The default branch covers every type other than the six with a base value.
        return switch (type) {
            case HP -> this.hp;
            case ATTACK -> this.attack;
            case DEFENSE -> this.defense;
            case SPECIAL_ATTACK -> this.specialAttack;
            case SPECIAL_DEFENSE -> this.specialDefense;
            case SPEED -> this.speed;
            default -> 0;
        };
    }

    /**
     * The base stat total. For example, 45/49/49/65/65/45 gives 318.
     */
    public int getTotal() {
        return this.hp + this.attack + this.defense + this.specialAttack + this.specialDefense + this.speed;
    }

    public int[] getArray() {
        // A new array on each call, so a caller may change it without touching these stats.
        return new int[]{this.hp, this.attack, this.defense, this.specialAttack, this.specialDefense, this.speed};
    }

    @Override
    public String toString() {
        // Slash-separated in the same order, for example ImmutableBattleStats{45/49/49/65/65/45}.
        return "ImmutableBattleStats{" + this.hp + "/" + this.attack + "/" + this.defense + "/" + this.specialAttack + "/" + this.specialDefense + "/" + this.speed + "}";
    }
}
