/*
 * Picks thirteen battle tests by exact name from every registered game test and runs them through
 * the started game. It fails if any required test fails, or if the summary line does not report
 * thirteen passes and no failures. The output goes into one buffer that both assertions read, and
 * each assertion also reports that buffer when it fails.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.TestFunction;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Battle tests of the ability, item and move folders, run as the game test server runs them through the
 * started game's battle code.
 */
class Battle007TestsTest {

    @Test
    void abilityItemAndMoveBattleTestsPass() throws Exception {
        Launcher game = TestGame.get();
        // A Set, so lookup in the filter below is by exact name, and a name listed twice would be
        // rejected by Set.of.
        Set<String> names = Set.of(
                "primordealseatests.testcausesfireattackstofail",
                "aromaveiltests.testaromaveilblocksencore",
                "terashelltests.testterashell",
                "embodyaspecttests.testembodyaspecttealmask",
                "terrainextendertests.testterrainextendermakesterrainfromelectricsurgelasteightturns",
                "airballoontests.testairballoonpreventsgroundtypedamageandpopswhenholdertakesdamage",
                "clearamulettests.testclearamuletpreventsstatreductionfrommoves",
                "rockyhelmettests.testrockyhelmetdamage",
                "weatherrocktests.testdamprockextendsthedurationofrainfromdrizzle",
                "terablasttests.testtiedstatsleavemovespecialwhileterastallized",
                "ivycudgeltests.testivycudgeliswatertypeforwellspringform",
                "blunderpolicytests.testblunderpolicyactivatesifdragondartsmissessecondarytarget",
                "deltastreamtests.testdeltastreamnegatesthetypeweaknessofflying");
        // Only names that are registered end up in the list; a name that matches nothing is not
        // reported here and just shrinks the run.
        List<TestFunction> tests = GameTestRegistry.getAllTestFunctions().stream().filter(test -> names.contains(test.testName())).toList();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int failedRequired = game.runGameTests(tests, new PrintStream(out, true, StandardCharsets.UTF_8));
        assertEquals(0, failedRequired, out.toString(StandardCharsets.UTF_8));
        // The hard-coded 13 equals the size of names. A name that matched no test would cut the
        // run to fewer tests and fail this check, so the count also guards against a missing test.
        assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("13 passed, 0 failed" + System.lineSeparator()), out.toString(StandardCharsets.UTF_8));
    }
}
