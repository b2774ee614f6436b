// Stand-in for FML 1.12's ASMDataTable: the annotations found on the classes of the class path that are
// not libraries (directories, and jars outside the Maven repository and the Maven install), read without
// running the classes.
package net.minecraftforge.fml.common.discovery;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ASMDataTable {
    private final ClassLoader loader;
    /** class name to the class file read as ISO-8859-1, so descriptors can be searched in it */
    private final Map<String, String> classes = new LinkedHashMap<>();

    public ASMDataTable(ClassLoader loader) {
        this.loader = loader;
        for (File root : roots(loader))
            scan(root);
    }

    /** Every class, field and method carrying the annotation of that (binary) name. */
    public Set<ASMData> getAll(String annotationName) {
        String descriptor = "L" + annotationName.replace('.', '/') + ";";
        Set<ASMData> found = new LinkedHashSet<>();
        for (Map.Entry<String, String> e : classes.entrySet()) {
            if (!e.getValue().contains(descriptor))
                continue;
            try {
                // Unlike FML, which reads annotations from the class bytes with ASM and never
                // loads the class, this stub loads the class (without running its static
                // initializers, as the false argument asks) and reads annotations by reflection.
                // So only annotations retained at run time are found, and a class that fails to
                // load or link is skipped.
                Class<?> c = Class.forName(e.getKey(), false, loader);
                if (has(c.getDeclaredAnnotations(), annotationName))
                    found.add(new ASMData(e.getKey(), e.getKey(), annotationName));
                for (Field f : c.getDeclaredFields())
                    if (has(f.getDeclaredAnnotations(), annotationName))
                        found.add(new ASMData(e.getKey(), f.getName(), annotationName));
                for (Method m : c.getDeclaredMethods())
                    if (has(m.getDeclaredAnnotations(), annotationName))
                        found.add(new ASMData(e.getKey(), m.getName(), annotationName));
            } catch (ClassNotFoundException | LinkageError ex) {
                // a class that cannot be loaded here carries nothing the loader can use
            }
        }
        return found;
    }

    private static boolean has(Annotation[] annotations, String name) {
        for (Annotation a : annotations)
            if (a.annotationType().getName().equals(name))
                return true;
        return false;
    }

    private static List<File> roots(ClassLoader loader) {
        Set<File> roots = new LinkedHashSet<>();
        for (ClassLoader l = loader; l != null; l = l.getParent())
            if (l instanceof URLClassLoader)
                for (URL url : ((URLClassLoader) l).getURLs())
                    try {
                        roots.add(new File(url.toURI()));
                    } catch (URISyntaxException | IllegalArgumentException e) {
                        // not a local file
                    }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
            if (!entry.isEmpty())
                roots.add(new File(entry));
        List<File> result = new ArrayList<>();
        String repo = new File(System.getProperty("user.home"), ".m2").getAbsolutePath();
        String mavenHome = System.getProperty("maven.home");
        for (File f : roots) {
            String path = f.getAbsolutePath();
            boolean library = f.isFile() && (path.startsWith(repo) || (mavenHome != null && path.startsWith(mavenHome)));
            if (f.exists() && !library)
                result.add(f);
        }
        return result;
    }

    private void scan(File root) {
        try {
            if (root.isDirectory()) {
                Path base = root.toPath();
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
                        add(base.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                }
            } else if (root.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (entry.getName().endsWith(".class"))
                            try (InputStream in = jar.getInputStream(entry)) {
                                add(entry.getName(), in.readAllBytes());
                            }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not scan " + root, e);
        }
    }

    private void add(String path, byte[] bytes) {
        if (path.equals("module-info.class") || path.startsWith("META-INF/"))
            return;
        classes.putIfAbsent(path.substring(0, path.length() - ".class".length()).replace('/', '.'), new String(bytes, StandardCharsets.ISO_8859_1));
    }

    /** One annotated class (object name = class name), field or method (object name = its name). */
    public static final class ASMData {
        /**
         * The stub keeps only these three names, whereas FML's ASMData also carries the
         * annotation's values (getAnnotationInfo) and the mod candidate it came from.
         */
        private final String className;
        private final String objectName;
        private final String annotationName;

        ASMData(String className, String objectName, String annotationName) {
            this.className = className;
            this.objectName = objectName;
            this.annotationName = annotationName;
        }

        public String getClassName() {
            return className;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getAnnotationName() {
            return annotationName;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ASMData && className.equals(((ASMData) o).className) && objectName.equals(((ASMData) o).objectName)
                    && annotationName.equals(((ASMData) o).annotationName);
        }

        @Override
        public int hashCode() {
            return (className.hashCode() * 31 + objectName.hashCode()) * 31 + annotationName.hashCode();
        }
    }
}
