// Stand-in for Forge 1.12's Configuration: the settings of a .cfg file by category, read from the file when it
// exists; get adds a missing setting with its default, and save writes the file in Forge's layout:
//   # comment
//   "category name" {
//       # comment
//       I:"key"=value
//   }
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryComments = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
        if (file.exists())
            load();
    }

    private void load() {
        // A file that cannot be read or parsed makes this stub throw, where Forge renames it to a
        // backup and starts a new one.
        try {
            Map<String, Property> category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.stripLeading();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                // Nested categories are not kept: a child is stored under its bare name and its
                // closing brace ends the parent too, where Forge keeps parent.child.
                if (category != null && line.length() > 2 && line.charAt(1) == ':') {
                    String rest = line.substring(2);
                    int eq = rest.startsWith("\"") ? rest.indexOf('=', rest.indexOf('"', 1)) : rest.indexOf('=');
                    String key = unquote(rest.substring(0, eq).trim());
                    // Forge's other type letters, such as D, are read here as strings, and its
                    // multi-line list values in <> are not parsed.
                    category.put(key, new Property(key, rest.substring(eq + 1), Property.Type.of(line.charAt(0))));
                } else if (line.trim().endsWith("{"))
                    category = category(unquote(line.substring(0, line.lastIndexOf('{')).trim()));
                else if (line.trim().equals("}"))
                    category = null;
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read the configuration " + file, e);
        }
    }

    private static String unquote(String s) {
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static String quote(String s) {
        return s.matches("[A-Za-z0-9_.-]+") ? s : "\"" + s + "\"";
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        categoryComments.put(category, comment);
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, Integer.toString(defaultValue), Property.Type.INTEGER);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, Boolean.toString(defaultValue), Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, defaultValue, Property.Type.STRING);
    }

    private Property get(String category, String key, String defaultValue, Property.Type type) {
        Property property = category(category).get(key);
        if (property == null || property.type != type) {
            property = new Property(key, defaultValue, type);
            category(category).put(key, property);
        }
        return property;
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("# Configuration file");
        categories.forEach((name, properties) -> {
            lines.add("");
            if (categoryComments.containsKey(name))
                lines.add("# " + categoryComments.get(name));
            lines.add(quote(name) + " {");
            properties.values().forEach(p -> {
                if (p.comment != null)
                    lines.add("    # " + p.comment);
                lines.add("    " + p.type.id + ":" + quote(p.name) + "=" + p.value);
            });
            lines.add("}");
        });
        try {
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Could not write the configuration " + file, e);
        }
    }
}
