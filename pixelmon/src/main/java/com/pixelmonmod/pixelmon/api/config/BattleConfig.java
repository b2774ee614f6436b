/*
 * Holds the battle settings stored in config/pixelmon/battle.yml, mapped through the repackaged
 * Configurate object mapper. @ConfigSerializable binds each instance field to a YAML key, and each
 * @Comment becomes the comment written above that key. @Serializers registers
 * ResourceLocationAdapter so the two AI identifier fields can be mapped. The field initializers
 * act as the defaults when a key is absent. The class has no setters, so after loading, values
 * only change through the loader or by editing the lists that the getters hand out.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.adapter.ResourceLocationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

@ConfigSerializable
@ConfigPath("config/pixelmon/battle.yml")
@Serializers(ResourceLocationAdapter.class)
public class BattleConfig extends AbstractYamlConfig {
    /**
     * Defaults to the identifier of BattleAI.RANDOM. The field holds only a ResourceLocation, so
     * turning it into an actual AI is left to whoever reads getBattleAIWildType.
     */
    @Comment("The type of battle AI that the wild Pokemon will use. The options are:\n"
            + " - 'pixelmon:random' - The pokemon will use moves randomly\n"
            + " - 'pixelmon:aggressive' - The pokemon will use the move that will deal the most damage, and avoid status moves\n"
            + " - 'pixelmon:tactical' - The pokemon will know how to use status moves with offensive moves\n"
            + " - 'pixelmon:advanced' - The pokemon will do everything from tactical and also know when to switch\n"
    )
    private ResourceLocation battleAIWildType = BattleAI.RANDOM.location();

    /**
     * Defaults to the AGGRESSIVE identifier, so out of the box bosses pick damaging moves while
     * wild Pokémon choose at random.
     */
    @Comment("The type of battle AI that the boss pokemon will use. The options are:\n"
            + " - 'pixelmon:random' - The pokemon will use moves randomly\n"
            + " - 'pixelmon:aggressive' - The pokemon will use the move that will deal the most damage, and avoid status moves\n"
            + " - 'pixelmon:tactical' - The pokemon will know how to use status moves with offensive moves\n"
            + " - 'pixelmon:advanced' - The pokemon will do everything from tactical and also know when to switch\n"
    )
    private ResourceLocation battleAIBossType = BattleAI.AGGRESSIVE.location();

    /**
     * Loaded and saved with the file like the other fields, defaulting to true.
     */
    @Comment(
            """
            Determines if the player can take multiple photos of a single pokemon
            """
    )
    private boolean multiplePhotosOfSamePokemon = true;

    @Comment(
            """
            Whether which battle gimmick can be used is determined purely by band chosen
            """
    )
    private boolean relaxedBattleGimmickRules = true;

    /**
     * A float, so fractional levels such as 0.5 load as written; 1 is the default level.
     */
    @Comment(
            """
            Volume of the music that is played during battles
            """
    )
    private float battleMusicVolume = 1;

    @Comment(
            """
            Whether or not Pokémon can gain experience when battling other players
            """
    )
    private boolean allowPVPExperience = true;

    @Comment(
            """
            Whether or not NPC Trainers' Pokémon award experience upon defeat
            """
    )
    private boolean allowTrainerExperience = true;

    /**
     * Covers only player-versus-player battles; returnHeldItemsPVE below is the separate switch
     * for wild and NPC battles, so the two can differ.
     */
    @Comment(
            """
            If enabled, consumable held items used up during player vs. player battles will be restored when the battle ends
            """
    )
    private boolean returnHeldItems = true;

    @Comment(
            """
            If enabled, consumable held items used up during player vs. player battles will be restored when the battle ends for PVE battles (e.g., wild Pokémon, NPC Trainers).
            """
    )
    private boolean returnHeldItemsPVE = true;

    /**
     * The YAML value must name one of the ForceBattleEndResult constants (WINNER, DRAW or
     * ABNORMAL); the default is WINNER.
     */
    @Comment(
            """
            This setting determines what will occur if a battle is ended without a proper conclusion (e.g., too many errors in battle, player death while in battle).
            Determining an official winner and loser only matters for certain aspects, such as the /pokestats command,
            NPC Trainers that give items upon defeat, or Pixelmon sidemods that manipulate battle wins and losses.
            The Different Modes are as Follows:
              - WINNER - A winner will be chosen based on which battler has more pokemon remaining, of which has the most HP remaining on their team
              - DRAW - The battle gets declared as a draw
              - ABNORMAL - The battle is considered to have ended abnormally
            """
    )
    private ForceBattleEndResult forceEndBattleResult = ForceBattleEndResult.WINNER;

    /**
     * Multiplies gained experience: 1 leaves it unchanged, 2 doubles it, and 0.5 halves it.
     */
    @Comment(
            """
            Multiplier for experience gained in Pokémon battles
            """
    )
    private float expModifier = 1;

    /**
     * Read as a probability: 1 always syncs, 0.5 syncs about half the time, and 0 never does.
     */
    @Comment(
            """
            \t\t\tChance for Synchronize to sync nature on battle start. (1 is 100% chance, 0.5 is 50% chance)
            """
    )
    private float synchronizeChance = 1;

    @Comment(
            """
            Whether Happy Hour will award Pok\u00e9Dollars when used
            """
    )
    private boolean allowHappyHour = true;

    /**
     * Held as an int, so only whole multipliers can be set here, while payDayMultiplier and
     * gMaxGoldRushMultiplier are doubles.
     */
    @Comment(
            """
            The multiplier for how many Pok\u00e9Dollars will be awarded by using Happy Hour (2.0 = 2x Multiplier)
            """
    )
    private int happyHourMultiplier = 2;

    @Comment(
            """
            Whether Pay Day will award extra Pok\u00e9Dollars when used
            """
    )
    private boolean allowPayDay = true;

    /**
     * A double, so fractional multipliers such as 2.5 can be set; the default 5 matches the 5x in
     * its text.
     */
    @Comment(
            """
            The multiplier for how many Pok\u00e9Dollars will be awarded by using Pay Day (5.0 = 5x Multiplier)
            """
    )
    private double payDayMultiplier = 5;

    @Comment(
            """
            If G-Max Gold Rush will award extra Pok\u00e9Dollars when used.
            """
    )
    private boolean allowGMaxGoldRush = true;

    /**
     * Defaults to 100, far above the other money multipliers, and takes effect only while
     * allowGMaxGoldRush is true.
     */
    @Comment(
            """
            The multiplier for how many Pok\u00e9Dollars will be awarded by using G-Max Gold Rush
            """
    )
    private double gMaxGoldRushMultiplier = 100;

    @Comment(
            """
            Whether Amulet Coin will award double Pok\u00e9Dollars when used.
            """
    )
    private boolean allowAmuletCoin = true;

    /**
     * An int like happyHourMultiplier, and applied only while allowAmuletCoin is true.
     */
    @Comment(
            """
            The multiplier for how many Pok\u00e9Dollars will be awarded by using Amulet Coin (2.0 = 2x Multiplier)
            """
    )
    private int amuletCoinMultiplier = 2;

    /**
     * With the default 10, Pickup finds a special drop at a rate of 1/10; setting 0 turns the
     * drops off, as the text says.
     */
    @Comment(
            """
            The rate (1/x) that Pickup will collect special drops at. 0 disables this.
            """
    )
    private int pickupRate = 10;

    /**
     * When false, every capture uses index 0 of each list below: 1.0 experience, a shiny modifier
     * of 1 and 0 perfect IVs.
     */
    @Comment(
            """
            Allows chaining catches to get bonus exp, higher shiny and perfect iv rates. If false, all captures use the first threshold listed.
            """
    )
    private boolean allowCatchCombo = true;

    /**
     * Five thresholds split counts into six ranges, which is why each of the three lists below has
     * six entries, one per range. For example, a combo of 15 falls in 11-20, the third range,
     * giving 1.5 experience, 1.4 shiny and 2 perfect IVs. Adding a threshold means adding one
     * entry to each of those lists to keep them lined up.
     */
    @Comment(
            """
            Catch Combos count thresholds at which the effects of the combo change. Default values give the combo ranges 0, 1-10, 11-20, 21-30, 31-40, and 41+.
            """
    )
    private List<Integer> catchComboThresholds = Lists.newArrayList(0, 10, 20, 30, 40);

    /**
     * Index i applies to the i-th range set by catchComboThresholds; 1.0 at index 0 leaves
     * experience unchanged for a fresh combo.
     */
    @Comment(
            """
            Catch Combos exp bonuses per threshold.
            """
    )
    private List<Float> catchComboExpBonuses = Lists.newArrayList(1.0F, 1.1F, 1.5F, 2.0F, 2.5F, 3.0F);

    /**
     * The first two ranges both stay at 1, so the shiny boost starts only from a combo of 11, and
     * the last two share 2.2.
     */
    @Comment(
            """
            Catch Combos shiny modifiers per threshold.
            """
    )
    private List<Float> catchComboShinyModifiers = Lists.newArrayList(1F, 1F, 1.4F, 1.8F, 2.2F, 2.2F);

    /**
     * Number of perfect IVs guaranteed per range; like the shiny list, it holds flat over the last
     * two ranges.
     */
    @Comment(
            """
            Catch Combos perfect IVs per threshold.
            """
    )
    private List<Integer> catchComboPerfectIVs = Lists.newArrayList(0, 0, 2, 3, 4, 4);

    /**
     * Off by default, so grass encounters keep their own levels instead of following the player's
     * strongest Pokémon.
     */
    @Comment(
            """
            Whether or not the levels Pokémon found in Pixelmon grass will scale to the level of the player's highest-leveled Pokémon.
            """
    )
    private boolean scaleGrassBattles = false;

    /**
     * The four start-of-battle weather switches are split by battle kind. Wild and NPC battles
     * follow the Overworld by default; PvP and raid battles do not.
     */
    @Comment(
            """
            Whether a battle with a wild Pokémon should start with its weather reflecting the weather of Minecraft's Overworld.
            """
    )
    private boolean overworldWeatherAffectsWildBattleWeather = true;

    @Comment(
            """
            Whether a battle with a NPC Trainer should start with its weather reflecting the weather of Minecraft's Overworld.
            """
    )
    private boolean overworldWeatherAffectsTrainerBattleWeather = true;

    @Comment(
            """
            Whether a PvP battle should start with its weather reflecting the weather of Minecraft's Overworld.
            """
    )
    private boolean overworldWeatherAffectsPvPBattleWeather = false;

    @Comment(
            """
            Whether a raid battle should start with its weather reflecting the weather of Minecraft's Overworld.
            """
    )
    private boolean overworldWeatherAffectsRaidBattleWeather = false;

    /**
     * Separate from the four start switches above, this governs changes while a battle is running.
     */
    @Comment(
            """
            Whether Minecraft's weather in the Overworld should change battle weather during the battle,
            not just at the beginning of the battle.
            This shouldn't change battle weather that is created by players via an ability or move.
            """
    )
    private boolean overworldWeatherCanChangeBattleWeatherDuringBattle = true;

    /**
     * Per its text, moving is allowed only when both this flag and the battle's pixelmon:exitable
     * rule allow it. Since that rule defaults to false, this default of true alone does not let
     * players leave.
     */
    @Comment(
            """
            Whether players can escape the battle menu during a PvP match
            to walk around and do other actions without having to forfeit or win their battle.
            
            This option must also match the battle rule of the battle being entered (defaults to false) (`pixelmon:exitable`)
            """
    )
    private boolean playersCanMoveDuringPvPBattles = true;

    @Comment(
            """
            Whether players can escape the battle menu during a wild Pokémon encounter
            to walk around and do other actions without having to forfeit or win their battle.
            
            This option must also match the battle rule of the battle being entered (defaults to false) (`pixelmon:exitable`)
            """
    )
    private boolean playersCanMoveDuringWildBattles = true;

    @Comment(
            """
            Whether players can escape the battle menu during a battle with an NPC trainer
            to walk around and do other actions without having to forfeit or win their battle.
            
            This option must also match the battle rule of the battle being entered (defaults to false) (`pixelmon:exitable`)
            """
    )
    private boolean playersCanMoveDuringTrainerBattles = true;

    /**
     * The only one of the four movement switches that defaults to false, so raids stay locked even
     * when the battle rule permits leaving.
     */
    @Comment(
            """
            Whether players can escape the battle menu during a Raid battle
            to walk around and do other actions without having to forfeit or win their battle.
            
            This option must also match the battle rule of the battle being entered (defaults to false) (`pixelmon:exitable`)
            """
    )
    private boolean playersCanMoveDuringRaidBattles = false;

    /**
     * Paired with minDistanceBeforeWarningVignette. With the defaults, the warning shows from 20
     * and the battle ends at 30, leaving a band of 10 in which the player is warned first. Keeping
     * the warning value below this one keeps that order.
     */
    @Comment(
            """
            The maximum distance away from the (furthest) of the
            Pokémon on the battlefield a player may travel before the battle is ended.
            """
    )
    private int maxDistancePlayersCanMoveAwayFromBattles = 30;

    /**
     * Measured from any battle Pokémon, while the maximum above is measured from the furthest one.
     */
    @Comment(
            """
            The minimum distance away from any of the battle Pokémon
            the player must be before the warning vignette is shown.
            """
    )
    private int minDistanceBeforeWarningVignette = 20;

    /**
     * Off by default because, per its text, keeping each party's last battle log costs a great
     * deal of memory on servers.
     */
    @Comment("""
            This setting determines if the player's party will store the log for the last battle they were in.
            This is incredibly useful for testing battles where you might forget to log the battle before it ends.
            It is set to false by default as for servers this will use incredibly large amounts of RAM.
            """)
    private boolean storeLastBattle = false;

    /**
     * Returns the raw identifier; nothing here checks that it names a registered AI.
     */
    public ResourceLocation getBattleAIWildType() {
        return battleAIWildType;
    }

    public ResourceLocation getBattleAIBossType() {
        return battleAIBossType;
    }

    public boolean isRelaxedBattleGimmickRules() {
        return relaxedBattleGimmickRules;
    }

    public float getBattleMusicVolume() {
        return battleMusicVolume;
    }

    public boolean isAllowPVPExperience() {
        return allowPVPExperience;
    }

    public boolean isAllowTrainerExperience() {
        return allowTrainerExperience;
    }

    public boolean isReturnHeldItems() {
        return returnHeldItems;
    }

    public boolean isReturnHeldItemsPVE() {
        return returnHeldItemsPVE;
    }

    public ForceBattleEndResult getForceEndBattleResult() {
        return forceEndBattleResult;
    }

    public float getExpModifier() {
        return expModifier;
    }

    public float getSynchronizeChance() {
        return synchronizeChance;
    }

    public boolean isAllowHappyHour() {
        return allowHappyHour;
    }

    public int getHappyHourMultiplier() {
        return happyHourMultiplier;
    }

    public boolean isAllowPayDay() {
        return allowPayDay;
    }

    public double getPayDayMultiplier() {
        return payDayMultiplier;
    }

    public boolean isAllowGMaxGoldRush() {
        return allowGMaxGoldRush;
    }

    /**
     * Returns the G-Max Gold Rush multiplier as a double, 100 by default.
     */
    public double getgMaxGoldRushMultiplier() {
        return gMaxGoldRushMultiplier;
    }

    public boolean isAllowAmuletCoin() {
        return allowAmuletCoin;
    }

    public int getAmuletCoinMultiplier() {
        return amuletCoinMultiplier;
    }

    public int getPickupRate() {
        return pickupRate;
    }

    public boolean isAllowCatchCombo() {
        return allowCatchCombo;
    }

    /**
     * Returns the field's own list rather than a copy, so any change made through it alters this
     * config. The same holds for the three catch combo getters below.
     */
    public List<Integer> getCatchComboThresholds() {
        return catchComboThresholds;
    }

    public List<Float> getCatchComboExpBonuses() {
        return catchComboExpBonuses;
    }

    public List<Float> getCatchComboShinyModifiers() {
        return catchComboShinyModifiers;
    }

    public List<Integer> getCatchComboPerfectIVs() {
        return catchComboPerfectIVs;
    }

    public boolean isScaleGrassBattles() {
        return scaleGrassBattles;
    }

    public boolean isOverworldWeatherAffectsWildBattleWeather() {
        return overworldWeatherAffectsWildBattleWeather;
    }

    public boolean isOverworldWeatherAffectsTrainerBattleWeather() {
        return overworldWeatherAffectsTrainerBattleWeather;
    }

    public boolean isOverworldWeatherAffectsPvPBattleWeather() {
        return overworldWeatherAffectsPvPBattleWeather;
    }

    public boolean isOverworldWeatherAffectsRaidBattleWeather() {
        return overworldWeatherAffectsRaidBattleWeather;
    }

    public boolean isOverworldWeatherCanChangeBattleWeatherDuringBattle() {
        return overworldWeatherCanChangeBattleWeatherDuringBattle;
    }

    public boolean isPlayersCanMoveDuringPvPBattles() {
        return playersCanMoveDuringPvPBattles;
    }

    public boolean isPlayersCanMoveDuringWildBattles() {
        return playersCanMoveDuringWildBattles;
    }

    public boolean isPlayersCanMoveDuringTrainerBattles() {
        return playersCanMoveDuringTrainerBattles;
    }

    public boolean isPlayersCanMoveDuringRaidBattles() {
        return playersCanMoveDuringRaidBattles;
    }

    public int getMaxDistancePlayersCanMoveAwayFromBattles() {
        return maxDistancePlayersCanMoveAwayFromBattles;
    }

    public int getMinDistanceBeforeWarningVignette() {
        return minDistanceBeforeWarningVignette;
    }
    /**
     * Returns false unless the file turns last-battle logging on.
     */
    public boolean isStoreLastBattle() {
        return storeLastBattle;
    }
}
