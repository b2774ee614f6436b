// Stand-in for Minecraft's net.minecraft.world.entity.PlayerRideableJumping: a mount the rider can make jump (the jump key's power bar).
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void onPlayerJump(int jumpPower);

    boolean canJump();

    void handleStartJump(int jumpPower);

    void handleStopJump();
}
