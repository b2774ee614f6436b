// Stand-in for Forge 1.12's ForgeRegistry: holds what is registered, in order, and runs its add callback.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final Consumer<V> addCallback;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> superType, Consumer<V> addCallback) {
        this.superType = superType;
        this.addCallback = addCallback;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    /**
     * Unlike Forge's registry, this gives out no integer ids and has no lock against late adds or
     * any override handling, so any second entry under a taken name throws.
     */
    @Override
    public void register(V value) {
        if (value == null)
            throw new NullPointerException("Can't add null-object to the registry.");
        ResourceLocation key = value.getRegistryName();
        if (key == null)
            throw new NullPointerException("Can't use a null-name for the registry, object " + value + ".");
        V old = entries.get(key);
        if (old == value)
            throw new IllegalArgumentException("The object " + value + " has been registered twice for the same name " + key + ".");
        if (old != null)
            throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old + " and " + value + ".");
        entries.put(key, value);
        if (addCallback != null)
            addCallback.accept(value);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values)
            register(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Collection<V> getValuesCollection() {
        return Collections.unmodifiableCollection(entries.values());
    }
}
