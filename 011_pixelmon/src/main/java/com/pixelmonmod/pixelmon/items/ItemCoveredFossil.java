package com.pixelmonmod.pixelmon.items;

import java.util.ArrayList;

/**
 * A covered fossil item which needs to be cleaned to reveal a fossil
 */
public class ItemCoveredFossil extends PixelmonItem {
    /**
     * The fossil that this becomes
     */
    public ItemFossil cleanedFossil;
    /**
     * The list of all covered fossil items.
     */
    public static ArrayList<ItemCoveredFossil> fossilList = new ArrayList<ItemCoveredFossil>();
    /**
     * The generation of the fossil.
     */
    public int generation;

    /**
     * Default constructor. Sets the cleaned fossil, disables repairing, registers the item in the fossil list and sets the generation.
     *
     * @param cleanedFossil the fossil item that the fossil becomes.
     * @param id identifier for the fossil
     * @param generation the generation of the fossil.
     */
    public ItemCoveredFossil(ItemFossil cleanedFossil, int id, int generation) {
        // Registers the item as "coveredFossil" + id, so id 3 gives "coveredFossil3".
        super("coveredFossil" + id);

        this.cleanedFossil = cleanedFossil;

        canRepair = false;

        // Every constructed instance is appended to the static fossilList, duplicates included.
        // Nothing here removes entries.
        fossilList.add(this);

        this.generation = generation;
    }
}
