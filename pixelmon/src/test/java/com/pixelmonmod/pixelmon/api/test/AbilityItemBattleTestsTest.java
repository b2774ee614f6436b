/*
 * Runs a fixed set of the mod's registered ability and held-item battle tests through the started
 * game's test runner. The test names are gathered from five test classes and filtered down to the
 * names listed in NAMES. The run's log is captured and then checked twice: once for the count of
 * failed required tests, and once for the closing summary line.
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
import standin.neoforge.Launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbilityItemBattleTestsTest {

    /**
     * Registered test names are lower-case, in the form class.method; each entry has to match one
     * exactly, or the size check below fails.
     */
    private static final List<String> NAMES = List.of(
            "proteantests.testprotean",
            "magiciantests.teststealsopponentsitems",
            "magiciantests.testknockoffremovesitembeforemagician",
            "berryrestorehptests.testsitrusberryhealamount",
            "berryrestorehptests.testenigmaberryhealamount",
            "whiteherbtests.testwhiteherbwithweakarmorvsmultistrike",
            "kingsrocktests.testkingsrockcanflinchtargets");

    /** Protean, Magician with Knock Off, the HP berries, White Herb with Weak Armor and King's Rock, as the mod's own battle tests play them. */
    @Test
    void abilityAndHeldItemBattleTestsPass() throws Exception {
        Launcher game = TestGame.get();
        List<TestFunction> tests = Stream.of("ProteanTests", "MagicianTests", "BerryRestoreHPTests", "WhiteHerbTests", "KingsRockTests")
                .flatMap(GameTestRegistry::getTestFunctionsForClassName)
                .filter(test -> NAMES.contains(test.testName())).toList();
        // Checks that every listed name resolved to a registered test, so a renamed test cannot
        // drop out of the run without notice.
        assertEquals(NAMES.size(), tests.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream autoflushes and is UTF-8, so the log read back next holds everything the
        // runner printed. The return value counts failed required tests only.
        int failedRequired = game.runGameTests(tests, new PrintStream(out, true, StandardCharsets.UTF_8));
        String log = out.toString(StandardCharsets.UTF_8);
        assertEquals(0, failedRequired, log);
        // The log must end with the summary line, whose count is NAMES.size(); with seven names
        // that is "7 passed, 0 failed".
        assertTrue(log.endsWith(NAMES.size() + " passed, 0 failed" + System.lineSeparator()), log);
    }
}
