// Stand-in for Minecraft's LightTexture: packs block and sky light into the int the vertex formats
// carry, and keeps whether the light layer is on (nothing is uploaded).
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 15728880;
    private boolean lightLayerOn;

    public static int pack(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    public static int block(int packed) {
        return (packed & 0xFFFF) >> 4;
    }

    public static int sky(int packed) {
        return packed >> 20 & 0xFFFF;
    }

    public void turnOnLightLayer() { lightLayerOn = true; }

    public void turnOffLightLayer() { lightLayerOn = false; }

    public boolean isLightLayerOn() { return lightLayerOn; }
}
