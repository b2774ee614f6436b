/*
 * Drops every ExpandingTutorialToast before ToastComponent.addToast can queue it, and leaves other
 * toast types alone.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.api.toast.ExpandingTutorialToast;

import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ToastComponent.class)
public abstract class PixelmonTutorialToastMixin {
    @Inject(method = "addToast", at = @At("HEAD"), cancellable = true)
    private void pixelmonServer$hidePersistentKeyHints(Toast toast, CallbackInfo ci) {
        if ((Object) toast instanceof ExpandingTutorialToast) {
            // Cancelling at HEAD skips the whole method, so a matching toast is never added. This
            // mixin keeps remapping on because ToastComponent is a Minecraft class.
            ci.cancel();
        }
    }
}
