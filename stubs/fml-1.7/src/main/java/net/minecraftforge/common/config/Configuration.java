// Stand-in for Forge 1.7.10's Configuration: a config file of categories holding typed properties, in Forge's text
// format ("# Configuration file", "name {", "    I:key=value", lists "S:key <" ... ">", "}"). Loading reads the
// file (an absent file is created empty); saving writes the header and every category back.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loading keeps each property as its type letter followed by its value lines. It also records
 * which keys were lists, so that saving writes a one-element list back as a list and not as a
 * plain value. A property line with neither '=' nor a trailing '<' is dropped. Nested category
 * names join with dots, and saving writes every category at top level under its dotted name, where
 * Forge writes child categories inside their parent. Lines starting with '#' or '~' are skipped on
 * load, and the header is the only comment written on save.
 */
public class Configuration {
    public static final String NEW_LINE = System.getProperty("line.separator");

    /** category name -> property name -> {type letter, value lines...} */
    private final Map<String, Map<String, List<String>>> categories = new LinkedHashMap<String, Map<String, List<String>>>();
    /** "category.key" of the properties that are lists */
    private final Map<String, Boolean> lists = new LinkedHashMap<String, Boolean>();
    private File file;

    public Configuration() {
    }

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public void load() {
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return;
            }
            categories.clear();
            lists.clear();
            BufferedReader reader = new BufferedReader(new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8));
            try {
                List<String> path = new ArrayList<String>();
                List<String> list = null;
                String line;
                int lineNumber = 0;
                while ((line = reader.readLine()) != null) {
                    lineNumber++;
                    String text = line.trim();
                    if (list != null) {
                        if (text.equals(">")) {
                            list = null;
                        } else {
                            list.add(text);
                        }
                    } else if (text.isEmpty() || text.startsWith("#") || text.startsWith("~")) {
                        continue;
                    } else if (text.endsWith("{")) {
                        path.add(unquote(text.substring(0, text.length() - 1).trim()));
                        category(join(path));
                    } else if (text.equals("}")) {
                        if (path.isEmpty()) {
                            throw new RuntimeException("Config file corrupt, attempted to close too many categories '" + file.getName() + ":" + lineNumber + "'");
                        }
                        path.remove(path.size() - 1);
                    } else if (text.length() > 2 && text.charAt(1) == ':' && !path.isEmpty()) {
                        int eq = text.indexOf('=');
                        List<String> value = new ArrayList<String>();
                        value.add(text.substring(0, 1));
                        if (eq > 0) {
                            value.add(text.substring(eq + 1));
                            category(join(path)).put(unquote(text.substring(2, eq)), value);
                        } else if (text.endsWith("<")) {
                            String key = unquote(text.substring(2, text.length() - 1).trim());
                            category(join(path)).put(key, value);
                            lists.put(join(path) + "." + key, Boolean.TRUE);
                            list = value;
                        }
                    } else {
                        throw new RuntimeException("Config file corrupt, unknown line '" + file.getName() + ":" + lineNumber + "'");
                    }
                }
                if (!path.isEmpty()) {
                    throw new RuntimeException("Config file corrupt, category not closed in '" + file.getName() + "'");
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Error while loading config " + file, e);
        }
    }

    public void save() {
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            PrintWriter out = new PrintWriter(new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8));
            try {
                out.print("# Configuration file" + NEW_LINE + NEW_LINE);
                for (Map.Entry<String, Map<String, List<String>>> category : categories.entrySet()) {
                    out.print(category.getKey() + " {" + NEW_LINE);
                    for (Map.Entry<String, List<String>> property : category.getValue().entrySet()) {
                        List<String> value = property.getValue();
                        if (value.size() == 2 && !isList(category.getKey(), property.getKey())) {
                            out.print("    " + value.get(0) + ":" + property.getKey() + "=" + value.get(1) + NEW_LINE);
                        } else {
                            out.print("    " + value.get(0) + ":" + property.getKey() + " <" + NEW_LINE);
                            for (String element : value.subList(1, value.size())) {
                                out.print("        " + element + NEW_LINE);
                            }
                            out.print("     >" + NEW_LINE);
                        }
                    }
                    out.print("}" + NEW_LINE + NEW_LINE);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Error while saving config " + file, e);
        }
    }

    private boolean isList(String category, String key) {
        return lists.containsKey(category + "." + key);
    }

    private Map<String, List<String>> category(String name) {
        Map<String, List<String>> category = categories.get(name);
        if (category == null) {
            category = new LinkedHashMap<String, List<String>>();
            categories.put(name, category);
        }
        return category;
    }

    private static String join(List<String> path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path) {
            sb.append(sb.length() == 0 ? "" : ".").append(part);
        }
        return sb.toString();
    }

    private static String unquote(String s) {
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    public File getConfigFile() {
        return file;
    }

}
