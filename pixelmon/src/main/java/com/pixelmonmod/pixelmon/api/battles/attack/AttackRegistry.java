/*
 * Holds every move loaded from the bundled move list in a map keyed by a normalised name, and
 * exposes a named RegistryValue constant for many of those moves. loadAttacks builds a Gson with
 * gson(), clears both maps, parses the JSON array and passes each decoded move to addAttack.
 * addAttack stamps a resource location on the move and stores it, with its JSON text, under
 * key(name). getAttackBase, registered in the static block as the ImmutableAttack lookup, and the
 * listing methods read that map, so they find nothing until loadAttacks or addAttack has run.
 */
package com.pixelmonmod.pixelmon.api.battles.attack;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.EffectTypeAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.HolderTypeAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Every move the mod knows, loaded from the move data, and a named constant for each move the
 * mod's code refers to. Names are matched ignoring case, spaces, hyphens and apostrophes, so
 * U_TURN finds "U-turn" and KINGS_SHIELD finds "King's Shield".
 */
public class AttackRegistry {

    /** Where the bundled move data lies on the class path. */
    public static final String MOVES_DATA = "data/pixelmon/battle/moves.json";

    /**
     * Keyed by key(name). LinkedHashMap keeps first-insertion order, so getAllAttacks and the
     * Z-Move listings follow data order, and re-adding a key replaces the move without changing
     * its position. Both maps are declared above the static block and the constants because static
     * fields initialise in textual order; if declared later, any call into addAttack or
     * getAttackBase made while those run would meet null maps.
     */
    private static final Map<String, ImmutableAttack> ATTACKS = new LinkedHashMap<>();
    /**
     * Uses the same keys as ATTACKS and holds each move's JSON text; addAttack and
     * removeAllAttacks keep the two maps in step.
     */
    private static final Map<String, String> RAW_JSON = new LinkedHashMap<>();

    /**
     * Reads move files: a move's type is looked up in the given types, its effects by class
     * name.
     */
    public static Gson gson(HolderLookup.Provider registries) {
        // Builds a fresh Gson on each call, bound to the given registries for Holder fields. The
        // AttackCategory adapter upper-cases the JSON string, so "physical" becomes PHYSICAL. A
        // string naming no constant makes valueOf throw IllegalArgumentException.
        return new GsonBuilder()
                .registerTypeAdapter(EffectBase.class, new EffectTypeAdapter())
                .registerTypeAdapter(Holder.class, new HolderTypeAdapter(registries))
                .registerTypeAdapter(AttackCategory.class, (com.google.gson.JsonDeserializer<AttackCategory>) (json, type, context) -> AttackCategory.valueOf(json.getAsString().toUpperCase(Locale.ROOT)))
                .create();
    }

    static {
        // Static initialisers run in textual order, so this registration happens before any
        // constant below is built. ATTACKS is still empty at this point, because addAttack can
        // only run after class initialisation has finished, so a lookup made during initialisation
        // returns empty.
        RegistryValue.registerLookup(ImmutableAttack.class, AttackRegistry::getAttackBase);
    }

