/*
 * Checks how the mod's battle tests sit in the game test registry and how they run. One test runs
 * a single class's tests in process. One starts a separate game test server JVM whose test class
 * comes from an environment variable. One runs five classes together, and one reads the required
 * flag of two tests. Every test except the child-process one goes through the shared game from
 * TestGame.get(), which the registry lookups depend on.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.TestFunction;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BattleTestRegistryTest {

    /** The mod's start registered its battle tests as game tests; a class selection runs on the game test server's path. */
    @Test
    void selectedBattleTestsRunAsGameTests() throws Exception {
        Launcher game = TestGame.get();
        List<TestFunction> tests = GameTestRegistry.getTestFunctionsForClassName("ExperienceWriteBackTests").toList();
        // The list is compared in order, which pins both the exact names and the order in which
        // the registry returns them for a class.
        assertEquals(List.of("experiencewritebacktests.testexpsurviveswritebackwithbattlespawnedentity",
                "experiencewritebacktests.testexpsurviveswritebackwithoutentity",
                "experiencewritebacktests.testsettingoriginalexpdoesnotclobberwrapper"), tests.stream().map(TestFunction::testName).toList());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int failedRequired = game.runGameTests(tests, new PrintStream(out, true, StandardCharsets.UTF_8));
        assertEquals(0, failedRequired, out.toString(StandardCharsets.UTF_8));
        // Three tests were selected, so the summary must report three passes and nothing else.
        assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("3 passed, 0 failed" + System.lineSeparator()));
    }

    /** The game test server's start runs the classes pixelmon.game_test.specific names (the mod's MixinGameTestRegistry, applied by the agent). */
    @Test
    void theGameTestServerRunsTheClassesTheEnvironmentSelects() throws Exception {
        // The child JVM is started with the same java executable and the same JVM arguments as
        // this test's own JVM, so it runs under the same agent and settings.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        // The system properties switch the launcher into game test server mode and give it a fresh
        // temporary game directory. The classpath is copied, and Launcher is named as the main
        // class.
        command.addAll(List.of("-Dneoforge.gameTestServer=true", "-Dlauncher.gameDir=" + Files.createTempDirectory("gametest"),
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName()));
        ProcessBuilder start = new ProcessBuilder(command).redirectErrorStream(true);
        // The environment variable is the only thing that limits the child's run to
        // ExperienceWriteBackTests.
        start.environment().put("pixelmon.game_test.specific", "ExperienceWriteBackTests");
        Process server = start.start();
        // The child's input is closed at once; nothing is written to it.
        server.getOutputStream().close();
        // Standard error is merged into standard output. readAllBytes returns only when the child
        // closes its output, so the whole log is here before waitFor.
        String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, server.waitFor(), out);
        // The summary has to stand on a line of its own, so the log must contain a line separator
        // both before and after it.
        assertTrue(out.contains(System.lineSeparator() + "3 passed, 0 failed" + System.lineSeparator()), out);
    }

    /** The mod's own battle tests of Mega Evolution, Rollout, Meteor Beam and two battle AIs pass through the game test path. */
    @Test
    void battleRulesHoldInTheModsBattleTests() throws Exception {
        Launcher game = TestGame.get();
        List<TestFunction> tests = Stream.of("MegaEvolutionTests", "RolloutTests", "MeteorBeamTests", "AggressiveAITests",
                "PoisonAITests").flatMap(GameTestRegistry::getTestFunctionsForClassName).toList();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(0, game.runGameTests(tests, new PrintStream(out, true, StandardCharsets.UTF_8)), out.toString(StandardCharsets.UTF_8));
        // The five classes together register 19 tests. The count is checked after the run, so a
        // change in that total shows up as a failure here even when every test passed.
        assertEquals(19, tests.size());
    }

    /** An experimental battle test is optional: its failure does not fail the run. */
    @Test
    void experimentalBattleTestsAreOptional() throws Exception {
        TestGame.get();
        // toMap throws on a duplicate name, so each test name of the class has to be unique.
        Map<String, Boolean> required = GameTestRegistry.getTestFunctionsForClassName("LaggingTailTests")
                .collect(Collectors.toMap(TestFunction::testName, TestFunction::required));
        assertFalse(required.get("laggingtailtests.testlosinglaggingtaildoesnotchangecurrentturn"));
        assertTrue(required.get("laggingtailtests.testlaggingtailmovesholderlastinprioritybracket"));
    }
}
