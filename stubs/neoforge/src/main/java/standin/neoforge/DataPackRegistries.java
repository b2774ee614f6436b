// The stand-in's part of the server's data pack load (Minecraft's RegistryDataLoader): reads each
// data pack registry declared in DataPackRegistryEvent.NewRegistry from the JSON files on the
// classpath (data/<namespace>/<registry namespace>/<registry path>/<name>.json; vanilla registries
// leave out "minecraft/"), decodes every file with the registry's codec and registers the result.
package standin.neoforge;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import org.slf4j.Logger;

public final class DataPackRegistries {
    private static final Logger LOGGER = LogUtils.getLogger();

    private DataPackRegistries() {
    }

    /** Posts NewRegistry on each mod bus and loads every registry declared there. */
    public static List<Registry<?>> load(List<IEventBus> modBuses, ClassLoader loader) {
        DataPackRegistryEvent.NewRegistry event = new DataPackRegistryEvent.NewRegistry();
        for (IEventBus bus : modBuses) bus.post(event);
        List<Registry<?>> out = new ArrayList<>();
        for (DataPackRegistryEvent.DataPackRegistryData<?> data : event.getRegistries()) out.add(load(data, loader));
        return out;
    }

    public static <T> MappedRegistry<T> load(DataPackRegistryEvent.DataPackRegistryData<T> data, ClassLoader loader) {
        MappedRegistry<T> registry = new MappedRegistry<>(data.key());
        ResourceLocation registryName = data.key().location();
        String dir = registryName.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) ? registryName.getPath() : registryName.getNamespace() + "/" + registryName.getPath();
        TreeMap<ResourceLocation, Path> files = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader.getResources("data");
            for (URL root : Collections.list(roots)) collect(toPath(root.toURI()), dir, files);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list data pack files of " + registryName, e);
        }
        for (var entry : files.entrySet()) {
            try (Reader reader = Files.newBufferedReader(entry.getValue(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                DataResult<T> result = data.codec().parse(JsonOps.INSTANCE, json);
                if (result.isError()) {
                    LOGGER.error("Failed to parse {} in registry {}: {}", entry.getKey(), registryName, result.errorMessage().get());
                    continue;
                }
                registry.register(ResourceKey.create(data.key(), entry.getKey()), result.result().get());
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Failed to read {} in registry {}", entry.getKey(), registryName, e);
            }
        }
        registry.freeze();
        return registry;
    }

    private static Path toPath(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        FileSystem fs;
        try {
            fs = FileSystems.newFileSystem(uri, java.util.Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(uri);
        }
        return fs.provider().getPath(uri);
    }

    private static void collect(Path dataRoot, String dir, TreeMap<ResourceLocation, Path> files) throws IOException {
        try (Stream<Path> namespaces = Files.list(dataRoot)) {
            for (Path ns : (Iterable<Path>) namespaces::iterator) {
                Path base = ns.resolve(dir);
                if (!Files.isDirectory(base)) continue;
                try (Stream<Path> walk = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".json"))::iterator) {
                        String rel = base.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = ResourceLocation.tryBuild(ns.getFileName().toString().replace("/", ""), rel.substring(0, rel.length() - 5));
                        if (id != null) files.putIfAbsent(id, file);
                    }
                }
            }
        }
    }
}