    /**
     * Each constant is built during class initialisation, while ATTACKS is still empty.
     * getAttackBase can find the move it names only after loadAttacks or addAttack has filled the
     * map.
     */
    public static final RegistryValue<ImmutableAttack> ACCELEROCK = of("Accelerock");
    public static final RegistryValue<ImmutableAttack> ACID = of("Acid");
    /**
     * key("Acid Downpour") is ACID_DOWNPOUR, the same spelling as the field, as with the constants
     * around it; keeping the field and the key alike makes a constant easy to match to its data
     * entry.
     */
    public static final RegistryValue<ImmutableAttack> ACID_DOWNPOUR = of("Acid Downpour");
    public static final RegistryValue<ImmutableAttack> ACID_SPRAY = of("Acid Spray");
    public static final RegistryValue<ImmutableAttack> ACROBATICS = of("Acrobatics");
    public static final RegistryValue<ImmutableAttack> ACUPRESSURE = of("Acupressure");
    public static final RegistryValue<ImmutableAttack> AERIAL_ACE = of("Aerial Ace");
    public static final RegistryValue<ImmutableAttack> AGILITY = of("Agility");
    public static final RegistryValue<ImmutableAttack> AIR_CUTTER = of("Air Cutter");
    /**
     * ALLY_SWITCH comes before ALL_OUT_PUMMELING because the list appears to follow the character
     * order of the field names, in which Y sorts before the underscore.
     */
    public static final RegistryValue<ImmutableAttack> ALLY_SWITCH = of("Ally Switch");
    /**
     * Data written "All-Out Pummeling" keys the same way: the hyphen and the space each become one
     * underscore, giving ALL_OUT_PUMMELING.
     */
    public static final RegistryValue<ImmutableAttack> ALL_OUT_PUMMELING = of("All Out Pummeling");
    public static final RegistryValue<ImmutableAttack> ANCIENT_POWER = of("Ancient Power");
    public static final RegistryValue<ImmutableAttack> APPLE_ACID = of("Apple Acid");
    public static final RegistryValue<ImmutableAttack> AQUA_JET = of("Aqua Jet");
    public static final RegistryValue<ImmutableAttack> AQUA_RING = of("Aqua Ring");
    /**
     * Keying is idempotent, because a key holds only A-Z, 0-9 and single inner underscores.
     * getAttackBase("ASSIST") therefore keys back to ASSIST, and a field name works as a lookup
     * name.
     */
    public static final RegistryValue<ImmutableAttack> ASSIST = of("Assist");
    public static final RegistryValue<ImmutableAttack> ASSURANCE = of("Assurance");
    public static final RegistryValue<ImmutableAttack> ASTRAL_BARRAGE = of("Astral Barrage");
    public static final RegistryValue<ImmutableAttack> ATTRACT = of("Attract");
    public static final RegistryValue<ImmutableAttack> AURA_SPHERE = of("Aura Sphere");
    public static final RegistryValue<ImmutableAttack> AURA_WHEEL = of("Aura Wheel");
    public static final RegistryValue<ImmutableAttack> AURORA_VEIL = of("Aurora Veil");
    public static final RegistryValue<ImmutableAttack> AVALANCHE = of("Avalanche");
    public static final RegistryValue<ImmutableAttack> AXE_KICK = of("Axe Kick");
    /**
     * Runs of separators collapse: "Baby-Doll  Eyes" with a double space still keys to
     * BABY_DOLL_EYES, because [^A-Z0-9]+ turns each run into a single underscore.
     */
    public static final RegistryValue<ImmutableAttack> BABY_DOLL_EYES = of("Baby Doll Eyes");
    public static final RegistryValue<ImmutableAttack> BANEFUL_BUNKER = of("Baneful Bunker");
    public static final RegistryValue<ImmutableAttack> BARB_BARRAGE = of("Barb Barrage");
    public static final RegistryValue<ImmutableAttack> BATON_PASS = of("Baton Pass");
    public static final RegistryValue<ImmutableAttack> BEAK_BLAST = of("Beak Blast");
    /**
     * Underscores count as separators too, so the lower-case "beat_up" keys to BEAT_UP.
     */
    public static final RegistryValue<ImmutableAttack> BEAT_UP = of("Beat Up");
    public static final RegistryValue<ImmutableAttack> BEHEMOTH_BASH = of("Behemoth Bash");
    public static final RegistryValue<ImmutableAttack> BEHEMOTH_BLADE = of("Behemoth Blade");
    public static final RegistryValue<ImmutableAttack> BELLY_DRUM = of("Belly Drum");
    public static final RegistryValue<ImmutableAttack> BESTOW = of("Bestow");
    public static final RegistryValue<ImmutableAttack> BIDE = of("Bide");
    public static final RegistryValue<ImmutableAttack> BITE = of("Bite");
    /**
     * Upper-casing uses Locale.ROOT, so the i in "Eclipse" becomes a plain I. Under a Turkish
     * default locale it would become a dotted capital, which falls outside A-Z and would turn the
     * key into BLACK_HOLE_ECL_PSE.
     */
    public static final RegistryValue<ImmutableAttack> BLACK_HOLE_ECLIPSE = of("Black Hole Eclipse");
    public static final RegistryValue<ImmutableAttack> BLIZZARD = of("Blizzard");
    public static final RegistryValue<ImmutableAttack> BLOOM_DOOM = of("Bloom Doom");
    public static final RegistryValue<ImmutableAttack> BLUE_FLARE = of("Blue Flare");
    public static final RegistryValue<ImmutableAttack> BODY_PRESS = of("Body Press");
    public static final RegistryValue<ImmutableAttack> BODY_SLAM = of("Body Slam");
    public static final RegistryValue<ImmutableAttack> BOLT_BEAK = of("Bolt Beak");
    public static final RegistryValue<ImmutableAttack> BOLT_STRIKE = of("Bolt Strike");
    public static final RegistryValue<ImmutableAttack> BOOMBURST = of("Boomburst");
    public static final RegistryValue<ImmutableAttack> BOUNCE = of("Bounce");
    public static final RegistryValue<ImmutableAttack> BREAKING_SWIPE = of("Breaking Swipe");
    /**
     * If the data holds no move with this key, getAttackBase returns an empty Optional rather than
     * throwing; how the constant reports that is left to RegistryValue.
     */
    public static final RegistryValue<ImmutableAttack> BREAKNECK_BLITZ = of("Breakneck Blitz");
    public static final RegistryValue<ImmutableAttack> BRUTAL_SWING = of("Brutal Swing");
    public static final RegistryValue<ImmutableAttack> BUBBLE_BEAM = of("Bubble Beam");
    public static final RegistryValue<ImmutableAttack> BUG_BITE = of("Bug Bite");
    public static final RegistryValue<ImmutableAttack> BULK_UP = of("Bulk Up");
    public static final RegistryValue<ImmutableAttack> BULLDOZE = of("Bulldoze");
    public static final RegistryValue<ImmutableAttack> BURN_UP = of("Burn Up");
    public static final RegistryValue<ImmutableAttack> CALM_MIND = of("Calm Mind");
    public static final RegistryValue<ImmutableAttack> CAMOUFLAGE = of("Camouflage");
    /**
     * A one-word name keys to its upper case alone: "Catastropika" gives CATASTROPIKA with nothing
     * replaced.
     */
    public static final RegistryValue<ImmutableAttack> CATASTROPIKA = of("Catastropika");
    public static final RegistryValue<ImmutableAttack> CELEBRATE = of("Celebrate");
    public static final RegistryValue<ImmutableAttack> CHARM = of("Charm");
    public static final RegistryValue<ImmutableAttack> CHATTER = of("Chatter");
    public static final RegistryValue<ImmutableAttack> CHILLY_RECEPTION = of("Chilly Reception");
    public static final RegistryValue<ImmutableAttack> CHLOROBLAST = of("Chloroblast");
    public static final RegistryValue<ImmutableAttack> CIRCLE_THROW = of("Circle Throw");
    public static final RegistryValue<ImmutableAttack> CLANGING_SCALES = of("Clanging Scales");
    public static final RegistryValue<ImmutableAttack> CLANGOROUS_SOULBLAZE = of("Clangorous Soulblaze");
    public static final RegistryValue<ImmutableAttack> CLEAR_SMOG = of("Clear Smog");
    public static final RegistryValue<ImmutableAttack> CLOSE_COMBAT = of("Close Combat");
    public static final RegistryValue<ImmutableAttack> COIL = of("Coil");
    public static final RegistryValue<ImmutableAttack> CONFIDE = of("Confide");
    public static final RegistryValue<ImmutableAttack> CONFUSE_RAY = of("Confuse Ray");
    public static final RegistryValue<ImmutableAttack> CONFUSION = of("Confusion");
    public static final RegistryValue<ImmutableAttack> CONTINENTAL_CRUSH = of("Continental Crush");
    public static final RegistryValue<ImmutableAttack> COPYCAT = of("Copycat");
    public static final RegistryValue<ImmutableAttack> CORE_ENFORCER = of("Core Enforcer");
    public static final RegistryValue<ImmutableAttack> CORKSCREW_CRASH = of("Corkscrew Crash");
    /**
     * A match needs the whole key to be equal, so COUNTER never finds a move whose key is a longer
     * name that merely starts with COUNTER.
     */
    public static final RegistryValue<ImmutableAttack> COUNTER = of("Counter");
    public static final RegistryValue<ImmutableAttack> COVET = of("Covet");
    public static final RegistryValue<ImmutableAttack> CRAFTY_SHIELD = of("Crafty Shield");
    public static final RegistryValue<ImmutableAttack> CRUSH_CLAW = of("Crush Claw");
    public static final RegistryValue<ImmutableAttack> CURSE = of("Curse");
    /**
     * DARKEST_LARIAT sorts before DARK_VOID for the same reason as above: E comes before the
     * underscore in character order.
     */
    public static final RegistryValue<ImmutableAttack> DARKEST_LARIAT = of("Darkest Lariat");
    public static final RegistryValue<ImmutableAttack> DARK_VOID = of("Dark Void");
    public static final RegistryValue<ImmutableAttack> DEFENSE_CURL = of("Defense Curl");
    public static final RegistryValue<ImmutableAttack> DEFOG = of("Defog");
    public static final RegistryValue<ImmutableAttack> DESTINY_BOND = of("Destiny Bond");
    public static final RegistryValue<ImmutableAttack> DEVASTATING_DRAKE = of("Devastating Drake");
    public static final RegistryValue<ImmutableAttack> DIAMOND_STORM = of("Diamond Storm");
    public static final RegistryValue<ImmutableAttack> DIG = of("Dig");
    public static final RegistryValue<ImmutableAttack> DISABLE = of("Disable");
    public static final RegistryValue<ImmutableAttack> DISARMING_VOICE = of("Disarming Voice");
    public static final RegistryValue<ImmutableAttack> DISCHARGE = of("Discharge");
    public static final RegistryValue<ImmutableAttack> DIVE = of("Dive");
    public static final RegistryValue<ImmutableAttack> DIZZY_PUNCH = of("Dizzy Punch");
    public static final RegistryValue<ImmutableAttack> DOOM_DESIRE = of("Doom Desire");
    /**
     * Data spelled "Double-Edge" matches DOUBLE_EDGE, but a spelling with no separator,
     * "DoubleEdge", keys to DOUBLEEDGE and would not match. Whether a separator is present
     * matters, even though its kind does not.
     */
    public static final RegistryValue<ImmutableAttack> DOUBLE_EDGE = of("Double Edge");
    public static final RegistryValue<ImmutableAttack> DOUBLE_HIT = of("Double Hit");
    public static final RegistryValue<ImmutableAttack> DOUBLE_IRON_BASH = of("Double Iron Bash");
    public static final RegistryValue<ImmutableAttack> DOUBLE_SHOCK = of("Double Shock");
    public static final RegistryValue<ImmutableAttack> DOUBLE_TEAM = of("Double Team");
    public static final RegistryValue<ImmutableAttack> DRACO_METEOR = of("Draco Meteor");
    public static final RegistryValue<ImmutableAttack> DRAGON_ASCENT = of("Dragon Ascent");
    public static final RegistryValue<ImmutableAttack> DRAGON_CHEER = of("Dragon Cheer");
    public static final RegistryValue<ImmutableAttack> DRAGON_CLAW = of("Dragon Claw");
    public static final RegistryValue<ImmutableAttack> DRAGON_DANCE = of("Dragon Dance");
    public static final RegistryValue<ImmutableAttack> DRAGON_DARTS = of("Dragon Darts");
    /**
     * Nothing in this class checks these names against the data, so a constant built from a
     * misspelt name simply never matches.
     */
    public static final RegistryValue<ImmutableAttack> DRAGON_PULSE = of("Dragon Pulse");
    public static final RegistryValue<ImmutableAttack> DRAGON_RAGE = of("Dragon Rage");
    public static final RegistryValue<ImmutableAttack> DRAGON_TAIL = of("Dragon Tail");
    public static final RegistryValue<ImmutableAttack> DRAIN_PUNCH = of("Drain Punch");
    public static final RegistryValue<ImmutableAttack> DREAM_EATER = of("Dream Eater");
    public static final RegistryValue<ImmutableAttack> DRILL_RUN = of("Drill Run");
    public static final RegistryValue<ImmutableAttack> DUAL_CHOP = of("Dual Chop");
    public static final RegistryValue<ImmutableAttack> DUAL_WINGBEAT = of("Dual Wingbeat");
    public static final RegistryValue<ImmutableAttack> DYNAMAX_CANNON = of("Dynamax Cannon");
    /**
     * EARTHQUAKE and EARTH_POWER are separate keys; because of the underscore, "Earth Power" never
     * matches "Earthquake", and "Earthpower" keys to EARTHPOWER.
     */
    public static final RegistryValue<ImmutableAttack> EARTHQUAKE = of("Earthquake");
    public static final RegistryValue<ImmutableAttack> EARTH_POWER = of("Earth Power");
    public static final RegistryValue<ImmutableAttack> ELECTRIC_TERRAIN = of("Electric Terrain");
    public static final RegistryValue<ImmutableAttack> ELECTRIFY = of("Electrify");
    public static final RegistryValue<ImmutableAttack> ELECTRO_BALL = of("Electro Ball");
    public static final RegistryValue<ImmutableAttack> EMBARGO = of("Embargo");
    public static final RegistryValue<ImmutableAttack> EMBER = of("Ember");
    public static final RegistryValue<ImmutableAttack> ENCORE = of("Encore");
    public static final RegistryValue<ImmutableAttack> ENDEAVOR = of("Endeavor");
    public static final RegistryValue<ImmutableAttack> ENDURE = of("Endure");
    public static final RegistryValue<ImmutableAttack> ENERGY_BALL = of("Energy Ball");
    public static final RegistryValue<ImmutableAttack> ENTRAINMENT = of("Entrainment");
    public static final RegistryValue<ImmutableAttack> EXPLOSION = of("Explosion");
    public static final RegistryValue<ImmutableAttack> EXTREME_EVOBOOST = of("Extreme Evoboost");
    public static final RegistryValue<ImmutableAttack> EXTREME_SPEED = of("Extreme Speed");
    public static final RegistryValue<ImmutableAttack> FACADE = of("Facade");
    public static final RegistryValue<ImmutableAttack> FAKE_OUT = of("Fake Out");
    public static final RegistryValue<ImmutableAttack> FALSE_SWIPE = of("False Swipe");
    public static final RegistryValue<ImmutableAttack> FEATHER_DANCE = of("Feather Dance");
    public static final RegistryValue<ImmutableAttack> FEINT = of("Feint");
    public static final RegistryValue<ImmutableAttack> FELL_STINGER = of("Fell Stinger");
    public static final RegistryValue<ImmutableAttack> FIERY_DANCE = of("Fiery Dance");
    public static final RegistryValue<ImmutableAttack> FIERY_WRATH = of("Fiery Wrath");
    public static final RegistryValue<ImmutableAttack> FINAL_GAMBIT = of("Final Gambit");
    public static final RegistryValue<ImmutableAttack> FIRE_BLAST = of("Fire Blast");
    public static final RegistryValue<ImmutableAttack> FIRE_FANG = of("Fire Fang");
    public static final RegistryValue<ImmutableAttack> FIRE_LASH = of("Fire Lash");
    public static final RegistryValue<ImmutableAttack> FIRE_PLEDGE = of("Fire Pledge");
    public static final RegistryValue<ImmutableAttack> FIRE_PUNCH = of("Fire Punch");
    public static final RegistryValue<ImmutableAttack> FISHIOUS_REND = of("Fishious Rend");
    public static final RegistryValue<ImmutableAttack> FISSURE = of("Fissure");
    public static final RegistryValue<ImmutableAttack> FLAIL = of("Flail");
    public static final RegistryValue<ImmutableAttack> FLAMETHROWER = of("Flamethrower");
    public static final RegistryValue<ImmutableAttack> FLAME_CHARGE = of("Flame Charge");
    public static final RegistryValue<ImmutableAttack> FLAME_WHEEL = of("Flame Wheel");
    public static final RegistryValue<ImmutableAttack> FLARE_BLITZ = of("Flare Blitz");
    public static final RegistryValue<ImmutableAttack> FLASH_CANNON = of("Flash Cannon");
    public static final RegistryValue<ImmutableAttack> FLING = of("Fling");
    public static final RegistryValue<ImmutableAttack> FLOWER_TRICK = of("Flower Trick");
    /**
     * A short key such as FLY matches "fly", "FLY" and " Fly " alike, because case is dropped and
     * the padding spaces become underscores that the trim removes.
     */
    public static final RegistryValue<ImmutableAttack> FLY = of("Fly");
    public static final RegistryValue<ImmutableAttack> FLYING_PRESS = of("Flying Press");
    public static final RegistryValue<ImmutableAttack> FOCUS_BLAST = of("Focus Blast");
    public static final RegistryValue<ImmutableAttack> FOCUS_ENERGY = of("Focus Energy");
    public static final RegistryValue<ImmutableAttack> FOCUS_PUNCH = of("Focus Punch");
    public static final RegistryValue<ImmutableAttack> FOLLOW_ME = of("Follow Me");
    /**
     * Apostrophes are deleted before other characters are replaced, so "Forest's Curse" gives
     * FORESTS_CURSE rather than FOREST_S_CURSE.
     */
    public static final RegistryValue<ImmutableAttack> FORESTS_CURSE = of("Forests Curse");
    /**
     * The hyphenated data spelling "Freeze-Dry" keys to FREEZE_DRY, just as the spaced form here
     * does.
     */
    public static final RegistryValue<ImmutableAttack> FREEZE_DRY = of("Freeze Dry");
    public static final RegistryValue<ImmutableAttack> FREEZING_GLARE = of("Freezing Glare");
    public static final RegistryValue<ImmutableAttack> FRENZY_PLANT = of("Frenzy Plant");
    public static final RegistryValue<ImmutableAttack> FRUSTRATION = of("Frustration");
    public static final RegistryValue<ImmutableAttack> FURY_SWIPES = of("Fury Swipes");
    public static final RegistryValue<ImmutableAttack> FUSION_BOLT = of("Fusion Bolt");
    public static final RegistryValue<ImmutableAttack> FUSION_FLARE = of("Fusion Flare");
    public static final RegistryValue<ImmutableAttack> FUTURE_SIGHT = of("Future Sight");
    public static final RegistryValue<ImmutableAttack> GASTRO_ACID = of("Gastro Acid");
    public static final RegistryValue<ImmutableAttack> GEAR_GRIND = of("Gear Grind");
    public static final RegistryValue<ImmutableAttack> GENESIS_SUPERNOVA = of("Genesis Supernova");
    public static final RegistryValue<ImmutableAttack> GEOMANCY = of("Geomancy");
    public static final RegistryValue<ImmutableAttack> GIGAVOLT_HAVOC = of("Gigavolt Havoc");
    public static final RegistryValue<ImmutableAttack> GIGA_IMPACT = of("Giga Impact");
    public static final RegistryValue<ImmutableAttack> GLACIAL_LANCE = of("Glacial Lance");
    public static final RegistryValue<ImmutableAttack> GLARE = of("Glare");
    public static final RegistryValue<ImmutableAttack> GRASSY_TERRAIN = of("Grassy Terrain");
    public static final RegistryValue<ImmutableAttack> GRASS_KNOT = of("Grass Knot");
    public static final RegistryValue<ImmutableAttack> GRASS_PLEDGE = of("Grass Pledge");
    public static final RegistryValue<ImmutableAttack> GRAVITY = of("Gravity");
    public static final RegistryValue<ImmutableAttack> GRAV_APPLE = of("Grav Apple");
    public static final RegistryValue<ImmutableAttack> GROWL = of("Growl");
    public static final RegistryValue<ImmutableAttack> GROWTH = of("Growth");
    public static final RegistryValue<ImmutableAttack> GRUDGE = of("Grudge");
    /**
     * Matching ignores case, so data that writes "Guardian of Alola" with a lower-case "of" still
     * resolves to this key.
     */
    public static final RegistryValue<ImmutableAttack> GUARDIAN_OF_ALOLA = of("Guardian Of Alola");
    public static final RegistryValue<ImmutableAttack> GUILLOTINE = of("Guillotine");
    public static final RegistryValue<ImmutableAttack> GUST = of("Gust");
    public static final RegistryValue<ImmutableAttack> GYRO_BALL = of("Gyro Ball");
    public static final RegistryValue<ImmutableAttack> HAIL = of("Hail");
    public static final RegistryValue<ImmutableAttack> HAMMER_ARM = of("Hammer Arm");
    public static final RegistryValue<ImmutableAttack> HARDEN = of("Harden");
    public static final RegistryValue<ImmutableAttack> HARD_PRESS = of("Hard Press");
    public static final RegistryValue<ImmutableAttack> HAZE = of("Haze");
    /**
     * Data that splits the word, "Head Butt", would key to HEAD_BUTT and miss this constant; case
     * and the kind of separator are forgiven, but an added separator is not.
     */
    public static final RegistryValue<ImmutableAttack> HEADBUTT = of("Headbutt");
    public static final RegistryValue<ImmutableAttack> HEADLONG_RUSH = of("Headlong Rush");
    public static final RegistryValue<ImmutableAttack> HEAL_BELL = of("Heal Bell");
    public static final RegistryValue<ImmutableAttack> HEAL_BLOCK = of("Heal Block");
    public static final RegistryValue<ImmutableAttack> HEAT_CRASH = of("Heat Crash");
    public static final RegistryValue<ImmutableAttack> HEAVY_SLAM = of("Heavy Slam");
    public static final RegistryValue<ImmutableAttack> HELPING_HAND = of("Helping Hand");
    public static final RegistryValue<ImmutableAttack> HEX = of("Hex");
    public static final RegistryValue<ImmutableAttack> HIDDEN_POWER = of("Hidden Power");
    public static final RegistryValue<ImmutableAttack> HIGH_JUMP_KICK = of("High Jump Kick");
    public static final RegistryValue<ImmutableAttack> HOLD_BACK = of("Hold Back");
    public static final RegistryValue<ImmutableAttack> HOLD_HANDS = of("Hold Hands");
    public static final RegistryValue<ImmutableAttack> HONE_CLAWS = of("Hone Claws");
    public static final RegistryValue<ImmutableAttack> HORN_DRILL = of("Horn Drill");
    public static final RegistryValue<ImmutableAttack> HURRICANE = of("Hurricane");
    public static final RegistryValue<ImmutableAttack> HYDRO_PUMP = of("Hydro Pump");
    public static final RegistryValue<ImmutableAttack> HYDRO_VORTEX = of("Hydro Vortex");
    public static final RegistryValue<ImmutableAttack> HYPER_BEAM = of("Hyper Beam");
    public static final RegistryValue<ImmutableAttack> HYPER_VOICE = of("Hyper Voice");
    public static final RegistryValue<ImmutableAttack> HYPNOSIS = of("Hypnosis");
    public static final RegistryValue<ImmutableAttack> ICE_BALL = of("Ice Ball");
    public static final RegistryValue<ImmutableAttack> ICE_BEAM = of("Ice Beam");
    public static final RegistryValue<ImmutableAttack> ICE_BURN = of("Ice Burn");
    public static final RegistryValue<ImmutableAttack> ICE_PUNCH = of("Ice Punch");
    public static final RegistryValue<ImmutableAttack> ICICLE_CRASH = of("Icicle Crash");
    public static final RegistryValue<ImmutableAttack> INCINERATE = of("Incinerate");
    public static final RegistryValue<ImmutableAttack> INFERNO = of("Inferno");
    public static final RegistryValue<ImmutableAttack> INFERNO_OVERDRIVE = of("Inferno Overdrive");
    public static final RegistryValue<ImmutableAttack> INFESTATION = of("Infestation");
    public static final RegistryValue<ImmutableAttack> INGRAIN = of("Ingrain");
    public static final RegistryValue<ImmutableAttack> INSTRUCT = of("Instruct");
    public static final RegistryValue<ImmutableAttack> ION_DELUGE = of("Ion Deluge");
    public static final RegistryValue<ImmutableAttack> IRON_DEFENSE = of("Iron Defense");
    public static final RegistryValue<ImmutableAttack> IRON_HEAD = of("Iron Head");
    public static final RegistryValue<ImmutableAttack> IVY_CUDGEL = of("Ivy Cudgel");
    /**
     * Only A-Z and 0-9 survive. Any other letter, such as an accented e, becomes an underscore, so
     * "Judgément" would key to JUDG_MENT and not match.
     */
    public static final RegistryValue<ImmutableAttack> JUDGMENT = of("Judgment");
    /**
     * Only the ASCII apostrophe is deleted, so "King’s Shield" written with a curly quote keys to
     * KING_S_SHIELD and would not find this constant.
     */
    public static final RegistryValue<ImmutableAttack> KINGS_SHIELD = of("Kings Shield");
    public static final RegistryValue<ImmutableAttack> KNOCK_OFF = of("Knock Off");
    public static final RegistryValue<ImmutableAttack> LANDS_WRATH = of("Lands Wrath");
    public static final RegistryValue<ImmutableAttack> LASER_FOCUS = of("Laser Focus");
    public static final RegistryValue<ImmutableAttack> LAST_RESORT = of("Last Resort");
    public static final RegistryValue<ImmutableAttack> LAVA_PLUME = of("Lava Plume");
    public static final RegistryValue<ImmutableAttack> LEAF_STORM = of("Leaf Storm");
    public static final RegistryValue<ImmutableAttack> LEECH_SEED = of("Leech Seed");
    public static final RegistryValue<ImmutableAttack> LEER = of("Leer");
    /**
     * With the apostrophe, "Let's Snuggle Forever" goes to LET'S SNUGGLE FOREVER, then LETS
     * SNUGGLE FOREVER, then LETS_SNUGGLE_FOREVER.
     */
    public static final RegistryValue<ImmutableAttack> LETS_SNUGGLE_FOREVER = of("Lets Snuggle Forever");
    public static final RegistryValue<ImmutableAttack> LICK = of("Lick");
    public static final RegistryValue<ImmutableAttack> LIGHT_OF_RUIN = of("Light Of Ruin");
    public static final RegistryValue<ImmutableAttack> LIGHT_SCREEN = of("Light Screen");
    public static final RegistryValue<ImmutableAttack> LIGHT_THAT_BURNS_THE_SKY = of("Light That Burns The Sky");
    public static final RegistryValue<ImmutableAttack> LIQUIDATION = of("Liquidation");
    /**
     * Trailing punctuation is dropped: "Lock-On!" keys through LOCK_ON_ to LOCK_ON, because the
     * final underscore is trimmed.
     */
    public static final RegistryValue<ImmutableAttack> LOCK_ON = of("Lock On");
    public static final RegistryValue<ImmutableAttack> LOW_KICK = of("Low Kick");
    public static final RegistryValue<ImmutableAttack> LUCKY_CHANT = of("Lucky Chant");
    public static final RegistryValue<ImmutableAttack> LUNGE = of("Lunge");
    public static final RegistryValue<ImmutableAttack> MAGIC_ROOM = of("Magic Room");
    public static final RegistryValue<ImmutableAttack> MAGNET_RISE = of("Magnet Rise");
    public static final RegistryValue<ImmutableAttack> MAGNITUDE = of("Magnitude");
    public static final RegistryValue<ImmutableAttack> MAKE_IT_RAIN = of("Make It Rain");
    public static final RegistryValue<ImmutableAttack> MALICIOUS_MOONSAULT = of("Malicious Moonsault");
    public static final RegistryValue<ImmutableAttack> MAX_GUARD = of("Max Guard");
    public static final RegistryValue<ImmutableAttack> MEAN_LOOK = of("Mean Look");
    public static final RegistryValue<ImmutableAttack> MEGAHORN = of("Megahorn");
    public static final RegistryValue<ImmutableAttack> MEGA_DRAIN = of("Mega Drain");
    public static final RegistryValue<ImmutableAttack> MENACING_MOONRAZE_MAELSTROM = of("Menacing Moonraze Maelstrom");
    public static final RegistryValue<ImmutableAttack> METAL_BURST = of("Metal Burst");
    public static final RegistryValue<ImmutableAttack> METAL_CLAW = of("Metal Claw");
    public static final RegistryValue<ImmutableAttack> METEOR_BEAM = of("Meteor Beam");
    public static final RegistryValue<ImmutableAttack> METEOR_MASH = of("Meteor Mash");
    public static final RegistryValue<ImmutableAttack> METRONOME = of("Metronome");
    /**
     * ME_FIRST follows METRONOME because the underscore sorts after every capital letter; a new
     * constant goes wherever that order puts it.
     */
    public static final RegistryValue<ImmutableAttack> ME_FIRST = of("Me First");
    public static final RegistryValue<ImmutableAttack> MIMIC = of("Mimic");
    public static final RegistryValue<ImmutableAttack> MIND_BLOWN = of("Mind Blown");
    public static final RegistryValue<ImmutableAttack> MIND_READER = of("Mind Reader");
    public static final RegistryValue<ImmutableAttack> MINIMIZE = of("Minimize");
    public static final RegistryValue<ImmutableAttack> MIRROR_MOVE = of("Mirror Move");
    public static final RegistryValue<ImmutableAttack> MISTY_EXPLOSION = of("Misty Explosion");
    public static final RegistryValue<ImmutableAttack> MISTY_TERRAIN = of("Misty Terrain");
    public static final RegistryValue<ImmutableAttack> MOONBLAST = of("Moonblast");
    public static final RegistryValue<ImmutableAttack> MOONGEIST_BEAM = of("Moongeist Beam");
    public static final RegistryValue<ImmutableAttack> MOONLIGHT = of("Moonlight");
    public static final RegistryValue<ImmutableAttack> MORNING_SUN = of("Morning Sun");
    public static final RegistryValue<ImmutableAttack> MUD_SHOT = of("Mud Shot");
    public static final RegistryValue<ImmutableAttack> MUD_SLAP = of("Mud Slap");
    /**
     * The data spelling "Multi-Attack" also reaches MULTI_ATTACK.
     */
    public static final RegistryValue<ImmutableAttack> MULTI_ATTACK = of("Multi Attack");
    public static final RegistryValue<ImmutableAttack> MYSTICAL_FIRE = of("Mystical Fire");
    public static final RegistryValue<ImmutableAttack> NASTY_PLOT = of("Nasty Plot");
    public static final RegistryValue<ImmutableAttack> NATURAL_GIFT = of("Natural Gift");
    /**
     * "Nature's Madness" in data and "Natures Madness" here meet at NATURES_MADNESS, because the
     * apostrophe is removed rather than replaced.
     */
    public static final RegistryValue<ImmutableAttack> NATURES_MADNESS = of("Natures Madness");
    public static final RegistryValue<ImmutableAttack> NATURE_POWER = of("Nature Power");
    public static final RegistryValue<ImmutableAttack> NEVER_ENDING_NIGHTMARE = of("Never Ending Nightmare");
    public static final RegistryValue<ImmutableAttack> NIGHT_DAZE = of("Night Daze");
    public static final RegistryValue<ImmutableAttack> NIGHT_SHADE = of("Night Shade");
    public static final RegistryValue<ImmutableAttack> NUZZLE = of("Nuzzle");
    public static final RegistryValue<ImmutableAttack> OCEANIC_OPERETTA = of("Oceanic Operetta");
    public static final RegistryValue<ImmutableAttack> OCTOLOCK = of("Octolock");
    public static final RegistryValue<ImmutableAttack> OUTRAGE = of("Outrage");
    public static final RegistryValue<ImmutableAttack> OVERHEAT = of("Overheat");
    public static final RegistryValue<ImmutableAttack> PAIN_SPLIT = of("Pain Split");
    public static final RegistryValue<ImmutableAttack> PARTING_SHOT = of("Parting Shot");
    public static final RegistryValue<ImmutableAttack> PAYBACK = of("Payback");
    public static final RegistryValue<ImmutableAttack> PECK = of("Peck");
    public static final RegistryValue<ImmutableAttack> PERISH_SONG = of("Perish Song");
    public static final RegistryValue<ImmutableAttack> PETAL_DANCE = of("Petal Dance");
    public static final RegistryValue<ImmutableAttack> PHANTOM_FORCE = of("Phantom Force");
    public static final RegistryValue<ImmutableAttack> PHOTON_GEYSER = of("Photon Geyser");
    public static final RegistryValue<ImmutableAttack> PIN_MISSILE = of("Pin Missile");
    public static final RegistryValue<ImmutableAttack> PLAY_NICE = of("Play Nice");
    public static final RegistryValue<ImmutableAttack> PLAY_ROUGH = of("Play Rough");
    public static final RegistryValue<ImmutableAttack> PLUCK = of("Pluck");
    public static final RegistryValue<ImmutableAttack> POISON_GAS = of("Poison Gas");
    public static final RegistryValue<ImmutableAttack> POISON_JAB = of("Poison Jab");
    public static final RegistryValue<ImmutableAttack> POISON_POWDER = of("Poison Powder");
    public static final RegistryValue<ImmutableAttack> POISON_STING = of("Poison Sting");
    public static final RegistryValue<ImmutableAttack> POLTERGEIST = of("Poltergeist");
    public static final RegistryValue<ImmutableAttack> POPULATION_BOMB = of("Population Bomb");
    /**
     * loadAttacks replaces the move objects on each reload, so a caller that kept the
     * ImmutableAttack from an earlier lookup still holds the old object rather than the reloaded
     * one.
     */
    public static final RegistryValue<ImmutableAttack> POUND = of("Pound");
    public static final RegistryValue<ImmutableAttack> POWDER = of("Powder");
    public static final RegistryValue<ImmutableAttack> POWDER_SNOW = of("Powder Snow");
    public static final RegistryValue<ImmutableAttack> POWER_GEM = of("Power Gem");
    public static final RegistryValue<ImmutableAttack> POWER_SPLIT = of("Power Split");
    public static final RegistryValue<ImmutableAttack> POWER_SWAP = of("Power Swap");
    public static final RegistryValue<ImmutableAttack> POWER_TRIP = of("Power Trip");
    public static final RegistryValue<ImmutableAttack> POWER_UP_PUNCH = of("Power Up Punch");
    public static final RegistryValue<ImmutableAttack> POWER_WHIP = of("Power Whip");
    public static final RegistryValue<ImmutableAttack> PRECIPICE_BLADES = of("Precipice Blades");
    public static final RegistryValue<ImmutableAttack> PRESENT = of("Present");
    public static final RegistryValue<ImmutableAttack> PROTECT = of("Protect");
    public static final RegistryValue<ImmutableAttack> PSYCHIC = of("Psychic");
    public static final RegistryValue<ImmutableAttack> PSYCHIC_NOISE = of("Psychic Noise");
    public static final RegistryValue<ImmutableAttack> PSYCHIC_TERRAIN = of("Psychic Terrain");
    public static final RegistryValue<ImmutableAttack> PSYCHO_CUT = of("Psycho Cut");
    public static final RegistryValue<ImmutableAttack> PSYSHIELD_BASH = of("Psyshield Bash");
    public static final RegistryValue<ImmutableAttack> PSYSHOCK = of("Psyshock");
    public static final RegistryValue<ImmutableAttack> PSYSTRIKE = of("Psystrike");
    public static final RegistryValue<ImmutableAttack> PULVERIZING_PANCAKE = of("Pulverizing Pancake");
    public static final RegistryValue<ImmutableAttack> PUNISHMENT = of("Punishment");
    public static final RegistryValue<ImmutableAttack> PURSUIT = of("Pursuit");
    public static final RegistryValue<ImmutableAttack> QUICK_ATTACK = of("Quick Attack");
    public static final RegistryValue<ImmutableAttack> QUIVER_DANCE = of("Quiver Dance");
    public static final RegistryValue<ImmutableAttack> RAIN_DANCE = of("Rain Dance");
    public static final RegistryValue<ImmutableAttack> RAZOR_WIND = of("Razor Wind");
    public static final RegistryValue<ImmutableAttack> RECOVER = of("Recover");
    public static final RegistryValue<ImmutableAttack> RECYCLE = of("Recycle");
    public static final RegistryValue<ImmutableAttack> REFLECT = of("Reflect");
    public static final RegistryValue<ImmutableAttack> REFLECT_TYPE = of("Reflect Type");
    public static final RegistryValue<ImmutableAttack> RELIC_SONG = of("Relic Song");
    public static final RegistryValue<ImmutableAttack> REST = of("Rest");
    public static final RegistryValue<ImmutableAttack> RETURN = of("Return");
    public static final RegistryValue<ImmutableAttack> REVELATION_DANCE = of("Revelation Dance");
    public static final RegistryValue<ImmutableAttack> REVENGE = of("Revenge");
    public static final RegistryValue<ImmutableAttack> REVERSAL = of("Reversal");
    public static final RegistryValue<ImmutableAttack> REVIVAL_BLESSING = of("Revival Blessing");
    public static final RegistryValue<ImmutableAttack> ROAR = of("Roar");
    public static final RegistryValue<ImmutableAttack> ROCK_POLISH = of("Rock Polish");
    public static final RegistryValue<ImmutableAttack> ROCK_SMASH = of("Rock Smash");
    public static final RegistryValue<ImmutableAttack> ROCK_TOMB = of("Rock Tomb");
    public static final RegistryValue<ImmutableAttack> ROLE_PLAY = of("Role Play");
    public static final RegistryValue<ImmutableAttack> ROLLOUT = of("Rollout");
    public static final RegistryValue<ImmutableAttack> ROOST = of("Roost");
    public static final RegistryValue<ImmutableAttack> ROUND = of("Round");
    public static final RegistryValue<ImmutableAttack> SACRED_FIRE = of("Sacred Fire");
    public static final RegistryValue<ImmutableAttack> SACRED_SWORD = of("Sacred Sword");
    public static final RegistryValue<ImmutableAttack> SANDSTORM = of("Sandstorm");
    public static final RegistryValue<ImmutableAttack> SAVAGE_SPIN_OUT = of("Savage Spin Out");
    public static final RegistryValue<ImmutableAttack> SCALE_SHOT = of("Scale Shot");
    public static final RegistryValue<ImmutableAttack> SCARY_FACE = of("Scary Face");
    public static final RegistryValue<ImmutableAttack> SCORCHING_SANDS = of("Scorching Sands");
    public static final RegistryValue<ImmutableAttack> SCRATCH = of("Scratch");
    public static final RegistryValue<ImmutableAttack> SCREECH = of("Screech");
    public static final RegistryValue<ImmutableAttack> SEARING_SUNRAZE_SMASH = of("Searing Sunraze Smash");
    public static final RegistryValue<ImmutableAttack> SEISMIC_TOSS = of("Seismic Toss");
    public static final RegistryValue<ImmutableAttack> SELF_DESTRUCT = of("Self Destruct");
    public static final RegistryValue<ImmutableAttack> SHADOW_BALL = of("Shadow Ball");
    public static final RegistryValue<ImmutableAttack> SHADOW_FORCE = of("Shadow Force");
    public static final RegistryValue<ImmutableAttack> SHADOW_SNEAK = of("Shadow Sneak");
    public static final RegistryValue<ImmutableAttack> SHATTERED_PSYCHE = of("Shattered Psyche");
    public static final RegistryValue<ImmutableAttack> SHED_TAIL = of("Shed Tail");
    public static final RegistryValue<ImmutableAttack> SHEER_COLD = of("Sheer Cold");
    public static final RegistryValue<ImmutableAttack> SHELL_SIDE_ARM = of("Shell Side Arm");
    public static final RegistryValue<ImmutableAttack> SHELL_SMASH = of("Shell Smash");
    public static final RegistryValue<ImmutableAttack> SHELL_TRAP = of("Shell Trap");
    public static final RegistryValue<ImmutableAttack> SHIFT_GEAR = of("Shift Gear");
    public static final RegistryValue<ImmutableAttack> SHOCK_WAVE = of("Shock Wave");
    public static final RegistryValue<ImmutableAttack> SIGNAL_BEAM = of("Signal Beam");
    public static final RegistryValue<ImmutableAttack> SIMPLE_BEAM = of("Simple Beam");
    public static final RegistryValue<ImmutableAttack> SINISTER_ARROW_RAID = of("Sinister Arrow Raid");
    public static final RegistryValue<ImmutableAttack> SKETCH = of("Sketch");
    public static final RegistryValue<ImmutableAttack> SKILL_SWAP = of("Skill Swap");
    public static final RegistryValue<ImmutableAttack> SKULL_BASH = of("Skull Bash");
    public static final RegistryValue<ImmutableAttack> SKY_DROP = of("Sky Drop");
    public static final RegistryValue<ImmutableAttack> SKY_UPPERCUT = of("Sky Uppercut");
    public static final RegistryValue<ImmutableAttack> SLAM = of("Slam");
    public static final RegistryValue<ImmutableAttack> SLASH = of("Slash");
    public static final RegistryValue<ImmutableAttack> SLEEP_POWDER = of("Sleep Powder");
    public static final RegistryValue<ImmutableAttack> SLEEP_TALK = of("Sleep Talk");
    /**
     * The maps are static, so there is one registry for each loaded class: every constant, lookup
     * and listing reads the same ATTACKS.
     */
    public static final RegistryValue<ImmutableAttack> SLUDGE_BOMB = of("Sludge Bomb");
    public static final RegistryValue<ImmutableAttack> SLUDGE_WAVE = of("Sludge Wave");
    public static final RegistryValue<ImmutableAttack> SMACK_DOWN = of("Smack Down");
    public static final RegistryValue<ImmutableAttack> SMOKESCREEN = of("Smokescreen");
    public static final RegistryValue<ImmutableAttack> SNARL = of("Snarl");
    public static final RegistryValue<ImmutableAttack> SNATCH = of("Snatch");
    public static final RegistryValue<ImmutableAttack> SNORE = of("Snore");
    public static final RegistryValue<ImmutableAttack> SNOWSCAPE = of("Snowscape");
    public static final RegistryValue<ImmutableAttack> SOAK = of("Soak");
    public static final RegistryValue<ImmutableAttack> SOLAR_BEAM = of("Solar Beam");
    public static final RegistryValue<ImmutableAttack> SOLAR_BLADE = of("Solar Blade");
    public static final RegistryValue<ImmutableAttack> SONIC_BOOM = of("Sonic Boom");
    /**
     * Digits are kept by the [^A-Z0-9] class, so "Soul-Stealing 7-Star Strike" keys to
     * SOUL_STEALING_7_STAR_STRIKE with the 7 in place.
     */
    public static final RegistryValue<ImmutableAttack> SOUL_STEALING_7_STAR_STRIKE = of("Soul Stealing 7 Star Strike");
    public static final RegistryValue<ImmutableAttack> SPACIAL_REND = of("Spacial Rend");
    public static final RegistryValue<ImmutableAttack> SPARK = of("Spark");
    public static final RegistryValue<ImmutableAttack> SPARKLING_ARIA = of("Sparkling Aria");
    public static final RegistryValue<ImmutableAttack> SPECTRAL_THIEF = of("Spectral Thief");
    public static final RegistryValue<ImmutableAttack> SPIKES = of("Spikes");
    public static final RegistryValue<ImmutableAttack> SPIKE_CANNON = of("Spike Cannon");
    public static final RegistryValue<ImmutableAttack> SPIRIT_BREAK = of("Spirit Break");
    public static final RegistryValue<ImmutableAttack> SPIRIT_SHACKLE = of("Spirit Shackle");
    public static final RegistryValue<ImmutableAttack> SPITE = of("Spite");
    public static final RegistryValue<ImmutableAttack> SPLASH = of("Splash");
    public static final RegistryValue<ImmutableAttack> SPLINTERED_STORMSHARDS = of("Splintered Stormshards");
    public static final RegistryValue<ImmutableAttack> SPORE = of("Spore");
    public static final RegistryValue<ImmutableAttack> STEALTH_ROCK = of("Stealth Rock");
    public static final RegistryValue<ImmutableAttack> STEEL_BEAM = of("Steel Beam");
    public static final RegistryValue<ImmutableAttack> STEEL_ROLLER = of("Steel Roller");
    public static final RegistryValue<ImmutableAttack> STICKY_WEB = of("Sticky Web");
    public static final RegistryValue<ImmutableAttack> STOCKPILE = of("Stockpile");
    public static final RegistryValue<ImmutableAttack> STOKED_SPARKSURFER = of("Stoked Sparksurfer");
    public static final RegistryValue<ImmutableAttack> STONE_EDGE = of("Stone Edge");
    public static final RegistryValue<ImmutableAttack> STORED_POWER = of("Stored Power");
    public static final RegistryValue<ImmutableAttack> STRENGTH_SAP = of("Strength Sap");
    public static final RegistryValue<ImmutableAttack> STRING_SHOT = of("String Shot");
    /**
     * STRUGGLE and STRUGGLE_BUG are distinct map keys, so looking up "Struggle" never returns
     * Struggle Bug, whatever order the data lists them in.
     */
    public static final RegistryValue<ImmutableAttack> STRUGGLE = of("Struggle");
    public static final RegistryValue<ImmutableAttack> STRUGGLE_BUG = of("Struggle Bug");
    public static final RegistryValue<ImmutableAttack> STUFF_CHEEKS = of("Stuff Cheeks");
    public static final RegistryValue<ImmutableAttack> SUBSTITUTE = of("Substitute");
    public static final RegistryValue<ImmutableAttack> SUBZERO_SLAMMER = of("Subzero Slammer");
    public static final RegistryValue<ImmutableAttack> SUCKER_PUNCH = of("Sucker Punch");
    public static final RegistryValue<ImmutableAttack> SUNNY_DAY = of("Sunny Day");
    public static final RegistryValue<ImmutableAttack> SUNSTEEL_STRIKE = of("Sunsteel Strike");
    public static final RegistryValue<ImmutableAttack> SUPERPOWER = of("Superpower");
    public static final RegistryValue<ImmutableAttack> SUPERSONIC_SKYSTRIKE = of("Supersonic Skystrike");
    public static final RegistryValue<ImmutableAttack> SUPER_FANG = of("Super Fang");
    public static final RegistryValue<ImmutableAttack> SURF = of("Surf");
    public static final RegistryValue<ImmutableAttack> SWALLOW = of("Swallow");
    public static final RegistryValue<ImmutableAttack> SWEET_KISS = of("Sweet Kiss");
    public static final RegistryValue<ImmutableAttack> SWIFT = of("Swift");
    public static final RegistryValue<ImmutableAttack> SWORDS_DANCE = of("Swords Dance");
    public static final RegistryValue<ImmutableAttack> SYNTHESIS = of("Synthesis");
    /**
     * getAllDamagingAttacksWithZMoveOfType lists a move such as this one only if its data gives a
     * non-status category and a type matching the key, and ZMove.isZMove is false for it.
     */
    public static final RegistryValue<ImmutableAttack> TACKLE = of("Tackle");
    public static final RegistryValue<ImmutableAttack> TAIL_GLOW = of("Tail Glow");
    public static final RegistryValue<ImmutableAttack> TAIL_WHIP = of("Tail Whip");
    public static final RegistryValue<ImmutableAttack> TAKE_DOWN = of("Take Down");
    public static final RegistryValue<ImmutableAttack> TAR_SHOT = of("Tar Shot");
    public static final RegistryValue<ImmutableAttack> TAUNT = of("Taunt");
    public static final RegistryValue<ImmutableAttack> TEARFUL_LOOK = of("Tearful Look");
    public static final RegistryValue<ImmutableAttack> TEATIME = of("Teatime");
    public static final RegistryValue<ImmutableAttack> TECHNO_BLAST = of("Techno Blast");
    public static final RegistryValue<ImmutableAttack> TECTONIC_RAGE = of("Tectonic Rage");
    public static final RegistryValue<ImmutableAttack> TELEKINESIS = of("Telekinesis");
    public static final RegistryValue<ImmutableAttack> TELEPORT = of("Teleport");
    public static final RegistryValue<ImmutableAttack> TEN_MILLION_VOLT_THUNDERBOLT = of("Ten Million Volt Thunderbolt");
    public static final RegistryValue<ImmutableAttack> TERA_BLAST = of("Tera Blast");
    public static final RegistryValue<ImmutableAttack> TERA_STARSTORM = of("Tera Starstorm");
    public static final RegistryValue<ImmutableAttack> THIEF = of("Thief");
    public static final RegistryValue<ImmutableAttack> THOUSAND_ARROWS = of("Thousand Arrows");
    public static final RegistryValue<ImmutableAttack> THOUSAND_WAVES = of("Thousand Waves");
    public static final RegistryValue<ImmutableAttack> THRASH = of("Thrash");
    public static final RegistryValue<ImmutableAttack> THROAT_CHOP = of("Throat Chop");
    public static final RegistryValue<ImmutableAttack> THUNDER = of("Thunder");
    public static final RegistryValue<ImmutableAttack> THUNDERBOLT = of("Thunderbolt");
    public static final RegistryValue<ImmutableAttack> THUNDEROUS_KICK = of("Thunderous Kick");
    public static final RegistryValue<ImmutableAttack> THUNDER_SHOCK = of("Thunder Shock");
    public static final RegistryValue<ImmutableAttack> THUNDER_WAVE = of("Thunder Wave");
    public static final RegistryValue<ImmutableAttack> TOPSY_TURVY = of("Topsy Turvy");
    public static final RegistryValue<ImmutableAttack> TORCH_SONG = of("Torch Song");
    public static final RegistryValue<ImmutableAttack> TORMENT = of("Torment");
    public static final RegistryValue<ImmutableAttack> TOXIC = of("Toxic");
    public static final RegistryValue<ImmutableAttack> TOXIC_SPIKES = of("Toxic Spikes");
    public static final RegistryValue<ImmutableAttack> TRAILBLAZE = of("Trailblaze");
    public static final RegistryValue<ImmutableAttack> TRANSFORM = of("Transform");
    public static final RegistryValue<ImmutableAttack> TRICK = of("Trick");
    /**
     * Case and hyphens both drop out: "Trick-or-Treat" keys to TRICK_OR_TREAT.
     */
    public static final RegistryValue<ImmutableAttack> TRICK_OR_TREAT = of("Trick Or Treat");
    public static final RegistryValue<ImmutableAttack> TRICK_ROOM = of("Trick Room");
    public static final RegistryValue<ImmutableAttack> TRIPLE_AXEL = of("Triple Axel");
    public static final RegistryValue<ImmutableAttack> TRIPLE_DIVE = of("Triple Dive");
    public static final RegistryValue<ImmutableAttack> TRIPLE_KICK = of("Triple Kick");
    public static final RegistryValue<ImmutableAttack> TRI_ATTACK = of("Tri Attack");
    public static final RegistryValue<ImmutableAttack> TRUMP_CARD = of("Trump Card");
    public static final RegistryValue<ImmutableAttack> TWINKLE_TACKLE = of("Twinkle Tackle");
    public static final RegistryValue<ImmutableAttack> TWISTER = of("Twister");
    public static final RegistryValue<ImmutableAttack> UPROAR = of("Uproar");
    /**
     * The key, lower-cased, is also the path of the move's resource location: loadAttacks stores
     * this move at pixelmon:moves/u_turn.
     */
    public static final RegistryValue<ImmutableAttack> U_TURN = of("U Turn");
    public static final RegistryValue<ImmutableAttack> VINE_WHIP = of("Vine Whip");
    public static final RegistryValue<ImmutableAttack> VISE_GRIP = of("Vise Grip");
    public static final RegistryValue<ImmutableAttack> VITAL_THROW = of("Vital Throw");
    public static final RegistryValue<ImmutableAttack> VOLT_SWITCH = of("Volt Switch");
    public static final RegistryValue<ImmutableAttack> VOLT_TACKLE = of("Volt Tackle");
    /**
     * Padding is trimmed: " V-create " keys to V_CREATE, because each outer space becomes an
     * underscore and the final replaceAll strips one from each end.
     */
    public static final RegistryValue<ImmutableAttack> V_CREATE = of("V Create");
    public static final RegistryValue<ImmutableAttack> WATERFALL = of("Waterfall");
    public static final RegistryValue<ImmutableAttack> WATER_GUN = of("Water Gun");
    public static final RegistryValue<ImmutableAttack> WATER_PLEDGE = of("Water Pledge");
    public static final RegistryValue<ImmutableAttack> WATER_SPORT = of("Water Sport");
    public static final RegistryValue<ImmutableAttack> WATER_SPOUT = of("Water Spout");
    public static final RegistryValue<ImmutableAttack> WEATHER_BALL = of("Weather Ball");
    public static final RegistryValue<ImmutableAttack> WHIRLPOOL = of("Whirlpool");
    public static final RegistryValue<ImmutableAttack> WHIRLWIND = of("Whirlwind");
    public static final RegistryValue<ImmutableAttack> WIDE_GUARD = of("Wide Guard");
    public static final RegistryValue<ImmutableAttack> WILD_CHARGE = of("Wild Charge");
    public static final RegistryValue<ImmutableAttack> WILL_O_WISP = of("Will O Wisp");
    public static final RegistryValue<ImmutableAttack> WING_ATTACK = of("Wing Attack");
    public static final RegistryValue<ImmutableAttack> WOOD_HAMMER = of("Wood Hammer");
    public static final RegistryValue<ImmutableAttack> WORRY_SEED = of("Worry Seed");
    /**
     * The constants name only some moves; a move in the data without a constant here is still
     * loaded and can be reached through getAttackBase and getAllAttacks.
     */
    public static final RegistryValue<ImmutableAttack> WRING_OUT = of("Wring Out");

