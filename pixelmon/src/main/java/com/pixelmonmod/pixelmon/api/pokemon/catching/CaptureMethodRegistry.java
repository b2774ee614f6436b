/*
 * Maps lowercase string keys to capture methods and registers the built-in methods under several
 * aliases when the class loads. Lookups lowercase the key with Locale.ROOT. When no key matches,
 * they return a fallback method named in config, which is cached in a static field.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import java.util.Locale;
import java.util.Map;

public class CaptureMethodRegistry {
    private static final Map<String, CaptureMethod> CAPTURE_METHODS = Maps.newHashMap();
    private static CaptureMethod FALLBACK = null;

    static {
        registerCaptureMethod(CaptureMethods.GEN_1, "1", "gen1");
        registerCaptureMethod(CaptureMethods.GEN_2, "2", "gen2");
        registerCaptureMethod(CaptureMethods.GEN_3_4, "3", "4", "gen3", "gen4");
        registerCaptureMethod(CaptureMethods.GEN_5, "5", "gen5");
        registerCaptureMethod(CaptureMethods.GEN_6_7, "6", "7", "gen6", "gen7");
        registerCaptureMethod(CaptureMethods.GEN_8, "8", "gen8");
        registerCaptureMethod(CaptureMethods.ALWAYS_CAPTURE, "100%", "always");
        registerCaptureMethod(CaptureMethods.FIFTY_FIFTY, "50%", "5050", "fiftyfifty");
    }

    public static void registerCaptureMethod(CaptureMethod method, String... keys) {
        for (String key : keys) {
            // Keys are case-folded, so "Gen1" and "gen1" share one entry. Registering a key again
            // replaces the earlier method.
            CAPTURE_METHODS.put(key.toLowerCase(Locale.ROOT), method);
        }
    }

    public static CaptureMethod getCaptureMethod(String key) {
        // getOrDefault evaluates its default argument even when the key exists, so the first
        // lookup always resolves the fallback. The result is null if the configured name matches
        // no key.
        return CAPTURE_METHODS.getOrDefault(key.toLowerCase(Locale.ROOT), getFallbackCaptureMethod());
    }

    public static void setFallbackCaptureMethod(CaptureMethod method) {
        // A non-null method here is used for every unmatched key until it is reset to null.
        FALLBACK = method;
    }

    public static CaptureMethod getFallbackCaptureMethod() {
        // The fallback is resolved from config once and then cached. The config value is looked up
        // lowercased with Locale.ROOT, like the keys. Setting the fallback to null forces a new lookup.
        if (FALLBACK == null) {
            String configured = PixelmonConfigProxy.getGeneral().getFallbackCaptureMethod();
            FALLBACK = configured == null ? null : CAPTURE_METHODS.get(configured.toLowerCase(Locale.ROOT));
        }
        return FALLBACK;
    }
}
