/*
 * Downloads, verifies, caches and activates the server's UI resource pack on the client. onInfo
 * moves to the render thread and starts a Job only for the current connection; start invalidates
 * any earlier job, shows PackSyncScreen and launches a daemon worker that either reuses a cached
 * file whose SHA-1 matches or downloads to a temporary part file, hashing as it goes. A verified
 * file becomes active, which the repository source in Setup offers as a required top pack on the
 * next reload. Reloads, including the one on logout, are chained through reloadTail, and
 * generation plus current let stale jobs and reloads drop out.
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
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;

import local.pixelmonserverkorean.packsync.PackSync;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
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
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PackSyncClient {
    static final Logger LOGGER = LoggerFactory.getLogger("pixelmonserverkorean/packsync");
    private static final String PACK_ID = "pixelmonserverkorean_ui";

    /**
     * Path of the verified pack that the repository source offers; null means no server pack is
     * added on the next reload.
     */
    private static volatile Path active;
    /**
     * Bytes written so far by the current download, reset to zero on each start.
     */
    static final AtomicLong PROGRESS = new AtomicLong();
    /**
     * Expected pack size, first taken from the payload and replaced by the HTTP Content-Length
     * when that is positive.
     */
    static volatile long total;
    /**
     * Last payload received by start, cleared on logout.
     */
    static volatile PackSync.Info pending;
    private static volatile Job current;
    /**
     * Incremented by every invalidate(); a job's id is the generation at its start, and the logout
     * reload compares it to see whether a newer login or job followed.
     */
    private static long generation;
    /**
     * Tail of the reload chain; each new reload is appended after the previous one finishes,
     * whether it succeeded or failed, so reloads queued here run one at a time.
     */
    private static CompletableFuture<Void> reloadTail = CompletableFuture.completedFuture(null);

    private static final class Job {
        final long id;
        final Connection connection;
        final PackSync.Info info;
        volatile Thread worker;
        volatile HttpURLConnection download;

        Job(long id, Connection connection, PackSync.Info info) {
            this.id = id;
            this.connection = connection;
            this.info = info;
        }

        // 더 새 작업이 시작되었거나 연결이 끊기면 무효가 된다.
        boolean valid() {
            // Checked on both the worker and the render thread, so a job replaced by start,
            // cleared by invalidate, or whose connection closed stops at its next check.
            return current == this && this.connection.isConnected();
        }
    }

    private PackSyncClient() {}

    @EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
    public static final class Connections {
        @SubscribeEvent
        public static void login(ClientPlayerNetworkEvent.LoggingIn event) {
            // A new login drops any job left over from the previous connection.
            invalidate();
        }

        @SubscribeEvent
        public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
            invalidate();
            // Clearing active means the next reload no longer offers the server pack.
            pending = null;
            active = null;
            // Captured right after invalidate, so a later login or start, which increments
            // generation again, cancels this deferred reload.
            long disconnected = generation;
            Minecraft minecraft = Minecraft.getInstance();
            // 접속 실패나 빠른 재접속이 겹쳐도 이전 팩 재적용 작업이 끝난 뒤
            // 연결 해제 시점의 기본 리소스팩 상태로 한 번만 복원한다.
            reloadTail = reloadTail.handle((ignored, ignoredError) -> null).thenComposeAsync(ignored -> {
                if (generation != disconnected) {
                    return CompletableFuture.completedFuture(null);
                }
                return minecraft.reloadResourcePacks();
            }, minecraft);
        }
    }

    /**
     * Bumps the generation and detaches the current job, then interrupts its worker and
     * disconnects its HTTP request; the disconnect runs on the common pool so the calling thread
     * does not wait on the socket close.
     */
    private static void invalidate() {
        generation++;
        Job old = current;
        current = null;
        if (old != null) {
            if (old.worker != null) old.worker.interrupt();
            HttpURLConnection request = old.download;
            if (request != null) CompletableFuture.runAsync(request::disconnect);
        }
    }

    @EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class Setup {
        @SubscribeEvent
        public static void addPackFinders(AddPackFindersEvent event) {
            // Only client resource reloads get the pack; the source is consulted on each
            // repository scan, so it uses whatever active holds at that moment.
            if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
            event.addRepositorySource(consumer -> {
                Path path = active;
                if (path == null || !Files.exists(path)) return;
                // The selection config marks the pack required and fixed at the top;
                // readMetaAndCreate returns null when the pack metadata cannot be read, and then
                // nothing is added.
                Pack pack = Pack.readMetaAndCreate(
                    new PackLocationInfo(PACK_ID, Component.literal("픽셀몬 서버 UI"), PackSource.SERVER, Optional.empty()),
                    new FilePackResources.FileResourcesSupplier(path), PackType.CLIENT_RESOURCES,
                    new PackSelectionConfig(true, Pack.Position.TOP, true));
                if (pack != null) {
                    consumer.accept(pack);
                    LOGGER.info("[UI 팩] 적용: {}", path);
                }
            });
        }
    }

    /**
     * The work is posted to the render thread, where the identity check drops payloads that came
     * from a connection that is no longer the client's current one.
     */
    public static void onInfo(PackSync.Info info, Connection connection) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.execute(() -> {
            if (minecraft.getConnection() != null
                && minecraft.getConnection().getConnection() == connection) {
                start(info, connection);
            }
        });
    }

    /**
     * Runs on the render thread; it resets the shared screen fields, progress and size, and opens
     * PackSyncScreen before the worker starts.
     */
    private static void start(PackSync.Info info, Connection connection) {
        invalidate();
        pending = info;
        Job job = new Job(generation, connection, info);
        current = job;
        PackSyncScreen.error = null;
        PackSyncScreen.applying = false;
        total = info.size();
        PROGRESS.set(0);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new PackSyncScreen());
        job.worker = new Thread(() -> {
            // The hash also names the cache file, so anything other than exactly 40 hex digits is
            // rejected before it can form a path.
            if (!info.sha1().matches("[0-9a-fA-F]{40}")) {
                fail(job, "리소스팩 해시가 올바르지 않습니다.");
                return;
            }
            // Lowercasing makes hashes that differ only in letter case share one cache file.
            Path cache = cacheDir(minecraft).resolve(info.sha1().toLowerCase(Locale.ROOT));
            // A cached file is rehashed rather than trusted by its name; on a mismatch it is
            // downloaded again and the move later replaces it.
            if (Files.isRegularFile(cache) && matches(cache, info.sha1())) {
                minecraft.execute(() -> apply(job, cache));
            } else {
                download(job, cache);
            }
        }, "psk-pack-sync-" + job.id);
        // A daemon thread, so a stuck download does not keep the JVM alive on exit.
        job.worker.setDaemon(true);
        job.worker.start();
    }

    /**
     * Restarts only a job that still belongs to a live connection and whose worker has finished,
     * so calling this while a download runs does nothing.
     */
    static void retry() {
        Job old = current;
        if (old != null && old.valid() && (old.worker == null || !old.worker.isAlive())) {
            start(old.info, old.connection);
        }
    }

    /**
     * A failure to create the folder is only logged; the path is still returned, and the later
     * hash check or file write fails on its own.
     */
    private static Path cacheDir(Minecraft minecraft) {
        Path dir = minecraft.gameDirectory.toPath().resolve("server-resource-packs");
        try {
            Files.createDirectories(dir);
        } catch (Exception exception) {
            LOGGER.warn("[UI 팩] 저장 폴더를 만들지 못했습니다: {}", exception.toString());
        }
        return dir;
    }

    private static void download(Job job, Path cache) {
        // Each job writes to its own part file tagged with its id, e.g. job 7 writes the hash name
        // followed by .7.part, so an older worker that is still finishing cannot overwrite a newer
        // job's data.
        Path part = cache.resolveSibling(cache.getFileName() + "." + job.id + ".part");
        HttpURLConnection request = null;
        try {
            if (!job.valid()) return;
            request = (HttpURLConnection) URI.create(job.info.url()).toURL().openConnection();
            job.download = request;
            request.setConnectTimeout(15_000);
            request.setReadTimeout(60_000);
            request.setRequestProperty("User-Agent", "PixelmonServerKorean/1.1.41");
            // Rechecked after job.download is set, so an invalidate that ran before the field was
            // set, and therefore could not disconnect it, is still noticed here.
            if (!job.valid()) return;
            int code = request.getResponseCode();
            if (code != 200) throw new IllegalStateException("서버 응답: " + code);
            long length = request.getContentLengthLong();
            // Only a valid job may overwrite the shared total; a missing length of -1 keeps the
            // size from the payload.
            if (length > 0 && job.valid()) total = length;
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            try (InputStream in = request.getInputStream();
                 OutputStream out = Files.newOutputStream(part)) {
                byte[] buffer = new byte[65536];
                int count;
                while ((count = in.read(buffer)) >= 0) {
                    // An invalidated or interrupted job stops mid-stream, and finally then removes
                    // its part file.
                    if (!job.valid() || Thread.currentThread().isInterrupted()) return;
                    if (count == 0) continue;
                    out.write(buffer, 0, count);
                    digest.update(buffer, 0, count);
                    PROGRESS.addAndGet(count);
                }
            }
            // The hash covers exactly the bytes written, so a mismatch means the downloaded
            // content differs, and finally discards the part file.
            if (!HexFormat.of().formatHex(digest.digest()).equalsIgnoreCase(job.info.sha1())) {
                throw new IllegalStateException("받은 파일이 서버 것과 다릅니다");
            }
            if (!job.valid()) return;
            // Moving only after the hash check keeps unverified bytes out of the cache file name.
            Files.move(part, cache, StandardCopyOption.REPLACE_EXISTING);
            Minecraft.getInstance().execute(() -> apply(job, cache));
        } catch (Exception exception) {
            // Errors from an invalidated job, such as those caused by the disconnect in
            // invalidate, are not reported.
            if (job.valid()) {
                LOGGER.warn("[UI 팩] 내려받기 실패: {}", exception.toString());
                fail(job, exception.getMessage());
            }
        } finally {
            // Also runs on the early returns, so the part file is removed whether the job
            // succeeded, failed or was cancelled; after a successful move there is nothing left to
            // delete.
            if (request != null) request.disconnect();
            job.download = null;
            try {
                Files.deleteIfExists(part);
            } catch (Exception exception) {
                LOGGER.debug("Temporary pack cleanup: {}", part, exception);
            }
        }
    }

    private static boolean matches(Path path, String sha1) {
        try (InputStream in = Files.newInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[65536];
            int count;
            while ((count = in.read(buffer)) >= 0) if (count > 0) digest.update(buffer, 0, count);
            return HexFormat.of().formatHex(digest.digest()).equalsIgnoreCase(sha1);
        } catch (Exception exception) {
            LOGGER.warn("[UI 팩] 저장된 자료 검증 실패: {}", exception.toString());
            return false;
        }
    }

    private static void fail(Job job, String message) {
        Minecraft.getInstance().execute(() -> {
            if (job.valid()) {
                // A null message, as from an exception without one, falls back to a generic text.
                PackSyncScreen.error = message == null ? "리소스팩을 불러오지 못했습니다." : message;
            }
        });
    }

    /**
     * Runs on the render thread. The reload is appended to reloadTail and skipped if this path is
     * already active and selected; otherwise active is set just before reloading so the repository
     * source offers it.
     */
    private static void apply(Job job, Path path) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!job.valid()) return;
        PackSyncScreen.applying = true;
        reloadTail = reloadTail.handle((ignored, ignoredError) -> null).thenComposeAsync(ignored -> {
            if (!job.valid()) return CompletableFuture.completedFuture(null);
            if (path.equals(active) && minecraft.getResourcePackRepository().getSelectedIds().contains(PACK_ID)) {
                return CompletableFuture.completedFuture(null);
            }
            active = path;
            return minecraft.reloadResourcePacks();
        }, minecraft);
        // whenComplete on the new tail reports this job's own reload; on success the sync screen
        // is closed only if it is still the open screen.
        reloadTail.whenComplete((ignored, error) -> minecraft.execute(() -> {
            if (!job.valid()) return;
            PackSyncScreen.applying = false;
            if (error != null) {
                LOGGER.warn("[UI 팩] 적용 실패", error);
                fail(job, error.getMessage());
                return;
            }
            if (minecraft.screen instanceof PackSyncScreen) minecraft.setScreen(null);
        }));
    }
}