    /**
     * Every constant above passes through here with its display name as written. getAttackBase,
     * the lookup registered for ImmutableAttack, keys whatever name it receives, so the spacing
     * and capitals in these strings need not match the data.
     */
    private static RegistryValue<ImmutableAttack> of(String name) {
        return RegistryValue.of(ImmutableAttack.class, name);
    }

    /**
     * The key a move's name is matched by.
     */
    public static String key(String name) {
        // Upper-cases with Locale.ROOT, deletes ASCII apostrophes, turns each run of characters
        // outside A-Z and 0-9 into one underscore, then trims one underscore from each end.
        // "King's Shield" goes to KING'S SHIELD, then KINGS SHIELD, then KINGS_SHIELD. Because
        // runs collapse, at most one underscore can sit at each end, so a single trim is enough. A
        // null name throws NullPointerException here, which getAttackBase avoids by checking
        // first.
        return name.toUpperCase(Locale.ROOT).replace("'", "").replaceAll("[^A-Z0-9]+", "_").replaceAll("^_|_$", "");
    }

    /**
     * Clears both maps together so that no raw JSON outlives its move; getAttackBase then returns
     * empty for every name until moves are added again.
     */
    public static void removeAllAttacks() {
        ATTACKS.clear();
        RAW_JSON.clear();
    }

