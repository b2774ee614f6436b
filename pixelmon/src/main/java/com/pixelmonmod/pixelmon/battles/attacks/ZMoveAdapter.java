/*
 * Converts a ZMove to and from a Gson JSON object, storing the base move by name and the power as
 * an int. Reading looks the name up in AttackRegistry, so a name the registry doesn't know fails
 * the parse instead of producing a ZMove.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;

/**
 * Writes a Z-Move as {"attack": move name, "power": power} and reads it back against the moves.
 */
public class ZMoveAdapter implements JsonSerializer<ZMove>, JsonDeserializer<ZMove> {

    @Override
    public JsonElement serialize(ZMove zMove, java.lang.reflect.Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("attack", zMove.baseAttack.getAttackName());
        object.addProperty("power", zMove.power);
        return object;
    }

    @Override
    public ZMove deserialize(JsonElement json, java.lang.reflect.Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        String name = object.get("attack").getAsString();
        // getAttackBase gives an Optional; an empty one becomes a JsonParseException that quotes
        // the bad name.
        ImmutableAttack attack = AttackRegistry.getAttackBase(name).orElseThrow(() -> new JsonParseException("Unknown move " + name));
        // Without a "power" key the one-argument ZMove constructor decides the power, so a written
        // file keeps an explicit number while hand-written data may omit it.
        return object.has("power") ? new ZMove(attack, object.get("power").getAsInt()) : new ZMove(attack);
    }
}
