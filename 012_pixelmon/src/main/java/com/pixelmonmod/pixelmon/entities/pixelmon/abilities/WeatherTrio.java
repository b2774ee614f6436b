/*
 * An ability bound to one weather. On switch-in it adds its weather and announces it when the
 * weather differs from the current one. On switch-out it removes the weather if that weather is
 * still active.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class WeatherTrio extends AbilityBase {
   public Weather weather;

   public WeatherTrio(Weather weather) {
      this.weather = weather;
   }

   public void applySwitchInEffect(PixelmonWrapper newPokemon) {
      // Nothing happens if the battle, its global status controller or this weather is null.
      if (newPokemon.bc != null && newPokemon.bc.globalStatusController != null && this.weather != null && !this.weather.equals(newPokemon.bc.globalStatusController.getWeather())) {
         newPokemon.bc.globalStatusController.addGlobalStatus(this.weather);
         this.sendActivatedMessage(newPokemon);
      }

   }

   public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
      // Unlike switch-in, this method has no null checks before use.
      if (this.weather.equals(oldPokemon.bc.globalStatusController.getWeather())) {
         oldPokemon.bc.globalStatusController.removeGlobalStatus(this.weather);
      }

   }
}
