/*
 * Loads and saves YAML configs through Configurate. load reads the file, maps it onto the subclass
 * or builds a default instance, remembers the path and writes the file back; save writes the
 * current fields. Writing renders YAML to a string, lets withComments put each setting's comment
 * above its key, and only then writes the file.
 */
package com.pixelmonmod.pixelmon.api.config.api.yaml;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;

import info.pixelmon.repack.org.spongepowered.CommentedConfigurationNode;
import info.pixelmon.repack.org.spongepowered.ConfigurateException;
import info.pixelmon.repack.org.spongepowered.serialize.TypeSerializer;
import info.pixelmon.repack.org.spongepowered.serialize.TypeSerializerCollection;
import info.pixelmon.repack.org.spongepowered.yaml.NodeStyle;
import info.pixelmon.repack.org.spongepowered.yaml.YamlConfigurationLoader;

import io.leangen.geantyref.GenericTypeReflector;
import io.leangen.geantyref.TypeToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.fml.loading.FMLPaths;

/**
 * A config kept in a YAML file. The subclass names its file (relative to the game directory) with
 * {@link ConfigPath} and any extra serializers with {@link Serializers}; its fields are the
 * settings (keys in lower-case-dashed form, comments from their @Comment) and their initialisers
 * are the defaults.
 */
public abstract class AbstractYamlConfig {

    /**
     * Used both as the writer's indent and as the step withComments divides by, so the two stay in
     * line.
     */
    private static final int INDENT = 2;
    // "key:" or "key: value" at the start of a line (list items start with '-' and are skipped)
    private static final Pattern KEY_LINE = Pattern.compile("^( *)('[^']*'|\"[^\"]*\"|[^ #'\"\\-](?:[^:]|:(?! |$))*):(?: |$)");

    /**
     * transient keeps the object mapper from treating the path as a setting; null until load sets
     * it.
     */
    private transient Path file;

    /**
     * Reads the config from its file. Settings missing from the file keep their defaults, and the
     * file is written back with every setting and its comment, so an absent file is created with
     * the defaults.
     */
    public static <T extends AbstractYamlConfig> T load(Class<T> type) throws ConfigurateException {
        Path file = pathOf(type);
        CommentedConfigurationNode node = builder(type).path(file).build().load();
        // A virtual node means the file held nothing, so the defaults are used; get may also yield
        // null.
        T config = node.virtual() ? null : node.get(type);
        if (config == null) {
            config = newInstance(type);
        }
        ((AbstractYamlConfig) config).file = file;
        // Writes every field into the node, so keys missing from the file come back with their
        // default values in the write-back.
        node.set(type, config);
        write(type, file, node);
        return config;
    }

    /**
     * Writes the current values of this config to its file.
     */
    public void save() {
        // An instance not made by load has no file yet, so the path comes from @ConfigPath.
        Path target = this.file == null ? pathOf(this.getClass()) : this.file;
        try {
            // A fresh node carrying the loader's options, which hold the extra serializers; only
            // the current fields end up in the file.
            CommentedConfigurationNode node = CommentedConfigurationNode.root(builder(this.getClass()).build().defaultOptions());
            node.set(this.getClass(), this);
            write(this.getClass(), target, node);
        } catch (ConfigurateException e) {
            throw new IllegalStateException("Could not save config " + target, e);
        }
    }

    public static Path pathOf(Class<?> type) {
        ConfigPath path = type.getAnnotation(ConfigPath.class);
        if (path == null) {
            throw new IllegalArgumentException(type.getName() + " has no @ConfigPath");
        }
        return FMLPaths.GAMEDIR.get().resolve(path.value());
    }

    private static void write(Class<?> type, Path file, CommentedConfigurationNode node) throws ConfigurateException {
        StringWriter text = new StringWriter();
        // Rendered into memory first so comments can be inserted before anything touches the file.
        builder(type).sink(() -> new BufferedWriter(text)).build().save(node);
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.writeString(file, withComments(text.toString(), node));
        } catch (IOException e) {
            throw new ConfigurateException(node, e);
        }
    }

    /**
     * The YAML writer drops node comments, so each key line gets its node's comment put above it.
     */
    private static String withComments(String yaml, CommentedConfigurationNode root) {
        StringBuilder out = new StringBuilder();
        List<Object> keys = new ArrayList<>();
        for (String line : yaml.split("\n")) {
            Matcher matcher = KEY_LINE.matcher(line);
            // KEY_LINE gives the indent (group 1) and key (group 2): "  enabled: true" gives two
            // spaces and enabled. List items, continuation lines and odd indents are copied
            // without a comment.
            if (matcher.find() && matcher.group(1).length() % INDENT == 0) {
                int depth = matcher.group(1).length() / INDENT;
                // Cuts the path down to this line's depth: with [afk-handler, enabled] and a new
                // depth-1 key, enabled is popped before the new key is added.
                while (keys.size() > depth) {
                    keys.remove(keys.size() - 1);
                }
                // A line deeper than the known path, such as a key inside a list item, has no path
                // to look up and gets no comment.
                if (keys.size() == depth) {
                    String key = matcher.group(2);
                    // Strips one pair of quotes so 'a:b' looks up a:b; escapes are left as they
                    // are.
                    if (key.length() > 1 && (key.charAt(0) == '\'' || key.charAt(0) == '"')) {
                        key = key.substring(1, key.length() - 1);
                    }
                    keys.add(key);
                    String comment = root.node(keys.toArray()).comment();
                    if (comment != null && !comment.isBlank()) {
                        for (String commentLine : comment.stripTrailing().split("\n")) {
                            // Each comment line takes the key's indent; blank lines become a bare
                            // #.
                            out.append(matcher.group(1)).append(commentLine.isBlank() ? "#" : "# " + commentLine.stripTrailing()).append('\n');
                        }
                    }
                }
            }
            out.append(line).append('\n');
        }
        return out.toString();
    }

    private static YamlConfigurationLoader.Builder builder(Class<?> type) {
        // A child of the defaults, so built-in types stay served; rebuilt on every call, making
        // new serializer instances each time.
        TypeSerializerCollection.Builder serializers = TypeSerializerCollection.defaults().childBuilder();
        Serializers extra = type.getAnnotation(Serializers.class);
        if (extra != null) {
            for (Class<? extends TypeSerializer<?>> serializerType : extra.value()) {
                register(serializers, serializerType);
            }
        }
        TypeSerializerCollection collection = serializers.build();
        // BLOCK style puts each nested key on its own line, which the line-by-line matching in
        // withComments depends on.
        return YamlConfigurationLoader.builder()
                .nodeStyle(NodeStyle.BLOCK)
                .indent(INDENT)
                .defaultOptions(options -> options.serializers(collection));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(TypeSerializerCollection.Builder serializers, Class<? extends TypeSerializer<?>> serializerType) {
        // Resolves T of TypeSerializer<T> through superclasses, so PokeLootRateAdapter gives
        // PokeLootRate; null when T cannot be resolved.
        Type served = GenericTypeReflector.getTypeParameter(serializerType, TypeSerializer.class.getTypeParameters()[0]);
        if (served == null) {
            throw new IllegalArgumentException(serializerType.getName() + " does not name the type it serializes");
        }
        serializers.register((TypeToken) TypeToken.get(served), (TypeSerializer) newInstance(serializerType));
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            var constructor = type.getDeclaredConstructor();
            // Lets private or package-private no-argument constructors be used; a class with none
            // throws.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }
}
