// Stand-in for FML 1.7.10's LanguageRegistry: translations added by mods, per language.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

public class LanguageRegistry {
    private static final LanguageRegistry INSTANCE = new LanguageRegistry();

    private final Map<String, Map<String, String>> table = new HashMap<String, Map<String, String>>();

    public static LanguageRegistry instance() {
        return INSTANCE;
    }

    public void addStringLocalization(String key, String lang, String value) {
        Map<String, String> entries = table.get(lang);
        if (entries == null) {
            entries = new HashMap<String, String>();
            table.put(lang, entries);
        }
        entries.put(key, value);
    }

    public String getStringLocalization(String key, String lang) {
        Map<String, String> entries = table.get(lang);
        // A missing key gives null here, whereas FML's LanguageRegistry returns an empty string.
        return entries == null ? null : entries.get(key);
    }

    public void reset() {
        table.clear();
    }
}
