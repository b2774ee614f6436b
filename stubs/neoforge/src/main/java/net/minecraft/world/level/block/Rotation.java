// Stand-in for Minecraft's net.minecraft.world.level.block.Rotation (a structure's or block's turn about the vertical axis).
package net.minecraft.world.level.block;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** The direction turned by this rotation; up and down stay. */
    public net.minecraft.core.Direction rotate(net.minecraft.core.Direction direction) {
        if (direction.getAxis() == net.minecraft.core.Direction.Axis.Y) return direction;
        return net.minecraft.core.Direction.fromYRot(direction.toYRot() + 90.0 * this.ordinal());
    }

    public Rotation getRotated(Rotation rotation) {
        return values()[(this.ordinal() + rotation.ordinal()) % 4];
    }
}
