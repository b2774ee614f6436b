// Stand-in for Minecraft's RegistryFriendlyByteBuf: the play-phase buffer (registry access is not
// modelled; the stand-in's registries are global).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
