/*
 * Declares a class carrying the battle test annotation that holds no test methods.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ai;

import com.pixelmonmod.pixelmon.api.test.BattleTestClass;

@BattleTestClass
public class RaidAITests {
}
