/*
 * Builds an EffectBase from one JSON object of a move's effect list. deserialize finds the class
 * by its simple name across PACKAGES and reads the "values" array. It then builds the effect
 * through a Value[] constructor, a constructor matched to the values by count and type, or the
 * no-argument constructor. StatsEffect and StatsEffectPost then take their stat and stages from
 * the values, named "fields" are set by reflection, and "chance" adds a Chance modifier. Lookup
 * and construction failures surface as JsonParseException.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffectPost;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.lang.reflect.Field;
import java.util.Map;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

/**
 * Reads one effect of a move: {"type": "Flinch", "values": [...], "fields": {...}, "chance": 30}. The type is the
 * effect's class name, looked for in the mod's effect and status packages; the values are handed
 * to its constructor; a chance makes the effect happen only that percent of the time.
 */
public class EffectTypeAdapter implements JsonDeserializer<EffectBase> {

    /**
     * Searched in this order, so a name found in an earlier package wins; each entry ends with a
     * dot so the type name can be appended.
     */
    private static final String[] PACKAGES = {
            "com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.",
            "com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.",
            "com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.",
            "com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.",
            "com.pixelmonmod.pixelmon.battles.status."
    };

    @Override
    public EffectBase deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        String type = object.get("type").getAsString();
        Class<?> effectClass = findClass(type);
        List<Value> values = new ArrayList<>();
        if (object.has("values")) {
            for (JsonElement value : object.getAsJsonArray("values")) {
                // Numbers are read with getAsInt, so 1.5 becomes 1; other primitives, booleans
                // included, are kept as strings, which is why a third value of true arrives as
                // "true".
                values.add(value.getAsJsonPrimitive().isNumber() ? new Value(value.getAsInt()) : new Value(value.getAsString()));
            }
        }
        EffectBase effect;
        // Any class given values, except StatsEffect or one with a Value[] constructor, first
        // tries constructTyped; its JsonParseException, for no matching constructor or a failed
        // build, sends it to construct, which then ends at the no-argument constructor without the
        // values.
        if (!values.isEmpty() && effectClass != StatsEffect.class && !hasValueConstructor(effectClass)) {
            try {
                effect = constructTyped(effectClass, object.getAsJsonArray("values"));
            } catch (JsonParseException e) {
                effect = construct(effectClass, values);
            }
        } else {
            effect = construct(effectClass, values);
        }
        // Runs whichever way the effect was built, so a StatsEffect from its no-argument
        // constructor still gets its stat; with ["ATTACK"] alone, amount becomes 1 and isUser
        // false.
        if (effect instanceof StatsEffect stats && !values.isEmpty()) {
            // {"type": "StatsEffect", "values": ["ATTACK", -1]}: the stat, the stages, and "user" (or true) when the user's stat changes
            stats.type = BattleStatsType.valueOf(values.get(0).stringValue);
            stats.amount = values.size() > 1 ? values.get(1).value : 1;
            stats.isUser = values.size() > 2 && ("user".equals(values.get(2).stringValue) || "true".equals(values.get(2).stringValue));
        } else if (effect instanceof StatsEffectPost post && !values.isEmpty()) {
            // the user's stat change once the move is done with every target: ["SPECIAL_ATTACK", -1]
            post.type = BattleStatsType.valueOf(values.get(0).stringValue);
            post.amount = values.size() > 1 ? values.get(1).value : 1;
        }
        // Set after construction and the stat values, so a field named here overrides them.
        if (object.has("fields")) {
            // {"fields": {"type": "water"}}: values for the effect's own fields, by name
            for (Map.Entry<String, JsonElement> field : object.getAsJsonObject("fields").entrySet()) {
                setField(effect, field.getKey(), field.getValue(), context);
            }
        }
        // getChance and checkChance in EffectBase read this modifier; an effect with no Chance
        // modifier passes checkChance without a roll.
        if (object.has("chance")) {
            effect.modifiers.add(new ModifierBase(ModifierType.Chance, object.get("chance").getAsFloat()));
        }
        return effect;
    }

    private static void setField(EffectBase effect, String name, JsonElement value, JsonDeserializationContext context) {
        // getDeclaredField sees only one class's own fields, so the loop climbs the superclasses;
        // the lowest class declaring the name wins, private inherited fields included.
        for (Class<?> c = effect.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                // Deserializing with the field's generic type lets a list or holder field be read
                // with its element type and any adapter registered on the Gson instance.
                field.set(effect, context.deserialize(value, field.getGenericType()));
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new JsonParseException("Field " + name + " of " + effect.getClass().getSimpleName() + " cannot be set", e);
            }
        }
        throw new JsonParseException("Move effect " + effect.getClass().getSimpleName() + " has no field " + name);
    }

    private static Class<?> findClass(String type) {
        for (String pkg : PACKAGES) {
            try {
                // A class of that name that is not an EffectBase is skipped and the search goes
                // on.
                Class<?> found = Class.forName(pkg + type);
                if (EffectBase.class.isAssignableFrom(found)) {
                    return found;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new JsonParseException("Unknown move effect " + type);
    }

    private static EffectBase construct(Class<?> effectClass, List<Value> values) {
        // A stat change: {"type": "StatsEffect", "values": ["ATTACK", 2, "user"]}, stages on the target unless "user".
        if (effectClass == StatsEffect.class && values.size() >= 2) {
            return new StatsEffect(BattleStatsType.valueOf(values.get(0).stringValue), values.get(1).value,
                    values.size() > 2 && ("user".equals(values.get(2).stringValue) || "true".equals(values.get(2).stringValue)));
        }
        try {
            for (Constructor<?> constructor : effectClass.getConstructors()) {
                if (constructor.isVarArgs() && constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == Value[].class) {
                    return (EffectBase) constructor.newInstance((Object) values.toArray(new Value[0]));
                }
            }
            // Only a public no-argument constructor is found here; without one the error becomes a
            // JsonParseException.
            return (EffectBase) effectClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException("Move effect " + effectClass.getSimpleName() + " cannot be created", e);
        }
    }

    private static boolean hasValueConstructor(Class<?> effectClass) {
        for (Constructor<?> constructor : effectClass.getConstructors()) {
            if (constructor.isVarArgs() && constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == Value[].class) {
                return true;
            }
        }
        return false;
    }

    /**
     * An effect without a constructor of values (such as StatsEffect(stat, stages, isUser)) gets
     * the values as the arguments of its constructor of that many parameters: numbers, booleans
     * and enum constants by name.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static EffectBase constructTyped(Class<?> effectClass, JsonArray values) {
        // getConstructors returns public constructors in no fixed order, and only the first whose
        // parameter count equals the value count is tried.
        for (Constructor<?> constructor : effectClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != values.size()) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                JsonPrimitive value = values.get(i).getAsJsonPrimitive();
                // Example: ["SPECIAL_ATTACK", -1] against a (BattleStatsType, int) constructor
                // gives that enum constant and -1; unlisted parameter types get the string.
                if (types[i] == int.class) {
                    args[i] = value.getAsInt();
                } else if (types[i] == float.class) {
                    args[i] = value.getAsFloat();
                } else if (types[i] == boolean.class) {
                    args[i] = value.getAsBoolean();
                } else if (types[i].isEnum()) {
                    args[i] = Enum.valueOf((Class<Enum>) types[i], value.getAsString());
                } else {
                    args[i] = value.getAsString();
                }
            }
            try {
                return (EffectBase) constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new JsonParseException("Move effect " + effectClass.getSimpleName() + " cannot be created", e);
            }
        }
        throw new JsonParseException("Move effect " + effectClass.getSimpleName() + " takes no " + values.size() + " values");
    }

    /**
     * A stat change's third value names the user as the one changed: "user", or true as most of the move data writes it.
     */
    private static boolean isUser(Value value) {
        return "user".equals(value.stringValue) || "true".equals(value.stringValue);
    }
}
