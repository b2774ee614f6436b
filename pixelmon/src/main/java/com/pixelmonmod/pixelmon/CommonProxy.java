package com.pixelmonmod.pixelmon;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The side-independent proxy: what both the client and the dedicated server do at setup, and
 * access to the mod's own files.
 */
public class CommonProxy {

    /**
     * Runs on the mod bus at common setup. A side that installed its own proxy keeps it; otherwise
     * this common one is used.
     */
    public static void init(FMLCommonSetupEvent event) {
        if (Pixelmon.proxy == null) {
            Pixelmon.proxy = new CommonProxy();
        }
    }

    /**
     * Opens a file shipped with the mods, assets/namespace/path, from the classpath. The caller
     * closes the stream.
     */
    public static BufferedInputStream getStreamForResourceLocation(ResourceLocation location) throws IOException {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream stream = (loader != null ? loader : CommonProxy.class.getClassLoader()).getResourceAsStream(path);
        if (stream == null) {
            throw new FileNotFoundException(path);
        }
        return new BufferedInputStream(stream);
    }
}
