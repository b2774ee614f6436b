package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;

public class PixelmonBiomeDictionary
{

	/**
	 * Slots are indexed directly by biome ID, so any ID passed to registerBiomeType must be 0 to
	 * 255.
	 */
	private static final int BIOME_LIST_SIZE = 256;
	
	/**
	 * Empty slots stay null; every scan below skips them.
	 */
	private static PixelmonBiomeInfo[] biomeList = new PixelmonBiomeInfo[BIOME_LIST_SIZE];
	
	/**
	 * Array of all Biome ID's which match a given Pixelmon Biome Type.
	 */
	private static ArrayList<Integer>[] biomesWithType = new ArrayList[EnumBiomeType.values().length];

	/*
	 * Wrapper class for holding Biome Information
	 */
	public static class PixelmonBiomeInfo
	{
		public String biomeName="";
		public ArrayList<EnumBiomeType> typeList = new ArrayList<EnumBiomeType>();
		
		/**
		 * The types array is copied element by element, so later changes to it do not reach
		 * typeList.
		 */
		public PixelmonBiomeInfo(String biomeName, EnumBiomeType[] types)
		{
			this.biomeName = biomeName;
			Collections.addAll(typeList, types);
		}

		/**
		 * Checks the given biomeID against our the biomeName to see if
		 * they are the same, ignoring case and whitespace.
		 */
		public boolean isSameNameAs(String strTestBiomeName)
		{
			// get rid of any whitespace
			String tempBiomeName = RegexPatterns.SPACE_SYMBOL.matcher(this.biomeName).replaceAll("").trim();
			String tempTestName = RegexPatterns.SPACE_SYMBOL.matcher(strTestBiomeName).replaceAll("").trim();
			return tempBiomeName.equalsIgnoreCase(tempTestName);
		}
	}
	
	/**
	 * Return the BiomeID from a String Name, if it is not found return null
	 */
	public static Integer getBiomeIDFromName(String biomeName)
	{
		// search through all the Biomes in our list
		for(Integer i=0; i<biomeList.length; i++)
		{
			// if the current slot is empty, skip it
			if(biomeList[i]==null) continue;
			
			// if we find a Biome ID that we know to be invalid, skip it!
			if(biomeList[i].biomeName == null) continue;
			
			if(biomeList[i].isSameNameAs(biomeName))
				return i;
		}
		
		// if we didn't find a match, return null
		return null;
	}
	
	public static PixelmonBiomeInfo[] getBiomeInfoList()
	{
		// This is the live array, not a copy, so writes by callers change the dictionary.
		return biomeList;
	}

	/**
	 * Tag the BiomeID with the supplied type(s), if it is a valid Biome ID.
	 * @param biomeID ID to tag.
	 * @param types Types(s) to tag this Biome ID with.  If types is null we
	 * 			tag it with type WASTELAND.
	 * @return false if there are validation problems with the Biome ID, true otherwise.
	 */
	public static boolean registerBiomeType(Integer biomeID, EnumBiomeType ... types)
	{
		// if null types, tag as wasteland
		if(types==null){
			types = new EnumBiomeType[1];
			types[0] = EnumBiomeType.WASTELAND;
		}
		
		// IDs with no registered game biome are refused and leave both tables untouched.
		if(Biome.func_185357_a(biomeID)!=null)
		{
			// Types are appended without a duplicate check. Registering the same type twice stores
			// it twice, which changes typeList.size() for the exact-match search.
			for(EnumBiomeType type : types)
			{
				// add the biome to the pixelmon biome type list
				if(biomesWithType[type.ordinal()]==null)
					biomesWithType[type.ordinal()] = new ArrayList<Integer>();
				biomesWithType[type.ordinal()].add(biomeID);
			}
			
			// Similarly, record the types in this dictionary's biome list
			if(biomeList[biomeID]==null)
				biomeList[biomeID] = new PixelmonBiomeInfo(Biome.func_185357_a(biomeID).func_185359_l(),types);
			else
				Collections.addAll(biomeList[biomeID].typeList, types);
				
			return true;		
		}
		return false;
	}
	
