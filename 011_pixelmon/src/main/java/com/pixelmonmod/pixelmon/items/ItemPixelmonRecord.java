/*
 * Record item that keeps the name it was built with in musicName and hands the name and sound to
 * ItemRecord.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.item.ItemRecord;
import net.minecraft.util.SoundEvent;

public class ItemPixelmonRecord extends ItemRecord {

    public String musicName;

    public ItemPixelmonRecord(String name, SoundEvent record) {
        super(name, record);
        this.musicName = name;
        func_77655_b("record");
    }
}
