package com.pixelmonmod.pixelmon.enums.technicalmoves;

/**
 * A move taught by a technical machine or record: its number within its generation and the name
 * of the move.
 */
public interface ITechnicalMove {
    int getId();

    String getAttackName();

    /**
     * The item name shared by every move of this generation, such as "tm_gen9".
     */
    String prefix();
}
