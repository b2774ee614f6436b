/*
 * Builds the client-side configuration screen tree for the pixelmon mod on Forge's GuiConfig
 * framework. The top-level screen lists twelve category rows, each a DummyCategoryElement naming
 * one nested entry class. Forge creates that entry class, whose buildChildScreen assembles a child
 * GuiConfig from ConfigurateNodeElement rows, each bound to a node looked up in
 * PixelmonConfig.getConfig() when the child is built. Spawning adds one more category row, so Gens
 * opens as a third screen level. The mod ID and restart flags pass downward: each child reuses
 * owningScreen.modID and ORs its own element's restart needs with those of the screen that owns
 * it.
 */
package com.pixelmonmod.pixelmon.client.gui.factory.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.shaded.ninja.leaping.configurate.commented.CommentedConfigurationNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.client.config.DummyConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.GuiConfigEntries;
import net.minecraftforge.fml.client.config.IConfigElement;

/**
 * Root screen of the tree; it holds no state of its own, since everything it shows comes from the
 * element list built before the superclass constructor runs.
 */
public class PixelmonConfigGui extends GuiConfig
{
    /**
     * Opened with the screen to return to; the element list is built fresh on each construction,
     * so each new root screen gets new category rows.
     */
    public PixelmonConfigGui(GuiScreen parentScreen)
    {
        // The static getConfigElements call is required here because no instance method can run
        // before super; "pixelmon" becomes the modID that every child screen reads back through
        // owningScreen.modID, and the two false values are the root's world-restart and
        // game-restart flags that children OR into their own.
        super(parentScreen, getConfigElements(), "pixelmon", false, false, I18n.func_74838_a("pixelmon.config.title"));
    }

