/*
 * Holds the string form names used to tell apart alternative forms, plus three helpers that map a
 * type key, a terrain kind or a nature to one of those names. The helpers only read these
 * constants; nothing else is shared between them. Several names share a value, for example NONE,
 * STANDARD and BASE are all "base", so code comparing by string cannot tell which constant
 * produced it.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;

import net.minecraft.resources.ResourceKey;

public class PixelmonForms {

    /**
     * NONE is not final, so getFromType returns whatever this field holds at call time. It starts
     * as "base", the same text as STANDARD and BASE.
     */
    public static String NONE = "base";

    public static final String RAIN = "rain";
    public static final String SUN = "sun";

    /**
     * ICE also serves as the type form: getFromType returns it for Type.ICE, since the type list
     * further down has no ice entry of its own.
     */
    public static final String ICE = "ice";

    public static final String ETERNAL_FLOWER = "az";
    public static final String SIRDOOFUSIII = "sirdoofusiii";

    // Calyrex
    public static final String ICE_RIDER = "icerider";
    public static final String SHADOW_RIDER = "shadowrider";

    /**
     * Each Unown value is the single lowercase letter that ends the constant's name, so UNOWN_Q is
     * "q".
     */
    public static final String UNOWN_A = "a";
    public static final String UNOWN_B = "b";
    public static final String UNOWN_C = "c";
    public static final String UNOWN_D = "d";
    public static final String UNOWN_E = "e";
    public static final String UNOWN_F = "f";
    public static final String UNOWN_G = "g";
    public static final String UNOWN_H = "h";
    public static final String UNOWN_I = "i";
    public static final String UNOWN_J = "j";
    public static final String UNOWN_K = "k";
    public static final String UNOWN_L = "l";
    public static final String UNOWN_M = "m";
    public static final String UNOWN_N = "n";
    public static final String UNOWN_O = "o";
    public static final String UNOWN_P = "p";
    public static final String UNOWN_Q = "q";
    public static final String UNOWN_R = "r";
    public static final String UNOWN_S = "s";
    public static final String UNOWN_T = "t";
    public static final String UNOWN_U = "u";
    public static final String UNOWN_V = "v";
    public static final String UNOWN_W = "w";
    public static final String UNOWN_X = "x";
    public static final String UNOWN_Y = "y";
    public static final String UNOWN_Z = "z";

    /**
     * The two punctuation forms are spelled out as words rather than stored as symbols, unlike the
     * letter forms above.
     */
    public static final String UNOWN_QUESTION = "question";
    public static final String UNOWN_EXCLAMATION = "exclamation";

    // Morpeko
    public static final String FULL_BELLY = "fullbelly";
    public static final String HANGRY = "hangry";

    // Palafin
    public static final String HERO = "hero";

    public static final String CROWNED = "crowned";
    public static final String ETERNAMAX = "eternamax";

    // Wishiwashi
    public static final String SCHOOL = "school";
    public static final String SOLO = "solo";

    // Greninja
    public static final String ASH = "ash";

    // Greninja
    public static final String BATTLE_BOND = "battle_bond";

    // Aegislash
    public static final String SHIELD = "shield";
    public static final String BLADE = "blade";

 // Gorging/Gulping
    public static final String GORGING = "gorging";
    public static final String GULPING = "gulping";

 // Darmanitan
    public static final String ZEN = "zen";
    /**
     * The Galarian Zen value puts the region first ("galarian_zen"), while STANDARD_GALARIAN is
     * just "galarian", the same value as GALARIAN further down.
     */
    public static final String ZEN_GALARIAN = "galarian_zen";
    /**
     * STANDARD equals NONE and BASE, so a form set from any of the three reads back the same.
     */
    public static final String STANDARD = "base";
    public static final String STANDARD_GALARIAN = "galarian";

    // Necrozma
    public static final String ULTRA = "ultra";
    /**
     * DAWN_WINGS and DUSK_MANE are stored as the short words "dawn" and "dusk"; DUSK_MANE
     * therefore has the same value as the Lycanroc DUSK constant below.
     */
    public static final String DAWN_WINGS = "dawn";
    public static final String DUSK_MANE = "dusk";

    // Dialga/Palkia
    public static final String ORIGIN = "origin";

    // Giratina
    public static final String ALTERED = "altered";

    public static final String OVERCAST = "overcast";
    public static final String SUNSHINE = "sunshine";
    public static final String NEUTRAL = "neutral";

    public static final String ACTIVE = "active";

    // Lycanroc
    public static final String DUSK = "dusk";
    public static final String MIDNIGHT = "midnight";
    public static final String MIDDAY = "midday";

    // Minior
    public static final String METEOR = "meteor";
    public static final String CORE = "core";

    public static final String BLOCKY = "blocky";

    public static final String SPIKY_EAR = "spiky";

    // Burmy/Wormadam
    public static final String PLANT_CLOAK = "plant";
    public static final String SANDY_CLOAK = "sandy";
    public static final String TRASH_CLOAK = "trash";

    // Deerling/Sawsbuck
    public static final String SUMMER = "summer";
    public static final String AUTUMN = "autumn";
    public static final String WINTER = "winter";
    public static final String SPRING = "spring";

    public static final String ATTACK = "attack";
    public static final String DEFENSE = "defense";
    public static final String SPEED = "speed";

    // Eiscue
    public static final String NOICE_FACE = "noice_face";

    // Eiscue
    public static final String ICE_FACE = "ice_face";

    public static final String BURN = "burn";
    public static final String CHILL = "chill";
    public static final String DOUSE = "douse";
    public static final String SHOCK = "shock";

    public static final String CONFINED = "confined";
    public static final String UNBOUND = "unbound";

    // Tornadus, thundurus, landorus, enamorus
    public static final String INCARNATE = "incarnate";
    public static final String THERIAN = "therian";

    public static final String GIBBOUS = "gibbous";
    public static final String QUARTER = "quarter";
    public static final String FULL = "full";
    public static final String NEW_MOON = "new_moon";
    public static final String CRESCENT = "crescent";

    // Meloetta
    public static final String ARIA = "aria";
    public static final String PIROUETTE = "pirouette";

    // Ogerpon
    public static final String OGERPON_TEAL = "teal";
    public static final String OGERPON_WELLSPRING = "wellspring";
    public static final String OGERPON_HEARTHFLAME = "hearthflame";
    public static final String OGERPON_CORNERSTONE = "cornerstone";

    // Oricorio
    public static final String BAILE = "baile";
    public static final String POM_POM = "pompom";
    public static final String PA_U = "pau";
    public static final String SENSU = "sensu";

    public static final String ANTIQUE = "antique";
    public static final String PHONY = "phony";

    // Rotom
    public static final String HEAT = "heat";
    public static final String WASH = "wash";
    public static final String FROST = "frost";
    public static final String FAN = "fan";
    public static final String MOW = "mow";

    public static final String SKY = "sky";
    public static final String LAND = "land";

    // Toxtricity
    public static final String AMPED = "amped";
    public static final String LOW_KEY = "lowkey";

    // Urshifu
    public static final String RAPID_STRIKE = "rapidstrike";
    public static final String SINGLE_STRIKE = "singlestrike";

    // Alcremie
    public static final String STRAWBERRY = "strawberry";
    public static final String BERRY = "berry";
    public static final String LOVE = "love";
    public static final String STAR = "star";
    public static final String CLOVER = "clover";
    public static final String FLOWER = "flower";
    public static final String RIBBON = "ribbon";

    // Pumpkaboo / Gourgeist
    public static final String PUMPKIN = "pumpkin";

    // Zygarde
    public static final String TEN_PERCENT = "ten_percent";
    public static final String FIFTY_PERCENT = "fifty_percent";
    public static final String COMPLETE = "complete";

    public static final String ORDINARY = "ordinary";
    public static final String RESOLUTE = "resolute";

    // Kyurem
    public static final String BLACK = "black";
    public static final String WHITE = "white";

    public static final String EAST = "east";
    public static final String WEST = "west";

    // Mimikyu
    public static final String BUSTED = "busted";
    public static final String DISGUISED = "disguised";

    public static final String ZERO = "zero";

    // Paldean Tauros
    public static final String COMBAT_BREED = "paldean_combat";
    public static final String BLAZE_BREED = "paldean_blaze";
    public static final String AQUA_BREED = "paldean_aqua";

    public static final String RED = "red";
    public static final String BLUE = "blue";

    // Regional Forms
    public static final String ALOLAN = "alolan";
    public static final String GALARIAN = "galarian";
    public static final String HISUIAN = "hisuian";
    public static final String PALDEAN = "paldean";

    // Mega Forms
    public static final String MEGA = "mega";
    public static final String MEGA_X = "megax";
    public static final String MEGA_Y = "megay";

    // Gigantamax Forms
    public static final String GIGANTAMAX = "gmax";
    public static final String GIGANTAMAX_SS = "gmaxss";
    public static final String GIGANTAMAX_RS = "gmaxrs";

    // Primal Forms
    public static final String PRIMAL = "primal";

 // Terastal Forms
    public static final String TERASTAL = "terastal";
    public static final String STELLAR = "stellar";


    // Types
    public static final String NORMAL = "normal";
    public static final String GRASS = "grass";
    public static final String FIRE = "fire";
    public static final String WATER = "water";
    public static final String FLYING = "flying";
    public static final String BUG = "bug";
    public static final String POISON = "poison";
    public static final String ELECTRIC = "electric";
    public static final String PSYCHIC = "psychic";
    public static final String ROCK = "rock";
    public static final String GROUND = "ground";
    public static final String DARK = "dark";
    public static final String GHOST = "ghost";
    public static final String STEEL = "steel";
    public static final String FIGHTING = "fighting";
    public static final String DRAGON = "dragon";
    public static final String FAIRY = "fairy";

    // Creator
    public static final String CREATOR = "online";

    // Required Forms
    public static final String BASE = "base";

    public static final String SHORN = "shorn";

    /**
     * Compares the key by reference (==) against each Type constant in turn and returns the first
     * match's form name. A null key returns NONE before any comparison is made. For example,
     * Type.ICE reaches the ICE branch and yields "ice", while Type.NORMAL, which has no branch,
     * falls through to the final return and yields NONE.
     */
    public static String getFromType(ResourceKey<Type> type) {
        if (type == null) {
            return NONE;
        } else if (type == Type.FIRE) {
            return FIRE;
        } else if (type == Type.WATER) {
            return WATER;
        } else if (type == Type.ELECTRIC) {
            return ELECTRIC;
        } else if (type == Type.GRASS) {
            return GRASS;
        } else if (type == Type.ICE) {
            return ICE;
        } else if (type == Type.FIGHTING) {
            return FIGHTING;
        } else if (type == Type.POISON) {
            return POISON;
        } else if (type == Type.GROUND) {
            return GROUND;
        } else if (type == Type.FLYING) {
            return FLYING;
        } else if (type == Type.PSYCHIC) {
            return PSYCHIC;
        } else if (type == Type.BUG) {
            return BUG;
        } else if (type == Type.ROCK) {
            return ROCK;
        } else if (type == Type.GHOST) {
            return GHOST;
        } else if (type == Type.DRAGON) {
            return DRAGON;
        } else if (type == Type.DARK) {
            return DARK;
        } else if (type == Type.STEEL) {
            return STEEL;
        } else if (type == Type.FAIRY) {
            return FAIRY;
        }
        // Reached for any key that matched none of the branches above, so NONE covers both null
        // and unlisted types.
        return NONE;
    }

    /**
     * Maps a terrain kind to a cloak form: Grass gives PLANT_CLOAK, while Cave and Sand share one
     * branch by falling through to SANDY_CLOAK. Every other terrain leaves the switch and gets
     * TRASH_CLOAK. Switching on a null enum throws a NullPointerException, so terrain must not be
     * null.
     */
    public static String getFromTerrain(TerrainExamine.TerrainType terrain) {
        switch (terrain) {
            case Grass:
                return PLANT_CLOAK;
            case Cave:
            case Sand:
                return SANDY_CLOAK;
        }
        // Default result for any terrain the switch did not return for, so the method always
        // yields one of the three cloak names.
        return TRASH_CLOAK;
    }

    /**
     * The thirteen natures listed share one branch and return AMPED; every other nature goes to
     * the default branch and returns LOW_KEY. For example, JOLLY yields "amped". A null nature
     * throws a NullPointerException from the switch instead of reaching the default branch.
     */
    public static String getToxtricityFormFromNature(Nature nature) {
        switch (nature) {
            case HARDY:
            case BRAVE:
            case ADAMANT:
            case NAUGHTY:
            case DOCILE:
            case IMPISH:
            case LAX:
            case HASTY:
            case JOLLY:
            case NAIVE:
            case RASH:
            case SASSY:
            case QUIRKY:
                return AMPED;
            default:
                return LOW_KEY;
        }
    }
}
