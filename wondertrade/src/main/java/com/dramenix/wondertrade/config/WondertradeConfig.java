/*
 * Loads the Wondertrade settings from a Forge configuration file into public static fields that
 * the rest of the mod reads as shared global state. Each static field starts with a default value.
 * loadConfig passes that default to config.get, so a key missing from the file is created with it,
 * and then replaces the field with the value read, clamping the numeric settings into fixed
 * ranges. The fields hold only these defaults until loadConfig has run. The method ends by saving,
 * so a first run writes a complete file with every category comment and property comment.
 */
package com.dramenix.wondertrade.config;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class WondertradeConfig {
	
	/**
	 * Holds the Configuration given to the last loadConfig call; it stays null until that call.
	 */
	public static Configuration config;
	
	/**
	 * These initial values serve both as built-in defaults and as the fallback passed to
	 * config.get and getInt, so the same number appears in a fresh file.
	 */
	public static int cooldown = 60;
	public static int announcementInterval = 60;
	public static int poolSize = 100;
	public static int maxLevel = 40;
	public static int minLevel = 5;
	/**
	 * Read as "1 in N" pool Pokemon being legendary, per the property comment; only a lower bound
	 * of 0 is enforced when loading.
	 */
	public static int legendaryRate = 10000;
	public static boolean canTradeEggs = true;
	/**
	 * Message texts use ampersand colour codes, and "::" marks a line break in the announcement.
	 * Placeholder words such as POOLSIZE or PLAYERNAME are stored here as literal text.
	 */
	public static String announcement = "This server is running &2Wondertrade&r by &2SampleDev!::&rFor a tutorial see: &9https://channel.example/sampledev";
	public static String currentPool = "Current &2Wondertrade&r pool contains: &2POOLSIZE&r Pixelmon";
	public static String howManyShinies = "&eSHINYCOUNT of those ISARE shiny!";
	public static String howManyLegendaries = "&dLEGENDARYCOUNT of those ISARE legendary!";
	public static String tryYourLuck = "&2Try your luck at getting it with &r/wondertrade";
	public static String received = "&2You received &9POKEMONNAME &2from Wondertrade!";
	public static String shinyAdded = "&9PLAYERNAME&e has added a shiny to the Wondertrade pool!";
	public static String legendaryAdded = "&9PLAYERNAME&d has added a legendary to the Wondertrade pool!";
	public static String personalShinyReceived = "&2You received a &eshiny &9POKEMONNAME &2from Wondertrade!";
	public static String shinyReceived = "&9PLAYERNAME&e has received a shiny from Wondertrade!";
	public static String legendaryReceived = "&9PLAYERNAME&d has received a legendary from Wondertrade!";
	
	/**
	 * maxLevel must be read before minLevel, because minLevel is capped by the already clamped
	 * maxLevel. The property values in the file are never changed here, so out-of-range entries
	 * stay in the file while the fields get the clamped values.
	 */
	public static void loadConfig(Configuration configuration) {
		config = configuration;
		config.addCustomCategoryComment("General", "General Settings for Wondertrade");

    	// The key text, trailing colon and space included, is what the file entry is matched on.
    	// Editing it makes existing files fall back to the default under a new entry.
    	Property propTimeLimit = config.get("General", "Time Between Uses: ", cooldown);
    	propTimeLimit.setComment("Sets the minimum time that a player must wait between uses of /wondertrade (in Minutes)");
    	// Keeps cooldown within 0..60 minutes: a file value of 90 gives 60, -5 gives 0, and 30 is
    	// kept. getInt is called again in each branch with the same fallback, so every call yields
    	// the same number.
    	if(propTimeLimit.getInt(cooldown) > 60) {
    		cooldown = 60;
    	} else if(propTimeLimit.getInt(cooldown) < 0) {
    		cooldown = 0;
    	} else {
    		cooldown = propTimeLimit.getInt(cooldown);
    	}
    	
    	Property propAnnouncementFrequency = config.get("General", "Time Between Announcements", announcementInterval);
    	propAnnouncementFrequency.setComment("Sets the time between Server-wide announcements about Wondertrade (in Minutes) - will run at least once every two hours, at most thrice per hour");
    	// Keeps the interval within 20..120 minutes: 10 becomes 20, 200 becomes 120, and 45 stays
    	// 45.
    	if(propAnnouncementFrequency.getInt(announcementInterval) > 120) {
    		announcementInterval = 120;
    	} else if(propAnnouncementFrequency.getInt(announcementInterval) < 20) {
    		announcementInterval = 20;
    	} else {
    		announcementInterval = propAnnouncementFrequency.getInt(announcementInterval);
    	}   
    	
    	config.addCustomCategoryComment("Pixelmon", "Settings for Auto-generated Pixelmon in Wondertrade Pool on server start");
    	
    	Property propPoolSize = config.get("Pixelmon", "Pool Size", poolSize);
    	propPoolSize.setComment("Sets the size of the pool of Pixelmon wondertrade generates at startup and selects from during play");
    	// Only a lower bound applies: 0 or a negative value becomes 1, while any larger value is
    	// taken as is, with no upper limit.
    	if(propPoolSize.getInt(poolSize) < 1) {
    		poolSize = 1;
    	} else {
    		poolSize = propPoolSize.getInt(poolSize);
    	}
    	
    	Property propMaxLevel = config.get("Pixelmon", "Max Level", maxLevel);
    	propMaxLevel.setComment("Sets the maximum level to generate Pixelmon at for the pool, maxes at 98 so WT Pokemon can be evolved");
    	// Same 1..98 range written with min/max instead of if/else: 150 gives 98 and 0 gives 1.
    	maxLevel = Math.min(Math.max(propMaxLevel.getInt(maxLevel), 1), 98);
    	
    	Property propMinLevel = config.get("Pixelmon", "Min Level", minLevel);
    	propMinLevel.setComment("Sets the minimum level to generate Pixelmon at for the pool, defaults to 5. Automatically remains below maxLevel");
    	// Clamped to 1..98 on its own first, then pulled down to maxLevel. For example, min 50
    	// with max 40 ends as 40 for both.
    	minLevel = Math.min(Math.max(propMinLevel.getInt(minLevel), 1), 98);
    	//If the minimum level is set higher than the maximum level, set it to the maximum level
    	if (minLevel > maxLevel) minLevel = maxLevel;
    	
    	Property propLegendaryChance = config.get("Pixelmon", "Chance of legendary in pool", legendaryRate);
    	propLegendaryChance.setComment("The rate of a legendary being generated in the pool. eg. a value of 8000 means 1 in 8000 generated pool Pokemon will be legendary");
    	// A negative file value becomes 0; any other value, including 0 itself, is taken
    	// unchanged.
    	legendaryRate = Math.max(0, propLegendaryChance.getInt(legendaryRate));

    	Property propCanTradeEggs = config.get("Pixelmon", "Can Wondertrade eggs", canTradeEggs);
    	propCanTradeEggs.setComment("Whether or not a player can use /wt on an egg");
    	// getBoolean falls back to the current field value when the stored text is not a valid
    	// boolean.
    	canTradeEggs = propCanTradeEggs.getBoolean(canTradeEggs);
    	
    	config.addCustomCategoryComment("Settings For In-Game Messages", "Use the normal in-game ampersand 1-f to configure colors, leave a message blank to indicate not to use it");
    	Property propAnnouncement = config.get("Settings For In-Game Messages", "Announcer message", announcement);
    	propAnnouncement.setComment("Changes the announcement message. Add several lines by adding :: instead of a carriage return");
    	// A blank entry leaves the field as the empty string, which the category comment documents
    	// as turning that message off. The same pattern repeats for every message below.
    	if(propAnnouncement.getString().equals("")) {
    		announcement = "";
    	} else {
    		announcement = propAnnouncement.getString();
    	}
    	
    	Property propCurrentPool = config.get("Settings For In-Game Messages", "Current pool message", currentPool);
    	propCurrentPool.setComment("Changes the current pool message. Instances of POOLSIZE will be automatically replaced with the actual pool size");
    	if(propCurrentPool.getString().equals("")) {
    		currentPool = "";
    	} else {
    		currentPool = propCurrentPool.getString();
    	}
    	
    	Property propHowManyShinies = config.get("Settings For In-Game Messages", "Shinies in pool message", howManyShinies);
    	propHowManyShinies.setComment("Message after the announcer specifying how many shinies are in the pool. SHINYCOUNT will be replaced with the count, ISARE will be replaced with the correct singular/plural form");
    	if(propHowManyShinies.getString().equals("")) {
    		howManyShinies = "";
    	} else {
    		howManyShinies = propHowManyShinies.getString();
    	}
    	
    	Property propHowManyLegendaries = config.get("Settings For In-Game Messages", "Legendaries in pool message", howManyLegendaries);
    	propHowManyLegendaries.setComment("Message after the announcer specifying how many legendaries are in the pool. LEGENDARYCOUNT will be replaced with the count, ISARE will be replaced with the correct singular/plural form");
    	if(propHowManyLegendaries.getString().equals("")) {
    		howManyLegendaries = "";
    	} else {
    		howManyLegendaries = propHowManyLegendaries.getString();
    	}
    	
    	Property propTryYourLuck = config.get("Settings For In-Game Messages", "Try your luck message", tryYourLuck);
    	propTryYourLuck.setComment("Final message of the announcer indicating to try the command");
    	if(propTryYourLuck.getString().equals("")) {
    		tryYourLuck = "";
    	} else {
    		tryYourLuck = propTryYourLuck.getString();
    	}
    	
    	Property propReceived = config.get("Settings For In-Game Messages", "Received from WT message", received);
    	propReceived.setComment("Message sent to the player when they receive a non-shiny Wondertrade pokemon. POKEMONNAME is automatically replaced with the name of the Pokemon");
    	if(propReceived.getString().equals("")) {
    		received = "";
    	} else {
    		received = propReceived.getString();
    	}
    	
    	Property propShinyAdded = config.get("Settings For In-Game Messages", "Shiny added to pool message", shinyAdded);
    	propShinyAdded.setComment("Message displayed when a shiny is added to the pool. PLAYERNAME replaced with the player adding it's name, POKEMONNAME replaced with the Pokemon name");
    	if(propShinyAdded.getString().equals("")) {
    		shinyAdded = "";
    	} else {
    		shinyAdded = propShinyAdded.getString();
    	}
    	
    	Property propLegendaryAdded = config.get("Settings For In-Game Messages", "Legendary added to pool message", legendaryAdded);
    	propLegendaryAdded.setComment("Message displayed when a legendary is added to the pool, PLAYERNAME replaced with the player adding it's name, POKEMONNAME replaced with the Pokemon name");
    	if(propLegendaryAdded.getString().equals("")) {
    		legendaryAdded = "";
    	} else {
    		legendaryAdded = propLegendaryAdded.getString();
    	}    	
    	
    	Property propPersonalShinyReceived = config.get("Settings For In-Game Messages", "Personal shiny received message", personalShinyReceived);
    	propPersonalShinyReceived.setComment("Message sent to the receiving player when they got a shiny, POKEMONNAME replaced with the Pokemon received");
    	if(propPersonalShinyReceived.getString().equals("")) {
    		personalShinyReceived = "";
    	} else {
    		personalShinyReceived = propPersonalShinyReceived.getString();
    	}
    	
    	Property propShinyReceived = config.get("Settings For In-Game Messages", "Global shiny received message", shinyReceived);
    	propShinyReceived.setComment("Message sent globally when a player gets a shiny from Wondertrade. PLAYERNAME replaced with the player name, POKEMONNAME replaced with the Pokemon name");
    	if(propShinyReceived.getString().equals("")) {
    		shinyReceived = "";
    	} else {
    		shinyReceived = propShinyReceived.getString();
    	}
    	
    	Property propLegendaryReceived = config.get("Settings For In-Game Messages", "Global legendary received message", legendaryReceived);
    	propLegendaryReceived.setComment("Message sent globally when a player gets a legendary from Wondertrade. PLAYERNAME replaced with the player name, POKEMONNAME replaced with the Pokemon name");
    	if(propLegendaryReceived.getString().equals("")) {
    		legendaryReceived = "";
    	} else {
    		legendaryReceived = propLegendaryReceived.getString();
    	}    	
    	//Save the values
    	config.save();
	}
}
