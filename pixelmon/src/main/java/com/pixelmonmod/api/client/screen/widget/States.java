/*
 * Gives a widget its on/off flags and one custom state through default methods, so an implementer
 * only supplies the backing holders: one AtomicBoolean per flag and an AtomicReference for the
 * state. Each getter reads its holder, and each setter writes it and returns widget(), so flags
 * can be set in a chain. The capability flags (enabled, ticks, visible, focusable, hoverable,
 * draggable) and the live flags (focused, hovered, dragged) are stored separately. Only hovered()
 * combines two of them, and no setter checks another flag, so focused(true) works even on a widget
 * that is not focusable.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.widget.state.CustomState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The switchable states of a widget (enabled, ticking, visible, focusable, hoverable, draggable
 * and the live focused, hovered and dragged flags) plus one custom state object. Setters return
 * the widget so calls chain.
 */
public interface States<W extends StatefulWidget<W>> {
   StatefulScreen owner();

   W widget();

   /**
    * Each of these accessors must return the same holder on every call; a fresh holder each time
    * would lose a setter's write before the next read.
    */
   AtomicBoolean enabledInternal();

   AtomicBoolean tickableInternal();

   AtomicBoolean visibleInternal();

   AtomicBoolean focusableInternal();

   AtomicBoolean hoverableInternal();

   AtomicBoolean draggableInternal();

   AtomicBoolean focusedInternal();

   AtomicBoolean hoveredInternal();

   AtomicBoolean draggedInternal();

   AtomicReference<CustomState> stateInternal();

   default boolean enabled() {
      return this.enabledInternal().get();
   }

   default boolean disabled() {
      return !this.enabled();
   }

   default W enabled(boolean enabled) {
      this.enabledInternal().set(enabled);
      return this.widget();
   }

   default boolean ticks() {
      return this.tickableInternal().get();
   }

   default boolean doesNotTick() {
      return !this.ticks();
   }

   default W ticks(boolean ticks) {
      this.tickableInternal().set(ticks);
      return this.widget();
   }

   default boolean visible() {
      return this.visibleInternal().get();
   }

   default boolean hidden() {
      return !this.visible();
   }

   default W visible(boolean visible) {
      this.visibleInternal().set(visible);
      return this.widget();
   }

   default boolean focusable() {
      return this.focusableInternal().get();
   }

   default W focusable(boolean focusable) {
      this.focusableInternal().set(focusable);
      return this.widget();
   }

   default boolean hoverable() {
      return this.hoverableInternal().get();
   }

   default W hoverable(boolean hoverable) {
      this.hoverableInternal().set(hoverable);
      return this.widget();
   }

   default boolean draggable() {
      return this.draggableInternal().get();
   }

   default W draggable(boolean draggable) {
      this.draggableInternal().set(draggable);
      return this.widget();
   }

   default boolean focused() {
      return this.focusedInternal().get();
   }

   default W focused(boolean focused) {
      this.focusedInternal().set(focused);
      return this.widget();
   }

   /**
    * A widget that is not hoverable never reports hover.
    */
   default boolean hovered() {
      // The stored flag is not cleared when hoverable is switched off. Turning hoverable back on
      // shows whatever was last stored in it.
      return this.hoverable() && this.hoveredInternal().get();
   }

   default W hovered(boolean hovered) {
      this.hoveredInternal().set(hovered);
      return this.widget();
   }

   default boolean dragged() {
      return this.draggedInternal().get();
   }

   default W dragged(boolean dragged) {
      this.draggedInternal().set(dragged);
      return this.widget();
   }

   default CustomState state() {
      return this.stateInternal().get();
   }

   default W state(CustomState state) {
      // Null is replaced by CustomState.NONE, so after this setter runs, a later state() or
      // state(type, consumer) call sees NONE rather than null.
      this.stateInternal().set(state == null ? CustomState.NONE : state);
      return this.widget();
   }

   /**
    * Runs the consumer only when the current state is of the given type.
    */
   default <S extends CustomState> W state(Class<S> type, Consumer<S> consumer) {
      CustomState state = this.state();
      // isInstance also accepts subclasses of the given type, so a SelectableState.class check
      // passes for any subclass of SelectableState.
      if (type.isInstance(state)) {
         consumer.accept(type.cast(state));
      }

      return this.widget();
   }
}
