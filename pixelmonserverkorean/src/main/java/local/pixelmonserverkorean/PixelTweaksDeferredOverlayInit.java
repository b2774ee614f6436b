package local.pixelmonserverkorean;

import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * PixelTweaks sets up its Pokémon overlay when registration completes, which needs a world. The
 * overlay mixin defers that setup while no world is loaded; here it is run again on the first
 * client tick that has one.
 */
@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
public final class PixelTweaksDeferredOverlayInit {
    private static final String OVERLAY = "com.strangeone101.pixeltweaks.client.overlay.PokemonOverlay";
    private static volatile boolean deferred;

    private PixelTweaksDeferredOverlayInit() {
    }

    public static void defer() {
        deferred = true;
    }

    public static void completed() {
        deferred = false;
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        if (!deferred || Minecraft.getInstance().level == null) return;
        // Cleared first: the rerun passes the mixin again, which reports completion itself, and a
        // failing setup is not retried every tick.
        deferred = false;
        try {
            for (Method method : Class.forName(OVERLAY).getDeclaredMethods()) {
                if (!method.getName().equals("onAllRegistered")) continue;
                method.setAccessible(true);
                method.invoke(null, new Object[method.getParameterCount()]);
                return;
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // PixelTweaks is not installed or its overlay changed: nothing to set up.
        }
    }
}
