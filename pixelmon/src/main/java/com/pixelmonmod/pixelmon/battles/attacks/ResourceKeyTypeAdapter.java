/*
 * A Gson adapter that stores a registry key as two id strings and rebuilds the key from them, so
 * keys survive a JSON round trip.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Writes a registry key as {"registry": registry id, "location": id} and reads it back.
 */
public class ResourceKeyTypeAdapter implements JsonSerializer<ResourceKey<?>>, JsonDeserializer<ResourceKey<?>> {

    @Override
    public JsonElement serialize(ResourceKey<?> key, java.lang.reflect.Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("registry", key.registry().toString());
        object.addProperty("location", key.location().toString());
        return object;
    }

    @Override
    public ResourceKey<?> deserialize(JsonElement json, java.lang.reflect.Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // The requested Java type is ignored: the key is rebuilt from the stored registry id and
        // typed as a registry of Object. If a property is missing, get returns null and
        // getAsString throws.
        ResourceKey<? extends Registry<Object>> registry = ResourceKey.createRegistryKey(ResourceLocation.parse(object.get("registry").getAsString()));
        return ResourceKey.create(registry, ResourceLocation.parse(object.get("location").getAsString()));
    }
}
