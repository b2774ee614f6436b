/*
 * Keeps a client-side map from player UUID to the latest State received from ArmorVisibilitySync.
 * Each packet for a player replaces that player's previous State whole. The map is emptied on
 * logout, so states do not carry over to the next server.
 */
package local.pixelmonserverkorean.appearance.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import local.pixelmonserverkorean.appearance.ArmorVisibilitySync;

import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

/**
 * 모든 플레이어의 갑옷 슬롯(머리/몸통/다리/발) 표시 여부를 클라이언트에 기억한다.
 * 모르는 플레이어는 기본값(전부 표시)을 쓴다.
 */
@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
public final class ArmorVisibility {
    private static final Map<UUID, ArmorVisibilitySync.State> STATES = new HashMap<>();

    private ArmorVisibility() {
    }

    public static void accept(ArmorVisibilitySync.State state) {
        // The player string must be a standard UUID. Otherwise UUID.fromString throws
        // IllegalArgumentException.
        STATES.put(UUID.fromString(state.player()), state);
    }

    public static boolean visible(UUID player, EquipmentSlot slot) {
        ArmorVisibilitySync.State state = STATES.get(player);
        if (state == null) {
            return true;
        }
        return switch (slot) {
            case HEAD -> state.head();
            case CHEST -> state.chest();
            case LEGS -> state.legs();
            case FEET -> state.feet();
            // Slots other than the four armor slots, such as the hands, count as visible.
            default -> true;
        };
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        STATES.clear();
    }
}
