/*
 * Client side of the pack sync. When a PackSync.Info arrives, it either reuses a cached file named
 * after the digest whose SHA-1 still matches, or downloads the pack on a daemon thread into
 * server-resource-packs while hashing it. It then points the repository source in Setup at the
 * file and reloads resources. Static fields tie the steps together: active is read by the
 * repository source, worker and workerTarget let a download know whether it is still current, and
 * PROGRESS, total, pending and PackSyncScreen's error and applying flags drive the progress screen
 * and retry. start and apply run on the client thread, while download hands its results back
 * through Minecraft.execute.
 */
package local.pixelmonserverkorean.packsync.client;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import local.pixelmonserverkorean.packsync.PackSync;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.FilePackResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PackSyncClient {

    static final Logger LOGGER = LoggerFactory.getLogger("pixelmonserverkorean/packsync");

    private static final String PACK_ID = "pixelmonserverkorean_ui";

    /**
     * Pack zip offered by the repository source; it stays null until apply first sets it, so no
     * pack is listed before a sync.
     */
    private static volatile Path active;
    /**
     * Current download thread. An older thread compares itself with this field and, once replaced,
     * stops reading, skips applying and skips reporting failure.
     */
    private static volatile Thread worker;
    /**
     * File the current worker writes; start compares it to tell whether a running download already
     * fetches the requested digest.
     */
    private static volatile Path workerTarget;

    /** Bytes downloaded so far. */
    static final AtomicLong PROGRESS = new AtomicLong();
    /**
     * Expected byte count for the screen: first the size from the payload, then the response's
     * Content-Length when that is positive.
     */
    static volatile long total;

    /** Remembered so "retry" can redo the download that failed. */
    static volatile PackSync.Info pending;

    private PackSyncClient() {
    }

    /**
     * Offers the downloaded pack, once present, as a client resource pack.
     */
    @EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
    public static final class Setup {

        @SubscribeEvent
        public static void addPackFinders(AddPackFindersEvent event) {
            // Only client resource pack discovery gets the source; data pack discovery is skipped.
            if (event.getPackType() != PackType.CLIENT_RESOURCES) {
                return;
            }
            event.addRepositorySource(consumer -> {
                Path path = active;
                // Before the first sync, or if the cached file was removed, nothing is offered.
                if (path == null || !Files.exists(path)) {
                    return;
                }
                // The pack is required and placed fixed at the top position, so its resources take
                // precedence over other selected packs.
                Pack pack = Pack.readMetaAndCreate(
                        new PackLocationInfo(PACK_ID, Component.literal("픽셀몬 서버 UI"), PackSource.SERVER, Optional.empty()),
                        new FilePackResources.FileResourcesSupplier(path),
                        PackType.CLIENT_RESOURCES,
                        new PackSelectionConfig(true, Pack.Position.TOP, true));
                if (pack != null) {
                    consumer.accept(pack);
                    LOGGER.info("[UI 팩] 적용: {}", path);
                }
            });
        }
    }

    /**
     * Moves the work onto the client thread, where screens and the resource pack repository are
     * handled.
     */
    public static void onInfo(PackSync.Info info) {
        Minecraft.getInstance().execute(() -> start(info));
    }

    static void start(PackSync.Info info) {
        // The hash is used as a file name, so only accept a plain hex digest.
        if (!info.sha1().matches("[0-9a-fA-F]{40}")) {
            fail("UI 자료 정보가 올바르지 않습니다");
            return;
        }
        Minecraft client = Minecraft.getInstance();
        // The file name is the digest, so a changed pack on the server yields a new file and the
        // old one is not overwritten.
        Path target = cacheDir(client).resolve(info.sha1());
        // Stored before any branch, so retry can redo this request even after a cache hit.
        pending = info;

        // The cached file is rehashed in full; a corrupt or truncated file fails here and falls
        // through to a fresh download.
        if (Files.isRegularFile(target) && matches(target, info.sha1())) {
            // Already active: skip the resource reload.
            if (target.equals(active) && client.getResourcePackRepository().getSelectedIds().contains(PACK_ID)) {
                LOGGER.info("[UI 팩] 이미 적용된 자료 재사용: {}", info.sha1());
                return;
            }
            // A valid file that is not yet active or selected still needs the reload.
            apply(target);
            return;
        }

        // A download of this same file may still be running from an earlier request. It is kept
        // rather than started a second time.
        Thread running = worker;
        if (running != null && running.isAlive() && target.equals(workerTarget)) {
            // Reopens the progress screen for the download already running instead of starting
            // another.
            PackSyncScreen.error = null;
            client.setScreen(new PackSyncScreen());
            return;
        }

        try {
            // Removes a stale or corrupt file at the target before downloading.
            Files.deleteIfExists(target);
        } catch (Exception e) {
            fail("기존 UI 자료를 정리하지 못했습니다: " + e.getMessage());
            return;
        }

        PackSyncScreen.error = null;
        PackSyncScreen.applying = false;
        // Resets the counters the screen shows before the new thread starts adding to PROGRESS.
        total = info.size();
        PROGRESS.set(0);
        client.setScreen(new PackSyncScreen());

        // Daemon, so a hung download does not keep the JVM alive on exit.
        Thread thread = new Thread(() -> download(info, target), "psk-pack-sync");
        thread.setDaemon(true);
        // Both fields are set before start, so the new thread sees itself as worker at its first
        // check; replacing worker also makes any older thread stop at its next loop check.
        workerTarget = target;
        worker = thread;
        thread.start();
    }

    /** Re-attempts the last download unless one is still running. */
    static void retry() {
        PackSync.Info info = pending;
        if (info != null && (worker == null || !worker.isAlive())) {
            PackSyncScreen.error = null;
            start(info);
        }
    }

    /**
     * A failure to create the folder is only logged; the path is returned anyway and later file
     * operations on it will fail.
     */
    private static Path cacheDir(Minecraft client) {
        Path dir = client.gameDirectory.toPath().resolve("server-resource-packs");
        try {
            Files.createDirectories(dir);
        } catch (Exception e) {
            LOGGER.warn("[UI 팩] 저장 폴더를 만들지 못했습니다: {}", e.toString());
        }
        return dir;
    }

    private static void download(PackSync.Info info, Path target) {
        // Bytes go to <digest>.part and are moved to the target only after the hash matches, so
        // the target never holds an unverified file.
        Path partial = target.resolveSibling(target.getFileName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(info.url()).toURL().openConnection();
            // 15 s to connect and 60 s per read; a stalled read throws and goes to the failure
            // path.
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(60_000);
            connection.setRequestProperty("User-Agent", "PixelmonServerKorean/1.0");
            int code = connection.getResponseCode();
            // Any status other than 200 is reported as a failure with its code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("서버가 " + code + " 를 돌려주었습니다");
            }
            long length = connection.getContentLengthLong();
            // A replaced thread must not overwrite the total of the current download.
            if (length > 0 && worker == Thread.currentThread()) {
                total = length;
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(partial)) {
                // 64 KiB buffer. A replaced thread leaves the loop early, so its hash will not
                // match, the part file is deleted and the failure is not reported because that
                // thread is no longer the worker.
                byte[] buffer = new byte[1 << 16];
                int read;
                // A thread replaced by a newer download stops reading.
                while (worker == Thread.currentThread() && (read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    digest.update(buffer, 0, read);
                    PROGRESS.addAndGet(read);
                }
            }

            // HexFormat.of() gives lower-case hex, so the comparison ignores case for an
            // upper-case configured digest.
            String actual = HexFormat.of().formatHex(digest.digest());
            if (!actual.equalsIgnoreCase(info.sha1())) {
                throw new IllegalStateException("받은 파일이 서버 것과 다릅니다");
            }
            Files.move(partial, target, StandardCopyOption.REPLACE_EXISTING);
            if (worker == Thread.currentThread()) {
                // Only the current download applies its file, and it does so on the client thread.
                Minecraft.getInstance().execute(() -> apply(target));
            }
        } catch (Exception e) {
            LOGGER.warn("[UI 팩] 내려받기 실패: {}", e.toString());
            try {
                Files.deleteIfExists(partial);
            } catch (Exception ignored) {
            }
            // Only the current download sets the error shown on screen.
            if (worker == Thread.currentThread()) {
                fail(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }
    }

    /**
     * Reads the whole file through SHA-1. Any I/O error counts as a mismatch, which leads start to
     * download again.
     */
    private static boolean matches(Path file, String sha1) {
        try (InputStream stream = Files.newInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[1 << 16];
            int read;
            // Reads until end of stream (-1); zero-length reads are skipped.
            while ((read = stream.read(buffer)) >= 0) {
                if (read > 0) {
                    digest.update(buffer, 0, read);
                }
            }
            return HexFormat.of().formatHex(digest.digest()).equalsIgnoreCase(sha1);
        } catch (Exception e) {
            LOGGER.warn("[UI 팩] 저장된 자료 검증 실패: {}", e.toString());
            return false;
        }
    }

    /**
     * Only records the message; PackSyncScreen shows it and retry clears it.
     */
    private static void fail(String message) {
        PackSyncScreen.error = message;
    }

    private static void apply(Path zip) {
        // Set before the reload so the repository source finds this file while the reload runs.
        active = zip;
        Minecraft client = Minecraft.getInstance();

        // Keep the sync screen open while resources reload.
        PackSyncScreen.error = null;
        PackSyncScreen.applying = true;
        if (!(client.screen instanceof PackSyncScreen)) {
            client.setScreen(new PackSyncScreen());
        }

        // The completion callback runs on a reload thread and is moved back to the client thread
        // before touching screens.
        client.reloadResourcePacks().whenComplete((ignored, throwable) -> client.execute(() -> {
            PackSyncScreen.applying = false;
            if (throwable != null) {
                LOGGER.warn("[UI 팩] 적용 실패: {}", throwable.toString());
                fail(throwable.getMessage() == null ? throwable.toString() : throwable.getMessage());
                // Show the error on the sync screen.
                if (!(client.screen instanceof PackSyncScreen)) {
                    client.setScreen(new PackSyncScreen());
                }
                return;
            }
            // On success, only the sync screen is closed; any other screen opened meanwhile stays.
            if (client.screen instanceof PackSyncScreen) {
                client.setScreen(null);
            }
        }));
    }
}
