/*
 * Loads a JSON layout resource on each client resource reload and serves its values through static
 * lookups that take a fallback from the caller. load checks for an object root with version 1,
 * then builds an immutable Snapshot. The Snapshot flattens nested objects into dot-joined keys,
 * sorts them by value type, and parses a palette of colors. A missing resource or any load failure
 * installs the empty snapshot, so every lookup returns its fallback. Readers always see either the
 * old or the new snapshot whole, because it is swapped through a single volatile field.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class UiLayouts {
    public static final ResourceLocation RESOURCE = ResourceLocation.parse("pixelmon_server:ui/layouts.json");
    private static final Logger LOG = LoggerFactory.getLogger(UiLayouts.class);
    private static final int VERSION = 1;
    /**
     * The field is volatile because reloads write it while render code reads it on other calls; it
     * is replaced whole and never mutated.
     */
    private static volatile Snapshot snapshot = Snapshot.EMPTY;
    /**
     * This maps built-in ARGB constants to palette names for theme. Map.ofEntries rejects
     * duplicate keys, so each constant must be distinct or class initialization fails.
     */
    private static final Map<Integer, String> THEME_KEYS = Map.ofEntries(
            Map.entry(0xffffffff, "white"),
            Map.entry(0xfff5f7fb, "ink"),
            Map.entry(0xff98a2b4, "muted"),
            Map.entry(0xff6b7281, "faint"),
            Map.entry(0x0dfffffe, "cell"),
            Map.entry(0x17fffffe, "hover"),
            Map.entry(0xff4ade81, "green"),
            Map.entry(0xfff4c76b, "orange"),
            Map.entry(0xfff87172, "red"),
            Map.entry(0xfff4c76c, "blue"),
            Map.entry(0xffacb9ef, "purple"),
            Map.entry(0xff87dad5, "teal"),
            Map.entry(0xe00a0c12, "panel"),
            Map.entry(0x12fffffe, "border"),
            Map.entry(0xf21c1a16, "selected"),
            Map.entry(0xfff4c76d, "primaryBorder"),
            Map.entry(0xe6f4c76b, "selectedBorder"),
            Map.entry(0x06fffffe, "disabledFill"),
            Map.entry(0x6a000001, "backdropTint"),
            Map.entry(0x12fffffd, "divider"),
            Map.entry(0xfff4c76e, "notice")
    );
    private UiLayouts() {}

    @SubscribeEvent
    public static void reload(RegisterClientReloadListenersEvent event) {
        // Registering as a ResourceManagerReloadListener runs load again on every resource reload,
        // replacing the previous snapshot.
        event.registerReloadListener((ResourceManagerReloadListener) UiLayouts::load);
    }

    private static void load(ResourceManager manager) {
        var resource = manager.getResource(RESOURCE);
        if (resource.isEmpty()) {
            snapshot = Snapshot.EMPTY;
            return;
        }
        try (var reader = resource.get().openAsReader()) {
            JsonElement element = JsonParser.parseReader(reader);
            if (!element.isJsonObject()) {
                throw new IllegalArgumentException("root is not an object");
            }
            JsonObject root = element.getAsJsonObject();
            // A non-numeric version makes getAsInt throw; the catch below handles that like any
            // other invalid file.
            if (!root.has("version") || root.get("version").getAsInt() != VERSION) {
                throw new IllegalArgumentException("unsupported layout version");
            }
            snapshot = Snapshot.from(root);
        } catch (Exception exception) {
            snapshot = Snapshot.EMPTY;
            LOG.warn("UI layout resource is invalid; using built-in defaults", exception);
        }
    }

    public static float f(String key, float fallback) {
        Double value = snapshot.numbers.get(key);
        // NaN and infinities count as absent.
        return value == null || !Double.isFinite(value) ? fallback : value.floatValue();
    }

    public static int i(String key, int fallback) {
        Double value = snapshot.numbers.get(key);
        // The value is truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return value == null || !Double.isFinite(value) ? fallback : value.intValue();
    }

    public static String s(String key, String fallback) {
        String value = snapshot.strings.get(key);
        return value == null ? fallback : value;
    }

    public static int[] ints(String key, int... fallback) {
        int[] value = snapshot.intArrays.get(key);
        // An empty JSON array counts as absent, so the fallback is returned.
        return value == null || value.length == 0 ? fallback : value;
    }

    public static String[] strings(String key, String... fallback) {
        String[] value = snapshot.stringArrays.get(key);
        return value == null || value.length == 0 ? fallback : value;
    }

    public static int theme(int fallback) {
        // Only colors listed in THEME_KEYS can be themed; any other color comes back unchanged.
        // For example, theme(0xfff5f7fb) returns palette.ink when that entry parsed.
        String key = THEME_KEYS.get(fallback);
        return key == null ? fallback : snapshot.colors.getOrDefault(key, fallback);
    }

    public static String mapped(String prefixPath, String original, String fallback) {
        // An exact key wins over any prefix, but a blank exact value counts as missing and prefix
        // matching continues.
        String exact = s(prefixPath + ".exact." + original, "");
        if (!exact.isBlank()) return exact;
        String best = "";
        int bestLength = -1;
        String prefix = prefixPath + ".prefix.";
        // Longest matching prefix wins.
        for (var entry : snapshot.strings.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(prefix)) continue;
            String source = key.substring(prefix.length());
            if (original.startsWith(source) && source.length() > bestLength) {
                best = entry.getValue();
                bestLength = source.length();
            }
        }
        return best.isBlank() ? fallback : best;
    }

    public static String format(String key, String fallback, Object... arguments) {
        String pattern = s(key, fallback);
        try {
            // A malformed pattern from the JSON falls back to the built-in pattern; if the
            // fallback is malformed too, the exception propagates.
            return String.format(Locale.ROOT, pattern, arguments);
        } catch (IllegalFormatException ignored) {
            return String.format(Locale.ROOT, fallback, arguments);
        }
    }

    private record Snapshot(Map<String, Double> numbers, Map<String, String> strings,
            Map<String, int[]> intArrays, Map<String, String[]> stringArrays,
            Map<String, Integer> colors) {
        private static final Snapshot EMPTY = new Snapshot(Map.of(), Map.of(), Map.of(), Map.of(), Map.of());

        private static Snapshot from(JsonObject root) {
            var numbers = new HashMap<String, Double>();
            var strings = new HashMap<String, String>();
            var intArrays = new HashMap<String, int[]>();
            var stringArrays = new HashMap<String, String[]>();
            // The whole root is flattened, so "version" lands in numbers and palette entries land
            // in numbers or strings too.
            collect(root, "", numbers, strings, intArrays, stringArrays);
            var colors = new HashMap<String, Integer>();
            JsonElement paletteElement = root.get("palette");
            if (paletteElement != null && paletteElement.isJsonObject()) {
                for (var entry : paletteElement.getAsJsonObject().entrySet()) {
                    Integer color = parseColor(entry.getValue());
                    // Palette entries that fail to parse are dropped, so theme falls back for
                    // those names.
                    if (color != null) colors.put(entry.getKey(), color);
                }
            }
            // Map.copyOf makes every map immutable, so a published snapshot cannot change.
            return new Snapshot(Map.copyOf(numbers), Map.copyOf(strings), Map.copyOf(intArrays),
                    Map.copyOf(stringArrays), Map.copyOf(colors));
        }

        // Flattens nested objects into dot-separated keys.
        private static void collect(JsonElement element, String prefix,
                Map<String, Double> numbers, Map<String, String> strings,
                Map<String, int[]> intArrays, Map<String, String[]> stringArrays) {
            if (element == null || element.isJsonNull()) return;
            if (element.isJsonObject()) {
                for (var entry : element.getAsJsonObject().entrySet()) {
                    // Top-level keys get no leading dot: {"a":{"b":1}} becomes key "a.b".
                    collect(entry.getValue(), prefix.isEmpty() ? entry.getKey() : prefix + "." + entry.getKey(),
                            numbers, strings, intArrays, stringArrays);
                }
            } else if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                // An empty array leaves both flags true and is stored as a length-0 int array,
                // which ints then treats as absent. Mixed arrays match neither branch and are
                // dropped.
                boolean numeric = true;
                boolean textual = true;
                for (JsonElement value : array) {
                    numeric &= value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
                    textual &= value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
                }
                if (numeric) {
                    int[] values = new int[array.size()];
                    for (int index = 0; index < values.length; index++) values[index] = array.get(index).getAsInt();
                    intArrays.put(prefix, values);
                } else if (textual) {
                    String[] values = new String[array.size()];
                    for (int index = 0; index < values.length; index++) values[index] = array.get(index).getAsString();
                    stringArrays.put(prefix, values);
                }
            } else if (element.isJsonPrimitive()) {
                // Booleans are not stored, so lookups for them return the fallback.
                if (element.getAsJsonPrimitive().isNumber()) numbers.put(prefix, element.getAsDouble());
                else if (element.getAsJsonPrimitive().isString()) strings.put(prefix, element.getAsString());
            }
        }

        private static Integer parseColor(JsonElement element) {
            try {
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
                    // A JSON number is used directly as the ARGB int.
                    return element.getAsInt();
                }
                // A non-string element such as an object makes getAsString throw; the catch turns
                // that into null.
                String text = element.getAsString().trim();
                if (text.startsWith("#")) text = text.substring(1);
                long value = Long.parseUnsignedLong(text, 16);
                // Six hex digits get full alpha, so "#4ade81" becomes 0xff4ade81. Eight digits are
                // taken as ARGB as written, and any other length is rejected.
                if (text.length() == 6) value |= 0xff000000L;
                return text.length() == 6 || text.length() == 8 ? (int) value : null;
            } catch (RuntimeException ignored) {
                return null;
            }
        }
    }
}