    /**
     * Returns the top-level rows in display order: GuiConfig shows elements in list order, so
     * moving an add moves the row on screen.
     */
    private static List<IConfigElement> getConfigElements()
    {
        // A new mutable list per call, so no row objects are shared between two open root screens.
        List<IConfigElement> list = new ArrayList<>();
        // Each category row takes a display name, a language key and an entry class; Forge
        // instantiates that class by reflection through a constructor taking GuiConfig,
        // GuiConfigEntries and IConfigElement, which is why every entry class below keeps exactly
        // that signature.
        list.add(new DummyConfigElement.DummyCategoryElement("General", "pixelmon.config.general", GeneralEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("AFK Handler", "pixelmon.config.afkhandler", AFKEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("Starter", "pixelmon.config.starter", StarterEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("Breeding", "pixelmon.config.breeding", BreedingEntry.class));
        // The display name "Database" and the node name read in DatabaseEntry happen to match, but
        // the two are independent: the name here is only a label, and the config path is chosen
        // inside the entry class.
        list.add(new DummyConfigElement.DummyCategoryElement("Database", "pixelmon.config.database", DatabaseEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("Elevator", "pixelmon.config.elevator", ElevatorEntry.class));
        // "External Moves" with a space is only the label; ExternalMovesEntry reads the node
        // "ExternalMoves" without one.
        list.add(new DummyConfigElement.DummyCategoryElement("External Moves", "pixelmon.config.externalmoves", ExternalMovesEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("Graphics", "pixelmon.config.graphics", GraphicsEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("Pixel Utilities", "pixelmon.config.pixelutilities", PixelUtilsEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("PokeLoot", "pixelmon.config.pokeloot", PokeLootEntry.class));
        list.add(new DummyConfigElement.DummyCategoryElement("Sound", "pixelmon.config.sound", SoundEntry.class));
        // Spawning is added last and so appears at the bottom of the root list; it is also the
        // only category whose child screen contains a further category row.
        list.add(new DummyConfigElement.DummyCategoryElement("Spawning", "pixelmon.config.spawning", SpawningEntry.class));

        // The caller passes this list straight into GuiConfig, so it must not be empty for the
        // root screen to show anything.
        return list;
    }

    /**
     * Shared base for every category row; it adds nothing to Forge's CategoryEntry, so each
     * subclass only has to supply buildChildScreen.
     */
    public static class PixelmonCategoryEntry extends GuiConfigEntries.CategoryEntry
    {
        /**
         * This exact three-argument signature is what Forge looks up by reflection; a subclass
         * with different parameters could not be created from a DummyCategoryElement.
         */
        public PixelmonCategoryEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            // Forge's CategoryEntry constructor calls buildChildScreen itself, so subclasses must
            // not rely on their own instance fields inside that method, because those would not
            // yet be initialised.
            super(owningScreen, owningEntryList, configElement);
        }
    }

    /**
     * Row that opens the Spawning screen, covering spawn rates, level scaling, structure toggles,
     * entity caps and a nested Gens category.
     */
    public static class SpawningEntry extends PixelmonCategoryEntry {
        public SpawningEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        /**
         * Builds the child screen once per entry construction, reading the current config tree
         * each time, so edits saved elsewhere are seen when the parent list is rebuilt.
         */
        @Override
        protected GuiScreen buildChildScreen()
        {
            // Rows appear in the order added, including the Gens category row placed between the
            // toggles and the entity caps.
            List<IConfigElement> configElements = Lists.newArrayList();
            // Configurate's getNode returns a node for the path even when the key is absent, so a
            // missing "Spawning" section yields empty nodes rather than null.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Spawning");

            // Collections.singletonList gives an immutable one-element list holding the integer 0;
            // list-valued nodes such as this one take a List rather than a single number.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnDimensions"), Collections.singletonList(0)));
            // Each setter's result is what gets added, so every chain must end in an object that
            // is still an IConfigElement; here 8192 is paired with the non-negative setting.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("shinySpawnRate"), 8192).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("bossSpawnRate"), 250).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnTickRate"), 20).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("legendarySpawnTicks"), 3000).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("legendaryRepeatSpawnTicks"), 96000).setNonNegative());
            // The 0.3f literal is a float, while other numeric rows here pass ints; the literal's
            // Java type is what the element receives, so it differs from row to row.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("legendarySpawnChance"), 0.3f).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("hiddenAbilitySpawnRate"), 150).setNonNegative());
            // A Boolean value with no setter; toggles in this file never chain bounds or slider
            // calls.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnLevelsByDistance"), false));
            // Unlike the plain non-negative rows around it, this one passes both ends: 60 sits
            // inside the 5 to 100 range given.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("maxLevelByDistance"), 60).setBounds(5, 100));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("distancePerLevel"), 30).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowLegendarySpawn"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("displayLegendaryGlobalMessage"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("replaceMCVillagers"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnPokeMarts"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("increaseVillageSpawnRate"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnGyms"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useRecentLevelMoves"), false));
            // Placing a DummyCategoryElement inside a child list nests a further screen; its entry
            // class SpawningGensEntry reads the Gens subsection under Spawning.
            configElements.add(new DummyConfigElement.DummyCategoryElement("Gens", "pixelmon.config.gens", SpawningGensEntry.class));
            // The four creature caps and the NPC cap below all use setNonNegative, with the
            // numbers 40, 20, 20, 2 and 4 passed as ints.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("maxLandPokemon"), 40).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("maxUndergroundPokemon"), 20).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("maxWaterPokemon"), 20).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("maxFlyingPokemon"), 2).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("maxNumNPCs"), 4).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("despawnOnFleeOrLoss"), false));


            // The child reuses the parent's modID and passes "Spawning" as its config ID; each
            // restart flag is true if either this category element or the owning screen requires
            // it, and the title text is the I18n result for the spawning tooltip key.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Spawning", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.spawning.tooltip"));
        }
    }

    /**
     * Third-level screen reached only from the Gens row inside the Spawning screen, not from the
     * root list.
     */
    public static class SpawningGensEntry extends PixelmonCategoryEntry {
        public SpawningGensEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // Two chained getNode calls reach the path Spawning, then Gens; owningScreen here is
            // the Spawning child screen, not the root.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Spawning").getNode("Gens");

            // Five Boolean toggles, Gen1 through Gen5, each passed true and added in numeric
            // order.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("Gen1"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("Gen2"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("Gen3"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("Gen4"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("Gen5"), true));


            // Because owningScreen is the Spawning screen, the restart flags OR in that screen's
            // values, which themselves already include the root's, so a restart demand anywhere
            // above carries down to this level.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Spawning Gens", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.gens.tooltip"));
        }
    }
    /**
     * Row that opens a one-entry Sound screen.
     */
    public static class SoundEntry extends PixelmonCategoryEntry {
        public SoundEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // The config section is "Sounds" with an s, while the label and config ID use "Sound";
            // the node name must match the stored key, not the label.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Sounds");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("removeVanillaMusic"), false));

            // Same construction pattern as every other category, with "Sound" as the config ID and
            // the sound tooltip key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Sound", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.sound.tooltip"));
        }
    }

    /**
     * Row that opens the PokeLoot screen with three spawn toggles, two ranged settings and a reuse
     * timer.
     */
    public static class PokeLootEntry extends PixelmonCategoryEntry {
        public PokeLootEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("PokeLoot");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnNormal"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnHidden"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnGrotto"), true));
            // Bounds 0 to 3 with a slider; the value 1 lies inside that range.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnRate"), 1).setBounds(0, 3).setSlider());
            // Same 0 to 3 range and slider as spawnRate, but here the value passed is 0, the lower
            // edge.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnMode"), 0).setBounds(0, 3).setSlider());
            // 86400 is passed as an int with only a non-negative setting, so there is no upper
            // bound on this row.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("timedLootReuseSeconds"), 86400).setNonNegative());

            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "PokeLoot", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.pokeloot.tooltip"));
        }
    }

    /**
     * Row that opens the PixelUtilities screen, mixing Boolean toggles, two ranged sliders, a
     * string and a string list.
     */
    public static class PixelUtilsEntry extends PixelmonCategoryEntry {
        public PixelUtilsEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // The node name "PixelUtilities" differs from both the root label "Pixel Utilities"
            // and the config ID "PixelUtils" used below.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("PixelUtilities");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("scaleGrassBattles"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("blocksHaveLegendaries"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("pokeGiftReusable"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("pokeGiftHaveEvents"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventPokeGiftLoad"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventHasLegendaries"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventHasShinies"), false));
            // The value 1 sits at the lower edge of the 1 to 10 slider range.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventMaxPokemon"), 1).setBounds(1, 10).setSlider());
            // Range 1 to 100 with a slider; 10 lies inside it.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventShinyRate"), 10).setBounds(1, 100).setSlider());
            // A String value is passed here, so this row takes text rather than a number or
            // toggle.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventTime"), "D/M"));
            // An immutable one-element list holding a string, in contrast to the integer singleton
            // used for spawnDimensions.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("eventCoords"), Collections.singletonList("notConfigured")));

            // The config ID "PixelUtils" is a third spelling for this category; only the node name
            // above ties the row to stored data.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "PixelUtils", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.pixelutilities.tooltip"));
        }
    }

    /**
     * Row that opens the Graphics screen of seven Boolean toggles, none with bounds or restart
     * settings.
     */
    public static class GraphicsEntry extends PixelmonCategoryEntry {
        public GraphicsEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // The section name "Graphics" matches both the label and the config ID below.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Graphics");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("lowResTextures"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useSmoothShadingOnPokeBalls"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useSmoothShadingOnPokemon"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useOriginalPokemonTexturesForStatues"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("showCurrentAttackTarget"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("drawHealthBars"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useBattleCamera"), true));

            // Same construction pattern, with "Graphics" as the config ID and the graphics tooltip
            // key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Graphics", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.graphics.tooltip"));
        }
    }

    /**
     * Row that opens the largest screen, the General section, mixing toggles, ranged sliders,
     * battle AI levels and restart-marked settings.
     */
    public static class GeneralEntry extends PixelmonCategoryEntry {
        public GeneralEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // All rows below share this parent node, so renaming the General section means
            // changing only this one path.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("General");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("awardPhotos"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnStructures"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowPokemonNicknames"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowAnvilAutoreloading"), false));
            // setRequiresRestart is chained on a Boolean row here; it appears only on some General
            // rows and one Breeding row.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowVanillaMobs"), false).setRequiresRestart());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowCaptureOutsideBattle"), true).setRequiresRestart());
            // Three chained setters: bounds 0 to 100, a slider, then the restart setting, with 50
            // inside the range; each call's result feeds the next, so the order of the chain only
            // matters if a setter returns a different type.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("npcRarity"), 50).setBounds(0, 100).setSlider().setRequiresRestart());
            // Range 1 to 3 with a slider, and the value 1 at the lower edge.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("namePlateRange"), 1).setBounds(1, 3).setSlider());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("scalePokemonModels"), true));
            // Both the value 1.0 and the bounds 0.0 to 2.0 are double literals, unlike the int
            // bounds on the other sliders.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("growthScaleModifier"), 1.0).setBounds(0.0, 2.0).setSlider());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("pokemonDropsEnabled"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("printErrors"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowRiding"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowPlanting"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowPvPExperience"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowTrainerExperience"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("returnHeldItems"), true));
            // The value 2 sits at the upper edge of the 0 to 2 slider range.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("forceEndBattleResult"), 2).setBounds(0, 2).setSlider());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("engagePlayerByPokeBall"), true));
            // Range 16 to 256 without a slider and with the restart setting; the value 16 sits at
            // the lower edge.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("computerBoxes"), 16).setBounds(16, 256).setRequiresRestart());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("enableWildAggression"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowRareCandyCrafting"), true).setRequiresRestart());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowTMReuse"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("writeEntitiesToWorld"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnBirdShrines"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("reusableBirdShrines"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("spawnersOpOnly"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("needHMToRide"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("cloningMachineEnabled"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("tradersReusable"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowGemCrafting"), true).setRequiresRestart());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowEventMoveTutors"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useCustomTabList"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("starterOnJoin"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("enablePointToSteer"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useSystemTimeForWorldTime"), false));
            // Only a lower bound of 2 is passed, so 30 has a floor but no ceiling.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("systemTimeSyncInterval"), 30).setLowerBound(2));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("enablePokedexWikiWebsiteOpen"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useExternalJSONFiles"), false).setRequiresRestart());
            // Slider from 2 to 16 with 8 inside the range.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("chunkSpawnRadius"), 8).setBounds(2, 16).setSlider());

            // The three battle AI rows share the 1 to 4 slider range and differ only in the value
            // passed: 1 for wild, 2 for boss, 3 for trainer.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("battleAIWild"), 1).setBounds(1, 4).setSlider());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("battleAIBoss"), 2).setBounds(1, 4).setSlider());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("battleAITrainer"), 3).setBounds(1, 4).setSlider());

            // A float literal with only a non-negative setting, so no upper limit is passed.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("expModifier"), 1f).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("multiplePhotosOfSamePokemon"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowPayDayMoney"), true));
            // An int with only a non-negative setting.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("pickupRate"), 10).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("bedsHealPokemon"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowPokemonEditors"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("dataSaveOnWorldSave"), true));

            // Same construction pattern, with "General" as the config ID and the general tooltip
            // key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "General", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.general.tooltip"));
        }
    }

