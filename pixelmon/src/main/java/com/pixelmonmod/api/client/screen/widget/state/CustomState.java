package com.pixelmonmod.api.client.screen.widget.state;

/**
 * Extra state a widget carries besides its flags; NONE when it carries none.
 */
public class CustomState {
   public static final CustomState NONE = new CustomState();

   protected CustomState() {
   }
}
