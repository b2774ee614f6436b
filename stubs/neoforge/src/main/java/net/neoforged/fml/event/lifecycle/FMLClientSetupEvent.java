// Stand-in for NeoForge's net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (client-side setup).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(ModContainer container) {
        super(container);
    }
}
