package com.pixelmonmod.pixelmon.enums.technicalmoves;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gen 1 technical machines, each pairing its number with the display name of its move. Only the
 * first numbers of the generation are listed.
 */
public enum Gen1TechnicalMachines implements ITechnicalMove {
    MegaPunch(1, "Mega Punch"),
    RazorWind(2, "Razor Wind"),
    SwordsDance(3, "Swords Dance"),
    Whirlwind(4, "Whirlwind"),
    MegaKick(5, "Mega Kick"),
    Toxic(6, "Toxic");

    private static final Map<Integer, Gen1TechnicalMachines> idMap = new HashMap<>();
    private static final Map<String, Gen1TechnicalMachines> nameMap = new HashMap<>();

    static {
        for (Gen1TechnicalMachines tm : values()) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName.toLowerCase(Locale.ROOT), tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen1TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen1";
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
    public static Gen1TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * The move of the given name, ignoring case; null when none matches.
     */
    public static Gen1TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName.toLowerCase(Locale.ROOT));
    }
}
