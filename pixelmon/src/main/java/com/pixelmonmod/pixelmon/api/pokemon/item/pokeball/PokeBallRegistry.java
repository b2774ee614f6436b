/*
 * Holds the loaded Poké Balls in one map keyed by lower-case name, and gives named RegistryValue
 * handles that look up that map. Balls are read from a JSON array through GSON, whose adapter
 * calls read for each element and fills in defaults for missing fields. Each ball is then stored
 * through register. Lookup by name, CODEC and the registered lookup function all lower-case the
 * name, so case never affects a match.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;

/**
 * The kinds of Poké Ball, read from data/pixelmon/pokeballs.json (a list in the format of {@link #GSON});
 * the constants resolve by name once the balls are loaded.
 */
public class PokeBallRegistry {

    /**
     * The class-path resource that loadFromClasspath opens.
     */
    public static final String POKEBALL_DATA = "data/pixelmon/pokeballs.json";

    /**
     * The adapter applies only to PokeBall, so the "bases" array inside read is parsed with Gson's
     * default handling.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(PokeBall.class, (JsonDeserializer<PokeBall>) (json, type, context) -> read(json.getAsJsonObject()))
            .create();

    /**
     * Keyed by lower-case name; registering a name again replaces the earlier ball.
     */
    private static final Map<String, PokeBall> BALLS = new ConcurrentHashMap<>();

    static {
        // Static parts run in textual order, so this lookup is registered before any of the
        // constants below are created.
        RegistryValue.registerLookup(PokeBall.class, name -> Optional.ofNullable(BALLS.get(name.toLowerCase(Locale.ROOT))));
    }

    /**
     * Each constant names a ball by its lower-case key and is tied to the BALLS map through the
     * lookup registered above.
     */
    public static final RegistryValue<PokeBall> POKE_BALL = RegistryValue.of(PokeBall.class, "poke_ball");
    public static final RegistryValue<PokeBall> GREAT_BALL = RegistryValue.of(PokeBall.class, "great_ball");
    public static final RegistryValue<PokeBall> ULTRA_BALL = RegistryValue.of(PokeBall.class, "ultra_ball");
    public static final RegistryValue<PokeBall> MASTER_BALL = RegistryValue.of(PokeBall.class, "master_ball");
    public static final RegistryValue<PokeBall> STRANGE_BALL = RegistryValue.of(PokeBall.class, "strange_ball");
    public static final RegistryValue<PokeBall> ANCIENT_POKE_BALL = RegistryValue.of(PokeBall.class, "ancient_poke_ball");
    public static final RegistryValue<PokeBall> ANCIENT_GREAT_BALL = RegistryValue.of(PokeBall.class, "ancient_great_ball");
    public static final RegistryValue<PokeBall> ANCIENT_ULTRA_BALL = RegistryValue.of(PokeBall.class, "ancient_ultra_ball");
    public static final RegistryValue<PokeBall> ANCIENT_HEAVY_BALL = RegistryValue.of(PokeBall.class, "ancient_heavy_ball");
    public static final RegistryValue<PokeBall> FEATHER_BALL = RegistryValue.of(PokeBall.class, "feather_ball");
    public static final RegistryValue<PokeBall> WING_BALL = RegistryValue.of(PokeBall.class, "wing_ball");
    public static final RegistryValue<PokeBall> JET_BALL = RegistryValue.of(PokeBall.class, "jet_ball");
    public static final RegistryValue<PokeBall> LEADEN_BALL = RegistryValue.of(PokeBall.class, "leaden_ball");
    public static final RegistryValue<PokeBall> GIGATON_BALL = RegistryValue.of(PokeBall.class, "gigaton_ball");
    public static final RegistryValue<PokeBall> ORIGIN_BALL = RegistryValue.of(PokeBall.class, "origin_ball");

    /**
     * A ball by name, stored as a registry value (present once such a ball is loaded).
     */
    public static final Codec<RegistryValue<PokeBall>> CODEC = Codec.STRING.xmap(PokeBallRegistry::getPokeBall, RegistryValue::getKey);

