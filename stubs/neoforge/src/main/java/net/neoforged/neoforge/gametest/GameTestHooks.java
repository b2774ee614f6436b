// Stand-in for NeoForge's net.neoforged.neoforge.gametest.GameTestHooks: where game test templates are looked up.
package net.neoforged.neoforge.gametest;

import java.lang.reflect.Method;

public class GameTestHooks {
    private static boolean registeredGametests = false;

    /** The namespace of a test method's structure template: the one its class names with @GameTestHolder, else "minecraft". */
    public static String getTemplateNamespace(Method method) {
        GameTestHolder holder = method.getDeclaringClass().getAnnotation(GameTestHolder.class);
        return holder != null ? holder.value() : "minecraft";
    }
}
