/*
 * Collects battle test methods at startup and turns them into game test functions. init scans the
 * package's classes, keeps the qualifying methods in the static TESTS list and registers this
 * class, so that the game test registry calls battleTests, which reads that list; init must
 * therefore run first. Each function calls run, which settles the game test from the future the
 * method returns.
 */
package com.pixelmonmod.pixelmon.api.test;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.gametest.framework.GameTestGenerator;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.world.level.block.Rotation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds the battle tests, the {@link BattleTest} methods of the {@link BattleTestClass} classes under
 * the test package, and registers each as a game test named "class.method" in lower case (as
 * MixinGameTestRegistry names game tests, so its class and prefix selections find them). The game
 * test server (-Dneoforge.gameTestServer=true) runs them; an experimental test is optional, so its
 * failure does not fail the run.
 */
public class BattleTestRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger("BattleTests");
    private static final String TEST_PACKAGE = "com.pixelmonmod.pixelmon.api.test.impl";
    /**
     * The most ticks a test may take: 100 ticks is five seconds at 20 ticks per second.
     */
    private static final int TIMEOUT_TICKS = 100;
    /**
     * Written by init and read by battleTests, in sorted order.
     */
    private static final List<Method> TESTS = new ArrayList<>();

    public static void init() {
        // Cleared so a repeated init does not list the same tests twice.
        TESTS.clear();
        List<Class<?>> testClasses = findClasses(TEST_PACKAGE);
        // Neither class path order nor getDeclaredMethods order is fixed, so sorting both gives
        // the same test order on every run.
        testClasses.sort(Comparator.comparing(Class::getName));
        for (Class<?> testClass : testClasses) {
            if (!testClass.isAnnotationPresent(BattleTestClass.class)) {
                continue;
            }
            Method[] methods = testClass.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                // run calls the method with no receiver and one BattleTestHelper argument, so only
                // static methods of that shape are kept.
                if (method.isAnnotationPresent(BattleTest.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0] == BattleTestHelper.class) {
                    TESTS.add(method);
                }
            }
        }
        // The game test registry then finds the GameTestGenerator method and calls it.
        GameTestRegistry.register(BattleTestRegistry.class);
        LOGGER.info("Registered {} battle tests", TESTS.size());
    }

    @GameTestGenerator
    public static Collection<TestFunction> battleTests() {
        List<TestFunction> functions = new ArrayList<>();
        for (Method method : TESTS) {
            // For example, MoveTests.tackleDamage becomes movetests.tackledamage.
            String name = (method.getDeclaringClass().getSimpleName() + "." + method.getName()).toLowerCase(Locale.ROOT);
            boolean required = !method.getAnnotation(BattleTest.class).experimental();
            // Every test shares batch battletests and the pixelmon:empty structure, unrotated,
            // with one attempt and one needed success.
            functions.add(new TestFunction("battletests", name, "pixelmon:empty", Rotation.NONE, TIMEOUT_TICKS, 0L,
                    required, false, 1, 1, false, (Consumer<GameTestHelper>) helper -> run(name, method, helper)));
        }
        return functions;
    }

    /**
     * Runs one test with a helper on the test's level; the test's result ends the game test, and an
     * error in the test is a failure.
     */
    @SuppressWarnings("unchecked")
    private static void run(String name, Method method, GameTestHelper helper) {
        CompletableFuture<TestResult> result;
        try {
            // A new helper is built from the test level's registries for each run.
            result = (CompletableFuture<TestResult>) method.invoke(null, new BattleTestHelper(helper.getLevel().registryAccess()));
        } catch (InvocationTargetException | IllegalAccessException e) {
            // An InvocationTargetException holds the test's own exception as its cause; otherwise
            // the exception itself is reported.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            LOGGER.error("Battle test {} threw", name, cause);
            helper.fail(cause.toString());
            return;
        }
        // The game test stays open until this callback passes or fails it, or until it times out.
        result.whenComplete((testResult, error) -> {
            if (error != null) {
                // An exceptional completion often comes wrapped in a CompletionException, so its
                // cause is reported.
                Throwable cause = error.getCause() != null ? error.getCause() : error;
                LOGGER.error("Battle test {} threw", name, cause);
                helper.fail(cause.toString());
            } else if (testResult.isSuccess()) {
                helper.succeed();
            } else {
                helper.fail(testResult.message());
            }
        });
    }

    /**
     * Loads every class found under the package and its subpackages, without initializing it, from
     * each jar or directory root that holds the package.
     */
    private static List<Class<?>> findClasses(String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        String path = packageName.replace('.', '/');
        try {
            Enumeration<URL> roots = BattleTestRegistry.class.getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("jar".equals(root.getProtocol())) {
                    // The whole jar is listed and filtered by the package path; names with $ are
                    // nested, local or anonymous classes and are skipped.
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.endsWith(".class") && !entry.contains("$")) {
                            // Stripping the six characters of .class and turning slashes into
                            // dots, com/x/Foo.class becomes com.x.Foo.
                            load(entry.substring(0, entry.length() - 6).replace('/', '.'), classes);
                        }
                    }
                } else if ("file".equals(root.getProtocol())) {
                    // The URL path is percent-encoded, so a space in a folder name has to be
                    // decoded first.
                    collect(new File(URLDecoder.decode(root.getFile(), StandardCharsets.UTF_8)), packageName, classes);
                }
            }
        } catch (IOException e) {
            LOGGER.error("Cannot look for battle tests", e);
        }
        return classes;
    }

    private static void collect(File dir, String packageName, List<Class<?>> classes) {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, packageName + "." + file.getName(), classes);
            } else if (file.getName().endsWith(".class") && !file.getName().contains("$")) {
                load(packageName + "." + file.getName().substring(0, file.getName().length() - 6), classes);
            }
        }
    }

    private static void load(String className, List<Class<?>> classes) {
        try {
            // Passing false loads the class without running its static initializer, which runs
            // later, when a test is first called.
            classes.add(Class.forName(className, false, BattleTestRegistry.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            LOGGER.warn("Battle test class {} cannot be loaded: {}", className, e.toString());
        }
    }
}
