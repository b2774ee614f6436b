// Stand-in for Minecraft 1.12.2's PlayerCapabilities: the game-mode flags of a player.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    /** isCreativeMode */
    public boolean field_75098_d;
}
