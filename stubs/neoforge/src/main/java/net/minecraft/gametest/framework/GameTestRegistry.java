// Stand-in for Minecraft's net.minecraft.gametest.framework.GameTestRegistry: the game tests found on registered
// classes (their @GameTest methods and the tests their @GameTestGenerator methods make), by class, and the batch
// hooks around them.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.server.level.ServerLevel;

public class GameTestRegistry {
    private static final Collection<TestFunction> TEST_FUNCTIONS = new java.util.ArrayList<>();
    private static final Set<String> TEST_CLASS_NAMES = new HashSet<>();
    private static final Map<String, Consumer<ServerLevel>> BEFORE_BATCH_FUNCTIONS = new HashMap<>();
    private static final Map<String, Consumer<ServerLevel>> AFTER_BATCH_FUNCTIONS = new HashMap<>();
    private static final Set<TestFunction> LAST_FAILED_TESTS = new HashSet<>();

    public static void register(Class<?> testClass) {
        Arrays.stream(testClass.getDeclaredMethods()).sorted((a, b) -> a.getName().compareTo(b.getName())).forEach(GameTestRegistry::register);
    }

    public static void register(Method testMethod) {
        // Only @GameTest and @GameTestGenerator methods are taken; the game's registry also
        // records @BeforeBatch and @AfterBatch methods into its batch maps, which this stub never
        // fills.
        if (testMethod.getAnnotation(GameTest.class) != null) {
            TEST_CLASS_NAMES.add(testMethod.getDeclaringClass().getSimpleName());
            TEST_FUNCTIONS.add(turnMethodIntoTestFunction(testMethod));
        }
        if (testMethod.getAnnotation(GameTestGenerator.class) != null) {
            TEST_FUNCTIONS.addAll(useTestGeneratorMethod(testMethod));
            TEST_CLASS_NAMES.add(testMethod.getDeclaringClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Collection<TestFunction> useTestGeneratorMethod(Method testMethod) {
        try {
            Object instance = Modifier.isStatic(testMethod.getModifiers()) ? null : testMethod.getDeclaringClass().getConstructor().newInstance();
            testMethod.setAccessible(true);
            return (Collection<TestFunction>) testMethod.invoke(instance);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Stream<TestFunction> getTestFunctionsForClassName(String className) {
        String prefix = className.toLowerCase(Locale.ROOT) + ".";
        return TEST_FUNCTIONS.stream().filter(test -> test.testName().toLowerCase(Locale.ROOT).startsWith(prefix));
    }

    public static Collection<TestFunction> getAllTestFunctions() {
        return TEST_FUNCTIONS;
    }

    private static TestFunction turnMethodIntoTestFunction(Method testMethod) {
        GameTest gametest = testMethod.getAnnotation(GameTest.class);
        String className = testMethod.getDeclaringClass().getSimpleName().toLowerCase(Locale.ROOT);
        String name = className + "." + testMethod.getName().toLowerCase(Locale.ROOT);
        String template = gametest.template().isEmpty() ? name : className + "." + gametest.template();
        return new TestFunction(gametest.batch(), name, template, StructureUtils.getRotationForRotationSteps(gametest.rotationSteps()),
                gametest.timeoutTicks(), gametest.setupTicks(), gametest.required(), gametest.manualOnly(), gametest.attempts(),
                gametest.requiredSuccesses(), gametest.skyAccess(), turnMethodIntoConsumer(testMethod));
    }

    /** Runs the test method with the test's helper (on a new instance of its class when the method is not static). */
    protected static Consumer<?> turnMethodIntoConsumer(Method testMethod) {
        return helper -> {
            try {
                Object instance = Modifier.isStatic(testMethod.getModifiers()) ? null : testMethod.getDeclaringClass().getConstructor().newInstance();
                testMethod.invoke(instance, helper);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        };
    }
}
