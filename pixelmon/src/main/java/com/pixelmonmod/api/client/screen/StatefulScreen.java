package com.pixelmonmod.api.client.screen;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

/**
 * A screen made of widgets built by factories, once, as the screen is built (a tab reads the widgets of
 * the screen it holds when it rebuilds it, shown or not), in the order the factories were registered;
 * init() initialises them; widget(i) returns the i-th one. Each widget also has a layer index:
 * widgets are drawn and offered input in ascending layer order (registration order within a
 * layer), and an input handler that returns a terminating action keeps the event from the rest.
 * Only root widgets are drawn by the screen; a widget draws its children after itself unless it
 * draws them on its own ({@link ChildRenderer}).
 */
public class StatefulScreen {
   private final String identifier;
   private final List<ScreenStyle> styles;
   private final String palette;
   private final MathMode mathMode;
   private final List<Entry> factories;
   private final List<Consumer<StatefulScreen>> onInit;
   private final List<Consumer<StatefulScreen>> onPreTick;
   private final List<Consumer<StatefulScreen>> onPostTick;
   private final List<RenderTick> onPreRender;
   private final List<RenderTick> onPostRender;
   private final List<StatefulWidget<?>> widgets = new ArrayList<>();
   private final List<StatefulWidget<?>> layered = new ArrayList<>();
   private final List<RenderTick> renderLast = new ArrayList<>();
   private int uid;
   private int ticks;

   private StatefulScreen(Builder builder) {
      this.identifier = builder.identifier;
      this.styles = List.copyOf(builder.styles);
      this.palette = builder.palette;
      this.mathMode = builder.mathMode;
      this.factories = List.copyOf(builder.factories);
      this.onInit = List.copyOf(builder.onInit);
      this.onPreTick = List.copyOf(builder.onPreTick);
      this.onPostTick = List.copyOf(builder.onPostTick);
      this.onPreRender = List.copyOf(builder.onPreRender);
      this.onPostRender = List.copyOf(builder.onPostRender);

      for (Entry entry : this.factories) {
         StatefulWidget<?> widget = entry.factory.apply(this);
         widget.owner(this);
         if (entry.index != null) {
            widget.index(entry.index);
         }

         this.widgets.add(widget);
      }

      this.layered.addAll(this.widgets);
      this.layered.sort(Comparator.comparingInt(StatefulWidget::index));
   }

   public static Builder builder(String identifier) {
      return new Builder(identifier);
   }

   public String identifier() {
      return this.identifier;
   }

   public Minecraft minecraft() {
      return Minecraft.getInstance();
   }

   public float width() {
      return this.minecraft().getWindow().getGuiScaledWidth();
   }

   public float height() {
      return this.minecraft().getWindow().getGuiScaledHeight();
   }

   public int widthInt() {
      return (int)this.width();
   }

   public int heightInt() {
      return (int)this.height();
   }

   public MathMode mathMode() {
      return this.mathMode;
   }

   public String palette() {
      return this.palette;
   }

   public List<ScreenStyle> styles() {
      return this.styles;
   }

   public ScreenStyle style() {
      return ScreenStyle.choose(this.styles);
   }

   public int nextUID() {
      return ++this.uid;
   }

   public int ticks() {
      return this.ticks;
   }

   /**
    * Alternates every period ticks: true for period ticks, then false for period ticks (a blinking
    * cursor).
    */
   public boolean tickRate(int period) {
      return period <= 0 || this.ticks / period % 2 == 0;
   }

   /**
    * The i-th widget built, in registration order.
    */
   @SuppressWarnings("unchecked")
   public <W extends StatefulWidget<?>> W widget(int index) {
      return (W)this.widgets.get(index);
   }

   public List<StatefulWidget<?>> widgets() {
      return this.widgets;
   }

   /**
    * Carries over what outlives a rebuild: the tick count (cursor blinking and other timed
    * drawing go on where they were).
    */
   public void copyAttributes(StatefulScreen old) {
      if (old != null && old != this) {
         this.ticks = old.ticks;
      }
   }

   public void init() {
      this.renderLast.clear();

      for (StatefulWidget<?> widget : this.widgets) {
         widget.initInternal();
      }

      for (Consumer<StatefulScreen> init : this.onInit) {
         init.accept(this);
      }
   }

