/*
 * Decodes a coin design from data and makes coin items from a registered coin. The codec needs
 * "owner", "heads" and "tails", and the two faces are separate texture locations. getItemStack
 * finds this coin's registry holder, puts the holder's key on a fresh single coin item and then
 * hands the same holder to CoinItem to write the lore, so the coin has to be an entry of the coin
 * registry.
 */
package com.pixelmonmod.tcg.api.card.personalization;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;
import com.pixelmonmod.tcg.item.CoinItem;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * A coin design from the data pack coin registry: the artist who drew it and its two faces.
 */
public class Coin {
    public static final Codec<Coin> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("owner").forGetter(Coin::getOwnerName),
            ResourceLocation.CODEC.fieldOf("heads").forGetter(Coin::getHeadsTexture),
            ResourceLocation.CODEC.fieldOf("tails").forGetter(Coin::getTailsTexture)
    ).apply(instance, Coin::new));

    private final String ownerName;
    private final ResourceLocation heads;
    private final ResourceLocation tails;

    public Coin(String ownerName, ResourceLocation heads, ResourceLocation tails) {
        this.ownerName = ownerName;
        this.heads = heads;
        this.tails = tails;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public ResourceLocation getHeadsTexture() {
        return heads;
    }

    public ResourceLocation getTailsTexture() {
        return tails;
    }

    /**
     * A coin item of this coin, found by its key in the server's coin registry, with its artist lore.
     */
    public ItemStack getItemStack() {
        Holder<Coin> holder = RegistryHelper.getHolder(TCGRegistry.COIN_REGISTRY, this);
        ItemStack itemStack = new ItemStack(ItemRegistration.COIN.get(), 1);
        // orElseThrow throws when the holder carries no key, so a coin item is never made without
        // one.
        itemStack.set(PixelmonDataComponents.COIN, holder.unwrapKey().orElseThrow());
        // The lore is written after the coin component is set, from the same holder.
        CoinItem.setLore(itemStack, holder);
        return itemStack;
    }
}
