/*
 * Cancels, on the client, container clicks that would drop items while the player is in the
 * pixelmon_server:lobby dimension, and shows a message instead; it is applied to the base
 * container screen and to the creative inventory screen.
 */
package local.pixelmonserverkorean.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** 로비 차원에서 아이템을 버리는 클릭을 클라이언트에서 취소한다. */
@Mixin(value = { AbstractContainerScreen.class, CreativeModeInventoryScreen.class }, remap = false)
public abstract class LobbyInventoryDropMixin {

    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
    private void psc$preventDrop(Slot slot, int slotId, int mouseButton, ClickType type, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player, or in any other dimension, the click passes through unchanged.
        if (minecraft.player == null
                || !minecraft.player.level().dimension().location().toString().equals("pixelmon_server:lobby")) {
            return;
        }
        // 슬롯 밖 클릭은 -999로 들어온다.
        boolean outside = slotId == -999;
        // THROW covers drop-key presses over a slot, while PICKUP or QUICK_MOVE with slotId -999
        // is a click outside the window that drops the carried stack; so left-clicking outside
        // while holding a stack is cancelled, but PICKUP on a real slot still works.
        boolean drop = type == ClickType.THROW
                || (outside && (type == ClickType.PICKUP || type == ClickType.QUICK_MOVE));
        if (drop) {
            // The true flag shows the text on the action bar instead of in chat.
            minecraft.player.displayClientMessage(Component.literal("로비에서는 아이템을 버릴 수 없습니다."), true);
            // Cancelling at HEAD stops slotClicked before it sends the click on.
            ci.cancel();
        }
    }
}
