/*
 * On each player login, reads the pack settings from config/pixelmon-server-korean/pack-sync.json,
 * reusing the last read for up to five seconds. It then checks those settings and either sends the
 * player a PackSync.Info payload or disconnects them when the settings are unusable. A missing or
 * unreadable file yields an empty entry, so such a login is always refused.
 */
package local.pixelmonserverkorean.packsync;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EventBusSubscriber(modid = "pixelmonserverkorean")
public final class PackSyncServer {

    private static final Logger LOGGER = LoggerFactory.getLogger("pixelmonserverkorean/packsync");

    /**
     * Last read settings and when they were read; a failed read is cached the same way.
     */
    private static Info cached;
    private static long cachedAt;

    private PackSyncServer() {
    }

    public record Info(String url, String sha1, long size) {

        /**
         * All three checks must pass, e.g. an https URL with a 40-character hex digest and size
         * 1024 is usable, while size 0 or a 39-character digest is not.
         */
        boolean usable() {
            return (url.startsWith("https://") || url.startsWith("http://"))
                    && sha1.matches("[0-9a-fA-F]{40}")
                    && size > 0;
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        Info info = info();
        // Unusable settings end the connection rather than letting a client join without the pack.
        if (!info.usable()) {
            LOGGER.error("[UI 팩] 설정이 잘못되어 {} 접속을 종료합니다", player.getGameProfile().getName());
            player.connection.disconnect(Component.literal(
                    "서버 UI 자료 설정이 올바르지 않습니다. 운영진에게 문의해 주세요."));
            return;
        }
        LOGGER.info("[UI 팩] {}에게 필수 UI 팩 전송 ({} bytes)", player.getGameProfile().getName(), info.size());
        // Copies the settings into the network payload record, which the client receives through
        // PackSync.
        PacketDistributor.sendToPlayer(player,
                new PackSync.Info(info.url(), info.sha1(), info.size()), new CustomPacketPayload[0]);
    }

    private static Info info() {
        long now = System.currentTimeMillis();
        // The cache lasts 5000 ms: logins at 0 and 3000 ms share one read, and a login at 5000 ms
        // reads the file again, so edits apply within five seconds without a restart.
        if (cached != null && now - cachedAt < 5_000) {
            return cached;
        }
        cachedAt = now;
        cached = read();
        return cached;
    }

    private static Info read() {
        Path file = FMLPaths.CONFIGDIR.get().resolve("pixelmon-server-korean").resolve("pack-sync.json");
        if (!Files.exists(file)) {
            // No config yet: an empty entry, which is never usable.
            return new Info("", "", 0L);
        }
        try {
            JsonObject object = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            // Missing keys give "" or 0, which usable() rejects.
            return new Info(get(object, "url"), get(object, "sha1"), object.has("size") ? object.get("size").getAsLong() : 0L);
        } catch (Exception e) {
            LOGGER.warn("[UI 팩] pack-sync.json 을 읽지 못했습니다: {}", e.toString());
            return new Info("", "", 0L);
        }
    }

    private static String get(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }
}
