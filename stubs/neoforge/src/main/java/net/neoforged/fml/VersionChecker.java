// Stand-in for NeoForge's VersionChecker: the result of checking a mod's update URL. No check is
// made here (there is no network), so every mod's result stays PENDING.
package net.neoforged.fml;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ComparableVersion;

public class VersionChecker {
    private static final CheckResult PENDING_CHECK = new CheckResult(Status.PENDING, null, Map.of(), null);
    private static final Map<IModInfo, CheckResult> RESULTS = new ConcurrentHashMap<>();

    public static CheckResult getResult(IModInfo mod) {
        return RESULTS.getOrDefault(mod, PENDING_CHECK);
    }

    public enum Status {
        PENDING(false),
        FAILED(false),
        UP_TO_DATE(false),
        OUTDATED(true),
        AHEAD(false),
        BETA(false),
        BETA_OUTDATED(true);

        private final boolean draw;

        Status(boolean draw) {
            this.draw = draw;
        }

        public boolean shouldDraw() {
            return draw;
        }
    }

    public record CheckResult(Status status, ComparableVersion target, Map<ComparableVersion, String> changes, String url) {
    }
}
