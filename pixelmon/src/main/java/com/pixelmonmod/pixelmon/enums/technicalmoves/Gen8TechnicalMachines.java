package com.pixelmonmod.pixelmon.enums.technicalmoves;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gen 8 technical machines, each pairing its number with the display name of its move. Only the
 * first numbers of the generation are listed.
 */
public enum Gen8TechnicalMachines implements ITechnicalMove {
    MegaPunch(0, "Mega Punch"),
    MegaKick(1, "Mega Kick"),
    PayDay(2, "Pay Day"),
    FirePunch(3, "Fire Punch"),
    IcePunch(4, "Ice Punch"),
    ThunderPunch(5, "Thunder Punch");

    private static final Map<Integer, Gen8TechnicalMachines> idMap = new HashMap<>();
    private static final Map<String, Gen8TechnicalMachines> nameMap = new HashMap<>();

    static {
        for (Gen8TechnicalMachines tm : values()) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName.toLowerCase(Locale.ROOT), tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen8TechnicalMachines(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tm_gen8";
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
    public static Gen8TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * The move of the given name, ignoring case; null when none matches.
     */
    public static Gen8TechnicalMachines getTm(String attackName) {
        return nameMap.get(attackName.toLowerCase(Locale.ROOT));
    }
}
