/*
 * Checks the build fingerprint constant that PixelmonServerKorean reads from its build properties
 * resource. One test compares the packaged constant with the value written in that resource. The
 * other loads the class afresh through a loader that replaces or removes the resource, and checks
 * how absent, malformed and padded values are reported.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class BuildFingerprintTest {
    /** Loads PixelmonServerKorean afresh, with the build properties resource replaced (null: absent). */
    private static String fingerprintWith(String properties) throws Exception {
        // The class bytes are read from the normal classpath, so they can be defined a second time
        // in a new loader that gets its own static initialisation.
        String name = PixelmonServerKorean.class.getName();
        byte[] bytes;
        try (InputStream in = PixelmonServerKorean.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
            bytes = in.readAllBytes();
        }
        ClassLoader loader = new ClassLoader(BuildFingerprintTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                // Every other class name goes to the parent loader. Only PixelmonServerKorean is
                // redefined, and it still shares all its dependencies with the test.
                if (!className.equals(name)) return super.loadClass(className, resolve);
                // The lock and the findLoadedClass check stop a repeated loadClass call from
                // defining the class twice. defineClass would reject a second definition with a
                // LinkageError.
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    return loaded != null ? loaded : defineClass(className, bytes, 0, bytes.length);
                }
            }

            @Override
            public InputStream getResourceAsStream(String resource) {
                // Only this resource name is intercepted. The name has no leading slash because
                // ClassLoader resource names are already absolute, unlike the Class-relative
                // lookup in the first test.
                if (!resource.equals("pixelmonserverkorean-build.properties")) return super.getResourceAsStream(resource);
                return properties == null ? null : new ByteArrayInputStream(properties.getBytes(StandardCharsets.UTF_8));
            }
        };
        // Reading the static field through reflection initialises the class inside the new loader.
        // That initialisation does its fingerprint lookup against the replaced resource.
        return (String) loader.loadClass(name).getField("BUILD_FINGERPRINT").get(null);
    }

    @Test
    void theBuildWritesTheFingerprintTheModReads() throws Exception {
        Properties written = new Properties();
        try (InputStream in = PixelmonServerKorean.class.getResourceAsStream("/pixelmonserverkorean-build.properties")) {
            written.load(in);
        }
        // The packaged fingerprint must be exactly 24 lowercase hexadecimal characters.
        assertTrue(PixelmonServerKorean.BUILD_FINGERPRINT.matches("[0-9a-f]{24}"), PixelmonServerKorean.BUILD_FINGERPRINT);
        assertEquals(written.getProperty("fingerprint"), PixelmonServerKorean.BUILD_FINGERPRINT);
    }

    @Test
    void aMissingOrMalformedFingerprintIsReportedAsSuch() throws Exception {
        // With no resource the result is "unpackaged". Uppercase hex of the right length is
        // "invalid", and so is a 4-character value. A valid value padded with spaces comes back
        // without the spaces.
        assertEquals("unpackaged", fingerprintWith(null));
        assertEquals("invalid", fingerprintWith("fingerprint=ABCDEF0123456789ABCDEF01"));
        assertEquals("invalid", fingerprintWith("fingerprint=0123"));
        assertEquals("0123456789abcdef01234567", fingerprintWith("fingerprint= 0123456789abcdef01234567 "));
    }
}
