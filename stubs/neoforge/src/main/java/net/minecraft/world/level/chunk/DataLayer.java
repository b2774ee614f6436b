// Stand-in for Minecraft's DataLayer: the light levels (0 to 15) of the 4096 blocks of one section.
package net.minecraft.world.level.chunk;

public class DataLayer {
    private final byte[] data = new byte[4096];

    public int get(int x, int y, int z) {
        return this.data[(y & 15) << 8 | (z & 15) << 4 | (x & 15)];
    }

    public void set(int x, int y, int z, int level) {
        this.data[(y & 15) << 8 | (z & 15) << 4 | (x & 15)] = (byte) (level & 15);
    }
}