    /**
     * Adds a move read from the data file at the location, with the text it was read from.
     */
    public static void addAttack(ImmutableAttack attack, ResourceLocation location, String json) {
        // The move is changed in place before it is stored, so the caller's object and the map
        // entry are the same instance.
        attack.setResourceLocation(location);
        // The move needs a non-null name, because key() throws on null. A second move with the
        // same key replaces the first in both maps: adding "U-turn" after "U Turn" keeps only the
        // later one.
        String key = key(attack.getAttackName());
        ATTACKS.put(key, attack);
        RAW_JSON.put(key, json);
    }

    /**
     * Null gives empty without touching the map. Any other name is keyed first, so "kings shield",
     * "King's Shield" and "KINGS_SHIELD" all reach the same entry; a name that was never loaded
     * also gives empty.
     */
    public static Optional<ImmutableAttack> getAttackBase(String name) {
        return name == null ? Optional.empty() : Optional.ofNullable(ATTACKS.get(key(name)));
    }

    /**
     * Returns a read-only view backed by ATTACKS, not a copy, so moves added or cleared later show
     * through it. Its order is the first-insertion order of the keys.
     */
    public static Collection<ImmutableAttack> getAllAttacks() {
        return Collections.unmodifiableCollection(ATTACKS.values());
    }

