package com.pixelmonmod.api.client.screen.widget.design;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.api.client.screen.widget.state.SelectableState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.KeyMapping;

/**
 * A text input that takes the whole keyboard while it is open. One of its capture keys opens it
 * (or selecting its {@link SelectableState}); while open every key and character goes to it and
 * no further: characters are typed (up to the length limit), backspace deletes, tab completes from
 * the suggestions, enter submits the parsed text and closes, escape closes. It is drawn, by the
 * given drawing, only while open.
 */
public class FocusCaptureInput<T> extends StatefulWidget<FocusCaptureInput<T>> {
   private final int maxLength;
   private final Consumer<WidgetRenderState<FocusCaptureInput<T>>> rendering;
   private final BiConsumer<String, List<String>> suggestions;
   private final Function<String, T> parser;
   private final Consumer<T> onSubmit;
   private final KeyMapping[] captureKeys;
   private final SelectableState selection = SelectableState.create();
   private String value = "";
   private boolean swallowChar;

   protected FocusCaptureInput(int maxLength, Consumer<WidgetRenderState<FocusCaptureInput<T>>> rendering, BiConsumer<String, List<String>> suggestions, Function<String, T> parser, Consumer<T> onSubmit, KeyMapping... captureKeys) {
      this.maxLength = maxLength;
      this.rendering = rendering;
      this.suggestions = suggestions;
      this.parser = parser;
      this.onSubmit = onSubmit;
      this.captureKeys = captureKeys;
      this.state(this.selection);
   }

   public static <T> FocusCaptureInput<T> create(int maxLength, Consumer<WidgetRenderState<FocusCaptureInput<T>>> rendering, BiConsumer<String, List<String>> suggestions, Function<String, T> parser, Consumer<T> onSubmit, KeyMapping... captureKeys) {
      return new FocusCaptureInput<>(maxLength, rendering, suggestions, parser, onSubmit, captureKeys);
   }

   public String value() {
      return this.value;
   }

   public FocusCaptureInput<T> value(String value) {
      this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
      return this.self();
   }

   public boolean capturing() {
      return this.state() instanceof SelectableState selectable && selectable.selected();
   }

   private void close() {
      this.state(SelectableState.class, SelectableState::deselect);
   }

   /**
    * The first suggestion that starts with the text typed so far (ignoring case) and is longer.
    */
   public FocusCaptureInput<T> complete() {
      List<String> results = new ArrayList<>();
      this.suggestions.accept(this.value, results);
      String typed = this.value.toLowerCase(Locale.ROOT);

      for (String result : results) {
         if (result.length() > this.value.length() && result.toLowerCase(Locale.ROOT).startsWith(typed)) {
            return this.value(result);
         }
      }

      return this.self();
   }

   @Override
   public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers) {
      if (!this.capturing()) {
         for (KeyMapping key : this.captureKeys) {
            if (key != null && key.matches(keyCode, scanCode)) {
               this.state(SelectableState.class, SelectableState::select);
               // the key that opened the input also arrives as a typed character
               this.swallowChar = true;
               return Action.TERMINATE_WITH_SIGNAL;
            }
         }

         return action;
      }

      switch (keyCode) {
         case InputConstants.KEY_ESCAPE -> this.close();
         case InputConstants.KEY_ENTER, InputConstants.KEY_NUMPADENTER -> {
            this.close();
            this.onSubmit.accept(this.parser.apply(this.value));
         }
         case InputConstants.KEY_BACKSPACE -> {
            if (!this.value.isEmpty()) {
               this.value = this.value.substring(0, this.value.length() - 1);
            }
         }
         case InputConstants.KEY_TAB -> this.complete();
         default -> {
         }
      }

      return Action.TERMINATE_WITH_SIGNAL;
   }

   @Override
   public Action onCharTyped(Action action, char typedChar, int keyCode) {
      if (!this.capturing()) {
         return action;
      }

      if (this.swallowChar) {
         this.swallowChar = false;
      } else if (!Character.isISOControl(typedChar) && this.value.length() < this.maxLength) {
         this.value = this.value + typedChar;
      }

      return Action.TERMINATE_WITH_SIGNAL;
   }

   @Override
   public void render(WidgetRenderState<FocusCaptureInput<T>> state) {
      if (this.capturing()) {
         this.rendering.accept(state);
      }
   }
}
