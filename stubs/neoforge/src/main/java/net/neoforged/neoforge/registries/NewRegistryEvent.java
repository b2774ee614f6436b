// Stand-in for NeoForge's net.neoforged.neoforge.registries.NewRegistryEvent: mods create their own
// registries here; each is added to the root registry, so it takes part in RegisterEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent {
    public <T> Registry<T> create(RegistryBuilder<T> builder) {
        ResourceKey<? extends Registry<T>> key = builder.getRegistryKey();
        if (BuiltInRegistries.REGISTRY.containsKey(key.location())) throw new IllegalStateException("Attempted duplicate registration of registry " + key.location());
        return BuiltInRegistries.getOrCreate(key);
    }
}
