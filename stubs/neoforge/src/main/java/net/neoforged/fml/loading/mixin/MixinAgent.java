// Stand-in for FML's mixin loading: a Java agent (-javaagent:<stubs jar>) that reads the mixin
// configs each mod names in META-INF/neoforge.mods.toml ([[mixins]] config = "...") and applies them
// as classes load, the way FML does before the game's classes are used.
package net.neoforged.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    /**
     * Finds only a double-quoted config key right after [[mixins]], with nothing but whitespace
     * between; FML parses the TOML, so single-quoted values or other keys first in the table are
     * read there but missed here.
     */
    private static final Pattern CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> SKIP = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "org/junit/", "org/apache/maven/", "org/slf4j/", "com/google/", "net/neoforged/fml/loading/mixin/");
    private static IMixinTransformer transformer;

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : configs()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null || loader != ClassLoader.getSystemClassLoader()) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                String className = name.replace('/', '.');
                byte[] out = transformer.transformClassBytes(className, className, bytes);
                return out == bytes ? null : out;
            }
        });
    }

    /** The mixin configs the mods on the class path declare. */
    static List<String> configs() throws IOException {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            try (InputStream in = tomls.nextElement().openStream()) {
                Matcher matcher = CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (matcher.find()) configs.add(matcher.group(1));
            }
        }
        return configs;
    }
}
