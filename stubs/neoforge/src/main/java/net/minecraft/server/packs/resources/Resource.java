// Stand-in for Minecraft's Resource: one file of a pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
    private final String sourcePackId;
    private final byte[] bytes;

    public Resource(String sourcePackId, byte[] bytes) {
        this.sourcePackId = sourcePackId;
        this.bytes = bytes;
    }

    public String sourcePackId() { return sourcePackId; }

    /**
     * Rereads held bytes; never throws IOException, unlike the game's.
     */
    public InputStream open() { return new ByteArrayInputStream(bytes); }

    public BufferedReader openAsReader() { return new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8)); }
}
