/*
 * Contract for items that report a texture folder name as a string.
 */
package com.pixelmonmod.pixelmon.items;

public interface JsonItem {

    public String getTextureFolder();
}
