// Stand-in for Blaze3D's NativeImage: an RGBA image in memory, decoded from PNG bytes with Java's
// image reader (pixels kept as ABGR ints like the host's).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(ByteBuffer buffer) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new IOException("Not an image");
        NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                int abgr = (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
                result.setPixelRGBA(x, y, abgr);
            }
        }
        return result;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    /**
     * There is no bounds check here, so an x past the row's end reads the next row, where the host
     * throws IllegalArgumentException.
     */
    public int getPixelRGBA(int x, int y) { return pixels[x + y * width]; }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[x + y * width] = abgr; }

    /**
     * Does nothing here; the host frees the image's native pixel memory.
     */
    @Override
    public void close() {}
}
