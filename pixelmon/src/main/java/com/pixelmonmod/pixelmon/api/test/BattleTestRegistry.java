package com.pixelmonmod.pixelmon.api.test;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.core.RegistryAccess;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds the battle tests: the {@link BattleTest} methods of the {@link BattleTestClass} classes
 * under the test package, by "class.method" name, and runs them.
 */
public class BattleTestRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger("BattleTests");
    private static final String TEST_PACKAGE = "com.pixelmonmod.pixelmon.api.test.impl";
    private static final Map<String, Method> TESTS = new LinkedHashMap<>();

    public static void init() {
        TESTS.clear();
        for (Class<?> testClass : findClasses(TEST_PACKAGE)) {
            if (!testClass.isAnnotationPresent(BattleTestClass.class)) {
                continue;
            }
            for (Method method : testClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(BattleTest.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0] == BattleTestHelper.class) {
                    TESTS.put(testClass.getSimpleName() + "." + method.getName(), method);
                }
            }
        }
        LOGGER.info("Found {} battle tests", TESTS.size());
    }

    public static Map<String, Method> getTests() {
        return Collections.unmodifiableMap(TESTS);
    }

    /**
     * Runs one test and waits for its result; an error in the test is a failure.
     */
    @SuppressWarnings("unchecked")
    public static TestResult runTest(String name, RegistryAccess registryAccess) {
        Method method = TESTS.get(name);
        if (method == null) {
            return TestResult.failure("No battle test named " + name);
        }
        try {
            CompletableFuture<TestResult> result = (CompletableFuture<TestResult>) method.invoke(null, new BattleTestHelper(registryAccess));
            return result.join();
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            return TestResult.failure(name + " threw " + cause);
        }
    }

    /**
     * Runs every test that is not experimental and returns the results by name.
     */
    public static Map<String, TestResult> runAll(RegistryAccess registryAccess) {
        Map<String, TestResult> results = new LinkedHashMap<>();
        for (Map.Entry<String, Method> test : TESTS.entrySet()) {
            if (!test.getValue().getAnnotation(BattleTest.class).experimental()) {
                results.put(test.getKey(), runTest(test.getKey(), registryAccess));
            }
        }
        return results;
    }

    private static List<Class<?>> findClasses(String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        String path = packageName.replace('.', '/');
        try {
            Enumeration<URL> roots = BattleTestRegistry.class.getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.endsWith(".class") && !entry.contains("$")) {
                            load(entry.substring(0, entry.length() - 6).replace('/', '.'), classes);
                        }
                    }
                } else if ("file".equals(root.getProtocol())) {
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
            classes.add(Class.forName(className, false, BattleTestRegistry.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            LOGGER.warn("Battle test class {} cannot be loaded: {}", className, e.toString());
        }
    }
}
