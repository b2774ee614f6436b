// Stand-in for Mojang datafixerupper's com.mojang.datafixers.util.Function3.
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
