package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;
import net.minecraft.core.RegistryAccess;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Battle tests of the ability, item and move folders, run through the started game's battle code.
 */
class Battle007TestsTest {

    private static RegistryAccess registryAccess;

    @BeforeAll
    static void start() throws Exception {
        registryAccess = TestGame.get().getServer().registryAccess();
        BattleTestRegistry.init();
    }

    @ParameterizedTest
    @ValueSource(strings = {
            "PrimordealSeaTests.testCausesFireAttacksToFail",
            "AromaVeilTests.testAromaVeilBlocksEncore",
            "HeavyDutyBootsTests.testShouldPreventEntryHazardsAffectingTheHolder",
            "WeatherRockTests.testHeatRockExtendsTheDurationOfHarshSunlightFromSunnyDay",
            "TeraBlastTests.testTiedStatsLeaveMoveSpecialWhileTerastallized",
            "IvyCudgelTests.testWellspringIvyCudgelIsNullifiedByWaterAbsorb"
    })
    void battleTestPasses(String name) {
        TestResult result = BattleTestRegistry.runTest(name, registryAccess);
        assertTrue(result.isSuccess(), name + ": " + result.message());
    }
}
