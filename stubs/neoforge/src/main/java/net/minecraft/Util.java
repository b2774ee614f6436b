// Stand-in for Minecraft's net.minecraft.Util (the few helpers the code calls).
package net.minecraft;

import com.mojang.serialization.DataResult;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public final class Util {
    public static final UUID NIL_UUID = new UUID(0L, 0L);

    private Util() {
    }

    public static String makeDescriptionId(String type, ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public static <T> T make(T object, Consumer<? super T> consumer) {
        consumer.accept(object);
        return object;
    }

    /** The operating system, for opening links and files. */
    public static OS getPlatform() {
        return OS.LINUX;
    }

    /** The stand-in opens nothing outside the game: it keeps the links asked for, in order. */
    public enum OS {
        LINUX;

        public final List<String> openedUris = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void openUri(String uri) {
            openedUris.add(uri);
        }
    }

    public static long getMillis() {
        return System.nanoTime() / 1000000L;
    }

    public static long getNanos() {
        return System.nanoTime();
    }

    public static long getEpochMillis() {
        return System.currentTimeMillis();
    }

    public static <T> DataResult<List<T>> fixedSize(List<T> list, int size) {
        if (list.size() != size) {
            return DataResult.error(() -> "Input is not a list of " + size + " elements");
        }
        return DataResult.success(list);
    }

    /** The function with each result kept per argument, computed once. */
    public static <T, R> java.util.function.Function<T, R> memoize(java.util.function.Function<T, R> function) {
        java.util.Map<T, R> cache = new java.util.concurrent.ConcurrentHashMap<>();
        return key -> cache.computeIfAbsent(key, function);
    }

    /** The function with each result kept per pair of arguments, computed once. */
    public static <T, U, R> java.util.function.BiFunction<T, U, R> memoize(java.util.function.BiFunction<T, U, R> function) {
        java.util.Map<java.util.List<Object>, R> cache = new java.util.concurrent.ConcurrentHashMap<>();
        return (a, b) -> cache.computeIfAbsent(java.util.Arrays.asList(a, b), key -> function.apply(a, b));
    }
}
