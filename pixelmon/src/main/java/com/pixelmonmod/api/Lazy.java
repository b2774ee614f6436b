package com.pixelmonmod.api;

import java.util.function.Supplier;

/**
 * A value computed by its supplier on the first get() and kept from then on.
 */
public final class Lazy<T> implements Supplier<T> {
   private Supplier<? extends T> supplier;
   private T value;
   private boolean done;

   private Lazy(Supplier<? extends T> supplier) {
      this.supplier = supplier;
   }

   public static <T> Lazy<T> of(Supplier<? extends T> supplier) {
      return new Lazy<>(supplier);
   }

   @Override
   public synchronized T get() {
      if (!this.done) {
         this.value = this.supplier.get();
         this.done = true;
         this.supplier = null;
      }

      return this.value;
   }
}
