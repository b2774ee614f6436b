// Stand-in for NeoForge's net.neoforged.neoforge.gametest.GameTestHolder: names the namespace of a class's game test templates.
package net.neoforged.neoforge.gametest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GameTestHolder {
    String value() default "minecraft";
}
