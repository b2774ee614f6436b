/*
 * Holds one card back design decoded from data; the codec needs all three fields, "name", "owner"
 * and "texture", and fails to decode an entry that lacks any of them.
 */
package com.pixelmonmod.tcg.api.card.personalization;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;

/**
 * A card back design from the data pack card back registry: its name, the artist who drew it and
 * its texture.
 */
public class CardBack {
    public static final Codec<CardBack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(CardBack::getName),
            Codec.STRING.fieldOf("owner").forGetter(CardBack::getOwnerName),
            ResourceLocation.CODEC.fieldOf("texture").forGetter(CardBack::getTexture)
    ).apply(instance, CardBack::new));

    private final String name;
    /**
     * Read from the "owner" field of the data.
     */
    private final String ownerName;
    /**
     * Full resource location of the image drawn as the back; renderers use it as given, with no
     * path added.
     */
    private final ResourceLocation texture;

    public CardBack(String name, String ownerName, ResourceLocation texture) {
        this.name = name;
        this.ownerName = ownerName;
        this.texture = texture;
    }

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public ResourceLocation getTexture() {
        return texture;
    }
}
