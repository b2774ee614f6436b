/*
 * Reads fifteen starter species names, a starter level and a shiny flag from the Forge
 * configuration and validates them. Names that cannot be resolved become null slots in
 * starterList. loadConfig must run first, because reloadStarters works on the names it stored.
 * reloadStarters then publishes either those species or the class-load defaults to StarterList.
 */
package com.pixelmonmod.pixelmon.customStarters;

import com.pixelmonmod.pixelmon.config.StarterList;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraftforge.common.config.Configuration;

public class CustomStarters {

    /**
     * Read once when this class initialises; reloadStarters falls back to it when no configured
     * name resolves.
     */
    private static EnumPokemon[] defaultStarters = StarterList.StarterList;

    public static int starterLevel = 5;

    public static boolean shinyStarter = false;

    /**
     * Holds the fifteen configured names, and index i matches config entry i+1. Slots that fail
     * validation are overwritten with the marker "NULL", which the resolution loops skip.
     */
    private static String[] starters = new String[15];

    public static EnumPokemon[] starterList;

    public static Configuration config;


    public static void loadConfig(Configuration configuration) {
        config = configuration;

        starterLevel = config.get("Starter_Settings", "Level (min=5, max=100", 5).getInt(5);

        shinyStarter = config.get("Starter_Settings", "Shiny", false).getBoolean(false);

        starters[0] = config.get("Starters", "1 - First Choice", "Bulbasaur").getString();
        starters[1] = config.get("Starters", "2 - Second Choice", "Squirtle").getString();
        starters[2] = config.get("Starters", "3 - Third Choice", "Charmander").getString();
        starters[3] = config.get("Starters", "4 - Fourth Choice", "Chikorita").getString();
        starters[4] = config.get("Starters", "5 - Fifth Choice", "Totodile").getString();
        starters[5] = config.get("Starters", "6 - Sixth Choice", "Cyndaquil").getString();
        starters[6] = config.get("Starters", "7 - Seventh Choice", "Treecko").getString();
        starters[7] = config.get("Starters", "8 - Eighth Choice", "Mudkip").getString();
        starters[8] = config.get("Starters", "9 - Ninth Choice", "Torchic").getString();
        starters[9] = config.get("Starters", "_10 - Tenth Choice", "Turtwig").getString();
        starters[10] = config.get("Starters", "_11 - Eleventh Choice", "Piplup").getString();
        starters[11] = config.get("Starters", "_12 - Twelfth Choice", "Chimchar").getString();
        starters[12] = config.get("Starters", "_13 - Thirteenth Choice", "Snivy").getString();
        starters[13] = config.get("Starters", "_14 - Fourteenth Choice", "Oshawott").getString();
        starters[14] = config.get("Starters", "_15 - Fifteenth Choice", "Tepig").getString();

        // Clamps the level into 5..100, so a configured 3 becomes 5 and 150 becomes 100.
        if (starterLevel < 5) {
            starterLevel = 5;
        } else if (starterLevel > 100) {
            starterLevel = 100;
        }

        config.save();

        // A name counts as missing when it is blank, equals null in any case, or
        // EnumPokemon.getFromName finds no species for it.
        for (int i = 0; i < starters.length; i++) {
            if (starters[i].equalsIgnoreCase("") || starters[i].equalsIgnoreCase("null") || EnumPokemon.getFromName(starters[i]) == null) {
                starters[i] = "NULL";
            }
        }

        starterList = new EnumPokemon[starters.length];

        // Marker slots become null and every other slot is resolved again by name, keeping all
        // fifteen positions so gaps stay in place.
        for (int i = 0; i < starters.length; i++) {
            if (!starters[i].equalsIgnoreCase("NULL")) {
                starterList[i] = EnumPokemon.getFromName(starters[i]);
            } else {
                starterList[i] = null;
            }
        }
    }


    /**
     * Must follow loadConfig, since it re-validates and resolves the names that method stored
     * rather than reading the configuration again.
     */
    public static void reloadStarters() {
        for (int i = 0; i < starters.length; i++) {
            if (starters[i].equalsIgnoreCase("") || starters[i].equalsIgnoreCase("null") || EnumPokemon.getFromName(starters[i]) == null) {
                starters[i] = "NULL";
            }
        }

        starterList = new EnumPokemon[starters.length];

        for (int i = 0; i < starters.length; i++) {
            if (!starters[i].equalsIgnoreCase("NULL")) {
                starterList[i] = EnumPokemon.getFromName(starters[i]);
            } else {
                starterList[i] = null;
            }
        }

        // If every slot is null the defaults are published instead, so this method never hands
        // StarterList an all-null list.
        if (hasNoStarters(starterList)) {
            StarterList.setStarterList(defaultStarters);
        } else {
            StarterList.setStarterList(starterList);
        }
    }

    /**
     * Returns true when the array has no non-null entry, which includes an empty array.
     */
    private static boolean hasNoStarters(EnumPokemon[] list) {
        for (EnumPokemon pokemon : list) {
            if (pokemon != null) {
                return false;
            }
        }
        return true;
    }
}
