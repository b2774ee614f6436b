// Stand-in for NeoForge's net.neoforged.neoforge.registries.DataPackRegistryEvent: mods declare
// registries whose entries come from data pack JSON files, read with the given codec when the server
// loads its data.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> elementCodec, Codec<T> networkCodec) {
    }

    public static final class NewRegistry extends DataPackRegistryEvent {
        private final List<DataPackRegistryData<?>> registryDataList = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec) {
            dataPackRegistry(registryKey, codec, null);
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec, Codec<T> networkCodec) {
            registryDataList.add(new DataPackRegistryData<>(registryKey, codec, networkCodec));
        }

        public List<DataPackRegistryData<?>> getRegistries() {
            return registryDataList;
        }
    }
}