    /**
     * The damaging moves whose Z-Move (a Z-Move takes its base move's type) is of the type.
     */
    public static List<ImmutableAttack> getAllDamagingAttacksWithZMoveOfType(ResourceKey<Type> type) {
        // Builds a new list on each call, in ATTACKS order; callers may change it freely.
        List<ImmutableAttack> attacks = new ArrayList<>();
        for (ImmutableAttack attack : ATTACKS.values()) {
            // Skips status moves, moves with no type and moves that are themselves Z-Moves; the
            // null check comes first, so a null type never reaches is(type).
            if (attack.getAttackCategory() != AttackCategory.STATUS && attack.getAttackType() != null && attack.getAttackType().is(type)
                    && !ZMove.isZMove(attack)) {
                attacks.add(attack);
            }
        }
        return attacks;
    }

    /**
     * The damaging moves whose Z-Move is of any other type.
     */
    public static List<ImmutableAttack> getAllDamagingAttacksWithZMoveNotOfType(ResourceKey<Type> type) {
        List<ImmutableAttack> attacks = new ArrayList<>();
        for (ImmutableAttack attack : ATTACKS.values()) {
            // Uses the same filters with the type test negated. A move whose type is null is in
            // neither this list nor the of-type list, so the two lists together can hold fewer
            // moves than the damaging moves in ATTACKS.
            if (attack.getAttackCategory() != AttackCategory.STATUS && attack.getAttackType() != null && !attack.getAttackType().is(type)
                    && !ZMove.isZMove(attack)) {
                attacks.add(attack);
            }
        }
        return attacks;
    }

