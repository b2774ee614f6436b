// Stand-in for Minecraft's PlayerInfo: a player-list entry the client knows about (profile and skin).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.PlayerSkin;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile, boolean enforcesSecureChat) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public PlayerSkin getSkin() {
        return PlayerSkin.defaultSkin();
    }
}
