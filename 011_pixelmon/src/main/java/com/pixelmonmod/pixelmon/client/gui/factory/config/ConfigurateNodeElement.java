/*
 * Adapts one Configurate configuration node to Forge's IConfigElement so the Forge config screen
 * can show and edit it. The fluent setters fix bounds, slider use and the restart flag; the
 * overridden getters then answer from those fields, the default value and the node itself. Reads
 * go straight to the node. Each write stores the value on the node, then calls
 * PixelmonConfig.saveConfig and then loadConfigNodes.
 */
package com.pixelmonmod.pixelmon.client.gui.factory.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.shaded.ninja.leaping.configurate.ConfigurationNode;
import com.pixelmonmod.shaded.ninja.leaping.configurate.commented.CommentedConfigurationNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.client.config.ConfigGuiType;
import net.minecraftforge.fml.client.config.GuiConfigEntries;
import net.minecraftforge.fml.client.config.GuiEditArrayEntries;
import net.minecraftforge.fml.client.config.IConfigElement;

/**
 * An implementation of an IConfigElement that targets a Configurate ConfigurationNode.
 * Use setBounds & setSlider & the like to change the behaviour appropriately
 */
public class ConfigurateNodeElement implements IConfigElement {
    /**
     * Text returned by getName; the two-argument constructor builds it from a translation key.
     */
    String humanName;
    ConfigurationNode configNode;
    /**
     * An empty bound makes getMinValue or getMaxValue fall back to Integer.MIN_VALUE or
     * Integer.MAX_VALUE.
     */
    Optional<Number> lowerBound = Optional.empty();
    Optional<Number> upperBound = Optional.empty();
    /**
     * Its runtime class, not the node's current value, decides the GUI type, and only a List
     * default yields an array from getDefaults.
     */
    Object defaultValue;
    /**
     * Its only effect is making getConfigEntryClass return NumberSliderEntry.
     */
    boolean useSlider = false;
    boolean requiresRestart = false;

    public ConfigurateNodeElement(String humanName, ConfigurationNode configNode, Object defaultValue) {
        this.humanName = humanName;
        this.configNode = configNode;
        this.defaultValue = defaultValue;
        // A virtual node is logged but still accepted, so construction always completes.
        if (configNode.isVirtual()) {
            Pixelmon.LOGGER.error("WARNING: Passed virtual config node for " + humanName + "!");
        }
    }

    public ConfigurateNodeElement(ConfigurationNode configNode, Object defaultValue) {
        // For a node keyed "maxLevel" the lookup key is "pixelmon.config.maxLevel".
        this(I18n.func_74838_a("pixelmon.config." + configNode.getKey()), configNode, defaultValue);
    }

    public ConfigurateNodeElement setBounds(Number lowerBound, Number upperBound) {
        // Passing null for either bound clears it, because ofNullable gives an empty Optional.
        this.lowerBound = Optional.ofNullable(lowerBound);
        this.upperBound = Optional.ofNullable(upperBound);
        return this;
    }

    public ConfigurateNodeElement setLowerBound(Number lowerBound) {
        this.lowerBound = Optional.ofNullable(lowerBound);
        return this;
    }

    public ConfigurateNodeElement setNonNegative() {
        // Only the minimum changes: with no upper bound set, the range becomes 0 to
        // Integer.MAX_VALUE.
        setLowerBound(0);
        return this;
    }

    public ConfigurateNodeElement setSlider() {
        useSlider = true;
        return this;
    }

    public ConfigurateNodeElement setRequiresRestart() {
        requiresRestart = true;
        return this;
    }

    @Override
    public boolean isProperty() {
        return true;
    }

    @Override
    public Class<? extends GuiConfigEntries.IConfigEntry> getConfigEntryClass() {
        if (useSlider) return GuiConfigEntries.NumberSliderEntry.class;
        return null;
    }

    @Override
    public Class<? extends GuiEditArrayEntries.IArrayEntry> getArrayEntryClass() {
        return null;
    }

    @Override
    public String getName() {
        return humanName;
    }

    @Override
    public String getQualifiedName() {
        return null;
    }

    @Override
    public String getLanguageKey() {
        return "";
    }

