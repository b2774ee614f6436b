// Stand-in for Minecraft's net.minecraft.nbt.NbtUtils (UUID as a four-int array; a block state as its block's name and property values).
package net.minecraft.nbt;

import java.util.UUID;

public final class NbtUtils {
    private NbtUtils() {
    }

    public static IntArrayTag createUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** A block state as the game saves it: {Name: block id, Properties: {property: value name}}. */
    public static CompoundTag writeBlockState(net.minecraft.world.level.block.state.BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        CompoundTag properties = new CompoundTag();
        state.getValues().forEach((property, value) -> properties.putString(property.getName(), valueName(value)));
        if (!properties.isEmpty()) tag.put("Properties", properties);
        return tag;
    }

    /** The block state writeBlockState wrote: an unknown block is air, an unknown property value the block's default. */
    public static net.minecraft.world.level.block.state.BlockState readBlockState(net.minecraft.core.HolderGetter<net.minecraft.world.level.block.Block> blocks, CompoundTag tag) {
        net.minecraft.resources.ResourceLocation id = net.minecraft.resources.ResourceLocation.tryParse(tag.getString("Name"));
        java.util.Optional<net.minecraft.core.Holder.Reference<net.minecraft.world.level.block.Block>> block = id == null ? java.util.Optional.empty()
                : blocks.get(net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.BLOCK, id));
        if (block.isEmpty()) return net.minecraft.world.level.block.Blocks.AIR.defaultBlockState();
        net.minecraft.world.level.block.state.BlockState state = block.get().value().defaultBlockState();
        CompoundTag properties = tag.getCompound("Properties");
        for (net.minecraft.world.level.block.state.properties.Property<?> property : block.get().value().getStateDefinition().getProperties()) {
            if (properties.contains(property.getName())) state = withValue(state, property, properties.getString(property.getName()));
        }
        return state;
    }

    private static <T extends Comparable<T>> net.minecraft.world.level.block.state.BlockState withValue(net.minecraft.world.level.block.state.BlockState state,
            net.minecraft.world.level.block.state.properties.Property<T> property, String name) {
        // An unmatched value name silently keeps the current value, where the game also logs a
        // warning.
        for (T value : property.getPossibleValues()) if (valueName(value).equals(name)) return state.setValue(property, value);
        return state;
    }

    private static String valueName(Comparable<?> value) {
        if (value instanceof net.minecraft.util.StringRepresentable named) return named.getSerializedName();
        return value instanceof Enum<?> constant ? constant.name().toLowerCase(java.util.Locale.ROOT) : String.valueOf(value);
    }

    public static UUID loadUUID(Tag tag) {
        // A tag that is not an int array is reported as length -1, where the game's message names
        // the wrong tag type.
        if (!(tag instanceof IntArrayTag array) || array.size() != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + (tag instanceof IntArrayTag a ? a.size() : -1) + ".");
        }
        int[] a = array.getAsArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
