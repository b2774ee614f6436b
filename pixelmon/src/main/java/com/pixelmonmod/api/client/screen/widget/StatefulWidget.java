/*
 * Base class for self-typed screen widgets. It holds position, size, cached bounds, the flags and
 * custom state that States reads through the *Internal accessors, the child links, and listener
 * lists for init, tick and render. The owning screen drives each widget through initInternal,
 * tickInternal, renderInternal and the input *Internal methods, which apply the enabled, visible
 * and tick gates before calling the overridable hooks, with registered listeners run around them.
 * Root widgets map position and size through the owner's math mode, while children add their raw
 * position to the parent's, so an owner must be set before position(), size() or any sound is
 * used.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.api.Lazy;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.Bounds;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.util.Transformation;
import com.pixelmonmod.api.client.screen.widget.state.CustomState;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Position;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;

public abstract class StatefulWidget<W extends StatefulWidget<W>> implements States<W> {
   private static final Lazy<Minecraft> MINECRAFT = Lazy.of(Minecraft::getInstance);
   private StatefulScreen owner;
   /**
    * Assigned from the owner by owner(StatefulScreen); hashCode and equals depend on it alone.
    */
   private int uid;
   private int index;
   private StatefulWidget<? extends StatefulWidget<?>> parent;
   private final List<StatefulWidget<? extends StatefulWidget<?>>> children;
   private ScreenVector position = ScreenVector.zero();
   /**
    * Added last in position(), after parent or math-mode mapping, so it shifts the widget without
    * changing its raw position.
    */
   private ScreenVector offset;
   private ScreenVector size;
   /**
    * Passed to the owner's math mode; position() and boundsOffset() use it only for widgets
    * without a parent.
    */
   private UnaryOperator<ScreenVector> positionRemap;
   private UnaryOperator<ScreenVector> sizeRemap;
   /**
    * Cached result of updateBounds; contains and the scissor test read this value, not a live
    * position.
    */
   private Bounds bounds;
   private Bounds boundsOffset;
   /**
    * Applied to the graphics by preRender on every frame, in insertion order.
    */
   private final List<Transformation> transformations;
   private final AtomicBoolean enabled;
   private final AtomicBoolean ticks;
   private final AtomicBoolean visible;
   private final AtomicBoolean focusable;
   private final AtomicBoolean focused;
   private final AtomicBoolean hoverable;
   private final AtomicBoolean hovered;
   private final AtomicBoolean draggable;
   private final AtomicBoolean dragged;
   private final AtomicReference<CustomState> state;
   private final List<Consumer<W>> onInit;
   private final List<Consumer<W>> onPreTick;
   private final List<Consumer<W>> onPostTick;
   private final List<Consumer<WidgetRenderState<W>>> onPreRender;
   private final List<Consumer<WidgetRenderState<W>>> onPostRender;

   protected StatefulWidget() {
      this.offset = ScreenVector.zero();
      this.bounds = Bounds.empty();
      this.boundsOffset = Bounds.zero();
      this.enabled = new AtomicBoolean(true);
      this.ticks = new AtomicBoolean(true);
      this.visible = new AtomicBoolean(true);
      this.focusable = new AtomicBoolean(true);
      this.focused = new AtomicBoolean(false);
      this.hoverable = new AtomicBoolean(true);
      this.hovered = new AtomicBoolean(false);
      this.draggable = new AtomicBoolean(false);
      this.dragged = new AtomicBoolean(false);
      this.state = new AtomicReference<>(CustomState.NONE);
      this.onInit = Lists.newArrayList();
      this.onPreTick = Lists.newArrayList();
      this.onPostTick = Lists.newArrayList();
      this.onPreRender = Lists.newArrayList();
      this.onPostRender = Lists.newArrayList();
      this.size = ScreenVector.zero();
      this.children = Lists.newArrayList();
      this.transformations = Lists.newArrayList();
   }

   public final Minecraft minecraft() {
      return MINECRAFT.get();
   }

   public final Player player() {
      return this.minecraft().player;
   }

   public final net.minecraft.client.gui.Font defaultTypeface() {
      return this.minecraft().font;
   }

   /**
    * Every play overload delegates to the owner, so it needs the owner set.
    */
   public final void play(Holder<SoundEvent> sound) {
      this.owner.play(sound);
   }

   public final void play(SoundEvent sound) {
      this.owner.play(sound);
   }

   public final void play(Holder<SoundEvent> sound, float volume) {
      this.owner.play(sound, volume);
   }

   public final void play(SoundEvent sound, float volume) {
      this.owner.play(sound, volume);
   }

   public final void play(Holder<SoundEvent> sound, float volume, float pitch) {
      this.owner.play(sound, volume, pitch);
   }

   public final void play(SoundEvent sound, float volume, float pitch) {
      this.owner.play(sound, volume, pitch);
   }

   public final void playClick() {
      this.play(SoundEvents.UI_BUTTON_CLICK);
   }

   /**
    * Each call draws a new uid from the owner, which changes hashCode and equals, so set the owner
    * before placing the widget in hashed collections.
    */
   public final W owner(StatefulScreen owner) {
      this.owner = owner;
      this.uid = this.owner.nextUID();
      return this.self();
   }

   @Override
   public final StatefulScreen owner() {
      return this.owner;
   }

   @Override
   public final W widget() {
      return this.self();
   }

   public final int uid() {
      return this.uid;
   }

   /**
    * Detaches from any current parent and attaches to the new one. It takes that parent's owner
    * only if none is set, and inheriting an owner this way draws no uid. Passing null only
    * detaches.
    */
   public final W parent(StatefulWidget<? extends StatefulWidget<?>> parent) {
      if (this.parent != null) {
         // Matches by identity, so only this widget is removed even when siblings share a uid.
         this.parent.children.removeIf(child -> child == this);
      }

      this.parent = parent;
      if (this.parent != null) {
         // Re-parenting to the same parent removes the widget and adds it again, so it moves to
         // the end of the children list.
         this.parent.child(this);
         if (this.owner == null) {
            this.owner = this.parent.owner();
         }
      }

      return this.self();
   }

   protected final <U extends StatefulWidget<U>> void child(StatefulWidget<U> child) {
      this.children.add(child);
   }

   /**
    * Unchecked cast: the caller chooses U, and a mismatch fails with ClassCastException where the
    * result is used.
    */
   public final <U extends StatefulWidget<U>> U parent() {
      return (U)this.parent;
   }

   /**
    * Returns the live list, so changes to it bypass parent() and do not update the child's parent
    * field.
    */
   public final List<StatefulWidget<? extends StatefulWidget<?>>> children() {
      return this.children;
   }

   public final W index(int index) {
      this.index = index;
      return this.self();
   }

   public final int index() {
      return this.index;
   }

   public final W transform(Transformation... transformations) {
      return this.transform(Lists.newArrayList(transformations));
   }

   public final W transform(Collection<Transformation> transformations) {
      this.transformations.addAll(transformations);
      return this.self();
   }

   @Override
   public final AtomicBoolean enabledInternal() {
      return this.enabled;
   }

   @Override
   public AtomicBoolean tickableInternal() {
      return this.ticks;
   }

   @Override
   public final AtomicBoolean visibleInternal() {
      return this.visible;
   }

   @Override
   public final AtomicBoolean focusableInternal() {
      return this.focusable;
   }

   @Override
   public final AtomicBoolean hoverableInternal() {
      return this.hoverable;
   }

   @Override
   public final AtomicBoolean draggableInternal() {
      return this.draggable;
   }

   @Override
   public final AtomicBoolean focusedInternal() {
      return this.focused;
   }

   @Override
   public final AtomicBoolean hoveredInternal() {
      return this.hovered;
   }

   @Override
   public final AtomicBoolean draggedInternal() {
      return this.dragged;
   }

   @Override
   public AtomicReference<CustomState> stateInternal() {
      return this.state;
   }

   public final W position(double x, double y) {
      // Keeps the current z.
      return this.position(x, y, this.position.z());
   }

   public final W position(double x, double y, double z) {
      return this.position(new ScreenVector(x, y, z));
   }

   public final W position(Position position) {
      // Bounds are refreshed at once, but the refresh does nothing until an owner is set.
      this.position = new ScreenVector(position);
      this.updateBounds();
      return this.self();
   }

   public final W offset(double x, double y) {
      return this.offset(x, y, this.offset.z());
   }

   public final W offset(double x, double y, double z) {
      return this.offset(new ScreenVector(x, y, z));
   }

   public final W offset(Position offset) {
      this.offset = new ScreenVector(offset);
      this.updateBounds();
      return this.self();
   }

   public final W positionRemap(UnaryOperator<ScreenVector> positionRemap) {
      this.positionRemap = positionRemap;
      return this.self();
   }

   public final UnaryOperator<ScreenVector> positionRemap() {
      return this.positionRemap;
   }

   public final W sizeRemap(UnaryOperator<ScreenVector> sizeRemap) {
      this.sizeRemap = sizeRemap;
      return this.self();
   }

   public final UnaryOperator<ScreenVector> sizeRemap() {
      return this.sizeRemap;
   }

   public final ScreenVector rawPosition() {
      return this.position;
   }

   /**
    * For a child, this is the parent's full position() (including its offset and ancestors) plus
    * the raw position, then this widget's offset; e.g. parent at (10,20), raw (5,5) and offset
    * (1,0) give (16,25). For a root, the raw position is mapped by the owner's math mode with
    * positionRemap, then the offset is added.
    */
   public final ScreenVector position() {
      ScreenVector actual;
      if (this.parent != null) {
         actual = this.parent.position().add(this.rawPosition());
      } else {
         actual = this.owner.mathMode().mapPosition(this.rawPosition(), this.owner, this.positionRemap);
      }

      return actual.copy().add(this.offset);
   }

   /**
    * Square size: width and height both set to the value, depth 0.
    */
   public final W size(double size) {
      return this.size(size, size);
   }

   public final W size(double width, double height) {
      return this.size(new ScreenVector(width, height, 0.0D));
   }

   public final W size(Position size) {
      this.size = new ScreenVector(size);
      this.updateBounds();
      return this.self();
   }

   public final ScreenVector rawSize() {
      return this.size;
   }

   /**
    * Always mapped by the owner's math mode with sizeRemap, for children too, unlike position().
    */
   public final ScreenVector size() {
      return this.owner.mathMode().mapSize(this.rawSize(), this.owner, this.sizeRemap);
   }

   public final Bounds bounds() {
      return this.bounds;
   }

   public final W boundsOffset(Bounds bounds) {
      this.boundsOffset = bounds;
      this.updateBounds();
      return this.self();
   }

   public final W boundsOffset(double x1, double y1, double x2, double y2) {
      return this.boundsOffset(Bounds.of(x1, y1, x2, y2));
   }

   /**
    * Children use the raw offset; roots have it mapped by the owner's math mode with
    * positionRemap, matching how position() treats roots.
    */
   public final Bounds boundsOffset() {
      Bounds actual;
      if (this.parent != null) {
         actual = this.boundsOffset;
      } else {
         actual = this.owner.mathMode().mapBounds(this.boundsOffset, this.owner, this.positionRemap);
      }

      return actual;
   }

   /**
    * Rebuilds bounds from the corners position() and position() + size(), then adds
    * boundsOffset(); e.g. position (10,10) and size (20,5) span (10,10) to (30,15) before the
    * offset. Only this widget's own setters and initInternal call it, so a change in a parent or
    * in the owner's layout needs an explicit call. Without an owner the previous bounds are kept.
    */
   public void updateBounds() {
      if (this.owner() != null) {
         this.bounds = Bounds.empty().push(new Position[]{this.position(), this.size().add(this.position())}).add(this.boundsOffset());
      }

   }

   /**
    * Tests against the cached bounds rather than a fresh calculation.
    */
   public boolean contains(Position position) {
      return this.bounds().contains(position);
   }

   public boolean contains(double x, double y) {
      return this.bounds().contains(x, y);
   }

   /**
    * Bounds are refreshed first so init and the listeners see the current layout. The init
    * override runs before the registered listeners, which run in registration order.
    */
   public final void initInternal() {
      this.updateBounds();
      this.init();
      W self = this.self();

      for (Consumer<W> init : this.onInit) {
         init.accept(self);
      }

   }

   public void init() {
   }

   /**
    * Listeners here and in the other registration methods are appended with no duplicate check, so
    * one registered twice runs twice.
    */
   public final W init(Consumer<W> onInit) {
      this.onInit.add(onInit);
      return this.self();
   }

   public final W preTick(Consumer<W> onPreTick) {
      this.onPreTick.add(onPreTick);
      return this.self();
   }

   public final W postTick(Consumer<W> onPostTick) {
      this.onPostTick.add(onPostTick);
      return this.self();
   }

   public final W preRender(Consumer<WidgetRenderState<W>> onPreRender) {
      this.onPreRender.add(onPreRender);
      return this.self();
   }

   public final W postRender(Consumer<WidgetRenderState<W>> onPostRender) {
      this.onPostRender.add(onPostRender);
      return this.self();
   }

   /**
    * Hover is updated on every call, even when the widget is hidden, and needs the widget enabled
    * with the mouse inside the cached bounds. The pose push and pop keep transformations from
    * preRender out of later widgets. Pre and post hooks and listeners still run when the scissor
    * test skips render.
    */
   public final void renderInternal(GuiGraphics graphics, double mouseX, double mouseY, float partialTicks, boolean ignoreHidden) {
      this.hovered(this.enabled() && this.contains(mouseX, mouseY));
      if (ignoreHidden || !this.hidden()) {
         PoseStack pose = graphics.pose();
         pose.pushPose();
         WidgetRenderState<W> instance = WidgetRenderState.of(graphics, mouseX, mouseY, partialTicks, this);

         for (Consumer<WidgetRenderState<W>> preRender : this.onPreRender) {
            preRender.accept(instance);
         }

         this.preRender(instance);
         // Skipped when the widget's bounds, with the default buffer, miss the current scissor
         // rectangle.
         if (ScissorStack.contains(this)) {
            this.render(instance);
         }

         this.postRender(instance);

         for (Consumer<WidgetRenderState<W>> postRender : this.onPostRender) {
            postRender.accept(instance);
         }

         pose.popPose();
      }
   }

   /**
    * Overrides must call super to keep the registered transformations.
    */
   public void preRender(WidgetRenderState<W> state) {
      for (Transformation transformation : this.transformations) {
         transformation.transform(state.graphics());
      }

   }

   public void render(WidgetRenderState<W> state) {
   }

   public void postRender(WidgetRenderState<W> state) {
   }

   /**
    * Runs pre-tick listeners, then tick(), then post-tick listeners; none of them run while
    * ticking is off.
    */
   public final void tickInternal() {
      if (!this.doesNotTick()) {
         W self = this.self();

         for (Consumer<W> preTick : this.onPreTick) {
            preTick.accept(self);
         }

         this.tick();

         for (Consumer<W> postTick : this.onPostTick) {
            postTick.accept(self);
         }
      }

   }

   public void tick() {
   }

   /**
    * Always returns CONTINUE, whatever the widget's state.
    */
   public final Action onMousePressedInternal() {
      return Action.CONTINUE;
   }

   public final Action onKeyPressedInternal(Action action, int keyCode, int scanCode, int modifiers) {
      // A disabled widget returns the incoming action unchanged; the same gate guards the
      // key-release, char, scroll and move handlers.
      if (this.disabled()) {
         return action;
      } else {
         return this.onKeyPressed(action, keyCode, scanCode, modifiers);
      }
   }

   public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers) {
      return action;
   }

   public final Action onKeyReleasedInternal(Action action, int keyCode, int scanCode, int modifiers) {
      if (this.disabled()) {
         return action;
      } else {
         return this.onKeyReleased(action, keyCode, scanCode, modifiers);
      }
   }

   public Action onKeyReleased(Action action, int keyCode, int scanCode, int modifiers) {
      return action;
   }

   public final Action onCharTypedInternal(Action action, char typedChar, int keyCode) {
      if (this.disabled()) {
         return action;
      } else {
         return this.onCharTyped(action, typedChar, keyCode);
      }
   }

   public Action onCharTyped(Action action, char typedChar, int keyCode) {
      return action;
   }

   public void preMouseClicked() {
   }

   public void postMouseClicked() {
   }

   public final Action onMouseClickedInternal(Action action, double mouseX, double mouseY, int button) {
      return this.onMouseClickedInternal(action, mouseX, mouseY, button, false);
   }

   /**
    * Unless ignoreDisabled is set, a disabled or invisible widget passes the action through. A
    * click inside the bounds focuses a focusable widget and, if it is also draggable, starts a
    * drag; clicks outside leave focus as it is. The hook's returned action replaces the incoming
    * one, with preMouseClicked and postMouseClicked called around it.
    */
   public final Action onMouseClickedInternal(Action action, double mouseX, double mouseY, int button, boolean ignoreDisabled) {
      if (!ignoreDisabled && (this.disabled() || !this.visible())) {
         return action;
      } else {
         if (this.contains(mouseX, mouseY)) {
            if (this.focusable()) {
               this.focused(true);
               if (this.draggable()) {
                  this.dragged(true);
               }
            }

            this.preMouseClicked();
            action = this.onMouseClicked(action, mouseX, mouseY, button);
            this.postMouseClicked();
         }

         return action;
      }
   }

   public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
      return action;
   }

   /**
    * Any release ends a drag, whatever the button or mouse position, and visibility is not
    * checked.
    */
   public final Action onMouseReleasedInternal(Action action, double mouseX, double mouseY, int button) {
      if (this.disabled()) {
         return action;
      } else {
         if (this.dragged()) {
            this.dragged(false);
         }

         return this.onMouseReleased(action, mouseX, mouseY, button);
      }
   }

   public Action onMouseReleased(Action action, double mouseX, double mouseY, int button) {
      return action;
   }

   public final Action onMouseDraggedInternal(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      // A drag reaches the hook only after a click has started a drag on this widget, which needs
      // it focusable and draggable.
      return !this.disabled() && this.dragged() ? this.onMouseDragged(action, mouseX, mouseY, button, deltaX, deltaY) : action;
   }

   public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      return action;
   }

   public final Action onMouseScrolledInternal(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
      return this.disabled() ? action : this.onMouseScrolled(action, mouseX, mouseY, deltaX, deltaY);
   }

   public Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
      return action;
   }

   public final Action onMouseMovedInternal(Action action, double mouseX, double mouseY) {
      return this.disabled() ? action : this.onMouseMoved(action, mouseX, mouseY);
   }

   public Action onMouseMoved(Action action, double mouseX, double mouseY) {
      return action;
   }

   public String colorTable() {
      return "";
   }

   @Override
   public final int hashCode() {
      // Derived from uid alone, matching equals.
      return 7919 * this.uid;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         // Any two widgets with the same uid are equal, whatever their class or other state.
         return !(obj instanceof StatefulWidget) ? false : this.uid() == ((StatefulWidget)obj).uid();
      }
   }

   @Override
   public final String toString() {
      // The hexadecimal part is the uid-derived hash, so it encodes the same uid shown in
      // brackets.
      return "StatefulWidget$" + this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) + "[" + this.uid() + "]";
   }

   /**
    * Unchecked cast that relies on each subclass declaring W as its own type.
    */
   public final W self() {
      return (W)this;
   }
}
