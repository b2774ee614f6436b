/*
 * Keeps one Ability per name in an insertion-ordered map, keyed by the name upper-cased with every
 * character other than A-Z and 0-9 removed. register and loadFromClasspath fill the map, building
 * each instance reflectively from a class of the same name in the abilities package or its custom
 * subpackage, or a NoEffectAbility when neither package has one. getAbility reads the map and, on
 * a miss, tries the same class search and caches any instance it builds. The static block hooks
 * getAbility into RegistryValue as the lookup for Ability, and the constants are named handles
 * that hold no instance of their own.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability;

import com.pixelmonmod.api.registry.RegistryValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Every ability, by name. An ability whose behaviour lives in a class of the abilities package is
 * an instance of that class; any other registered ability has no effect in battle. Names are
 * matched ignoring case, spaces and punctuation, so SWIFT_SWIM finds "SwiftSwim".
 */
public class AbilityRegistry {

    /**
     * The trailing dot lets a class name be appended directly to form a fully qualified name; the
     * custom subpackage is this prefix plus "custom.".
     */
    private static final String ABILITY_PACKAGE = "com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.";
    /**
     * Keyed by key(name); insertion order is kept and passed on by getAllAbilities. It is declared
     * before the static block, and static initializers run in textual order, so the map exists
     * before anything can reach it.
     */
    private static final Map<String, Ability> ABILITIES = new LinkedHashMap<>();

    static {
        // Runs before the constants below are built, again because static initializers run in
        // textual order.
        RegistryValue.registerLookup(Ability.class, AbilityRegistry::getAbility);
    }

