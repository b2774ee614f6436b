// Stand-in for Minecraft's net.minecraft.world.entity.HumanoidArm (a living entity's main or off arm side).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

    public HumanoidArm getOpposite() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
