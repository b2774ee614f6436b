/*
 * Stackable item carrying one type key fixed at construction; getType exposes it to other code,
 * and stacks hold up to 64.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TeraShardItem extends PixelmonItem {

    private final ResourceKey<Type> type;

    public TeraShardItem(ResourceKey<Type> type) {
        super(new Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
        this.type = type;
    }

    public ResourceKey<Type> getType() {
        return type;
    }
}
