// Stand-in for NeoForge's net.neoforged.fml.ModList (the loaded mods, by id).
package net.neoforged.fml;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * NeoForge's loader fills its ModList, which offers no add or clear.
     */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    public void clear() {
        mods.clear();
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public Collection<ModContainer> getMods() {
        return mods.values();
    }

    public int size() {
        return mods.size();
    }
}
