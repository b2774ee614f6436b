/*
 * Battle timer snapshot in ticks, read and written by a codec with snake_case fields, that reports
 * whole seconds left and the fraction of time remaining.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record BattleTimeRemaining(int remainingTicks, int totalTicks, int ticksPerSecond) {
   public static final Codec<BattleTimeRemaining> CODEC = RecordCodecBuilder.create((instance) -> {
      return instance.group(Codec.INT.fieldOf("remaining_ticks").forGetter(BattleTimeRemaining::remainingTicks), Codec.INT.fieldOf("total_ticks").forGetter(BattleTimeRemaining::totalTicks), Codec.INT.fieldOf("ticks_per_second").forGetter(BattleTimeRemaining::ticksPerSecond))
         .apply(instance, BattleTimeRemaining::new);
   });

   /**
    * Negative tick counts are clamped to zero and the rate to at least one, so remainingSeconds
    * never divides by zero.
    */
   public BattleTimeRemaining {
      remainingTicks = Math.max(0, remainingTicks);
      totalTicks = Math.max(0, totalTicks);
      ticksPerSecond = Math.max(1, ticksPerSecond);
   }

   public int remainingSeconds() {
      if (this.remainingTicks <= 0) {
         return 0;
      } else {
         int ticksPerSecond = this.ticksPerSecond;
         // Rounds up: at 20 ticks per second, 21 remaining ticks show as 2 seconds and a single
         // tick as 1.
         return Math.ceilDiv(this.remainingTicks, ticksPerSecond);
      }
   }

   public float progress() {
      if (this.totalTicks <= 0) {
         return 0.0F;
      } else {
         float remaining = (float)this.remainingTicks / (float)this.totalTicks;
         return Math.clamp(remaining, 0.0F, 1.0F);
      }
   }
}
