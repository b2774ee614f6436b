/*
 * Replaces the "Unknown" fallback text in BadgeTimeFormat.formatEpochMillis with its Korean
 * equivalent.
 */
package local.pixelmonserverkorean.mixin;

import net.levelscraft7.pokebadges.client.BadgeTimeFormat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = BadgeTimeFormat.class, remap = false)
public abstract class PokeBadgesTimeMixin {
    @ModifyConstant(
            method = "formatEpochMillis",
            constant = @Constant(stringValue = "Unknown"),
            remap = false
    )
    private static String pixelmonServer$translateUnknownTime(String original) {
        // Only the literal is swapped; the conditions under which formatEpochMillis chooses it are
        // unchanged.
        return "알 수 없음";
    }
}
