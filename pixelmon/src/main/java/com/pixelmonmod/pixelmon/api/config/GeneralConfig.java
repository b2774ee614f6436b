/*
 * Holds the mod's general settings as one serializable object, with each field carrying its
 * default value and, through @Comment, the text shown beside it in the file named by @ConfigPath.
 * Related settings are grouped into static nested sections (Debug, TMHM, Drops, Healing,
 * AFKHandler, Pokerus, Riding, OutsideEffects), and each section is created with its own defaults
 * when the outer object is built. Most members are plain getters. The few that compute something
 * are Pokerus.shouldCatchPokerus, the two ore-colour lookups, getShopMaxStackSize and
 * usesGen8Features, and the hammer durability multiplier is the only value with a setter.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.ui.ConfigSetting;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.util.helpers.JavaHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Fields are non-final and set inline, so a newly constructed instance already holds every default
 * value before anything else touches it.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/config.yml")
public class GeneralConfig extends AbstractYamlConfig {

    /**
     * A double, so fractional balances are allowed; the getter returns the stored value without
     * rounding.
     */
    @Comment("The amount of PokéDollars the player will have when joining a world for the first time\n")
    private double startingBalance = 0;

    @Comment("Whether defeating wild pokémon awards the player with the respective pokémon Photo.\n")
    private boolean awardTokens = false;

    @Comment("Whether or not the player can nickname owned Pokémon. On a server, this will prevent nicknames from being visible to other players.\n")
    private boolean allowPokemonNicknames = true;

    @Comment("Whether or not regular Minecraft mobs like cows and zombies can spawn naturally. DANGER - can kill you while battling.\n " +
            "Monster spawners containing zombies, skeletons, or spiders will be converted into monsters spawners that spawn pigs if this setting is disabled.\n " +
            "Other monster spawners (including ones that spawn hostile mobs like Blazes, cave spiders, or silverfish) will not be affected, nor will spawn eggs.\n " +
            "The Ender dragon also spawns naturally regardless of this setting. Warning: This setting when not refined with a datapack will use the default\n " +
            " spawning logic instead of the implemented Betterspawner logic, possibly causing mob spam.\n\n   In order to refine the replacement logic, a datapack must be used.\n")
    private boolean allowVanillaMobs = false;

    @Comment("Whether or not players are allowed to throw Poké Balls and capture Pokémon outside of battle.\n")
    private boolean allowCaptureOutsideBattle = true;

    @Comment("If enabled, Pokémon spawned from /pokegive or from any pokespec have the possibility of containing Legendary Pokémon.\n")
    private boolean allowRandomPokemonToBeLegendary = true;

    @Comment("How much growth varies the size of Pokémon. This value can range from 0-2; if set to 0, growth will have no effect on Pokémon size.\n")
    @ConfigSetting(minValue = 0, maxValue = 2, useSlider = true)
    private double growthScaleModifier = 1;

    @Comment("Whether or not Apricorns can be planted by players. This does not remove existing Apricorn trees or prevent natural Apricorn tree generation.\n")
    private boolean allowPlanting = true;

    @Comment("Whether or not cloning machines can be crafted and used. Disabling this setting prevents Mewtwo from being legitimately obtainable.\n")
    private boolean cloningMachineEnabled = true;

    /**
     * Only a lower bound of 0 is declared, so the upper end is open; the getter performs no check
     * of its own.
     */
    @Comment("Sets The number of times a Azelf, Mesprit and Uxie can enchant a ruby.\n")
    @ConfigSetting(minValue = 0)
    private int lakeTrioMaxEnchants = 3;

    @Comment("If enabled, battles between players can be initiated by a player throwing a Pokémon's Poké Ball at another player directly (rather than at the other player's Pokémon).\n")
    private boolean engagePlayerByPokeBall = true;

    @Comment("Whether or not aggressive wild Pokémon initiate battles against players.\n")
    private boolean enableWildAggression = true;

    @Comment("Whether Legendary shrines, such as the Legendary Bird or Timespace Trio shrines, can be used multiple times. The Different Modes are as Follows:\n" +
            "  - Once - A shrine can only be used once globally\n" +
            "  - OncePerPlayer - a shrine may only be used once per player\n" +
            "  - OncePerMCDAy a shrine may be used once per Minecraft day (20 minutes)\n" +
            "  - OncePerDay - a shrine may only be used once per 24 hours\n" +
            "  - Unlimited - a shrine may be used indefinitely\n")
    private EnumEncounterMode shrineEncounterMode = EnumEncounterMode.Once;

    @Comment("Whether or not players have to be ops to edit Pixelmon spawners. If this option is disabled, any player in Creative mode can edit spawners.\n")
    private boolean spawnersOpOnly = true;

    @Comment("If set to true, must be opped to use the NPC Editor. If false, must be in Creative mode.\n")
    private boolean npcEditorOpOnly = true;

    @Comment("If true, must be opped to use the Quest Editor. If false, must be in Creative mode.\n")
    private boolean questEditorOpOnly = true;

    @Comment("Whether or not traders can be used multiple times. If disabled, traders will disappear after completing their trade offers.\n")
    private boolean tradersReusable = false;

    @Comment("The amount of moves a Move Tutor will have.\n")
    private int movesPerTutor = 20;

    @Comment("Whether or not Minecraft time will sync to real time (as defined by the machine's system time).\n")
    private boolean useSystemTimeForWorldTime = false;

    @Comment("How often Minecraft time will sync to real time (in seconds) if real time syncing is enabled.\n")
    private int timeUpdateInterval = 30;

    @Comment("Whether or not players can use Pokémon editors. When disabled client-side, this will prevent other players from using Pokémon editors on the player with the setting disabled.\n")
    private boolean allowPokemonEditors = true;

    @Comment("Whether or not players can place statues using a Chisel.\n")
    private boolean allowChisels = true;

    @Comment("The maximum level that a Pokémon can be.\n")
    @ConfigSetting(minValue = 1)
    private int maxLevel = 100;

    @Comment("Whether or not out-of-battle wild Pokémon can be hurt by minecraft attacks such as punching or swords.\n")
    private boolean canPokemonBeHit = false;

    @Comment("Whether or not players will automatically have a Mega ring.\n")
    private boolean alwaysHaveMegaRing = false;

    @Comment("Whether or not players will automatically have a Dynamax band.\n")
    private boolean alwaysHaveDynamaxBand = false;

    /**
     * With the default 30 the odds are 1 in 30, about 3.3%; the getter returns the raw divisor and
     * leaves the handling of -1 to its callers.
     */
    @Comment("The chance of obtaining a Sir Doofus III from catching a Bidoof with a Luxury Ball. (1/x chance, -1 to disable)\n")
    private int chanceToGetSpecialBidoof = 30;

    @Comment("Determines if non player owned pokemon's movement is disabled or not.\n")
    private boolean disabledNonPlayerMovement = false;

    /**
     * Kept as a free-form string defaulting to "gen8"; this class does not compare it against any
     * list of known formulas.
     */
    @Comment("Determines the catch formula used in the official game of that generation.\n")
    private String fallbackCaptureMethod = "gen8";

    @Comment("If enabled, unlocks the Shiny Charm upon Pokédex completion.\n")
    private boolean allowShinyCharmFromPokedex = true;

    @Comment("Enables unlocking the Oval Charm upon completion of a regional Pokédex.\n")
    private boolean allowOvalCharmFromPokedex = true;

    /**
     * At the default 1.5, an award of 200 experience would become 300; the getter returns the
     * multiplier without applying it.
     */
    @Comment("Experience multiplier when an Exp. Charm is equipped.\n")
    private double expCharmMultiplier = 1.5;

    @Comment("Multiplier of the chance that a critical capture will occur when a Catching Charm is equipped.\n")
    private double catchingCharmMultiplier = 1.1;
    
    @Comment("Number of rolls for a wild Pokémon to gain a mark when a Mark Charm is equipped.\n")
    private int markCharmRolls = 3;

    /**
     * The declared minimum of 1 is not rechecked by setHammerDurabilityLossMultiplier, which
     * stores any int it is given.
     */
    @Comment("Multiplier of durability loss for each use of the hammer.\n")
    @ConfigSetting(minValue = 1)
    private int hammerDurabilityLossMultiplier = 3;
    
    /**
     * The string keys only have to be unique within the map. getOreColors and getEntryForBlock
     * read the values and never look at a key, so keys need not be continuous or ordered.
     */
    @Comment("The colour that will appear when the player uses ore sense\n")
    private Map<String, OreColor> oreColors =  new HashMap<String, OreColor>() {{
        // Each entry pairs a block registry name with an RGB colour parsed from six hex digits by
        // Integer.parseInt with radix 16, so "FF0000" gives 16711680, plus a pattern number that
        // is stored unchanged.
        put("0", new OreColor("minecraft:coal_ore", Integer.parseInt("E2C0AA", 16), 22));
        put("1", new OreColor("minecraft:iron_ore", Integer.parseInt("E2C0AA", 16), 18));
        put("2", new OreColor("minecraft:copper_ore", Integer.parseInt("FF873F", 16), 24));
        put("3", new OreColor("minecraft:gold_ore", Integer.parseInt("FCEE4B", 16), 21));
        put("4", new OreColor("minecraft:redstone_ore", Integer.parseInt("FF0000", 16), 20));
        put("5", new OreColor("minecraft:emerald_ore", Integer.parseInt("17DD62", 16), 19));
        put("6", new OreColor("minecraft:diamond_ore", Integer.parseInt("65F5E3", 16), 0));
        put("7", new OreColor("minecraft:lapis_ore", Integer.parseInt("1855BD", 16), 2));
        put("8", new OreColor("minecraft:nether_gold_ore", Integer.parseInt("FCEE4B", 16), 23));
        put("9", new OreColor("minecraft:nether_quartz_ore", Integer.parseInt("EAE5DE", 16), 3));
        put("10", new OreColor("minecraft:deepslate_coal_ore", Integer.parseInt("E2C0AA", 16), 22));
        put("11", new OreColor("minecraft:deepslate_iron_ore", Integer.parseInt("E2C0AA", 16), 18));
        put("12", new OreColor("minecraft:deepslate_copper_ore", Integer.parseInt("FF873F", 16), 24));
        put("13", new OreColor("minecraft:deepslate_gold_ore", Integer.parseInt("FCEE4B", 16), 21));
        put("14", new OreColor("minecraft:deepslate_redstone_ore", Integer.parseInt("FF0000", 16), 20));
        put("15", new OreColor("minecraft:deepslate_emerald_ore", Integer.parseInt("17DD62", 16), 19));
        put("16", new OreColor("minecraft:deepslate_diamond_ore", Integer.parseInt("65F5E3", 16), 0));
        put("17", new OreColor("minecraft:deepslate_lapis_ore", Integer.parseInt("1855BD", 16), 2));
        // Literals with a leading zero such as 01, 00, 05 and 07 are octal in Java; each one here
        // is below 8 and so equals its decimal value, but writing 08 or 09 would fail to compile.
        put("19", new OreColor("pixelmon:ruby_ore", Integer.parseInt("DD1C33", 16), 01));
        put("20", new OreColor("pixelmon:sapphire_ore", Integer.parseInt("4A73E7", 16), 01));
        put("21", new OreColor("pixelmon:crystal_ore", Integer.parseInt("AFEEEE", 16), 01));
        put("22", new OreColor("pixelmon:bauxite_ore", Integer.parseInt("D1B584", 16), 00));
        put("23", new OreColor("pixelmon:silver_ore", Integer.parseInt("E2E2E2", 16), 16));
        put("24", new OreColor("pixelmon:platinum_ore", Integer.parseInt("8EB2F2", 16), 17));
        put("25", new OreColor("pixelmon:silicon_ore", Integer.parseInt("E2DFEE", 16), 00));

        put("26", new OreColor("pixelmon:fossil", Integer.parseInt("443D32", 16), 6));

        put("27", new OreColor("pixelmon:sun_stone_ore", Integer.parseInt("E57742", 16), 05));
        put("28", new OreColor("pixelmon:moon_stone_ore", Integer.parseInt("5A858B", 16), 14));

        put("29", new OreColor("pixelmon:dawn_stone_ore", Integer.parseInt("000000", 16), 07));
        put("30", new OreColor("pixelmon:dusk_stone_ore", Integer.parseInt("000000", 16), 07));
        put("31", new OreColor("pixelmon:water_stone_ore", Integer.parseInt("5D719F", 16), 8));
        put("32", new OreColor("pixelmon:thunder_stone_ore", Integer.parseInt("F0FF01", 16), 9));
        put("33", new OreColor("pixelmon:leaf_stone_ore", Integer.parseInt("7EA167", 16), 10));
        put("34", new OreColor("pixelmon:fire_stone_ore", Integer.parseInt("CC7132", 16), 11));
        put("35", new OreColor("pixelmon:shiny_stone_ore", Integer.parseInt("FAFFA3", 16), 5));
        put("36", new OreColor("pixelmon:ice_stone_ore", Integer.parseInt("C9B0CF", 16), 15));
    }};

    /**
     * Measured in game ticks; at the standard 20 ticks per second, the default 17920 is 896
     * seconds, just under 15 minutes.
     */
    @Comment("How many ticks it will take for a lure to expire on average.\n")
    private int averageLureExpiryTicks = 17920;

    @Comment("If set to False, this will be based on the remaining inventory of the player.\n")
    private boolean limitShopKeeperStackSize = true;

    /**
     * Compared by exact, case-sensitive string equality with the dimension key text in
     * usesGen8Features. The list is empty by default, so no dimension is limited to Gen 7 features
     * alone.
     */
    @Comment("Which dimensions use Gen 7 features (eg. Mega Bosses). Any other dimension will use Gen 8 (eg. Max Raids).\n")
    private List<String> oldGenDimensions = Lists.newArrayList();

    /**
     * Checked first in usesGen8Features, so a dimension listed here and in oldGenDimensions still
     * reports Gen 8 support.
     */
    @Comment("Which dimensions use both Gen 7 and Gen 8 features. Overrides other options that would affect this otherwise.\n")
    private List<String> bothGenDimensions = Lists.newArrayList("pixelmon:ultra_space", "pixelmon:drowned", "minecraft:overworld", "minecraft:the_nether", "minecraft:the_end");

    @Comment("Height of Dynamax and Gigantamax in blocks.\n")
    private float dynamaxSize = 15;

    @Comment("Whether berry juices can be crafted in the infuser or not.\n")
    private boolean berryJuiceCrafting = true;

    @Comment("If enabled, Poké Gifts will remain after players claim them, but each Poké Gift can only be claimed once per player. If disabled, claiming a Poké Gift will cause it to disappear.\n")
    private boolean pokeGiftReusable = false;

    @Comment("The maximum distance that two elevators can link together at.\n")
    private int elevatorSearchRange = 10;

    @Comment("Whether or not players will pick their starter Pokémon immediately upon entering a world.\n")
    private boolean starterOnJoin = true;

    /**
     * The default is the negation of JavaHelper.isAndroid(), evaluated once when this object is
     * constructed.
     */
    @Comment("If the discord rich presence should be enabled\n")
    private boolean useDiscordRichPresence = !JavaHelper.isAndroid();

    /**
     * Each section is built here with its own defaults, and the section getters return these same
     * instances rather than copies.
     */
    private Debug debug = new Debug();
    private TMHM tms = new TMHM();
    private Drops drops = new Drops();
    private Healing healing = new Healing();
    private AFKHandler afkHandler = new AFKHandler();
    private Pokerus pokerus = new Pokerus();
    private Riding riding = new Riding();
    private OutsideEffects outsideEffects = new OutsideEffects();

    @ConfigSerializable
    public static class OutsideEffects {
        @Comment("Whether or not outside effects is enabled or disabled.\n")
        private boolean useOutsideEffects = true;
        
        @Comment("Amount of steps for effects such as Poison to be applied.\n")
        private int stepsToApplyEffects = 15;
        
        @Comment("The maximum amount of damage Poison can do outside of battle to a poisoned Pokémon.\n")
        private int poisonMaxDamage = 5;
        
        public boolean isUseOutsideEffects() {
            return useOutsideEffects;
        }
        
        public int getStepsToApplyEffects() {
            return stepsToApplyEffects;
        }
        
        public int getPoisonMaxDamage() {
            return poisonMaxDamage;
        }
    }

    @ConfigSerializable
    public static class Riding {
        @Comment("Allow players to ride Pokémon. If false, no Pokémon can be ridden.\n")
        private boolean allowRiding = true;

        /**
         * The 0-1 range in the text is not enforced here; getRidingSpeedMultiplier returns
         * whatever float is stored, so by that text 0.5 would mean half the default speed.
         */
        @Comment("A multiplier for the mounting speed of Pokémon. Can be between 0 and 1, where 1 is the default mounting speed.\n")
        private float ridingSpeedMultiplier = 1;

        @Comment("If enabled, this option causes a mounted Pokémon to be steered by moving the camera, matching the directional controls on foot. If disabled, mounted Pokémon are steered using the keybinds for moving left and right.\n")
        private boolean enablePointToSteer = true;

        @Comment("If enabled, allows riding Pokémon mounts that do not have the ability to fly or surf.\n")
        private boolean landMount = true;

        @Comment("Whether or not Fly or Surf must be known by a water or flying mounted Pokémon in order to mount it. Land mounts are unaffected by this setting.\n")
        private boolean requireHM = false;

        @Comment("Sets the flying speed limit for a mounted Pokémon in the new flying system.\n")
        private float flyingSpeedLimit = 4;


        public boolean isAllowRiding() {
            return allowRiding;
        }

        public float getRidingSpeedMultiplier() {
            return ridingSpeedMultiplier;
        }

        public boolean isEnablePointToSteer() {
            return enablePointToSteer;
        }

        public boolean isLandMount() {
            return landMount;
        }

        public boolean isRequireHM() {
            return requireHM;
        }

        public float getFlyingSpeedLimit() {
            return flyingSpeedLimit;
        }
    }

    @ConfigSerializable
    public static class Pokerus {
        @Comment("Whether or not the Pokérus is enabled. This blocks the growth, the spread and the spawning of the Pokérus.\n")
        private boolean enabled = true;

        /**
         * Any value of 0 or below makes shouldCatchPokerus return false before any division
         * happens.
         */
        @Comment("Pokérus spawn rate (1/x). (0 to disable)\n")
        private float spawnRate = 12288;

        @Comment("Whether or not the player should be informed if their Pokémon got Pokérus.\n")
        private boolean informPlayers = true;

        /**
         * An int returned raw by getSpreadRate; the -1 and 0 meanings described in its text are
         * applied by whatever reads it, not in this class.
         */
        @Comment("Chance to spread the Pokérus to the near Pokémon after a battle. (1/x) (-1 to disable; 0 to keep always active)\n")
        private int spreadRate = 5;

        /**
         * This Method will calculate if the Pokemon should catch the Pokerus.
         * @return True if the Pokemon should catch it, false if not.
         */
        public boolean shouldCatchPokerus() {
            // The guard runs first so the division below never sees zero; with a float spawnRate
            // of 0 the quotient would be Infinity, not an exception. Negative rates are rejected
            // here too.
            if (!this.enabled || this.getSpawnRate() <= 0) return false;

            // The int 1 is promoted to float, so the default 12288 gives about 0.0000814 (1 in
            // 12288) and a rate of 1 gives 1.0. A rate between 0 and 1 yields a value above 1.
            float chance = 1 / this.spawnRate;

            // The computed probability goes to RandomHelper.getRandomChance, whose result is
            // returned directly as the answer.
            return RandomHelper.getRandomChance(chance);
        }

        /**
         * This Method will return a boolean, if the Pokerus is enabled.
         * @return True if enabled, false if not.
         */
        @Deprecated
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * This Method will return the spawn rate of the Pokerus.
         * @return Returns the spawn rate.
         */
        @Deprecated
        public float getSpawnRate() {
            return spawnRate;
        }

        public boolean isInformPlayers() {
            return informPlayers;
        }

        public int getSpreadRate() {
            return spreadRate;
        }
    }

    @ConfigSerializable
    public static class AFKHandler {
        @Comment("Whether or not the AFK handler is enabled.\n")
        private boolean enabled = false;

        @Comment("The amount of time (in seconds) that a player can be unresponsive in battle before the AFK handler takes control.\n")
        private int afkActivateSeconds = 90;

        @Comment("The amount of time that the AFK handler takes to make a move.\n")
        private int afkTimerTurnSeconds = 15;

        public boolean isEnabled() {
            return enabled;
        }

        public int getAfkActivateSeconds() {
            return afkActivateSeconds;
        }

        public int getAfkTimerTurnSeconds() {
            return afkTimerTurnSeconds;
        }
    }

    @ConfigSerializable
    public static class Debug {
        @Comment("If this option is enabled, any Pixelmon-related errors on a server will be printed to the server log in detail. If disabled, errors will be much shorter and less detailed.\n")
        private boolean printErrors = true;

        @Comment("Whether to use the fix for clumping Pokémon around the edges of the world. If you are on Sponge, or don't know what it is, keep it off.\n")
        private boolean useUpdateEntityWithOptionalForceFix = false;

        @Comment("Verbose Logging - Keep this off unless you are diagnosing issues.\n")
        private boolean verbose = false;

        public boolean isPrintErrors() {
            return printErrors;
        }

        public boolean isUseUpdateEntityWithOptionalForceFix() {
            return useUpdateEntityWithOptionalForceFix;
        }

        public boolean isVerbose() {
            return verbose;
        }
    }

    @ConfigSerializable
    public static class Drops {
        @Comment("Whether or not certain Pokémon can drop items upon defeat.\n")
        private boolean pokemonDropsEnabled = true;

        @Comment("If enabled, the drops GUI will display after the player defeats a regular wild Pokémon. The drops GUI will always display when defeating NPC Trainers or boss Pokémon, regardless of this setting.\n")
        private boolean useDropGUI = true;

        @Comment("Whether or not the \"Drop All\" button in the Pokémon drops screen will delete the items or drop them on the ground.\n")
        private boolean deleteUnwantedDrops = false;

        /**
         * Arrays.asList gives a fixed-size list, so callers of getDenStarDrops can replace
         * elements but adding or removing throws UnsupportedOperationException. The default holds
         * five counts, 2 through 10 in steps of 2.
         */
        @Comment("Number of item drops for each star level in raids.\n")
        private List<Integer> denStarDrops = Arrays.asList(2, 4, 6, 8, 10);

        public boolean isPokemonDropsEnabled() {
            return pokemonDropsEnabled;
        }

        public boolean isUseDropGUI() {
            return useDropGUI;
        }

        public boolean isDeleteUnwantedDrops() {
            return deleteUnwantedDrops;
        }

        public List<Integer> getDenStarDrops() {
            return denStarDrops;
        }
    }

    @ConfigSerializable
    public static class TMHM {
        private boolean allowTMReuse = true;
        private boolean allowTRReuse = false;
        private boolean universalTMs = true;
        private boolean superUniversalTMs = false;

        public boolean isAllowTMReuse() {
            return allowTMReuse;
        }

        public boolean isAllowTRReuse() {
            return allowTRReuse;
        }

        public boolean isUniversalTMs() {
            return universalTMs;
        }

        public boolean isSuperUniversalTMs() {
            return superUniversalTMs;
        }
    }

    @ConfigSerializable
    public static class Healing {
        @Comment("Whether or not beds will fully heal Pokémon when slept in.\n")
        private boolean bedsHealPokemon = true;

        @Comment("Whether to passively heal party Pokémon over time or not.\n")
        private boolean usePassiveHealer = true;

        /**
         * A per-step probability, so 0.001 revives on average once in 1000 steps and the 0.005
         * below heals status about once in 200 steps.
         */
        @Comment("Chance to passively revive a knocked out party Pokémon with each step.\n")
        private float chanceToRevivePassively = 0.001f;

        @Comment("Chance to passively heal status effects from a party Pokémon with each step.\n")
        private float chanceToHealStatusPassively = 0.005f;

        /**
         * At 75, a Pokémon regains 1 HP every 75 steps, so recovering 10 HP takes 750 steps.
         */
        @Comment("Number of steps after which to heal 1 HP from a party Pokémon.\n")
        private int stepsToHealHealthPassively = 75;

        /**
         * A fraction rather than a whole percentage: 0.25f means a Pokémon with 80 maximum HP is
         * passively healed up to at most 20 HP.
         */
        @Comment("Percentage of maximum health that the passive heal can go up to.\n")
        private float passiveHealingMaxHealthPercentage = 0.25f;

        public boolean isBedsHealPokemon() {
            return bedsHealPokemon;
        }

        public boolean isUsePassiveHealer() {
            return usePassiveHealer;
        }

        public float getChanceToRevivePassively() {
            return chanceToRevivePassively;
        }

        public float getChanceToHealStatusPassively() {
            return chanceToHealStatusPassively;
        }

        public int getStepsToHealHealthPassively() {
            return stepsToHealHealthPassively;
        }

        public float getPassiveHealingMaxHealthPercentage() {
            return passiveHealingMaxHealthPercentage;
        }
    }

    @ConfigSerializable
    public static class OreColor {
        private String blockId;
        private int color;
        private int pattern;

        public OreColor(String blockId, int color, int pattern) {
            this.blockId = blockId;
            this.color = color;
            this.pattern = pattern;
        }

        /**
         * The empty constructor lets an entry be created before its fields are filled in, leaving
         * blockId null and color and pattern at 0 until then. getEntryForBlock requires every
         * stored entry to have a blockId.
         */
        public OreColor() {}

        public String getBlockId() {
            return blockId;
        }

        public int getColor() {
            return color;
        }

        public int getPattern() {
            return pattern;
        }
    }

    public double getStartingBalance() {
        return startingBalance;
    }

    public boolean isAwardTokens() {
        return awardTokens;
    }

    public boolean isAllowPokemonNicknames() {
        return allowPokemonNicknames;
    }

    public boolean isAllowVanillaMobs() {
        return allowVanillaMobs;
    }

    public boolean isAllowCaptureOutsideBattle() {
        return allowCaptureOutsideBattle;
    }

    public boolean isAllowRandomPokemonToBeLegendary() {
        return allowRandomPokemonToBeLegendary;
    }

    public double getGrowthScaleModifier() {
        return growthScaleModifier;
    }

    public boolean isAllowPlanting() {
        return allowPlanting;
    }

    public boolean isCloningMachineEnabled() {
        return cloningMachineEnabled;
    }

    public int getLakeTrioMaxEnchants() {
        return lakeTrioMaxEnchants;
    }

    public boolean isEngagePlayerByPokeBall() {
        return engagePlayerByPokeBall;
    }

    public boolean isEnableWildAggression() {
        return enableWildAggression;
    }

    public EnumEncounterMode getShrineEncounterMode() {
        return shrineEncounterMode;
    }

    public boolean isSpawnersOpOnly() {
        return spawnersOpOnly;
    }

    public boolean isNpcEditorOpOnly() {
        return npcEditorOpOnly;
    }

    public boolean isQuestEditorOpOnly() {
        return questEditorOpOnly;
    }

    public boolean isTradersReusable() {
        return tradersReusable;
    }

    public int getMovesPerTutor() {
        return movesPerTutor;
    }

    public boolean isUseSystemTimeForWorldTime() {
        return useSystemTimeForWorldTime;
    }

    public int getTimeUpdateInterval() {
        return timeUpdateInterval;
    }

    public boolean isAllowPokemonEditors() {
        return allowPokemonEditors;
    }

    public boolean isAllowChisels() {
        return allowChisels;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean isCanPokemonBeHit() {
        return canPokemonBeHit;
    }

    public boolean isAlwaysHaveMegaRing() {
        return alwaysHaveMegaRing;
    }

    public boolean isAlwaysHaveDynamaxBand() {
        return alwaysHaveDynamaxBand;
    }

    public int getChanceToGetSpecialBidoof() {
        return chanceToGetSpecialBidoof;
    }

    public boolean isDisabledNonPlayerMovement() {
        return disabledNonPlayerMovement;
    }

    public boolean isAllowShinyCharmFromPokedex() {
        return allowShinyCharmFromPokedex;
    }

    public boolean isAllowOvalCharmFromPokedex() {
        return allowOvalCharmFromPokedex;
    }

    public double getExpCharmMultiplier() {
        return expCharmMultiplier;
    }

    public double getCatchingCharmMultiplier() {
        return catchingCharmMultiplier;
    }

    public int getMarkCharmRolls() {
    	return markCharmRolls;
    }
    
    /**
     * Builds a new ArrayList on each call, so changing the list does not alter the map, though the
     * OreColor objects themselves are shared. The order follows HashMap value iteration, not the
     * numeric keys.
     */
    public List<OreColor> getOreColors() {
        return Lists.newArrayList(oreColors.values());
    }

    /**
     * A linear, case-insensitive scan over all entries, so "MINECRAFT:COAL_ORE" matches the coal
     * entry. When several entries share a blockId, which one is found depends on HashMap iteration
     * order; null is returned when none match, including for a null registryName.
     */
    public OreColor getEntryForBlock(String registryName) {
        for (OreColor value : oreColors.values()) {
            if (value.getBlockId().equalsIgnoreCase(registryName)) return value;
        }

        return null;
    }

    public int getAverageLureExpiryTicks() {
        return averageLureExpiryTicks;
    }

    public boolean isLimitShopKeeperStackSize() {
        return limitShopKeeperStackSize;
    }

    /**
     * With limiting on, a null stack gives 64 and any other stack gives stack.m_41741_(). With
     * limiting off, the result is always 64 * 36 = 2304, whatever the stack.
     */
    public int getShopMaxStackSize(ItemStack stack) {
        if (this.isLimitShopKeeperStackSize()) {
            return stack == null ? 64 : stack.m_41741_();
        } else {
            return 64 * 36;
        }
    }

    public List<String> getOldGenDimensions() {
        return oldGenDimensions;
    }

    public List<String> getBothGenDimensions() {
        return bothGenDimensions;
    }

    public float getDynamaxSize() {
        return dynamaxSize;
    }

    public boolean isBerryJuiceCrafting() {
        return berryJuiceCrafting;
    }

    public boolean isPokeGiftReusable() {
        return pokeGiftReusable;
    }

    public int getElevatorSearchRange() {
        return elevatorSearchRange;
    }
    
    /**
     * Section getters hand out the live nested objects, so every caller reads the same instance
     * this config holds.
     */
    public GeneralConfig.Debug getDebug() {
        return debug;
    }

    public TMHM getTMs() {
        return tms;
    }

    public Drops getDrops() {
        return drops;
    }

    public Healing getHealing() {
        return healing;
    }

    public AFKHandler getAfkHandler() {
        return afkHandler;
    }

    public Pokerus getPokerus() {
        return pokerus;
    }

    public Riding getRiding() {
        return riding;
    }

    public OutsideEffects getOutsideEffects() {
        return outsideEffects;
    }

    /**
     * True when the key text is in bothGenDimensions or missing from oldGenDimensions. With the
     * defaults, "minecraft:overworld" is true via the first list, and an unlisted dimension is
     * true via the second. Only a dimension named in oldGenDimensions and absent from
     * bothGenDimensions gives false.
     */
    public boolean usesGen8Features(ResourceKey<Level> dimension) {
        return this.getBothGenDimensions().contains(dimension.m_135782_().toString()) || !this.getOldGenDimensions().contains(dimension.m_135782_().toString());
    }

    public boolean isStarterOnJoin() {
        return starterOnJoin;
    }

    public String getFallbackCaptureMethod() {
        return fallbackCaptureMethod;
    }

    public boolean isUseDiscordRichPresence() {
        return useDiscordRichPresence;
    }

    public int getHammerDurabilityLossMultiplier()  {
        return this.hammerDurabilityLossMultiplier;
    }

    /**
     * Changes only this in-memory field and applies no range check, so a value below the declared
     * minimum of 1 is kept as given.
     */
    public void setHammerDurabilityLossMultiplier(int multiplier) {
        this.hammerDurabilityLossMultiplier = multiplier;
    }
}