    /**
     * of only builds a handle and adds nothing to ABILITIES, so each constant can find an ability
     * only through getAbility: by registration, or by a class with exactly this spelling.
     */
    public static final RegistryValue<Ability> ADAPTABILITY = of("Adaptability");
    public static final RegistryValue<Ability> AERILATE = of("Aerilate");
    public static final RegistryValue<Ability> AIR_LOCK = of("AirLock");
    public static final RegistryValue<Ability> AROMA_VEIL = of("AromaVeil");
    public static final RegistryValue<Ability> BATTLE_ARMOUR = of("BattleArmour");
    public static final RegistryValue<Ability> BLAZE = of("Blaze");
    public static final RegistryValue<Ability> CHEEK_POUCH = of("CheekPouch");
    public static final RegistryValue<Ability> CHILLING_NEIGH = of("ChillingNeigh");
    public static final RegistryValue<Ability> CHLOROPHYLL = of("Chlorophyll");
    public static final RegistryValue<Ability> CLEAR_BODY = of("ClearBody");
    public static final RegistryValue<Ability> CLOUD_NINE = of("CloudNine");
    public static final RegistryValue<Ability> COLOR_CHANGE = of("ColorChange");
    public static final RegistryValue<Ability> COMMANDER = of("Commander");
    public static final RegistryValue<Ability> COMPETITIVE = of("Competitive");
    public static final RegistryValue<Ability> CONTRARY = of("Contrary");
    public static final RegistryValue<Ability> CORROSION = of("Corrosion");
    public static final RegistryValue<Ability> CURSED_BODY = of("CursedBody");
    public static final RegistryValue<Ability> CUTE_CHARM = of("CuteCharm");
    public static final RegistryValue<Ability> DAMP = of("Damp");
    public static final RegistryValue<Ability> DANCER = of("Dancer");
    public static final RegistryValue<Ability> DAZZLING = of("Dazzling");
    public static final RegistryValue<Ability> DEFIANT = of("Defiant");
    public static final RegistryValue<Ability> DELTA_STREAM = of("DeltaStream");
    public static final RegistryValue<Ability> DESOLATE_LAND = of("DesolateLand");
    public static final RegistryValue<Ability> DISGUISE = of("Disguise");
    public static final RegistryValue<Ability> DRIZZLE = of("Drizzle");
    public static final RegistryValue<Ability> DROUGHT = of("Drought");
    public static final RegistryValue<Ability> DRY_SKIN = of("DrySkin");
    public static final RegistryValue<Ability> EARTH_EATER = of("EarthEater");
    public static final RegistryValue<Ability> ELECTRIC_SURGE = of("ElectricSurge");
    public static final RegistryValue<Ability> EMBODY_ASPECT = of("EmbodyAspect");
    public static final RegistryValue<Ability> EMERGENCY_EXIT = of("EmergencyExit");
    public static final RegistryValue<Ability> FILTER = of("Filter");
    public static final RegistryValue<Ability> FLASH_FIRE = of("FlashFire");
    public static final RegistryValue<Ability> FLOWER_GIFT = of("FlowerGift");
    public static final RegistryValue<Ability> FORECAST = of("Forecast");
    public static final RegistryValue<Ability> FRIEND_GUARD = of("FriendGuard");
    public static final RegistryValue<Ability> FRISK = of("Frisk");
    public static final RegistryValue<Ability> GALE_WINGS = of("GaleWings");
    public static final RegistryValue<Ability> GLUTTONY = of("Gluttony");
    public static final RegistryValue<Ability> GOOEY = of("Gooey");
    public static final RegistryValue<Ability> GRASSY_SURGE = of("GrassySurge");
    public static final RegistryValue<Ability> GRIM_NEIGH = of("GrimNeigh");
    public static final RegistryValue<Ability> GUARD_DOG = of("GuardDog");
    public static final RegistryValue<Ability> GUTS = of("Guts");
    public static final RegistryValue<Ability> HADRON_ENGINE = of("HadronEngine");
    public static final RegistryValue<Ability> HARVEST = of("Harvest");
    public static final RegistryValue<Ability> HUGE_POWER = of("HugePower");
    public static final RegistryValue<Ability> HUNGER_SWITCH = of("HungerSwitch");
    public static final RegistryValue<Ability> HYDRATION = of("Hydration");
    public static final RegistryValue<Ability> HYPER_CUTTER = of("HyperCutter");
    public static final RegistryValue<Ability> ICE_BODY = of("IceBody");
    public static final RegistryValue<Ability> ILLUMINATE = of("Illuminate");
    public static final RegistryValue<Ability> IMMUNITY = of("Immunity");
    public static final RegistryValue<Ability> IMPOSTER = of("Imposter");
    public static final RegistryValue<Ability> INFILTRATOR = of("Infiltrator");
    public static final RegistryValue<Ability> INNER_FOCUS = of("InnerFocus");
    public static final RegistryValue<Ability> INSOMNIA = of("Insomnia");
    public static final RegistryValue<Ability> INTIMIDATE = of("Intimidate");
    public static final RegistryValue<Ability> INTREPID_SWORD = of("IntrepidSword");
    public static final RegistryValue<Ability> IRON_BARBS = of("IronBarbs");
    public static final RegistryValue<Ability> IRON_FIST = of("IronFist");
    public static final RegistryValue<Ability> KLUTZ = of("Klutz");
    public static final RegistryValue<Ability> LEVITATE = of("Levitate");
    public static final RegistryValue<Ability> LIGHTNING_ROD = of("LightningRod");
    public static final RegistryValue<Ability> LIMBER = of("Limber");
    public static final RegistryValue<Ability> LINGERING_AROMA = of("LingeringAroma");
    public static final RegistryValue<Ability> LIQUID_OOZE = of("LiquidOoze");
    public static final RegistryValue<Ability> LIQUID_VOICE = of("LiquidVoice");
    public static final RegistryValue<Ability> MAGICIAN = of("Magician");
    public static final RegistryValue<Ability> MAGIC_BOUNCE = of("MagicBounce");
    public static final RegistryValue<Ability> MAGIC_GUARD = of("MagicGuard");
    public static final RegistryValue<Ability> MIMICRY = of("Mimicry");
    public static final RegistryValue<Ability> MIRROR_ARMOR = of("MirrorArmor");
    public static final RegistryValue<Ability> MISTY_SURGE = of("MistySurge");
    public static final RegistryValue<Ability> MOLD_BREAKER = of("MoldBreaker");
    public static final RegistryValue<Ability> MOTOR_DRIVE = of("MotorDrive");
    public static final RegistryValue<Ability> MOXIE = of("Moxie");
    public static final RegistryValue<Ability> MULTISCALE = of("Multiscale");
    public static final RegistryValue<Ability> MULTITYPE = of("Multitype");
    public static final RegistryValue<Ability> MUMMY = of("Mummy");
    public static final RegistryValue<Ability> MYCELIUM_MIGHT = of("MyceliumMight");
    public static final RegistryValue<Ability> NATURAL_CURE = of("NaturalCure");
    public static final RegistryValue<Ability> NEUTRALIZING_GAS = of("NeutralizingGas");
    public static final RegistryValue<Ability> NO_GUARD = of("NoGuard");
    public static final RegistryValue<Ability> OVERCOAT = of("Overcoat");
    public static final RegistryValue<Ability> OVERGROW = of("Overgrow");
    public static final RegistryValue<Ability> OWN_TEMPO = of("OwnTempo");
    public static final RegistryValue<Ability> PICKPOCKET = of("Pickpocket");
    public static final RegistryValue<Ability> PICKUP = of("Pickup");
    public static final RegistryValue<Ability> PIXILATE = of("Pixilate");
    public static final RegistryValue<Ability> POISON_HEAL = of("PoisonHeal");
    public static final RegistryValue<Ability> POISON_POINT = of("PoisonPoint");
    public static final RegistryValue<Ability> POISON_TOUCH = of("PoisonTouch");
    public static final RegistryValue<Ability> POWER_CONSTRUCT = of("PowerConstruct");
    public static final RegistryValue<Ability> POWER_OF_ALCHEMY = of("PowerOfAlchemy");
    public static final RegistryValue<Ability> PRANKSTER = of("Prankster");
    public static final RegistryValue<Ability> PRESSURE = of("Pressure");
    public static final RegistryValue<Ability> PRIMORDIAL_SEA = of("PrimordialSea");
    public static final RegistryValue<Ability> PROTEAN = of("Protean");
    public static final RegistryValue<Ability> PSYCHIC_SURGE = of("PsychicSurge");
    public static final RegistryValue<Ability> RAIN_DISH = of("RainDish");
    public static final RegistryValue<Ability> RATTLED = of("Rattled");
    public static final RegistryValue<Ability> REVENANT = of("Revenant");
    public static final RegistryValue<Ability> ROCK_HEAD = of("RockHead");
    public static final RegistryValue<Ability> ROUGH_SKIN = of("RoughSkin");
    public static final RegistryValue<Ability> SAND_RUSH = of("SandRush");
    public static final RegistryValue<Ability> SAND_SPIT = of("SandSpit");
    public static final RegistryValue<Ability> SAND_STREAM = of("SandStream");
    public static final RegistryValue<Ability> SCHOOLING = of("Schooling");
    public static final RegistryValue<Ability> SCRAPPY = of("Scrappy");
    public static final RegistryValue<Ability> SCREEN_CLEANER = of("ScreenCleaner");
    public static final RegistryValue<Ability> SEED_SOWER = of("SeedSower");
    public static final RegistryValue<Ability> SERENE_GRACE = of("SereneGrace");
    public static final RegistryValue<Ability> SHADOW_TAG = of("ShadowTag");
    public static final RegistryValue<Ability> SHED_SKIN = of("ShedSkin");
    public static final RegistryValue<Ability> SHEER_FORCE = of("SheerForce");
    public static final RegistryValue<Ability> SHELL_ARMOUR = of("ShellArmour");
    public static final RegistryValue<Ability> SIMPLE = of("Simple");
    public static final RegistryValue<Ability> SKILL_LINK = of("SkillLink");
    public static final RegistryValue<Ability> SLOW_START = of("SlowStart");
    public static final RegistryValue<Ability> SNOW_WARNING = of("SnowWarning");
    public static final RegistryValue<Ability> SOLAR_POWER = of("SolarPower");
    public static final RegistryValue<Ability> SOLID_ROCK = of("SolidRock");
    public static final RegistryValue<Ability> SOUNDPROOF = of("Soundproof");
    public static final RegistryValue<Ability> STALL = of("Stall");
    public static final RegistryValue<Ability> STAMINA = of("Stamina");
    public static final RegistryValue<Ability> STATIC = of("Static");
    public static final RegistryValue<Ability> STEADFAST = of("Steadfast");
    public static final RegistryValue<Ability> STICKY_HOLD = of("StickyHold");
    public static final RegistryValue<Ability> STORM_DRAIN = of("StormDrain");
    public static final RegistryValue<Ability> STURDY = of("Sturdy");
    public static final RegistryValue<Ability> SUCTION_CUPS = of("SuctionCups");
    public static final RegistryValue<Ability> SUPER_LUCK = of("SuperLuck");
    public static final RegistryValue<Ability> SWIFT_SWIM = of("SwiftSwim");
    public static final RegistryValue<Ability> SYMBIOSIS = of("Symbiosis");
    public static final RegistryValue<Ability> SYNCHRONIZE = of("Synchronize");
    public static final RegistryValue<Ability> TANGLING_HAIR = of("TanglingHair");
    public static final RegistryValue<Ability> TECHNICIAN = of("Technician");
    public static final RegistryValue<Ability> TERA_SHIFT = of("TeraShift");
    public static final RegistryValue<Ability> THICK_FAT = of("ThickFat");
    public static final RegistryValue<Ability> TORRENT = of("Torrent");
    public static final RegistryValue<Ability> TOUGH_CLAWS = of("ToughClaws");
    public static final RegistryValue<Ability> TRACE = of("Trace");
    public static final RegistryValue<Ability> UNAWARE = of("Unaware");
    public static final RegistryValue<Ability> UNBURDEN = of("Unburden");
    public static final RegistryValue<Ability> VICTORY_STAR = of("VictoryStar");
    public static final RegistryValue<Ability> VOLT_ABSORB = of("VoltAbsorb");
    public static final RegistryValue<Ability> WANDERING_SPIRIT = of("WanderingSpirit");
    public static final RegistryValue<Ability> WATER_ABSORB = of("WaterAbsorb");
    public static final RegistryValue<Ability> WEAK_ARMOR = of("WeakArmor");
    public static final RegistryValue<Ability> WHITE_SMOKE = of("WhiteSmoke");
    public static final RegistryValue<Ability> WONDER_GUARD = of("WonderGuard");
    public static final RegistryValue<Ability> ZEN_MODE = of("ZenMode");

