/*
 * Reads and writes spawn sets as JSON through GSON. The set deserializer takes the id, then passes
 * each element of spawnInfos to the SpawnInfo deserializer. That deserializer builds a
 * SpawnInfoPokemon from the spec and fills in its rarity, level, location types, condition and
 * anticondition. The conditions are read by GSON's own handling of SpawnCondition, which uses the
 * TagEntry adapter here for biome entries. add links each entry back to its set, and iteration
 * follows insertion order.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;

/**
 * A named group of spawn entries, iterated entry by entry. Read from JSON by GSON:
 * {"id": ..., "spawnInfos": [{"spec": "<Pokémon spec>", "level": n, "rarity": n, "locationTypes": ["<name>", ...], "condition": {...}, "anticondition": {...}}]},
 * a condition with the fields of SpawnCondition (a biome entry starting with # is a biome tag; written back the same way).
 */
public class SpawnSet implements Iterable<SpawnInfo> {
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(SpawnSet.class, (JsonDeserializer<SpawnSet>) (json, type, context) -> {
                // The object must have "id" and "spawnInfos"; reading fails without them.
                SpawnSet set = new SpawnSet(json.getAsJsonObject().get("id").getAsString());
                // Going through add rather than the list sets each entry's set field to this set.
                json.getAsJsonObject().getAsJsonArray("spawnInfos").forEach(info -> set.add(context.deserialize(info, SpawnInfo.class)));
                return set;
            })
            .registerTypeAdapter(SpawnInfo.class, (JsonDeserializer<SpawnInfo>) (json, type, context) -> {
                JsonObject object = json.getAsJsonObject();
                // Each entry is read as a Pokémon entry, whatever its JSON holds; getOrThrow fails
                // the whole read on a spec that does not parse.
                SpawnInfoPokemon spawnInfo = new SpawnInfoPokemon(PokemonSpecificationProxy.create(object.get("spec").getAsString()).getOrThrow());
                // "rarity" is required; a value of zero or less leaves the entry loaded, but its
                // fits check always rejects it.
                spawnInfo.rarity = object.get("rarity").getAsFloat();
                if (object.has("level")) {
                    // Without "level", level stays null and the Pokémon takes the spec's own
                    // level.
                    spawnInfo.level = object.get("level").getAsInt();
                }
                if (object.has("locationTypes")) {
                    for (JsonElement name : object.getAsJsonArray("locationTypes")) {
                        LocationType locationType = LocationType.get(name.getAsString());
                        if (locationType == null) {
                            // One unknown name fails the read of the whole set rather than
                            // dropping that type.
                            throw new JsonParseException("Unknown location type: " + name.getAsString());
                        }
                        spawnInfo.locationTypes.add(locationType);
                    }
                }
                if (object.has("condition")) {
                    // Replaces the empty SpawnCondition every entry starts with; without the key
                    // that default is kept.
                    spawnInfo.condition = context.deserialize(object.get("condition"), SpawnCondition.class);
                }
                if (object.has("anticondition")) {
                    // Without the key the anticondition stays null, which fits treats as nothing
                    // being excluded.
                    spawnInfo.anticondition = context.deserialize(object.get("anticondition"), SpawnCondition.class);
                }
                return spawnInfo;
            })
            .registerTypeAdapter(TagEntry.class, new TypeAdapter<TagEntry>() {
                @Override
                public void write(JsonWriter out, TagEntry entry) throws IOException {
                    // A tag entry is written with a leading #, for example "#minecraft:is_ocean";
                    // a single biome is written as its id alone.
                    out.value((entry.isTag() ? "#" : "") + entry.getId());
                }

                @Override
                public TagEntry read(JsonReader in) throws IOException {
                    String text = in.nextString();
                    // The # is stripped before parsing, so "#minecraft:is_ocean" becomes a tag
                    // entry for minecraft:is_ocean.
                    return text.startsWith("#") ? TagEntry.tag(ResourceLocation.parse(text.substring(1))) : TagEntry.element(ResourceLocation.parse(text));
                }
            })
            .create();

    public String id;
    public List<SpawnInfo> spawnInfos = new ArrayList<>();

    public SpawnSet(String id) {
        this.id = id;
    }

    public SpawnSet add(SpawnInfo spawnInfo) {
        // The back-reference is set before the entry is added.
        spawnInfo.set = this;
        this.spawnInfos.add(spawnInfo);
        return this;
    }

    @Override
    public Iterator<SpawnInfo> iterator() {
        // Returns the live list's iterator, so removing through it removes entries from the set
        // itself.
        return this.spawnInfos.iterator();
    }
}
