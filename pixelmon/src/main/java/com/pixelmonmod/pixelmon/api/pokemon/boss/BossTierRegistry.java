package com.pixelmonmod.pixelmon.api.pokemon.boss;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The known boss tiers, by id: those of the tier data (a list of {"id", "levelMultiplier", "extraLevels", "weight"}),
 * read at the server's start. "notboss" is always there.
 */
public class BossTierRegistry {

    public static final Gson GSON = new Gson();
    public static final String BOSS_TIERS_DATA = "data/pixelmon/bosstiers.json";

    public static final BossTier NOT_BOSS = new BossTier(BossTier.NOT_BOSS, 1.0, 0, 0);

    private static final Map<String, BossTier> TIERS = new ConcurrentHashMap<>();

    static {
        register(NOT_BOSS);
    }

    public static void register(BossTier tier) {
        TIERS.put(tier.getID().toLowerCase(Locale.ROOT), tier);
    }

    public static void clear() {
        TIERS.clear();
        register(NOT_BOSS);
    }

    /**
     * Reads the tiers shipped on the class path in place of the old ones.
     */
    public static void loadFromClasspath() {
        clear();
        try (InputStream in = BossTierRegistry.class.getClassLoader().getResourceAsStream(BOSS_TIERS_DATA)) {
            readFromJson(GSON, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + BOSS_TIERS_DATA, e);
        }
    }

    public static void readFromJson(Gson gson, JsonElement json) {
        for (JsonElement tier : json.getAsJsonArray()) {
            register(gson.fromJson(tier, BossTier.class));
        }
    }

    public static Optional<BossTier> getBossTier(String id) {
        return id == null ? Optional.empty() : Optional.ofNullable(TIERS.get(id.toLowerCase(Locale.ROOT)));
    }

    /**
     * The tier, or null when there is none of that id.
     */
    public static BossTier getBossTierUnsafe(String id) {
        return getBossTier(id).orElse(null);
    }

    public static BossTier getBossTierOrNotBoss(String id) {
        return getBossTier(id).orElse(NOT_BOSS);
    }

    public static List<BossTier> getBossTiers() {
        List<BossTier> tiers = new ArrayList<>();
        for (BossTier tier : TIERS.values()) {
            if (tier.isBoss()) {
                tiers.add(tier);
            }
        }
        return tiers;
    }

    /**
     * A boss tier drawn by weight; NOT_BOSS when no boss tier is known.
     */
    public static BossTier getRandomBossTier() {
        List<BossTier> tiers = getBossTiers();
        int total = 0;
        for (BossTier tier : tiers) {
            total += Math.max(0, tier.getWeight());
        }
        if (total <= 0) {
            return tiers.isEmpty() ? NOT_BOSS : RandomHelper.getRandomElementFromList(tiers);
        }
        int roll = RandomHelper.getRandom().nextInt(total);
        for (BossTier tier : tiers) {
            roll -= Math.max(0, tier.getWeight());
            if (roll < 0) {
                return tier;
            }
        }
        return NOT_BOSS;
    }
}
