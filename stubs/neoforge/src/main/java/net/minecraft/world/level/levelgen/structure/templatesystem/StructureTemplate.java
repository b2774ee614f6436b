// Stand-in for Minecraft's StructureTemplate: the blocks of a saved structure (.nbt), in one or
// more palettes, placed at a position with a rotation.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureTemplate {
    public final List<Palette> palettes = new ArrayList<>();

    /**
     * Reads the structure file's tag: "palette" (or "palettes") of block states, and "blocks" with
     * each block's "pos", palette index "state" and optional "nbt".
     */
    public void load(CompoundTag tag) {
        this.palettes.clear();
        List<ListTag> stateLists = new ArrayList<>();
        if (tag.contains("palettes", Tag.TAG_LIST)) {
            ListTag palettes = tag.getList("palettes", Tag.TAG_LIST);
            for (int i = 0; i < palettes.size(); i++) {
                stateLists.add((ListTag) palettes.get(i));
            }
        } else {
            stateLists.add(tag.getList("palette", Tag.TAG_COMPOUND));
        }
        // This stub ignores the tag's "size" and "entities" entries, which Minecraft's load also
        // reads.
        ListTag blocks = tag.getList("blocks", Tag.TAG_COMPOUND);
        for (ListTag states : stateLists) {
            List<BlockState> palette = new ArrayList<>();
            for (int i = 0; i < states.size(); i++) {
                palette.add(readBlockState(states.getCompound(i)));
            }
            // Blocks stay in file order here, while Minecraft sorts each palette by y, x, z and
            // puts full-cube blocks first and blocks with nbt last.
            List<StructureBlockInfo> infos = new ArrayList<>();
            for (int i = 0; i < blocks.size(); i++) {
                CompoundTag block = blocks.getCompound(i);
                ListTag pos = block.getList("pos", Tag.TAG_INT);
                infos.add(new StructureBlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                        palette.get(block.getInt("state")), block.contains("nbt") ? block.getCompound("nbt") : null));
            }
            this.palettes.add(new Palette(infos));
        }
    }

    private static BlockState readBlockState(CompoundTag tag) {
        Block block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(tag.getString("Name"))).orElse(Blocks.AIR);
        BlockState state = block.defaultBlockState();
        CompoundTag properties = tag.getCompound("Properties");
        for (Property<?> property : block.getStateDefinition().getProperties()) {
            if (properties.contains(property.getName())) {
                state = withValue(state, property, properties.getString(property.getName()));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String name) {
        for (T value : property.getPossibleValues()) {
            // Values match by enum constant name or String.valueOf, ignoring case, while Minecraft
            // matches the property's own value names and logs unknown ones.
            String valueName = value instanceof Enum<?> named ? named.name() : String.valueOf(value);
            if (valueName.equalsIgnoreCase(name)) {
                return state.setValue(property, value);
            }
        }
        return state;
    }

    /**
     * The position a block of the template takes when the template is turned.
     */
    public static BlockPos transform(StructurePlaceSettings settings, BlockPos pos) {
        // This stub turns about the origin only, while Minecraft also applies the settings' mirror
        // and rotation pivot.
        return switch (settings.getRotation()) {
            case CLOCKWISE_90 -> new BlockPos(-pos.getZ(), pos.getY(), pos.getX());
            case CLOCKWISE_180 -> new BlockPos(-pos.getX(), pos.getY(), -pos.getZ());
            case COUNTERCLOCKWISE_90 -> new BlockPos(pos.getZ(), pos.getY(), -pos.getX());
            default -> pos;
        };
    }

    /**
     * The blocks as placed at the offset: turned by the settings' rotation and moved.
     */
    public static List<StructureBlockInfo> processBlockInfos(Level level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings,
                                                             List<StructureBlockInfo> blockInfos, @Nullable StructureTemplate template) {
        List<StructureBlockInfo> placed = new ArrayList<>();
        for (StructureBlockInfo info : blockInfos) {
            // No processors run here, and the nbt tag is shared rather than copied as in
            // Minecraft.
            placed.add(new StructureBlockInfo(transform(settings, info.pos()).offset(offset), info.state(), info.nbt()));
        }
        return placed;
    }

    /**
     * The template's blocks of one kind (in the palette the settings pick), as placed at the
     * position.
     */
    public List<StructureBlockInfo> filterBlocks(BlockPos pos, StructurePlaceSettings settings, Block block) {
        List<StructureBlockInfo> found = new ArrayList<>();
        if (this.palettes.isEmpty()) {
            return found;
        }
        for (StructureBlockInfo info : settings.getRandomPalette(this.palettes, pos).blocks()) {
            if (info.state().is(block)) {
                found.add(new StructureBlockInfo(transform(settings, info.pos()).offset(pos), info.state(), info.nbt()));
            }
        }
        return found;
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    }

    public static final class Palette {
        private final List<StructureBlockInfo> blocks;

        public Palette(List<StructureBlockInfo> blocks) {
            this.blocks = blocks;
        }

        public List<StructureBlockInfo> blocks() {
            return this.blocks;
        }
    }
}
