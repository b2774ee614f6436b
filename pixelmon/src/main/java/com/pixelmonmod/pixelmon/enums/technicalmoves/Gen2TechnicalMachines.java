package com.pixelmonmod.pixelmon.enums.technicalmoves;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gen 2 technical machines, each pairing its number with the display name of its move. Only the
 * first numbers of the generation are listed.
 */
public enum Gen2TechnicalMachines implements ITechnicalMove {
    DynamicPunch(1, "DynamicPunch"),
    Headbutt(2, "Headbutt"),
    Curse(3, "Curse"),
    Rollout(4, "Rollout"),
    Roar(5, "Roar"),
    Toxic(6, "Toxic");

    private static final Map<Integer, Gen2TechnicalMachines> idMap = new HashMap<>();
    private static final Map<String, Gen2TechnicalMachines> nameMap = new HashMap<>();

    static {
        for (Gen2TechnicalMachines tm : values()) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName.toLowerCase(Locale.ROOT), tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen2TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen2";
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getAttackName() {
        return attackName;
    }

    /**
     * Returns null for a number without a constant.
     */
    public static Gen2TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * The move of the given name, ignoring case; null when none matches.
     */
    public static Gen2TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName.toLowerCase(Locale.ROOT));
    }
}
