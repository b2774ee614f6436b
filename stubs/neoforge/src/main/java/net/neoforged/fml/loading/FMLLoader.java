// Stand-in for NeoForge's net.neoforged.fml.loading.FMLLoader.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {
    public static Dist getDist() {
        return FMLEnvironment.dist;
    }

    /** True in a packaged launch; the stand-in's launcher runs as a development launch unless -Dlauncher.production=true. */
    public static boolean isProduction() {
        return FMLEnvironment.production;
    }
}
