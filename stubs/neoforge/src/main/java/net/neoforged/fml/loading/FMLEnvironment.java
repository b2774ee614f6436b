// Stand-in for FML's FMLEnvironment: the physical side this process runs as (the stand-in runs
// client and server in one process, so it reports the client dist by default).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    public static boolean production = false;

    private FMLEnvironment() {}
}
