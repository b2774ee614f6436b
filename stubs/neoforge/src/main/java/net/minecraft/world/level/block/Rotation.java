// Stand-in for Minecraft's net.minecraft.world.level.block.Rotation (a structure's or block's turn about the vertical axis).
package net.minecraft.world.level.block;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public Rotation getRotated(Rotation rotation) {
        return values()[(this.ordinal() + rotation.ordinal()) % 4];
    }
}
