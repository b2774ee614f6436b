package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads a move's type by its name ("fire" or "pixelmon:fire") and finds it among the types.
 */
public class HolderTypeAdapter implements JsonDeserializer<Holder<Type>> {

    private final HolderLookup.Provider registries;

    public HolderTypeAdapter(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    @Override
    public Holder<Type> deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
        String name = json.getAsString();
        ResourceLocation location = name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath("pixelmon", name.toLowerCase(java.util.Locale.ROOT));
        return this.registries.holderOrThrow(ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, location));
    }
}
