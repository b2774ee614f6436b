/*
 * Item named PixelmonSprite that trims its inherited func_77658_a string.
 */
package com.pixelmonmod.pixelmon.items;

public class ItemPixelmonSprite extends PixelmonItem {

    public ItemPixelmonSprite() {
        super("PixelmonSprite");
        func_77637_a(null);
    }

    @Override
    public String func_77658_a() {
        // Drops the first five characters; an inherited string shorter than five throws.
        return super.func_77658_a().substring(5);
    }
}
