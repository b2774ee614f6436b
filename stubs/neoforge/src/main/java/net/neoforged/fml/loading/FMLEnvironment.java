// Stand-in for NeoForge's net.neoforged.fml.loading.FMLEnvironment (the side this process runs as; set by the launcher).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
    public static boolean production = false;
}
