/*
 * Checks that the primary- and secondary-type loot conditions, decoded from loot-table JSON by
 * their registered codecs, match a loot context's type entries regardless of letter case, and fail
 * when the context lacks that entry or holds another type.
 */
package com.pixelmonmod.pixelmon.api.loot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.init.registry.PixelmonLootConditionTypes;

import java.util.Map;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import org.junit.jupiter.api.Test;

/**
 * The loot conditions on the dropping Pokémon's types, read as a loot table names them ("pixelmon:primary_type",
 * "pixelmon:secondary_type") and tested against a loot context carrying the types.
 */
class TypeItemConditionTest {

    /**
     * Decodes a condition from a JSON string with the codec of the given condition type;
     * getOrThrow turns a decode error into an exception, so malformed JSON fails the test instead
     * of giving a null condition.
     */
    private static LootItemCondition read(net.minecraft.world.level.storage.loot.predicates.LootItemConditionType type, String json) {
        return type.codec().codec().parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
    }

    @Test
    void typeConditionsMatchTheContextsTypesIgnoringCase() throws Exception {
        // Called only for its side effect of starting the shared test game before the registered
        // condition types are fetched; its result is unused.
        TestGame.get();
        LootItemCondition fire = read(PixelmonLootConditionTypes.PRIMARY_TYPE.get(), "{\"type\": \"FIRE\"}");
        LootItemCondition flying = read(PixelmonLootConditionTypes.SECONDARY_TYPE.get(), "{\"type\": \"flying\"}");
        // The context values are mixed case ("fire", "Flying") while the conditions were written
        // "FIRE" and "flying", so a match shows that case is ignored on both sides.
        LootContext charizard = new LootContext(Map.of(PixelmonLootContextParams.PRIMARY_TYPE, "fire", PixelmonLootContextParams.SECONDARY_TYPE, "Flying"));
        LootContext charmander = new LootContext(Map.of(PixelmonLootContextParams.PRIMARY_TYPE, "fire"));
        LootContext squirtle = new LootContext(Map.of(PixelmonLootContextParams.PRIMARY_TYPE, "water"));

        assertTrue(fire.test(charizard));
        assertTrue(flying.test(charizard));
        assertTrue(fire.test(charmander));
        // This context has no secondary-type entry, so the secondary-type condition fails rather
        // than matching.
        assertFalse(flying.test(charmander));
        assertFalse(fire.test(squirtle));
    }
}
