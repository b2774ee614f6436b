/*
 * Mixin accessor that writes GameTestHooks' static registeredGametests flag; Mixin supplies the
 * empty body's field assignment.
 */
package com.pixelmonmod.mixin;

import net.neoforged.neoforge.gametest.GameTestHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = GameTestHooks.class, remap = false)
public interface GameTestHookAccessor {

    @Accessor
    static void setRegisteredGametests(boolean registered) {}
}
