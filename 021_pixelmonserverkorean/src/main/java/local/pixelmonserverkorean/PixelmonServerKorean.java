/*
 * Declares the mod entry class and builds the network version string from the release version plus
 * a build fingerprint read from a bundled properties resource.
 */
package local.pixelmonserverkorean;

import java.io.InputStream;
import java.util.Properties;

import net.neoforged.fml.common.Mod;

@Mod(PixelmonServerKorean.MOD_ID)
public final class PixelmonServerKorean {
    public static final String MOD_ID = "pixelmonserverkorean";
    public static final String VERSION = "1.1.37";
    public static final String BUILD_FINGERPRINT = buildFingerprint();
    public static final String NETWORK_VERSION = VERSION + '+' + BUILD_FINGERPRINT;

    /**
     * Yields "unpackaged" if the resource is absent, the trimmed value if it is exactly 24
     * lowercase hex digits, and "invalid" otherwise or on any load error.
     */
    private static String buildFingerprint() {
        try (InputStream stream = PixelmonServerKorean.class.getResourceAsStream("/pixelmonserverkorean-build.properties")) {
            if (stream == null) return "unpackaged";
            Properties properties = new Properties();
            properties.load(stream);
            String value = properties.getProperty("fingerprint", "").trim();
            return value.matches("[0-9a-f]{24}") ? value : "invalid";
        } catch (Exception ignored) {
            return "invalid";
        }
    }

}
