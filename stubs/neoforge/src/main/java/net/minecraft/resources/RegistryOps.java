// Stand-in for Minecraft's net.minecraft.resources.RegistryOps: a data format that also knows the
// registries, so codecs can read and write references to registry entries by id.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;

/**
 * Forwards each format call to the wrapped ops and adds registry lookup; create takes the inner
 * ops of a RegistryOps passed to it. The game's class extends DelegatingOps, which forwards nearly
 * every DynamicOps method; here calls not written out, such as getList, createByteList or
 * compressMaps, fall back to the DynamicOps defaults instead.
 */
public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        this.delegate = delegate;
        this.lookupProvider = lookupProvider;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        return new RegistryOps<>(delegate instanceof RegistryOps<T> r ? r.delegate : delegate, lookupProvider);
    }

    public <E> Optional<HolderLookup.RegistryLookup<E>> lookup(ResourceKey<? extends Registry<? extends E>> registryKey) {
        return lookupProvider.lookup(registryKey);
    }

    public <U> RegistryOps<U> withParent(DynamicOps<U> ops) {
        return new RegistryOps<>(ops, lookupProvider);
    }

    public T empty() { return delegate.empty(); }
    public T emptyMap() { return delegate.emptyMap(); }
    public T emptyList() { return delegate.emptyList(); }
    public T createNumeric(Number n) { return delegate.createNumeric(n); }
    public T createByte(byte v) { return delegate.createByte(v); }
    public T createShort(short v) { return delegate.createShort(v); }
    public T createInt(int v) { return delegate.createInt(v); }
    public T createLong(long v) { return delegate.createLong(v); }
    public T createFloat(float v) { return delegate.createFloat(v); }
    public T createDouble(double v) { return delegate.createDouble(v); }
    public T createBoolean(boolean v) { return delegate.createBoolean(v); }
    public T createString(String v) { return delegate.createString(v); }
    public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
    public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
    public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
    public T createList(Stream<T> input) { return delegate.createList(input); }
    public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
    public T createMap(Stream<Pair<T, T>> map) { return delegate.createMap(map); }
    public T createMap(Map<T, T> map) { return delegate.createMap(map); }
    public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
    public DataResult<MapLike<T>> getMap(T input) { return delegate.getMap(input); }
    public DataResult<T> mergeToList(T list, T value) { return delegate.mergeToList(list, value); }
    public DataResult<T> mergeToMap(T map, Map<T, T> values) { return delegate.mergeToMap(map, values); }
    public DataResult<T> mergeToPrimitive(T prefix, T value) { return delegate.mergeToPrimitive(prefix, value); }
    public T remove(T input, String key) { return delegate.remove(input, key); }
    public RecordBuilder<T> mapBuilder() { return new RecordBuilder.MapBuilder<>(this); }
    public <U> U convertTo(DynamicOps<U> outOps, T input) { return delegate.convertTo(outOps, input); }

    @Override
    public String toString() {
        return "RegistryOps[" + delegate + "]";
    }
}
