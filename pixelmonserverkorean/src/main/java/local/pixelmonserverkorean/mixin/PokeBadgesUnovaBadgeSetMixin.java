/*
 * Overrides UnovaBadgeSet.label at its head, so the set gets a fixed Korean name and the original
 * body never runs.
 */
package local.pixelmonserverkorean.mixin;

import net.levelscraft7.pokebadges.UnovaBadgeSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = UnovaBadgeSet.class, remap = false)
public abstract class PokeBadgesUnovaBadgeSetMixin {
    @Inject(
            method = "label",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void pixelmonServer$translateSetName(CallbackInfoReturnable<String> cir) {
        // The enum constant is compared by identity; every constant other than BLACK_WHITE_1
        // receives the second label.
        cir.setReturnValue((Object) this == UnovaBadgeSet.BLACK_WHITE_1 ? "블랙·화이트 1" : "블랙·화이트 2");
    }
}
