// Stand-in for Minecraft's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    /** A state by its block's id (the stand-in writes no property values: a decoded state is the block's default). */
    public static final com.mojang.serialization.Codec<BlockState> CODEC = com.mojang.serialization.Codec.lazyInitialized(() ->
            net.minecraft.core.registries.BuiltInRegistries.BLOCK.byNameCodec().xmap(net.minecraft.world.level.block.Block::defaultBlockState, BlockState::getBlock));
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner) {
        this(owner, Collections.emptyMap());
    }

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** An entity is inside this block's space (the game's BlockStateBase.entityInside). */
    public void entityInside(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.Entity entity) {
        getBlock().entityInside(this, level, pos, entity);
    }

    /** A player uses the item in the hand on this block (the game's BlockStateBase.useItemOn). */
    public net.minecraft.world.ItemInteractionResult useItemOn(net.minecraft.world.item.ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return getBlock().useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    /** This block is replaced by another state at the position (the game's BlockStateBase.onRemove). */
    public void onRemove(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, BlockState newState, boolean movedByPiston) {
        getBlock().onRemove(this, level, pos, newState, movedByPiston);
    }

    /** A player uses this block with no item taking the use (the game's BlockStateBase.useWithoutItem). */
    public net.minecraft.world.InteractionResult useWithoutItem(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hit) {
        return getBlock().useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    /** This state turned by the rotation (the game's BlockStateBase.rotate). */
    public BlockState rotate(net.minecraft.world.level.block.Rotation rotation) {
        return getBlock().rotate(this, rotation);
    }

    /** A scheduled tick of this block (the game's BlockStateBase.tick). */
    public void tick(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, net.minecraft.util.RandomSource random) {
        getBlock().tick(this, level, pos, random);
    }

    /** A neighbour of this block changed (the game's BlockStateBase.handleNeighborChanged). */
    public void handleNeighborChanged(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, Block neighborBlock, net.minecraft.core.BlockPos neighborPos, boolean movedByPiston) {
        getBlock().neighborChanged(this, level, pos, neighborBlock, neighborPos, movedByPiston);
    }

    public boolean triggerEvent(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, int id, int param) {
        return getBlock().triggerEvent(this, level, pos, id, param);
    }

    public boolean canBeReplaced(net.minecraft.world.item.context.BlockPlaceContext context) {
        return getBlock().canBeReplaced(this, context);
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    /** Whether the block can stay at the position; plain blocks can stay anywhere. */
    public boolean canSurvive(net.minecraft.world.level.LevelReader level, net.minecraft.core.BlockPos pos) {
        return owner.canSurvive(this, level, pos);
    }

    public net.minecraft.world.level.material.FluidState getFluidState() {
        return getBlock().getFluidState(this);
    }

    public boolean hasBlockEntity() {
        return getBlock() instanceof net.minecraft.world.level.block.EntityBlock;
    }

    /** Whether the block stops movement: one with collision. */
    public boolean blocksMotion() {
        return getBlock().properties().hasCollision() && !isAir();
    }

    public boolean isAir() {
        return owner instanceof net.minecraft.world.level.block.AirBlock;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>> java.util.Optional<T> getOptionalValue(Property<T> property) {
        return hasProperty(property) ? java.util.Optional.of(getValue(property)) : java.util.Optional.empty();
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return owner.getStateDefinition().state(copy);
    }

    /** This state with the property's next possible value (after the last, the first). */
    public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
        java.util.List<T> possible = property.getPossibleValues();
        T next = possible.get((possible.indexOf(getValue(property)) + 1) % possible.size());
        return setValue(property, next);
    }

    public net.minecraft.world.phys.shapes.VoxelShape getCollisionShape(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
        return owner.getCollisionShape(this, level, pos, net.minecraft.world.phys.shapes.CollisionContext.empty());
    }

    public net.minecraft.world.level.block.RenderShape getRenderShape() {
        return getBlock().getRenderShape(this);
    }

    /** Whether the face in that direction is a full square that can hold up what is placed on it. */
    public boolean isFaceSturdy(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, net.minecraft.core.Direction direction) {
        net.minecraft.world.phys.shapes.VoxelShape face = getCollisionShape(level, pos).getFaceShape(direction);
        return !face.isEmpty() && face.minX <= 0 && face.minY <= 0 && face.minZ <= 0 && face.maxX >= 1 && face.maxY >= 1 && face.maxZ >= 1;
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.owner == owner && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(owner) + values.hashCode();
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.toString());
    }

    public boolean is(net.minecraft.tags.TagKey<Block> tag) {
        return net.minecraft.core.registries.BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag);
    }

    /** The block's hardness: how long it takes to break (negative: unbreakable). */
    public float getDestroySpeed(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
        return owner.properties().destroyTime;
    }
}
