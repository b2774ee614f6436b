/*
 * Replaces two GameTestRegistry methods so environment variables can narrow which tests run, and
 * so test names carry their declaring class. getAllTestFunctions checks
 * pixelmon.game_test.specific first, then pixelmon.game_test.named, and otherwise returns every
 * registered function. Names built by turnMethodIntoTestFunction take the form class.method, which
 * the named filter matches by prefix.
 */
package com.pixelmonmod.mixin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.StructureUtils;
import net.minecraft.gametest.framework.TestFunction;
import net.neoforged.neoforge.gametest.GameTestHooks;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(GameTestRegistry.class)
public abstract class MixinGameTestRegistry {

    /**
     * Returned as-is when neither variable is set, so callers then get the registry's own
     * collection rather than a copy.
     */
    @Shadow @Final private static Collection<TestFunction> TEST_FUNCTIONS;

    @Shadow
    public static Stream<TestFunction> getTestFunctionsForClassName(String requiredClassName) {
        return null;
    }

    @Shadow
    protected static Consumer<?> turnMethodIntoConsumer(Method testMethod) {
        return null;
    }

    /**
     * @reason allow a more specific or general gametest run
     */
    @Overwrite
    public static Collection<TestFunction> getAllTestFunctions() {
        // Comma-separated class names, each resolved through getTestFunctionsForClassName; "A,B"
        // yields A's tests followed by B's. When set, this wins over the named variable.
        String specificTests = System.getenv("pixelmon.game_test.specific");
        // targeted test
        if (specificTests != null && !specificTests.isEmpty()) {
            String[] classNames = specificTests.split(",");

            List<TestFunction> testFunctions = new ArrayList<>();
            for (String className : classNames) {
                testFunctions.addAll(getTestFunctionsForClassName(className).toList());
            }
            return testFunctions;

        }

        String namedTests = System.getenv("pixelmon.game_test.named");
        // more general test
        if (namedTests != null && !namedTests.isEmpty()) {
            // Set.of throws on duplicate entries such as "a,a", and its iteration order is
            // unspecified, so the order of the groups is not fixed.
            Set<String> classNames = Set.of(namedTests.split(","));

            List<TestFunction> testFunctions = new ArrayList<>();
            for (String className : classNames) {
                // Prefix match on the full test name: "battle" matches both battle.x and
                // battlemoves.y.
                testFunctions.addAll(TEST_FUNCTIONS.stream().filter(e -> e.testName().startsWith(className)).toList());
            }
            return testFunctions;
        }

        return TEST_FUNCTIONS;
    }

    /**
     * @reason prefix test names with the lower-cased declaring class name
     */
    @Overwrite
    private static TestFunction turnMethodIntoTestFunction(Method testMethod) {
        GameTest gametest = testMethod.getAnnotation(GameTest.class);
        // Locale.ROOT keeps the class-name lower-casing independent of the default locale.
        String name = testMethod.getDeclaringClass().getSimpleName().toLowerCase(Locale.ROOT);
        String template = GameTestHooks.getTemplateNamespace(testMethod) + ":" + gametest.template();
        // A method checkRate in class SpawnTests becomes spawntests.checkrate; rotation steps
        // become a Rotation, and the other fields come unchanged from the annotation.
        return new TestFunction(
                gametest.batch(),
                name + "." + testMethod.getName().toLowerCase(),
                template,
                StructureUtils.getRotationForRotationSteps(gametest.rotationSteps()),
                gametest.timeoutTicks(),
                gametest.setupTicks(),
                gametest.required(),
                gametest.manualOnly(),
                gametest.requiredSuccesses(),
                gametest.attempts(),
                gametest.skyAccess(),
                turnMethodIntoConsumer(testMethod));
    }
}
