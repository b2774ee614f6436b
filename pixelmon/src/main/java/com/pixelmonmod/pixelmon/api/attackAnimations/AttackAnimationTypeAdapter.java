/*
 * Gson adapter that writes an attack animation as its registry key and reads either form back: a
 * bare string names a registered class that is built with its no-argument constructor, while an
 * object is looked up by its "id" field and then filled in by Gson. Any failure is logged and
 * yields null rather than an exception.
 */
package com.pixelmonmod.pixelmon.api.attackAnimations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.lang.reflect.Type;

public class AttackAnimationTypeAdapter implements JsonSerializer<AttackAnimation>, JsonDeserializer<AttackAnimation> {
   public static final AttackAnimationTypeAdapter ADAPTER = new AttackAnimationTypeAdapter();

   public JsonElement serialize(AttackAnimation attackAnimation, Type type, JsonSerializationContext context) {
      return context.serialize(AttackAnimationRegistry.getKeyForAnimation(attackAnimation));
   }

   public AttackAnimation deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
      try {
         if (jsonElement.isJsonObject()) {
            Class<? extends AttackAnimation> c = (Class)AttackAnimationRegistry.animations.get(jsonElement.getAsJsonObject().get("id").getAsString());
            return (AttackAnimation)context.deserialize(jsonElement, c);
         } else {
            return (AttackAnimation)((Class)AttackAnimationRegistry.animations.get(jsonElement.getAsString())).newInstance();
         }
      } catch (Exception e) {
         Pixelmon.LOGGER.error("Failed to deserialize attack animation: " + jsonElement, e);
         // Callers get null here for, among other cases, a missing "id" field or a string that is
         // not a registered key.
         return null;
      }
   }
}