	/**
	 * Return the given Biome's associated Pixelmon EnumBiomeType[].
	 */
	public static EnumBiomeType[] getTypesForBiome(Biome biome)
	{
		// Unlike getBiomeInfo(Biome), this throws on a null biome.
		return getTypesForBiomeID(biome.func_185359_l());
	}


	/**
	 * Return the given Biome ID's associated Pixelmon EnumBiomeType[].
	 */
	public static EnumBiomeType[] getTypesForBiomeID(String biomeID)
	{
		PixelmonBiomeInfo info = getBiomeInfo(biomeID);
		if(info!=null)
		{
			// Returns a fresh array, so callers can change it without touching typeList.
			return info.typeList.toArray(new EnumBiomeType[info.typeList.size()]);
		}
		return null;
	}

	public static String getBiomeNameFromID(int id)
	{
		// Guards both ends, so any int is accepted and out-of-range IDs give null.
		if(id<0 || id >= biomeList.length) return null;
		if(biomeList[id]==null) return null;
		return biomeList[id].biomeName;
	}
	
	/**
	 * Return the given Biome's associated PixelmonBiomeInfo.  If it cannot find
	 * the Biome in the biome list, returns null.
	 */
	public static PixelmonBiomeInfo getBiomeInfo(Biome biome)
	{
		if(biome!=null)	return getBiomeInfo(biome.func_185359_l());
		return null;
	}

	/**
	 * Return the given Biome ID's associated PixelmonBiomeInfo. If it cannot find
	 * the Biome in the biome list, returns null.
	 */
	public static PixelmonBiomeInfo getBiomeInfo(String biomeID)
	{
		for(PixelmonBiomeInfo info : biomeList)
		{
			if(info!=null && info.biomeName.equals(biomeID))
			{
				return info;
			}
		}
		return null;
	}

	
	/**
	 * Returns true if the given Biome has the passed Biome Tag.
	 */
	public static boolean isBiomeOfType(Biome biome, EnumBiomeType tag)
	{
		// Throws on a null biome. Unknown names give false rather than null.
		return isBiomeOfType(biome.func_185359_l(), tag);
	}

	/**
	 * Returns true if the given Biome ID has the passed Biome Tag.
	 */
	public static boolean isBiomeOfType(String biomeID, EnumBiomeType tag)
	{
		PixelmonBiomeInfo info = getBiomeInfo(biomeID);
		if(info!=null)
		{
			return info.typeList.contains(tag);
		}
		return false;
	}
	
	/**
	 * For all of Biomes which are listed as having any one of the passed Biome Tags, returns their integer ID's.
	 */
	public static ArrayList<Integer> getBiomeIDsMatchingAnyTag(ArrayList<EnumBiomeType> tags)
	{
		ArrayList<Integer> intBiomeIDs = new ArrayList<Integer>();
		
		// A null or empty tags list yields an empty result for all three searches.
		for(int i=0; i<biomeList.length; i++)
		{
			if(tags!=null && !tags.isEmpty() && biomeList[i]!=null && biomeList[i].typeList!=null){
				// The ID is added once, at the first matching tag. With [FOREST, HILLS], biome 18
				// appears once.
				for(EnumBiomeType tag : tags)
				{
					if(biomeList[i].typeList.contains(tag)){
						intBiomeIDs.add(i);
						break;
					}
				}
			}
		}
		
		return intBiomeIDs;
	}

