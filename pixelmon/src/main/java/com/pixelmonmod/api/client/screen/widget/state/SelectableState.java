package com.pixelmonmod.api.client.screen.widget.state;

/**
 * A state that can be selected, as a slot in a list or an input waiting for text.
 */
public class SelectableState extends CustomState {
   private boolean selected;

   protected SelectableState() {
   }

   public static SelectableState create() {
      return new SelectableState();
   }

   public boolean selected() {
      return this.selected;
   }

   public SelectableState selected(boolean selected) {
      this.selected = selected;
      return this;
   }

   public SelectableState select() {
      return this.selected(true);
   }

   public SelectableState deselect() {
      return this.selected(false);
   }

   public SelectableState toggle() {
      return this.selected(!this.selected);
   }
}
