/*
 * Runs ten named battle tests, drawn from the whole game test registry, through the started game.
 * It checks that every name was found and that no required test failed; the captured log is
 * printed only as the failure message.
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

class Battle008TestsTest {

    /** A few of the 008 battle tests (gems, Substitute, rampage moves, Destiny Bond, Powder, Protean, Flying Press, berries) pass on the game test server's path. */
    @Test
    void battleTestsOf008Pass() throws Exception {
        Launcher game = TestGame.get();
        Set<String> names = Set.of("gemtests.testfiregempowersupfiretypemoves", "gemtests.teststruggledoesnotconsumegems",
                "substitutetests.testshoulddeduct25percentofmaxhproundeddown", "petaldancetests.testshouldconfusetheuseraftercompletingthefinalturn",
                "destinybondtests.testdestinybonddamageignoressturdy", "powdertests.testpowderpreventsfireattacks", "proteantests.testprotean",
                "flyingpresstests.testflyingpressvsgrasstype", "berryrestorehptests.testsitrusberryhealamount", "embargotests.testnegatesresidualhealingevents");
        List<TestFunction> tests = GameTestRegistry.getAllTestFunctions().stream().filter(test -> names.contains(test.testName())).toList();
        // Fails when a listed name has no registered test, before anything runs.
        assertEquals(names.size(), tests.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // runGameTests returns the count of failed required tests, so 0 means every required test
        // passed. Optional failures are not counted here.
        assertEquals(0, game.runGameTests(tests, new PrintStream(out, true, StandardCharsets.UTF_8)), out.toString(StandardCharsets.UTF_8));
    }
}
