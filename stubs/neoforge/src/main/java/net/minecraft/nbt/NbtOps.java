// Stand-in for Minecraft's net.minecraft.nbt.NbtOps (the NBT format for codecs).
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private static final String WRAPPER_MARKER = "";

    protected NbtOps() {
    }

    public Tag empty() {
        return EndTag.INSTANCE;
    }

    public Tag createNumeric(Number n) {
        return DoubleTag.valueOf(n.doubleValue());
    }

    public Tag createByte(byte v) { return ByteTag.valueOf(v); }
    public Tag createShort(short v) { return ShortTag.valueOf(v); }
    public Tag createInt(int v) { return IntTag.valueOf(v); }
    public Tag createLong(long v) { return LongTag.valueOf(v); }
    public Tag createFloat(float v) { return FloatTag.valueOf(v); }
    public Tag createDouble(double v) { return DoubleTag.valueOf(v); }
    public Tag createBoolean(boolean v) { return ByteTag.valueOf(v); }

    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number");
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string");
    }

    public Tag createList(Stream<Tag> input) {
        List<Tag> tags = input.collect(Collectors.toList());
        ListTag list = new ListTag();
        if (tags.isEmpty()) return list;
        // A stream of only byte, int or long tags stays a ListTag here, while Minecraft's NbtOps
        // turns it into a byte, int or long array tag. DynamicOps' default createIntList and its
        // siblings build on createList, so they give a ListTag here too.
        byte type = tags.get(0).getId();
        // In a mixed list this stub wraps every element, while Minecraft leaves a compound element
        // bare unless it is itself a single entry under the empty key.
        boolean mixed = tags.stream().anyMatch(t -> t.getId() != type);
        for (Tag t : tags) {
            if (mixed) {
                // as the game does: a list of mixed types holds each element wrapped in a compound under the empty key
                CompoundTag wrapper = new CompoundTag();
                wrapper.put(WRAPPER_MARKER, t);
                list.add(wrapper);
            } else {
                list.add(t);
            }
        }
        return list;
    }

    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag list) {
            return DataResult.success(list.stream().map(t -> t instanceof CompoundTag c && c.size() == 1 && c.contains(WRAPPER_MARKER) ? c.get(WRAPPER_MARKER) : t));
        }
        if (input instanceof ByteArrayTag a) {
            byte[] bytes = a.getAsArray();
            return DataResult.success(IntStream.range(0, bytes.length).mapToObj(i -> ByteTag.valueOf(bytes[i])));
        }
        if (input instanceof IntArrayTag a) return DataResult.success(IntStream.of(a.getAsArray()).mapToObj(IntTag::valueOf));
        if (input instanceof LongArrayTag a) return DataResult.success(LongStream.of(a.getAsArray()).mapToObj(LongTag::valueOf));
        return DataResult.error(() -> "Not a list");
    }

    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(p -> tag.put(p.getFirst().getAsString(), p.getSecond()));
        return tag;
    }

    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (input instanceof CompoundTag c) {
            return DataResult.success(c.getAllKeys().stream().map(k -> Pair.of(createString(k), c.get(k))));
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    public DataResult<Tag> mergeToList(Tag list, Tag value) {
        // Array tags are refused here as not a list, while Minecraft's mergeToList also appends to
        // byte, int and long array tags.
        if (!(list instanceof ListTag) && list != empty()) return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        List<Tag> tags = new ArrayList<>();
        if (list instanceof ListTag l) getStream(l).getOrThrow().forEach(tags::add);
        tags.add(value);
        return DataResult.success(createList(tags.stream()));
    }

    public DataResult<Tag> mergeToMap(Tag map, Map<Tag, Tag> values) {
        if (!(map instanceof CompoundTag) && map != empty()) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        CompoundTag result = map instanceof CompoundTag c ? c.copy() : new CompoundTag();
        for (Map.Entry<Tag, Tag> e : values.entrySet()) {
            if (!(e.getKey() instanceof StringTag)) return DataResult.error(() -> "key is not a string: " + e.getKey(), map);
            result.put(e.getKey().getAsString(), e.getValue());
        }
        return DataResult.success(result);
    }

    public Tag remove(Tag input, String key) {
        if (input instanceof CompoundTag c) {
            CompoundTag copy = c.copy();
            copy.remove(key);
            return copy;
        }
        return input;
    }

    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        return switch (input.getId()) {
            case Tag.TAG_END -> outOps.empty();
            case Tag.TAG_BYTE -> outOps.createByte(((NumericTag) input).getAsByte());
            case Tag.TAG_SHORT -> outOps.createShort(((NumericTag) input).getAsShort());
            case Tag.TAG_INT -> outOps.createInt(((NumericTag) input).getAsInt());
            case Tag.TAG_LONG -> outOps.createLong(((NumericTag) input).getAsLong());
            case Tag.TAG_FLOAT -> outOps.createFloat(((NumericTag) input).getAsFloat());
            case Tag.TAG_DOUBLE -> outOps.createDouble(((NumericTag) input).getAsDouble());
            case Tag.TAG_STRING -> outOps.createString(input.getAsString());
            case Tag.TAG_COMPOUND -> convertMap(outOps, input);
            default -> convertList(outOps, input);
        };
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
