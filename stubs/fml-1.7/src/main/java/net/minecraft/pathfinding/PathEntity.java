// Stand-in for Minecraft 1.7.10's PathEntity: on the stand-in's flat, empty world a path is the straight line to its end point.
package net.minecraft.pathfinding;

public class PathEntity {
    public final double x;
    public final double y;
    public final double z;
    private boolean finished;

    public PathEntity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean func_75879_b() {
        return finished;
    }

    void finish() {
        this.finished = true;
    }
}