    /**
     * Row that opens the AFKHandler screen with one toggle and two non-negative second counts.
     */
    public static class AFKEntry extends PixelmonCategoryEntry {
        public AFKEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // The section is "AFKHandler" without a space, matching the config ID below rather
            // than the "AFK Handler" label.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("AFKHandler");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("enableAFKHandler"), false));
            // 90 and the 15 on the next row are ints with only a non-negative setting.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("afkActivateSeconds"), 90).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("afkHandlerTurnSeconds"), 15).setNonNegative());

            // Same construction pattern, with "AFKHandler" as the config ID and the afkhandler
            // tooltip key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "AFKHandler", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.afkhandler.tooltip"));
        }
    }

    /**
     * Row that opens the Breeding screen with six toggles, four non-negative counts and one
     * restart-marked toggle.
     */
    public static class BreedingEntry extends PixelmonCategoryEntry {
        public BreedingEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Breeding");

            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowBreeding"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowDittoDittoBreeding"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowRandomBreedingEggsToBeLegendary"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowRandomSpawnedEggsToBeLegendary"), false));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowRanchCrafting"), true));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("useBreedingEnvironment"), true));
            // The four numeric rows from here on, 500, 255, 5 and 18000, all use setNonNegative
            // with no upper bound.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("breedingEnvironmentCheckSeconds"), 500).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("stepsPerEggCycle"), 255).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("numBreedingStages"), 5).setNonNegative());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("breedingTicks"), 18000).setNonNegative());
            // The only Breeding row marked for restart.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("allowRanchExpansion"), true).setRequiresRestart());

            // Same construction pattern, with "Breeding" as the config ID and the breeding tooltip
            // key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Breeding", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.breeding.tooltip"));
        }
    }

    /**
     * Row that opens the Starters screen: a level slider, a shiny toggle and a list of names.
     */
    public static class StarterEntry extends PixelmonCategoryEntry {
        public StarterEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            // The section is "Starters" while the root label is "Starter"; the stored key is what
            // decides which data is shown.
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Starters");

            // Range 1 to 100 with a slider; 5 lies inside it.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("level"), 5).setBounds(1, 100).setSlider());
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("shiny"), false));
            // Lists.newArrayList gives a mutable list of fifteen names, unlike the immutable
            // singleton lists used elsewhere in this file.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("starterList"), Lists.newArrayList("Bulbasaur", "Squirtle", "Charmander", "Chikorita", "Totodile", "Cyndaquil",
                    "Treecko", "Mudkip", "Torchic", "Turtwig", "Piplup", "Chimchar", "Snivy", "Oshawott", "Tepig")));

            // Same construction pattern, with "Starters" as the config ID and the starter tooltip
            // key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Starters", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.starter.tooltip"));
        }
    }
    /**
     * Row that opens the Database screen with a single string and a single toggle.
     */
    public static class DatabaseEntry extends PixelmonCategoryEntry {
        public DatabaseEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();
            CommentedConfigurationNode parentNode = PixelmonConfig.getConfig().getNode("Database");

            // A String value is passed, so this row is edited as text.
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("connectionString"), "jdbc:hd://"));
            configElements.add(new ConfigurateNodeElement(parentNode.getNode("saveToExternalDatabase"), false));

            // Same construction pattern, with "Database" as the config ID and the database tooltip
            // key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Database", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.database.tooltip"));
        }
    }
    /**
     * Row that opens a one-entry Elevator screen.
     */
    public static class ElevatorEntry extends PixelmonCategoryEntry {
        public ElevatorEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();

            // The node path is chained inline instead of through a parentNode variable, which is
            // all that changes with a single row; the value 10 sits inside the 1 to 255 slider
            // range.
            configElements.add(new ConfigurateNodeElement(PixelmonConfig.getConfig().getNode("Elevator").getNode("elevatorSearchRange"), 10).setBounds(1, 255).setSlider());

            // Same construction pattern, with "Elevator" as the config ID and the elevator tooltip
            // key for the title.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "Elevator", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.elevator.tooltip"));
        }
    }
    /**
     * Row that opens a one-entry External Moves screen.
     */
    public static class ExternalMovesEntry extends PixelmonCategoryEntry {
        public ExternalMovesEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement)
        {
            super(owningScreen, owningEntryList, configElement);
        }

        @Override
        protected GuiScreen buildChildScreen()
        {
            List<IConfigElement> configElements = Lists.newArrayList();

            // Inline path ExternalMoves, then allowExternalMoves, with the Boolean true as the
            // value.
            configElements.add(new ConfigurateNodeElement(PixelmonConfig.getConfig().getNode("ExternalMoves").getNode("allowExternalMoves"), true));

            // The config ID "External Moves" keeps the space of the root label, while the node
            // above has none.
            return new GuiConfig(owningScreen, configElements, owningScreen.modID, "External Moves", (this.configElement.requiresWorldRestart() || owningScreen.allRequireWorldRestart), (this.configElement.requiresMcRestart() || owningScreen.allRequireMcRestart), I18n.func_74838_a("pixelmon.config.externalmoves.tooltip"));
        }
    }
}