    @Override
    public String getComment() {
        if (configNode instanceof CommentedConfigurationNode) {
            com.google.common.base.Optional<String> commentOptional = ((CommentedConfigurationNode)configNode).getComment();
            if (commentOptional.isPresent()) {
                return commentOptional.get();
            }
        }
        return "No comment?";
    }

    @Override
    public List<IConfigElement> getChildElements() {
        return null;
    }

    @Override
    public ConfigGuiType getType() {
        return getType(defaultValue);
    }

    /**
     * Lists are typed by their first element, so ["a", "b"] recurses to getType("a") and gives
     * STRING. Empty lists and unmatched classes fall through to the logged STRING result, and both
     * Float and Double map to DOUBLE.
     */
    public ConfigGuiType getType(Object value) {
        if (value instanceof Boolean) {
            return ConfigGuiType.BOOLEAN;
        } else if (value instanceof Integer) {
            return ConfigGuiType.INTEGER;
        } else if (value instanceof String) {
            return ConfigGuiType.STRING;
        } else if (value instanceof Double || value instanceof Float) {
            return ConfigGuiType.DOUBLE;
        } else if (value instanceof List) {
            List list = (List) value;
            if (!list.isEmpty()) {
                return getType(list.get(0));
            }
        }

        Pixelmon.LOGGER.error("TODO getType " + value.getClass());
        return ConfigGuiType.STRING;
    }

    @Override
    public boolean isList() {
        // Judged from the node's current children, so it can differ from whether the default is a
        // List.
        return configNode.hasListChildren();
    }

    @Override
    public boolean isListLengthFixed() {
        return false;
    }

    @Override
    public int getMaxListLength() {
        return 0;
    }

    @Override
    public boolean isDefault() {
        return true;
    }

    @Override
    public Object getDefault() {
        return defaultValue;
    }

    @Override
    public Object[] getDefaults() {
        if (defaultValue instanceof List) {
            return ((List) defaultValue).toArray();
        }

        return null;
    }

    @Override
    public void setToDefault() {
        System.out.println("Is this even called?");
    }

    @Override
    public boolean requiresWorldRestart() {
        return false;
    }

    @Override
    public boolean showInGui() {
        return true;
    }

    @Override
    public boolean requiresMcRestart() {
        return requiresRestart;
    }

    @Override
    public Object get() {
        return configNode.getValue();
    }

    @Override
    public Object[] getList() {
        return ((ArrayList) configNode.getValue()).toArray();
    }

    @Override
    public void set(Object value) {
        // The node is saved before loadConfigNodes runs, so that reload comes after the new value
        // has been persisted.
        configNode.setValue(value);
        PixelmonConfig.saveConfig();
        PixelmonConfig.loadConfigNodes();
    }

    @Override
    public void set(Object[] aVal) {
        try {
            // The array type is chosen from the first entry. With a String first entry, a later
            // non-String entry makes copyOf throw ArrayStoreException; that exception is caught
            // and printed, and the node keeps its old value. A first entry that is neither String
            // nor Integer also leaves the node unchanged, while an empty array sets the node value
            // to null.
            if (aVal.length >= 1) {
                Object type = aVal[0];
                if (type instanceof String) {
                    configNode.setValue(Lists.newArrayList(Arrays.copyOf(aVal, aVal.length, String[].class)));
                } else if (type instanceof Integer) {
                    configNode.setValue(Lists.newArrayList(Arrays.copyOf(aVal, aVal.length, Integer[].class)));
                }
            } else {
                configNode.setValue(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the copy above succeeded, so a failed write still triggers a save
        // and reload.
        PixelmonConfig.saveConfig();
        PixelmonConfig.loadConfigNodes();
    }

    @Override
    public String[] getValidValues() {
        return new String[0];
    }

    @Override
    public Object getMinValue() {
        // The bound is returned as the Number given, so setBounds(1, 100) reports 1 and 100 as the
        // limits.
        if (lowerBound.isPresent()) return lowerBound.get();
        return Integer.MIN_VALUE;
    }

    @Override
    public Object getMaxValue() {
        if (upperBound.isPresent()) return upperBound.get();
        return Integer.MAX_VALUE;
    }

    @Override
    public Pattern getValidationPattern() {
        return null;
    }
}