   public void tick() {
      for (Consumer<StatefulScreen> preTick : this.onPreTick) {
         preTick.accept(this);
      }

      for (StatefulWidget<?> widget : this.layered) {
         widget.tickInternal();
      }

      for (Consumer<StatefulScreen> postTick : this.onPostTick) {
         postTick.accept(this);
      }

      this.ticks++;
   }

   /**
    * Queues drawing for after everything else (tooltips); it runs once, at the end of this frame or
    * in renderDeferredLast.
    */
   public void renderLast(RenderTick drawing) {
      this.renderLast.add(drawing);
   }

   public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
      this.renderDeferred(graphics, mouseX, mouseY, partialTicks);
      this.renderDeferredLast(graphics, mouseX, mouseY, partialTicks);
   }

   /**
    * Draws the frame but keeps what was queued with renderLast for renderDeferredLast.
    */
   public void renderDeferred(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
      this.renderLast.clear();

      for (RenderTick preRender : this.onPreRender) {
         preRender.render(this, graphics, mouseX, mouseY, partialTicks);
      }

      for (StatefulWidget<?> widget : this.layered) {
         if (widget.parent() == null) {
            this.renderTree(widget, graphics, mouseX, mouseY, partialTicks);
         }
      }

      for (RenderTick postRender : this.onPostRender) {
         postRender.render(this, graphics, mouseX, mouseY, partialTicks);
      }
   }

   public void renderDeferredLast(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
      List<RenderTick> queued = new ArrayList<>(this.renderLast);
      this.renderLast.clear();

      for (RenderTick drawing : queued) {
         drawing.render(this, graphics, mouseX, mouseY, partialTicks);
      }
   }

   /**
    * Draws a widget, then (unless it draws them itself) its children in layer order.
    */
   public void renderTree(StatefulWidget<?> widget, GuiGraphics graphics, double mouseX, double mouseY, float partialTicks) {
      widget.renderInternal(graphics, mouseX, mouseY, partialTicks, false);
      if (!(widget instanceof ChildRenderer) && widget.visible()) {
         for (StatefulWidget<?> child : layered(widget.children())) {
            this.renderTree(child, graphics, mouseX, mouseY, partialTicks);
         }
      }
   }

   public static List<StatefulWidget<?>> layered(List<StatefulWidget<? extends StatefulWidget<?>>> widgets) {
      List<StatefulWidget<?>> sorted = new ArrayList<>(widgets);
      sorted.sort(Comparator.comparingInt(StatefulWidget::index));
      return sorted;
   }

   /**
    * A widget takes pointer input only where every ancestor shows it: each is visible, enabled
    * and holds the pointer (so a child scrolled out of its viewport cannot be clicked).
    */
   private static boolean reachable(StatefulWidget<?> widget, double mouseX, double mouseY) {
      for (StatefulWidget<?> parent = widget.parent(); parent != null; parent = parent.parent()) {
         if (parent.hidden() || parent.disabled() || !parent.contains(mouseX, mouseY)) {
            return false;
         }
      }

      return true;
   }

   private boolean dispatch(Function<StatefulWidget<?>, Action> handler, boolean pointer, double mouseX, double mouseY) {
      for (StatefulWidget<?> widget : new ArrayList<>(this.layered)) {
         if (pointer && !reachable(widget, mouseX, mouseY)) {
            continue;
         }

         Action action = handler.apply(widget);
         if (action.terminates()) {
            return action.signals();
         }
      }

      return false;
   }

   /**
    * A click first takes the focus from every widget; the widget it lands on takes it back.
    */
   public boolean mouseClicked(double mouseX, double mouseY, int button) {
      for (StatefulWidget<?> widget : this.widgets) {
         widget.focused(false);
      }

      return this.dispatch(widget -> widget.onMouseClickedInternal(Action.CONTINUE, mouseX, mouseY, button), true, mouseX, mouseY);
   }

   public boolean mouseReleased(double mouseX, double mouseY, int button) {
      return this.dispatch(widget -> widget.onMouseReleasedInternal(Action.CONTINUE, mouseX, mouseY, button), false, mouseX, mouseY);
   }

   public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      return this.dispatch(widget -> widget.onMouseDraggedInternal(Action.CONTINUE, mouseX, mouseY, button, deltaX, deltaY), false, mouseX, mouseY);
   }

   public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
      return this.dispatch(widget -> widget.onMouseScrolledInternal(Action.CONTINUE, mouseX, mouseY, deltaX, deltaY), true, mouseX, mouseY);
   }

   public void mouseMoved(double mouseX, double mouseY) {
      this.dispatch(widget -> widget.onMouseMovedInternal(Action.CONTINUE, mouseX, mouseY), false, mouseX, mouseY);
   }

   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      return this.dispatch(widget -> widget.onKeyPressedInternal(Action.CONTINUE, keyCode, scanCode, modifiers), false, 0.0D, 0.0D);
   }

   public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
      return this.dispatch(widget -> widget.onKeyReleasedInternal(Action.CONTINUE, keyCode, scanCode, modifiers), false, 0.0D, 0.0D);
   }

   public boolean charTyped(char typedChar, int keyCode) {
      return this.dispatch(widget -> widget.onCharTypedInternal(Action.CONTINUE, typedChar, keyCode), false, 0.0D, 0.0D);
   }

   public void play(Holder<SoundEvent> sound) {
      this.play(sound.value());
   }

   public void play(SoundEvent sound) {
      this.play(sound, 1.0F);
   }

   public void play(Holder<SoundEvent> sound, float volume) {
      this.play(sound.value(), volume);
   }

   public void play(SoundEvent sound, float volume) {
      this.play(sound, volume, 1.0F);
   }

   public void play(Holder<SoundEvent> sound, float volume, float pitch) {
      this.play(sound.value(), volume, pitch);
   }

   public void play(SoundEvent sound, float volume, float pitch) {
      this.minecraft().getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch, volume));
   }

   @FunctionalInterface
   public interface RenderTick {
      void render(StatefulScreen screen, GuiGraphics graphics, double mouseX, double mouseY, float partialTicks);
   }

   /**
    * Marks a widget that draws its own children (inside its clip), so the screen does not.
    */
   public interface ChildRenderer {
   }

   private record Entry(Integer index, Function<StatefulScreen, ? extends StatefulWidget<?>> factory) {
   }

   public static final class Builder {
      private final String identifier;
      private final List<ScreenStyle> styles = Lists.newArrayList();
      private String palette = "standard";
      private MathMode mathMode = MathMode.ABSOLUTE;
      private final List<Entry> factories = Lists.newArrayList();
      private final List<Consumer<StatefulScreen>> onInit = Lists.newArrayList();
      private final List<Consumer<StatefulScreen>> onPreTick = Lists.newArrayList();
      private final List<Consumer<StatefulScreen>> onPostTick = Lists.newArrayList();
      private final List<RenderTick> onPreRender = Lists.newArrayList();
      private final List<RenderTick> onPostRender = Lists.newArrayList();

      private Builder(String identifier) {
         this.identifier = identifier;
      }

      public Builder styles(ScreenStyle... styles) {
         this.styles.addAll(List.of(styles));
         return this;
      }

      public Builder palette(String palette) {
         this.palette = palette;
         return this;
      }

      public Builder mathMode(MathMode mathMode) {
         this.mathMode = mathMode;
         return this;
      }

      /**
       * Adds a widget on the widget's own layer (0 unless it set one).
       */
      public Builder widgets(Function<StatefulScreen, ? extends StatefulWidget<?>> factory) {
         this.factories.add(new Entry(null, factory));
         return this;
      }

      /**
       * Adds a widget on the given layer; lower layers are drawn first and offered input first.
       */
      public Builder widgets(int index, Function<StatefulScreen, ? extends StatefulWidget<?>> factory) {
         this.factories.add(new Entry(index, factory));
         return this;
      }

      public int widgetCount() {
         return this.factories.size();
      }

      public Builder init(Consumer<StatefulScreen> init) {
         this.onInit.add(init);
         return this;
      }

      public Builder preTick(Consumer<StatefulScreen> preTick) {
         this.onPreTick.add(preTick);
         return this;
      }

      public Builder postTick(Consumer<StatefulScreen> postTick) {
         this.onPostTick.add(postTick);
         return this;
      }

      public Builder preRenderTick(RenderTick preRender) {
         this.onPreRender.add(preRender);
         return this;
      }

      public Builder postRenderTick(RenderTick postRender) {
         this.onPostRender.add(postRender);
         return this;
      }

      /**
       * The screen with its widgets built, not yet initialised (init()).
       */
      public StatefulScreen build() {
         return new StatefulScreen(this);
      }
   }
}
