package com.pixelmonmod.pixelmon.enums.technicalmoves;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gen 8 technical records, each pairing its number with the display name of its move. Only the
 * first numbers of the generation are listed.
 */
public enum Gen8TechnicalRecords implements ITechnicalMove {
    SwordsDance(0, "Swords Dance"),
    BodySlam(1, "Body Slam"),
    Flamethrower(2, "Flamethrower"),
    HydroPump(3, "Hydro Pump"),
    Surf(4, "Surf"),
    IceBeam(5, "Ice Beam");

    private static final Map<Integer, Gen8TechnicalRecords> idMap = new HashMap<>();
    private static final Map<String, Gen8TechnicalRecords> nameMap = new HashMap<>();

    static {
        for (Gen8TechnicalRecords tm : values()) {
            idMap.put(tm.id, tm);
            nameMap.put(tm.attackName.toLowerCase(Locale.ROOT), tm);
        }
    }

    private final int id;
    private final String attackName;

    Gen8TechnicalRecords(int id, String attackName) {
        this.id = id;
        this.attackName = attackName;
    }

    @Override
    public String prefix() {
        return "tr_gen8";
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
    public static Gen8TechnicalRecords getTm(int id) {
        return idMap.get(id);
    }

    /**
     * The move of the given name, ignoring case; null when none matches.
     */
    public static Gen8TechnicalRecords getTm(String attackName) {
        return nameMap.get(attackName.toLowerCase(Locale.ROOT));
    }
}
