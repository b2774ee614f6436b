// Stand-in for the Korean server's hook into a player's connection (the server's code is not in the tree): each packet
// the server sends the player passes the addon's UiSessionServer.intercept first, which takes over the menu packets
// (opens, closes, contents) and sends them as the UI session's events; the others go out as usual.
package standin.koreanserver.mixin;

import local.pixelmonserverkorean.screen.lifecycle.UiSessionServer;

import net.minecraft.network.PacketSendListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class UiSessionConnectionMixin {
    @Shadow @Final public ServerPlayer player;

    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;Lnet/minecraft/network/PacketSendListener;)V", at = @At("HEAD"), cancellable = true)
    private void koreanServer$intercept(Packet<?> packet, PacketSendListener listener, CallbackInfo info) {
        if (UiSessionServer.intercept(player, packet, listener)) info.cancel();
    }
}
