package com.pixelmonmod.pixelmon.api.util.helpers;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class StringHelperTest {

    @Test
    void specValuesAreTheRestOfEachTokenAfterItsKey() {
        // What the type and move requirements split on ':' to get the slot and the name.
        assertArrayEquals(new String[]{":fire", "2:water"}, StringHelper.findValuesAfterKeyBeforeSpace("pikachu type:fire lvl:5 TYPE2:water", "type"));
        assertArrayEquals(new String[]{"2:10"}, StringHelper.findValuesAfterKeyBeforeSpace("movepp:2:10", "movepp:"));
        // "moves:tackle" is not a value of "move", and a bare key has none.
        assertEquals(0, StringHelper.findValuesAfterKeyBeforeSpace("moves:tackle move", "move").length);
    }
}
