package com.pixelmonmod.api.client.screen.util;

/**
 * What an input handler tells the screen after it ran. CONTINUE hands the event on to the next
 * widget; TERMINATE stops it there; TERMINATE_WITH_SIGNAL stops it and also reports the event as
 * handled to whatever passed it to the screen.
 */
public enum Action {
   CONTINUE,
   TERMINATE,
   TERMINATE_WITH_SIGNAL;

   public boolean terminates() {
      return this != CONTINUE;
   }

   public boolean signals() {
      return this == TERMINATE_WITH_SIGNAL;
   }
}