	/**
	 * For all of Biomes which are listed as having all of the passed Biome Tags, returns their integer ID's.
	 */
	public static ArrayList<Integer> getBiomeIDsMatchingAllTags(ArrayList<EnumBiomeType> tags)
	{
		ArrayList<Integer> intBiomeIDs = new ArrayList<Integer>();
		int intCountMatches = 0;
		
		for(int i=0; i<biomeList.length; i++)
		{
			// Reset for each slot so counts never carry over between biomes.
			intCountMatches = 0;
			if(tags!=null && !tags.isEmpty() && biomeList[i]!=null && biomeList[i].typeList!=null){
				for(EnumBiomeType tag : tags)
				{
					if(biomeList[i].typeList.contains(tag))
						intCountMatches++;
				}
				// if all of the supplied tags are included in this biome, add it
				if(intCountMatches == tags.size()) 
					intBiomeIDs.add(i);
			}
		}
		
		return intBiomeIDs;
	}

	/**
	 * For all of Biomes which are listed as having exactly all of the passed Biome Tags -- no
	 * more, no less -- returns their integer ID's.
	 */
	public static ArrayList<Integer> getBiomeIDsMatchingAllTagsExactly(ArrayList<EnumBiomeType> tags)
	{
		ArrayList<Integer> intBiomeIDs = new ArrayList<Integer>();
		int intCountMatches = 0;
		
		for(int i=0; i<biomeList.length; i++)
		{
			intCountMatches = 0;
			if(tags!=null && !tags.isEmpty() && biomeList[i]!=null && biomeList[i].typeList!=null){
				for(EnumBiomeType tag : tags)
				{
					if(biomeList[i].typeList.contains(tag))
						intCountMatches++;
				}
				// if all of the supplied tags are included in this biome, add it
				if(intCountMatches == tags.size()) {
					// This also requires that the biome has no extra types. With [FOREST, HILLS],
					// biome 18 (FOREST, HILLS) matches, but biome 28 (with MUTATION too) gives 2
					// != 3 and is left out.
					if(intCountMatches == biomeList[i].typeList.size())
						intBiomeIDs.add(i);
				}
				
			}
		}
		return intBiomeIDs;
	}

	
	

	public static EnumBiomeType[] getPixelmonEquivalentTypes(Biome biome, BiomeDictionary.Type[] forgeBiomeTypes)
	{
		ArrayList<EnumBiomeType> pixelmonTypesArray = new ArrayList<EnumBiomeType>();

		for (BiomeDictionary.Type forgeType : forgeBiomeTypes)
		{
			EnumBiomeType pixelmonType;

			// A direct name match is tried first. Only Forge types with no matching EnumBiomeType
			// reach the special cases below.
			pixelmonType = getTypeFromString(forgeType.toString()); //Attempt to find a matching pixelmon biome type for the forge type

			if (pixelmonType != null) //If successful
				pixelmonTypesArray.add(pixelmonType);
			else //if it wasn't successful some manual mapping may be required
				if (forgeType.toString().equalsIgnoreCase("water"))
				{
					//water requires some special mapping
					if (biome.func_185359_l().toLowerCase().contains("river"))
						pixelmonTypesArray.add(EnumBiomeType.RIVER);
					else if (biome.func_185359_l().toLowerCase().contains("ocean"))
						pixelmonTypesArray.add(EnumBiomeType.OCEAN);
					else
						pixelmonTypesArray.add(EnumBiomeType.OCEAN);
				}
				else if (forgeType.toString().equalsIgnoreCase("mountain"))
					pixelmonTypesArray.add(EnumBiomeType.EXTREMEHILLS);
				else
					System.out.println("[ERROR] Unknown Forge Biome Tag: '" + forgeType.toString() + "' when trying to assign tags for biome: '" + biome.func_185359_l() + "'");
		}

		EnumBiomeType[] pixelmonTypesList = new EnumBiomeType[pixelmonTypesArray.size()];

		for (int i = 0; i < pixelmonTypesArray.size(); i++)
			pixelmonTypesList[i] = pixelmonTypesArray.get(i);

		return pixelmonTypesList;
	}

