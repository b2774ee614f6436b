/*
 * Runs two of the mod's registered game tests from JUnit. It collects the test functions of the
 * SubstituteTests and GemTests classes and keeps only those named in NAMES. It runs them through
 * the test game with their output captured, then asserts that none of the required ones failed,
 * using the captured output as the failure message.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.TestFunction;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OlderMoveEffectsBattleTestsTest {

    /**
     * Each entry must equal a registered testName() exactly, or the filter drops it.
     */
    private static final List<String> NAMES = List.of(
            "substitutetests.shouldnottakereduceddamagefromfalseswipebasedonhp",
            "gemtests.testgemsareconsumedbutdonotaffectdamagemoveswithnobasepower");

    /** False Swipe leaving 1 HP, Endeavor, Counter, Dragon Rage and Super Fang (Damage) (the joined move effects) as the mod's own battle tests play them. */
    @Test
    void falseSwipeEndeavorAndCounterBattleTestsPass() throws Exception {
        List<TestFunction> tests = Stream.of("SubstituteTests", "GemTests").flatMap(GameTestRegistry::getTestFunctionsForClassName)
                .filter(test -> NAMES.contains(test.testName())).toList();
        // Fails if a name matched nothing, instead of letting the run pass with fewer tests.
        assertEquals(NAMES.size(), tests.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output goes to an autoflushing UTF-8 buffer, so a failing assert can show everything
        // the tests printed.
        int failedRequired = TestGame.get().runGameTests(tests, new PrintStream(out, true, StandardCharsets.UTF_8));
        assertEquals(0, failedRequired, out.toString(StandardCharsets.UTF_8));
    }
}
