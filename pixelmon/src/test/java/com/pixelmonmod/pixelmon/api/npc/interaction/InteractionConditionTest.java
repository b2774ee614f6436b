/*
 * Exercises interaction conditions evaluated against one empty StoredContext: strict and ranged
 * number comparisons, list membership, logic combinators and string checks, then a condition made
 * with the builder. The builder test decodes and re-encodes that condition through the codec its
 * own type supplies, showing that a declared variable takes its default when the data leaves it
 * out and keeps the given value otherwise.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysFalseInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysTrueInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.BuildableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalANDInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNOTInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalXORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.GreaterThanInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.InRangeExclusiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.InRangeInclusiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.NumberListContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringCompareCaseInsensitiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.IntegerContextNumberDataProvider;

import java.util.List;

import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class InteractionConditionTest {
    /**
     * Holds no keys, so any provider that reads a value from the context finds nothing there.
     */
    private final StoredContext context = StoredContext.of();

    @Test
    void numbersCompareByValueAndAMissingNumberFails() {
        // Greater-than is strict: 10 > 1 holds but 1 > 1 does not.
        assertTrue(GreaterThanInteractionCondition.of(10, 1).fits(this.context));
        assertFalse(GreaterThanInteractionCondition.of(1, 1).fits(this.context));
        // The value 10 sits on the upper bound of the range 1..10, so it counts for the inclusive
        // check and not for the exclusive one.
        assertTrue(InRangeInclusiveInteractionCondition.of(1, 10, 10).fits(this.context));
        assertFalse(InRangeExclusiveInteractionCondition.of(1, 10, 10).fits(this.context));
        // The double 2.0 is found among the integers 1, 2, 3, so membership is judged by numeric
        // value rather than by boxed type.
        assertTrue(NumberListContainsInteractionCondition.of(2.0, List.of(1, 2, 3)).fits(this.context));
        // The integer provider looks up the key "missing", which the empty context lacks; the test
        // expects the comparison against the constant 0 to be false.
        assertFalse(GreaterThanInteractionCondition.of(IntegerContextNumberDataProvider.of("missing"), ConstantNumberDataProvider.of(0)).fits(this.context));
    }

    @Test
    void logicAndTextConditions() {
        InteractionCondition yes = AlwaysTrueInteractionCondition.of();
        InteractionCondition no = AlwaysFalseInteractionCondition.of();
        // AND with no operands holds, as an empty conjunction does; with one false operand it
        // fails.
        assertTrue(LogicalANDInteractionCondition.of().fits(this.context));
        assertFalse(LogicalANDInteractionCondition.of(yes, no).fits(this.context));
        // XOR holds only when the operands differ: true with true fails, true with false holds.
        assertFalse(LogicalXORInteractionCondition.of(yes, yes).fits(this.context));
        assertTrue(LogicalXORInteractionCondition.of(yes, no).fits(this.context));
        assertTrue(LogicalNOTInteractionCondition.alwaysTrue().fits(this.context));
        assertTrue(StringCompareCaseInsensitiveInteractionCondition.of("Ash", "ASH").fits(this.context));
        assertFalse(StringContainsInteractionCondition.of("Pallet Town", "Viridian").fits(this.context));
    }

    @Test
    void builtConditionReadsItsSettingsFromDataWithDefaultsForMissingOnes() {
        // Variables are read back by position in declaration order, so index 0 is "min" (default
        // 5) and index 1 is "name" (default "red"); with the defaults the test sees 5 > 3 and
        // "red", so the condition holds.
        BuildableInteractionCondition sample = InteractionCondition.builder()
                .variable("min", Component.literal("min"), 5, Codec.INT)
                .variable("name", Component.literal("name"), "red", Codec.STRING)
                .test((context, variables) -> variables.get(0, Integer.class) > 3 && variables.get(1, String.class).equals("red"))
                .build();
        assertTrue(sample.fits(this.context));

        // The data sets only "min", to 2; "name" keeps its default "red", but 2 > 3 is false, so
        // the decoded condition fails.
        JsonObject data = new JsonObject();
        data.addProperty("min", 2);
        Codec<BuildableInteractionCondition> codec = sample.type().codec().codec();
        BuildableInteractionCondition decoded = codec.parse(JsonOps.INSTANCE, data).getOrThrow();
        assertFalse(decoded.fits(this.context));
        // Encoding the decoded condition writes "min" back as 2, so a given value survives the
        // round trip.
        assertEquals(2, codec.encodeStart(JsonOps.INSTANCE, decoded).getOrThrow().getAsJsonObject().get("min").getAsInt());
        // An empty object decodes to all defaults, which satisfy the test again.
        assertTrue(codec.parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow().fits(this.context));
    }
}
