/*
 * Mod entry point that holds the mod id, version and network version strings used by the other
 * classes. It reads a build fingerprint once when the class loads, and its constructor adds the
 * dialogue and warp-transition payload registration as mod event bus listeners.
 */
package local.pixelmonserverkorean;

import java.io.InputStream;
import java.util.Properties;

import local.pixelmonserverkorean.client.WarpTransitionSync;
import local.pixelmonserverkorean.dialogue.ChallengeDialogue;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(PixelmonServerKorean.MOD_ID)
public final class PixelmonServerKorean {
    public static final String MOD_ID = "pixelmonserverkorean";
    public static final String VERSION = "1.1.41";
    public static final String BUILD_FINGERPRINT = buildFingerprint();

    // Payload registrar version; client and server must match to connect.
    public static final String NETWORK_VERSION = "psc-ui-2";

    public PixelmonServerKorean(IEventBus modEventBus) {
        modEventBus.addListener(ChallengeDialogue::register);
        modEventBus.addListener(WarpTransitionSync::register);
    }

    private static String buildFingerprint() {
        try (InputStream in = PixelmonServerKorean.class.getResourceAsStream("/pixelmonserverkorean-build.properties")) {
            if (in == null) return "unpackaged";
            Properties p = new Properties();
            p.load(in);
            String fp = p.getProperty("fingerprint", "").trim();
            // The trimmed value must be exactly 24 lowercase hex digits; uppercase, any other
            // length or a read error gives "invalid", and a missing resource gives "unpackaged"
            // instead.
            return fp.matches("[0-9a-f]{24}") ? fp : "invalid";
        } catch (Exception ignored) {
            return "invalid";
        }
    }
}