    /**
     * Passing Ability.class types the handle for the lookup registered in the static block.
     */
    private static RegistryValue<Ability> of(String name) {
        return RegistryValue.of(Ability.class, name);
    }

    /**
     * Normalizes names for map keys: "Swift Swim", "swift_swim" and "SwiftSwim" all become
     * SWIFTSWIM. Locale.ROOT keeps the upper-casing the same under every system locale. Non-ASCII
     * letters are removed as well, so names that differ only in such characters share one key, and
     * the later put replaces the earlier one.
     */
    private static String key(String name) {
        return name.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
    }

    /**
     * Registers the ability with the class name (its name without spaces), e.g. "SwiftSwim".
     */
    public static void register(String className) {
        // Replaces any ability already under the same key; each call builds a new instance, so
        // references taken earlier keep the old one.
        ABILITIES.put(key(className), create(className));
    }

    private static Ability create(String className) {
        try {
            Class<?> abilityClass = abilityClass(className);
            if (abilityClass != null) {
                // Requires a public or otherwise accessible no-argument constructor; a missing,
                // inaccessible or throwing constructor is a ReflectiveOperationException and fails
                // registration with IllegalStateException instead of falling back to
                // NoEffectAbility.
                return (Ability) abilityClass.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Ability " + className + " cannot be created", e);
        }
        // Reached only when abilityClass returned null, that is, when neither package has an
        // Ability class of this name.
        return new NoEffectAbility(className);
    }

    /**
     * The ability class of the name, in the abilities package or its custom package (the mod's own
     * abilities); null when there is none.
     */
    private static Class<?> abilityClass(String className) {
        // The main package is tried first, so a class there wins over a class of the same name in
        // the custom subpackage.
        for (String pkg : new String[]{ABILITY_PACKAGE, ABILITY_PACKAGE + "custom."}) {
            try {
                // The one-argument Class.forName also initializes the class it loads, so its
                // static initializers run during this search.
                Class<?> abilityClass = Class.forName(pkg + className);
                // A class of that name that is not an Ability is passed over rather than cast, and
                // the search moves on to the next package.
                if (Ability.class.isAssignableFrom(abilityClass)) {
                    return abilityClass;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Null when neither package holds an Ability class of the name, including when classes
        // exist there but are not Abilities.
        return null;
    }

    /**
     * The ability with the name: a registered one, or else the ability class of that name.
     */
    public static Optional<Ability> getAbility(String name) {
        // Null and empty names give an empty result without touching the map.
        if (name == null || name.isEmpty()) {
            return Optional.empty();
        }
        // Looks up the normalized key, so "swift swim" finds an ability registered as SwiftSwim.
        Ability ability = ABILITIES.get(key(name));
        if (ability == null) {
            try {
                // On a miss the class name is built by removing non-alphanumerics but keeping
                // case, and Class.forName is case-sensitive: "Swift Swim" tries the class
                // SwiftSwim, while "swift swim" tries swiftswim and so finds no class named
                // SwiftSwim.
                Class<?> abilityClass = abilityClass(name.replaceAll("[^A-Za-z0-9]", ""));
                if (abilityClass != null) {
                    // A found class is instantiated and cached under the key, so later lookups
                    // skip reflection; there is no NoEffectAbility fallback here, and a name with
                    // no class is not cached and is searched for again on each call.
                    ability = (Ability) abilityClass.getDeclaredConstructor().newInstance();
                    ABILITIES.put(key(name), ability);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Empty when nothing was registered under the key and no class was found or could be
        // constructed; a construction failure gives an empty result here, whereas register throws.
        return Optional.ofNullable(ability);
    }

    /**
     * A snapshot copied into a new set: later registrations do not show in it, and the returned
     * set cannot be modified. Iteration follows registration order, and values that are equal
     * under Ability's equals appear only once.
     */
    public static Set<Ability> getAllAbilities() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(ABILITIES.values()));
    }
    /**
     * A class-loader resource path, resolved from the classpath root, which is why it has no
     * leading slash.
     */
    private static final String ABILITY_DATA = "data/pixelmon/abilities.json";

    /**
     * Registers every ability of the bundled ability data (a list of class names), replacing those registered before.
     */
    public static void loadFromClasspath() {
        // try-with-resources closes the stream on every path, including when registering a name
        // throws.
        try (InputStream in = AbilityRegistry.class.getClassLoader().getResourceAsStream(ABILITY_DATA)) {
            if (in == null) {
                // A missing resource fails before the clear below, so abilities already registered
                // are kept.
                throw new IllegalStateException("Ability data " + ABILITY_DATA + " is missing");
            }
            // The map is cleared only once the resource is open; from here, a failure partway
            // through leaves it holding just the names registered so far.
            ABILITIES.clear();
            // The JSON must be a top-level array of strings: another top-level shape makes
            // getAsJsonArray throw, and malformed JSON raises Gson's runtime exceptions. These
            // pass through uncaught, since only IOException is handled below.
            for (JsonElement name : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                // A name listed twice replaces its earlier entry; register throws
                // IllegalStateException for a class it cannot construct.
                register(name.getAsString());
            }
        } catch (IOException e) {
            // Only I/O failures are wrapped here, including a failure while closing the stream.
            throw new IllegalStateException("Ability data " + ABILITY_DATA + " cannot be read", e);
        }
    }
}