	/**
	 * Returns equivalent pixelmon biome types to the forge biome types belonging to the passed forge biome
	 */
	public static EnumBiomeType[] getTypesFromForgeBiome(Biome biome)
	{
		EnumBiomeType[] types = null;
		ArrayList<EnumBiomeType> arrTempTypes = new ArrayList<EnumBiomeType>();

		for (BiomeDictionary.Type forgetype : BiomeDictionary.getTypesForBiome(biome))
		{
			EnumBiomeType tempType = getTypeFromString(forgetype.name());

			if (tempType != null)
				arrTempTypes.add(tempType);
		}

		if (!arrTempTypes.isEmpty())
		{
			types = new EnumBiomeType[arrTempTypes.size()];
			for (int i = 0; i < arrTempTypes.size(); i++)
				types[i] = arrTempTypes.get(i);
		}

		return types;
	}

	/**
	 * Compares case-insensitively against each constant's toString(). A null or unknown string
	 * gives null.
	 */
	public static EnumBiomeType getTypeFromString(String strType)
	{
		EnumBiomeType returnType = null;
		for (EnumBiomeType type : EnumBiomeType.values())
			if (type.toString().equalsIgnoreCase(strType))
			{
				returnType = type;
				break;
			}
		return returnType;
	}

	
	
