// Stand-in for Minecraft's net.minecraft.gametest.framework.GameTestGenerator: marks a method that makes game tests
// (it returns a Collection<TestFunction>), registered with the class it sits in.
package net.minecraft.gametest.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GameTestGenerator {
}