    /**
     * A ball from its data. The model, model texture and sprite it leaves out are the ones named after the ball
     * (models/pokeballs/, textures/pokeballs/, textures/items/pokeballs/); no capture method means the config's.
     */
    private static PokeBall read(JsonObject json) {
        // "name" must be present; every default path below is built from it.
        String name = json.get("name").getAsString();
        // Defaults when a field is absent: no flashing texture, lid or gui sprite, no logic, no
        // bases, an empty capture method, catch bonus 1.0, break chance 0.0, velocity and gravity
        // modifiers 1.0, and no particles or lid. The last argument keeps the raw JSON text.
        PokeBall ball = new PokeBall(name,
                json.has("model") ? json.get("model").getAsString() : "pixelmon:models/pokeballs/" + name + ".bmd",
                resource(json, "texture", "textures/pokeballs/" + name + ".png"),
                resource(json, "flashingTexture", null),
                resource(json, "ballSprite", "textures/items/pokeballs/" + name + ".png"),
                resource(json, "lidSprite", null),
                resource(json, "guiSprite", null),
                json.has("logic") ? json.get("logic").getAsString() : null,
                json.has("bases") ? GSON.fromJson(json.get("bases"), String[].class) : new String[0],
                json.has("captureMethod") ? json.get("captureMethod").getAsString() : "",
                json.has("catchBonus") ? json.get("catchBonus").getAsDouble() : 1.0,
                json.has("breakChance") ? json.get("breakChance").getAsDouble() : 0.0,
                json.has("velocityModifier") ? json.get("velocityModifier").getAsDouble() : 1.0,
                json.has("gravityModifier") ? json.get("gravityModifier").getAsDouble() : 1.0,
                json.has("particles") && json.get("particles").getAsBoolean(),
                json.has("hasLid") && json.get("hasLid").getAsBoolean(),
                json.toString());
        // The rarity name is upper-cased to match an enum constant, e.g. "rare" gives RARE;
        // Rarity.valueOf throws IllegalArgumentException for an unknown name.
        if (json.has("rarity")) {
            ball.rarity = Rarity.valueOf(json.get("rarity").getAsString().toUpperCase(Locale.ROOT));
        }
        return ball;
    }

    /**
     * A value in the JSON is parsed as a full resource location, so without a namespace it falls
     * in the default one. Without a value, the fallback path goes through
     * ResourceLocationHelper.pixelmon, or null when no fallback is given.
     */
    private static ResourceWithFallback resource(JsonObject json, String key, String path) {
        if (json.has(key)) {
            return ResourceWithFallback.from(ResourceLocation.parse(json.get(key).getAsString()));
        }
        return path == null ? null : ResourceWithFallback.from(ResourceLocationHelper.pixelmon(path));
    }

    public static void register(PokeBall ball) {
        BALLS.put(ball.getName().toLowerCase(Locale.ROOT), ball);
    }

    public static void clear() {
        BALLS.clear();
    }

    public static RegistryValue<PokeBall> getPokeBall(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        // BALLS.get gives null when no ball of that name is loaded, and the handle keeps the
        // lower-case key either way.
        return RegistryValue.of(PokeBall.class, key, BALLS.get(key));
    }

    public static List<PokeBall> getAll() {
        // A copy, so callers may change the list freely; ConcurrentHashMap gives no particular
        // order.
        return new ArrayList<>(BALLS.values());
    }

    /**
     * Reads the balls shipped on the class path; returns how many were read.
     */
    public static int loadFromClasspath() {
        // A missing resource counts as zero balls rather than an error.
        try (InputStream stream = PokeBallRegistry.class.getClassLoader().getResourceAsStream(POKEBALL_DATA)) {
            if (stream == null) {
                return 0;
            }
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                // Each element goes through read, then register, without clearing the map first,
                // so loading again replaces balls of the same name and keeps the rest.
                PokeBall[] balls = GSON.fromJson(JsonParser.parseReader(reader), PokeBall[].class);
                for (PokeBall ball : balls) {
                    register(ball);
                }
                return balls.length;
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, with the resource path in the message.
            throw new IllegalStateException("Could not read " + POKEBALL_DATA, e);
        }
    }
}
