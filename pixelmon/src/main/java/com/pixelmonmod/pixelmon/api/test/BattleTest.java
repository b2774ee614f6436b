package com.pixelmonmod.pixelmon.api.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method of a {@link BattleTestClass} as a battle test. The method takes a
 * {@link BattleTestHelper} and returns a future of its {@link TestResult}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BattleTest {

    /**
     * Experimental tests are known to fail and are only run when asked for.
     */
    boolean experimental() default false;
}
