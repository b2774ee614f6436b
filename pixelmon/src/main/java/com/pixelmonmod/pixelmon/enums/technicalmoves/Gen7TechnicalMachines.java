package com.pixelmonmod.pixelmon.enums.technicalmoves;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gen 7 technical machines, each pairing its number with the display name of its move. Only the
 * first numbers of the generation are listed.
 */
public enum Gen7TechnicalMachines implements ITechnicalMove {
    WorkUp(1, "Work Up"),
    DragonClaw(2, "Dragon Claw"),
    Psyshock(3, "Psyshock"),
    CalmMind(4, "Calm Mind"),
    Roar(5, "Roar"),
    Toxic(6, "Toxic");

    private static final Map<Integer, Gen7TechnicalMachines> idMap = new HashMap<>();
    private static final Map<String, Gen7TechnicalMachines> nameMap = new HashMap<>();

    static {
        for (Gen7TechnicalMachines tm : values()) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName.toLowerCase(Locale.ROOT), tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen7TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen7";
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
    public static Gen7TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * The move of the given name, ignoring case; null when none matches.
     */
    public static Gen7TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName.toLowerCase(Locale.ROOT));
    }
}
