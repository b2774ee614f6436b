/*
 * Holds the string keys used as form tags. FormTags tests membership against these exact values,
 * so a tag matches only if it is spelled exactly as here.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.tags;

public class Tags {

    public static final String DAY_CARE_SELECTABLE = "day_care_selectable";
    // TAG DEFINITIONS
    public static final String FOSSIL = "fossil";

    public static final String LEGENDARY = "legendary";

    public static final String MYTHICAL = "mythical";

    public static final String ULTRA_BEAST = "ultrabeast";

    public static final String PARADOX = "paradox";

    /**
     * The four regional values match the literal names FormTags keeps for getRegionalTag, so a
     * change here must be mirrored there.
     */
    public static final String GALARIAN = "galarian";

    public static final String ALOLAN = "alolan";

    public static final String HISUIAN = "hisuian";

    public static final String PALDEAN = "paldean";

    /**
     * The stored value is "temp", not "temporary"; FormTags.isTemporary checks this value.
     */
    public static final String TEMPORARY = "temp";

    public static final String MEGA = "mega";

    public static final String GIGANTAMAX = "gmax";

    public static final String TRANSFORMS_ON_BEAST_BALL = "transformsonbeastball";

    public static final String THREE_IVS = "threeivs";

    /**
     * This is a separate tag from the four regional names; FormTags.getRegionalTag looks only for
     * those four and ignores this one.
     */
    public static final String REGIONAL = "regional";

    public static final String VER_1 = "ver1";

    public static final String VER_2 = "ver2";

    public static final String CANNOT_DYNAMAX = "cannot_dynamax";

    public static final String UNBATTLEBALE = "unbattleable";

    public static final String UNCATCHABLE = "uncatchable";

    public static final String UNBREEDABLE = "unbreedable";

    public static final String WALKS_ON_WATER = "walksonwater";

    public static final String WALKS_ON_LAVA = "walksonlava";

    public static final String UNDEXABLE = "undexable";

    public static final String ELIGIBLE_FOR_SKY_BATTLES = "eligible_for_sky_battles";

    public static final String ELIGIBLE_FOR_SKY_BATTLES_WITH_LEVITATE = "eligible_for_sky_battles_with_levitate";

    public static final String SHINY = "shiny";

    /**
     * The stored value is "no_shoulder", which differs from the constant's name.
     */
    public static final String CANNOT_SHOULDER = "no_shoulder";
}
