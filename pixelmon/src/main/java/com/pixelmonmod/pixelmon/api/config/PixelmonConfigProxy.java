/*
 * Keeps one loaded instance of each config in static fields, each starting as a default-built
 * instance so the getters never return null. reload swaps each field for a fresh load from its
 * file, falling back to the instance already held when loading fails, and then pushes the general
 * config into PixelmonServerConfig. The charm, NPC and AFK getters all read from the general
 * config.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.ConfigurateException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the loaded configs. Until {@link #reload()} runs each getter returns the defaults; a file
 * that cannot be read is reported and leaves that config at its defaults.
 */
public class PixelmonConfigProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger("Pixelmon");

    private static GeneralConfig general = new GeneralConfig();
    private static GraphicsConfig graphics = new GraphicsConfig();
    private static ItemConfig items = new ItemConfig();
    private static QuestsConfig quests = new QuestsConfig();
    private static StructureConfig structures = new StructureConfig();
    private static SpawningUltraSpaceConfig spawningUltraSpace = new SpawningUltraSpaceConfig();
    private static BreedingConfig breeding = new BreedingConfig();
    private static PokeDollarsConfig pokeDollars = new PokeDollarsConfig();
    private static DimensionsConfig dimensions = new DimensionsConfig();
    private static BattleConfig battle = new BattleConfig();
    private static SpawningConfig spawning = new SpawningConfig();
    private static RaidsConfig raids = new RaidsConfig();

    public static void reload() {
        // Each config loads on its own; only ConfigurateException is caught in load, so any other
        // exception, such as a missing @ConfigPath, stops reload part-way with earlier fields
        // replaced and later ones unchanged.
        general = load(GeneralConfig.class, general);
        graphics = load(GraphicsConfig.class, graphics);
        items = load(ItemConfig.class, items);
        quests = load(QuestsConfig.class, quests);
        structures = load(StructureConfig.class, structures);
        spawningUltraSpace = load(SpawningUltraSpaceConfig.class, spawningUltraSpace);
        breeding = load(BreedingConfig.class, breeding);
        pokeDollars = load(PokeDollarsConfig.class, pokeDollars);
        dimensions = load(DimensionsConfig.class, dimensions);
        battle = load(BattleConfig.class, battle);
        spawning = load(SpawningConfig.class, spawning);
        raids = load(RaidsConfig.class, raids);
        // Runs last so the derived server values come from the general config just loaded, or from
        // the previous one if that load failed.
        PixelmonServerConfig.update(general);
    }

    /**
     * AbstractYamlConfig.load reports both read errors and errors writing the file back as
     * ConfigurateException, so either keeps current: the defaults on the first reload, the
     * previous values after that.
     */
    private static <T extends AbstractYamlConfig> T load(Class<T> type, T current) {
        try {
            return AbstractYamlConfig.load(type);
        } catch (ConfigurateException e) {
            LOGGER.error("Could not load config " + AbstractYamlConfig.pathOf(type) + ", keeping the previous values", e);
            return current;
        }
    }

    public static GeneralConfig getGeneral() {
        return general;
    }

    /**
     * The charm settings (e.g. catching-charm-multiplier) live in the general config.
     */
    public static GeneralConfig getCharms() {
        // Returns the same instance as getGeneral, so the two always agree.
        return general;
    }

    /**
     * The NPC settings (shopkeeper stack size, editor rights) live in the general config.
     */
    public static GeneralConfig getNPCs() {
        return general;
    }

    public static GeneralConfig.AFKHandler getAFKHandler() {
        // Read through general on each call, so after a reload it returns the new handler.
        return general.getAfkHandler();
    }

    public static GraphicsConfig getGraphics() {
        return graphics;
    }

    public static ItemConfig getItems() {
        return items;
    }

    public static QuestsConfig getQuests() {
        return quests;
    }

    public static StructureConfig getStructures() {
        return structures;
    }

    public static SpawningUltraSpaceConfig getSpawningUltraSpace() {
        return spawningUltraSpace;
    }

    public static BreedingConfig getBreeding() {
        return breeding;
    }

    public static PokeDollarsConfig getPokeDollars() {
        return pokeDollars;
    }

    public static DimensionsConfig getDimensions() {
        return dimensions;
    }

    public static BattleConfig getBattle() {
        return battle;
    }

    public static SpawningConfig getSpawning() {
        return spawning;
    }

    public static RaidsConfig getRaids() {
        return raids;
    }
}
