package local.pixelmonserverkorean.mixin;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The boss bars currently shown, so the HUD can move below them. */
@Mixin(BossHealthOverlay.class)
public interface BossOverlayAccess {
    @Accessor("events")
    Map<UUID, LerpingBossEvent> pixelmonServerKorean$events();
}
