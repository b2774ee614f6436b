package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * A stat of a Pokémon: the six permanent stats plus accuracy and evasion, which exist only as battle stages.
 */
public enum BattleStatsType {
    NONE(-1, "none"),
    HP(0, "hp"),
    ATTACK(1, "attack"),
    DEFENSE(2, "defense"),
    SPECIAL_ATTACK(3, "special_attack"),
    SPECIAL_DEFENSE(4, "special_defense"),
    SPEED(5, "speed"),
    ACCURACY(6, "accuracy"),
    EVASION(7, "evasion");

    /**
     * The stats that have IVs and EVs, in stat index order.
     */
    public static final BattleStatsType[] EV_IV_STATS = {HP, ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED};
    /**
     * The five stats a nature, a stat boost or a Z-effect can raise.
     */
    public static final BattleStatsType[] UNIQUE_BATTLE_STATS = {ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED};
    /**
     * Every stat that has a battle stage.
     */
    public static final BattleStatsType[] ALL_BATTLE_STATS = {ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED, ACCURACY, EVASION};

    private final int statIndex;
    private final String id;

    BattleStatsType(int statIndex, String id) {
        this.statIndex = statIndex;
        this.id = id;
    }

    /**
     * The index in stat arrays: HP 0 to Speed 5, then accuracy 6 and evasion 7; -1 for NONE.
     */
    public int getStatIndex() {
        return this.statIndex;
    }

    public String getId() {
        return this.id;
    }

    public static BattleStatsType[] getEVIVStatValues() {
        return EV_IV_STATS.clone();
    }

    public static BattleStatsType fromIndex(int index) {
        for (BattleStatsType type : values()) {
            if (type.statIndex == index) {
                return type;
            }
        }
        return NONE;
    }

    /**
     * By enum name or id, without case ("special_attack", "SPECIAL_ATTACK", "specialattack"); NONE when unknown.
     */
    public static BattleStatsType fromName(String name) {
        String plain = name.replace("_", "").replace(" ", "");
        for (BattleStatsType type : values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(plain)) {
                return type;
            }
        }
        switch (plain.toLowerCase(Locale.ROOT)) {
            case "atk": return ATTACK;
            case "def": return DEFENSE;
            case "spa": case "spatk": return SPECIAL_ATTACK;
            case "spd": case "spdef": return SPECIAL_DEFENSE;
            case "spe": return SPEED;
            default: return NONE;
        }
    }

    public String getTranslationKey() {
        return "pixelmon.stat." + this.id;
    }

    public String getAbbreviatedTranslationKey() {
        return "pixelmon.stat." + this.id + ".short";
    }

    public String getSemiAbbreviatedTranslationKey() {
        return "pixelmon.stat." + this.id + ".semishort";
    }

    public MutableComponent getTranslatedName() {
        return Component.translatable(this.getTranslationKey());
    }

    public MutableComponent getSemiAbbreviatedTranslatedName() {
        return Component.translatable(this.getSemiAbbreviatedTranslationKey());
    }

    public String getLocalizedName() {
        return this.getTranslatedName().getString();
    }

    /**
     * Reads and writes the stat by its enum name in JSON.
     */
    public static class TypeAdapter implements JsonSerializer<BattleStatsType>, JsonDeserializer<BattleStatsType> {
        @Override
        public BattleStatsType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            BattleStatsType type = fromName(json.getAsString());
            if (type == NONE && !json.getAsString().equalsIgnoreCase("none")) {
                throw new JsonParseException("Unknown stat: " + json.getAsString());
            }
            return type;
        }

        @Override
        public JsonElement serialize(BattleStatsType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.name());
        }
    }
}
