// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.resources.PlayerSkin;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** The player's skin: the default one, as no skin is downloaded. */
    public PlayerSkin getSkin() {
        return PlayerSkin.defaultSkin();
    }
}
