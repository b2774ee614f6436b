/*
 * Lets Gson read a list of mixed effect classes through the one base type. Writing serializes the
 * concrete object and adds its EffectType name. Reading turns that name back into an EffectType
 * and then into a class, and fills an object of that class. An effect therefore only round-trips
 * if its EffectType's supplier builds the same class that wrote it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Writes an effect as its fields plus "type", the EffectType name, which picks the class to read
 * it back into.
 */
public class AttackAnimationDataAdapter implements JsonSerializer<AttackAnimationData>, JsonDeserializer<AttackAnimationData> {
    public static final AttackAnimationDataAdapter ADAPTER = new AttackAnimationDataAdapter();

    @Override
    public JsonElement serialize(AttackAnimationData data, Type type, JsonSerializationContext context) {
        // Uses the runtime class so each subclass's own fields are written; Gson skips the
        // transient attack, power and type fields by default.
        JsonObject object = context.serialize(data, data.getClass()).getAsJsonObject();
        // Lower-cased, so STAT_CHANGE is written as "stat_change"; reading upper-cases again, so
        // either case is accepted.
        object.addProperty("type", data.getEffectEnum().name().toLowerCase(Locale.ROOT));
        return object;
    }

    @Override
    public AttackAnimationData deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("type")) {
            throw new JsonParseException("Attack effect without a type: " + json);
        }
        EffectType effectType;
        try {
            // valueOf throws IllegalArgumentException for a name with no constant, which is
            // rethrown as a parse error quoting the value.
            effectType = EffectType.valueOf(json.getAsJsonObject().get("type").getAsString().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unknown attack effect type: " + json.getAsJsonObject().get("type"), e);
        }
        // The supplier builds a throwaway empty instance only to learn its class, e.g.
        // StatChangeData for STAT_CHANGE. Gson then fills a new object of that class, and the
        // "type" key is ignored because that class has no such field.
        return context.deserialize(json, effectType.getDataSupplier().get().getClass());
    }
}
