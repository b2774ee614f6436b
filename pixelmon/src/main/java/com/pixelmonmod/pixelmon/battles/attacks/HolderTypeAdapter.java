/*
 * Converts a Holder of a Type to and from its registry key string for Gson, looking names up in
 * the given registries or, when none were given, in the running server's at the moment of reading.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Reads a move's type by its name ("fire" or "pixelmon:fire") and finds it among the types.
 */
public class HolderTypeAdapter implements JsonDeserializer<Holder<Type>>, JsonSerializer<Holder<Type>> {

    /**
     * When null, each deserialize asks the current server, so reading then needs a running server.
     */
    private final HolderLookup.Provider registries;

    public HolderTypeAdapter(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    /**
     * Finds the types among the running server's registries.
     */
    public HolderTypeAdapter() {
        this(null);
    }

    @Override
    public JsonElement serialize(Holder<Type> type, java.lang.reflect.Type typeOfT, JsonSerializationContext context) {
        // Writes the full key, such as "pixelmon:fire", which reads back through the colon branch.
        return new JsonPrimitive(type.unwrapKey().orElseThrow().location().toString());
    }

    @Override
    public Holder<Type> deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
        String name = json.getAsString();
        // A bare name is lowercased into the pixelmon namespace, "Fire" giving "pixelmon:fire"; a
        // name with a colon is parsed as written.
        ResourceLocation location = name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath("pixelmon", name.toLowerCase(java.util.Locale.ROOT));
        HolderLookup.Provider lookup = this.registries != null ? this.registries : ServerLifecycleHooks.getCurrentServer().registryAccess();
        // holderOrThrow throws when no type has that key.
        return lookup.holderOrThrow(ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, location));
    }
}