    /**
     * Loads the bundled move data (a list of moves), replacing every move loaded before.
     */
    public static void loadAttacks(HolderLookup.Provider registries) {
        // The Gson is built before the maps are cleared, so a failure while building it leaves the
        // earlier moves in place.
        Gson gson = gson(registries);
        // Clearing comes before reading. If the file is missing, malformed or a move fails to
        // decode, the exception leaves the registry empty or holding only the moves added before
        // the failure.
        removeAllAttacks();
        // The file is read through the class loader, so the path has no leading slash and is
        // resolved from the root of the class path.
        try (InputStream in = AttackRegistry.class.getClassLoader().getResourceAsStream(MOVES_DATA)) {
            if (in == null) {
                throw new IllegalStateException("Move data " + MOVES_DATA + " is missing");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // The top level must be a JSON array: getAsJsonArray throws IllegalStateException
                // for an object or any other value, and the IOException catch below does not catch
                // it.
                JsonArray moves = JsonParser.parseReader(reader).getAsJsonArray();
                for (JsonElement move : moves) {
                    // Each element is decoded on its own through the adapters from gson(), so one
                    // bad move stops the loop, with the moves before it already stored.
                    ImmutableAttack attack = gson.fromJson(move, ImmutableAttack.class);
                    // The location path is the lower-cased key, so "King's Shield" is stored at
                    // pixelmon:moves/kings_shield. The stored text is move.toString(), which is
                    // Gson's compact rewrite of that element, not the file's own formatting.
                    addAttack(attack, ResourceLocation.fromNamespaceAndPath("pixelmon", "moves/" + key(attack.getAttackName()).toLowerCase(Locale.ROOT)), move.toString());
                }
            }
        } catch (IOException e) {
            // Only I/O failures, including those from closing either stream, are wrapped here;
            // parse and decode errors pass through unwrapped.
            throw new IllegalStateException("Move data " + MOVES_DATA + " cannot be read", e);
        }
    }
}
