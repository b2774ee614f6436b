// Stand-in for Minecraft's net.minecraft.locale.Language: en_us translations, read from
// assets/<namespace>/lang/en_us.json on the classpath (the launcher adds each loaded mod's namespace).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static volatile Language instance;
    private final Map<String, String> storage;

    protected Language(Map<String, String> storage) {
        this.storage = storage;
    }

    public static Language getInstance() {
        if (instance == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
            }
        }
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    private static Language loadDefault() {
        Map<String, String> map = new HashMap<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = Language.class.getClassLoader();
            // Merges every en_us.json found on the classpath, where the game reads one file, and a
            // read error throws here, where the game logs it and goes on.
            read(loader.getResources("assets/minecraft/lang/en_us.json"), map);
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read language files", e);
        }
        return new Language(map);
    }

    /** Adds the en_us translations of a namespace found on the classpath. */
    public static void loadNamespace(String namespace) {
        Language language = getInstance();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = Language.class.getClassLoader();
            read(loader.getResources("assets/" + namespace + "/lang/en_us.json"), language.storage);
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read language file of " + namespace, e);
        }
    }

    private static void read(Enumeration<URL> urls, Map<String, String> into) throws Exception {
        while (urls.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
                // Values are kept as written, unlike the game, which rewrites %d and %f style
                // specifiers to %s as it reads them.
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) into.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String defaultValue) {
        return storage.getOrDefault(key, defaultValue);
    }

    public boolean has(String key) {
        return storage.containsKey(key);
    }
}
