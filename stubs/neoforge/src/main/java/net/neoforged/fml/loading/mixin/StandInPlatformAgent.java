// Stand-in for FML's mixin platform agent: tells Mixin which side this process plays (the
// stand-in runs the client and the server in one process, so the client's mixins apply too).
package net.neoforged.fml.loading.mixin;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

public class StandInPlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override public void init() {}

    @Override public String getSideName() { return "CLIENT"; }

    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
}