	/**
	 * Sets up our custom tags for Vanilla Minecraft biomes
	 */
	public static void setupCustomBiomeTags()
	{
		// Vanilla Minecraft Biomes
		registerBiomeType(0, EnumBiomeType.OCEAN);
		registerBiomeType(1, EnumBiomeType.PLAINS);
		registerBiomeType(2, EnumBiomeType.DESERT);
		registerBiomeType(3, EnumBiomeType.EXTREMEHILLS);
		registerBiomeType(4, EnumBiomeType.FOREST);
		registerBiomeType(5, EnumBiomeType.TAIGA);
		registerBiomeType(6, EnumBiomeType.SWAMP);
		registerBiomeType(7, EnumBiomeType.RIVER);
		registerBiomeType(8, EnumBiomeType.NETHER);
		registerBiomeType(9, EnumBiomeType.END);
		registerBiomeType(10, EnumBiomeType.FROZEN, EnumBiomeType.OCEAN);
		registerBiomeType(11, EnumBiomeType.FROZEN, EnumBiomeType.RIVER);
		registerBiomeType(12, EnumBiomeType.FROZEN, EnumBiomeType.PLAINS);
		registerBiomeType(13, EnumBiomeType.FROZEN, EnumBiomeType.HILLS);
		registerBiomeType(14, EnumBiomeType.MUSHROOM);
		registerBiomeType(15, EnumBiomeType.BEACH, EnumBiomeType.MUSHROOM);
		registerBiomeType(16, EnumBiomeType.BEACH);
		registerBiomeType(17, EnumBiomeType.DESERT, EnumBiomeType.HILLS);
		registerBiomeType(18, EnumBiomeType.FOREST, EnumBiomeType.HILLS);
		registerBiomeType(19, EnumBiomeType.HILLS, EnumBiomeType.TAIGA);
		registerBiomeType(20, EnumBiomeType.EDGE, EnumBiomeType.EXTREMEHILLS);
		registerBiomeType(21, EnumBiomeType.JUNGLE);
		registerBiomeType(22, EnumBiomeType.JUNGLE, EnumBiomeType.HILLS);
		registerBiomeType(23, EnumBiomeType.EDGE, EnumBiomeType.JUNGLE);
		registerBiomeType(24, EnumBiomeType.AMPLIFIED, EnumBiomeType.OCEAN);
		registerBiomeType(25, EnumBiomeType.AMPLIFIED, EnumBiomeType.BEACH);
		registerBiomeType(26, EnumBiomeType.BEACH, EnumBiomeType.FROZEN);
		registerBiomeType(27, EnumBiomeType.FOREST, EnumBiomeType.MUTATION);
		registerBiomeType(28, EnumBiomeType.FOREST, EnumBiomeType.HILLS, EnumBiomeType.MUTATION);
		registerBiomeType(29, EnumBiomeType.FOREST, EnumBiomeType.MUSHROOM, EnumBiomeType.MUTATION);
		registerBiomeType(30, EnumBiomeType.FROZEN, EnumBiomeType.TAIGA);
		registerBiomeType(31, EnumBiomeType.FROZEN, EnumBiomeType.HILLS, EnumBiomeType.TAIGA);
		registerBiomeType(32, EnumBiomeType.TAIGA, EnumBiomeType.MUTATION);
		registerBiomeType(33, EnumBiomeType.AMPLIFIED, EnumBiomeType.HILLS, EnumBiomeType.TAIGA);
		registerBiomeType(34, EnumBiomeType.EXTREMEHILLS, EnumBiomeType.MUTATION);
		registerBiomeType(35, EnumBiomeType.PLAINS, EnumBiomeType.MUTATION);
		registerBiomeType(36, EnumBiomeType.PLAINS, EnumBiomeType.MUTATION, EnumBiomeType.PLATEAU);
		registerBiomeType(37, EnumBiomeType.MESA);
		registerBiomeType(38, EnumBiomeType.FOREST, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
		registerBiomeType(39, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
		
		registerBiomeType(129, EnumBiomeType.FLOWER, EnumBiomeType.MUTATION, EnumBiomeType.PLAINS);
		registerBiomeType(130, EnumBiomeType.DESERT, EnumBiomeType.MUTATION);
		registerBiomeType(131, EnumBiomeType.AMPLIFIED, EnumBiomeType.EXTREMEHILLS);
		registerBiomeType(132, EnumBiomeType.FLOWER, EnumBiomeType.FOREST, EnumBiomeType.MUTATION);
		registerBiomeType(133, EnumBiomeType.AMPLIFIED, EnumBiomeType.TAIGA);
		registerBiomeType(134, EnumBiomeType.AMPLIFIED, EnumBiomeType.SWAMP);
		registerBiomeType(140, EnumBiomeType.FROZEN, EnumBiomeType.MUTATION, EnumBiomeType.PLAINS);
		registerBiomeType(149, EnumBiomeType.AMPLIFIED, EnumBiomeType.JUNGLE);
		registerBiomeType(151, EnumBiomeType.AMPLIFIED, EnumBiomeType.EDGE, EnumBiomeType.JUNGLE);
		registerBiomeType(155, EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.MUTATION);
		registerBiomeType(156, EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.HILLS, EnumBiomeType.MUTATION);
		registerBiomeType(157, EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.MUSHROOM, EnumBiomeType.MUTATION);
		registerBiomeType(158, EnumBiomeType.AMPLIFIED, EnumBiomeType.FROZEN, EnumBiomeType.TAIGA);
		registerBiomeType(160, EnumBiomeType.AMPLIFIED, EnumBiomeType.TAIGA, EnumBiomeType.MUTATION);
		registerBiomeType(161, EnumBiomeType.AMPLIFIED, EnumBiomeType.HILLS, EnumBiomeType.MUTATION, EnumBiomeType.TAIGA);
		registerBiomeType(162, EnumBiomeType.AMPLIFIED, EnumBiomeType.EXTREMEHILLS, EnumBiomeType.MUTATION);
		registerBiomeType(163, EnumBiomeType.AMPLIFIED, EnumBiomeType.PLAINS, EnumBiomeType.MUTATION);
		registerBiomeType(164, EnumBiomeType.AMPLIFIED, EnumBiomeType.MUTATION, EnumBiomeType.PLAINS, EnumBiomeType.PLATEAU);
		registerBiomeType(165, EnumBiomeType.MESA, EnumBiomeType.MUTATION);
		registerBiomeType(166, EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
		registerBiomeType(167, EnumBiomeType.AMPLIFIED, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);	

	}
}
