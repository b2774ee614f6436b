/*
 * Lets code hook into battle events: callbacks are registered per BattleEvent class and receive
 * the event together with the controller. Two registration forms return a CompletableFuture and
 * the persistent one returns nothing, while publishEvent returns an event of the type it was
 * given.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface BattleEvents {

    <E extends BattleEvent, A> CompletableFuture<A> addFunctionAtEvent(Class<E> evt, BiFunction<E, BattleController, A> fn);

    <E extends BattleEvent> CompletableFuture<Void> addTaskAtEvent(Class<E> evt, BiConsumer<E, BattleController> fn);

    <E extends BattleEvent> void addPersistentTaskAtEvent(Class<E> evt, BiConsumer<E, BattleController> fn);

    <T extends BattleEvent> T publishEvent(T event);

}
