/*
 * Pushes terrain fog out in the pixelmon:ultra_space dimension to a far plane between 32 and 64
 * blocks, based on render distance. The handler runs at LOWEST priority and also receives canceled
 * events, so it sees the distances every other handler has set. It cancels the event to apply its
 * own values.
 */
package local.pixelmonserverkorean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
public final class UltraVisibility {
    private UltraVisibility() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void fog(ViewportEvent.RenderFog event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only the terrain fog pass in that dimension is changed, and only with no fluid in the
        // camera. Sky fog and fluid fog keep their distances.
        if (minecraft.level == null
                || !minecraft.level.dimension().location().toString().equals("pixelmon:ultra_space")
                || event.getMode() != FogRenderer.FogMode.FOG_TERRAIN
                || event.getCamera().getFluidInCamera() != FogType.NONE) {
            return;
        }
        // Blindness and darkness keep their own short fog.
        if (event.getCamera().getEntity() instanceof LivingEntity living
                && (living.hasEffect(MobEffects.BLINDNESS) || living.hasEffect(MobEffects.DARKNESS))) {
            return;
        }
        // A render distance of 2 chunks gives 32. A render distance of 3 gives 48. A render
        // distance of 12 gives 192, which is capped to 64.
        float far = Math.min(64, Math.max(32, minecraft.options.getEffectiveRenderDistance() * 16));
        // Fog is only ever widened. A far plane already at or beyond the target is left alone.
        if (event.getFarPlaneDistance() >= far) {
            return;
        }
        // The near plane is kept between 12 and far minus 1. With a far plane of 48, a near plane
        // of 5 becomes 12 and a near plane of 60 becomes 47.
        event.setNearPlaneDistance(Math.min(far - 1F, Math.max(12F, event.getNearPlaneDistance())));
        event.setFarPlaneDistance(far);
        event.setCanceled(true);
    }
}
