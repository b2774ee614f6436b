// Stand-in for Minecraft's BlockBehaviour: the physical behaviour of a block, from its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final float explosionResistance;
    protected final boolean isRandomlyTicking;
    protected final SoundType soundType;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.soundType = properties.soundType;
    }

    /** A codec of a block made from its Properties alone (the block's codec() for data). */
    protected static <B extends Block> com.mojang.serialization.MapCodec<B> simpleCodec(java.util.function.Function<Properties, B> factory) {
        return com.mojang.serialization.MapCodec.unit(null).xmap(unused -> factory.apply(Properties.of()), block -> null);
    }

    protected abstract com.mojang.serialization.MapCodec<? extends Block> codec();

    /** A random tick of a placed block (only blocks that tick randomly get them). */
    public void randomTick(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
    }

    /** The fluid in the block's space; none unless the block says so. */
    public net.minecraft.world.level.material.FluidState getFluidState(BlockState state) {
        return net.minecraft.world.level.material.FluidState.EMPTY;
    }

    /** Whether placing the context's item here replaces this block: only air is replaced. */
    public boolean canBeReplaced(BlockState state, net.minecraft.world.item.context.BlockPlaceContext context) {
        return state.isAir();
    }

    /** An entity walking on the block; plain blocks do nothing here. */
    public void stepOn(net.minecraft.world.level.Level level, BlockPos pos, BlockState state, net.minecraft.world.entity.Entity entity) {
    }

    /** An entity landing on the block; plain blocks do nothing here. */
    public void fallOn(net.minecraft.world.level.Level level, BlockState state, BlockPos pos, net.minecraft.world.entity.Entity entity, float fallDistance) {
    }

    /** The share of the block a player breaks per tick: 1 / hardness / 30 (instant for hardness 0, never below 0). */
    public float getDestroyProgress(BlockState state, net.minecraft.world.entity.player.Player player, BlockGetter level, BlockPos pos) {
        float hardness = this.properties().destroyTime;
        if (hardness < 0) return 0.0F;
        return hardness == 0 ? 1.0F : 1.0F / hardness / 30.0F;
    }

    public net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        return net.minecraft.world.phys.shapes.Shapes.block();
    }

    /** A tick scheduled for this block at the position is due; a plain block does nothing. */
    protected void tick(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
    }

    /** The block was placed at the position; a plain block does nothing. */
    protected void onPlace(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /** A neighbouring block changed; a plain block does nothing. */
    protected void neighborChanged(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.level.block.Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
    }

    /** Whether mobs may path through the block: when it has no collision. */
    protected boolean isPathfindable(BlockState state, net.minecraft.world.level.pathfinder.PathComputationType type) {
        return !hasCollision;
    }

    /** Whether a comparator reads this block; plain blocks give no reading. */
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return false;
    }

    protected int getAnalogOutputSignal(BlockState state, net.minecraft.world.level.Level level, BlockPos pos) {
        return 0;
    }

    /** A block event (id, param) sent to this block; a plain block takes none. */
    protected boolean triggerEvent(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, int id, int param) {
        return false;
    }

    protected BlockState rotate(BlockState state, net.minecraft.world.level.block.Rotation rotation) {
        return state;
    }

    protected BlockState mirror(BlockState state, net.minecraft.world.level.block.Mirror mirror) {
        return state;
    }

    /** The state after a neighbour changed; a plain block keeps its state. */
    protected BlockState updateShape(BlockState state, net.minecraft.core.Direction direction, BlockState neighborState, net.minecraft.world.level.LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public net.minecraft.world.phys.shapes.VoxelShape getVisualShape(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    public net.minecraft.world.level.block.RenderShape getRenderShape(BlockState state) {
        return net.minecraft.world.level.block.RenderShape.MODEL;
    }

    /** The drops of a broken block; the stand-in looks up no block loot tables, so a plain block drops itself as an item. */
    public java.util.List<net.minecraft.world.item.ItemStack> getDrops(BlockState state, net.minecraft.world.level.storage.loot.LootParams.Builder params) {
        net.minecraft.world.item.Item item = state.getBlock().asItem();
        return item == null ? java.util.List.of() : java.util.List.of(new net.minecraft.world.item.ItemStack(item));
    }

    /** The Properties field of a block codec; blocks decode with default properties. */
    protected static <B extends Block> com.mojang.serialization.codecs.RecordCodecBuilder<B, Properties> propertiesCodec() {
        return com.mojang.serialization.Codec.unit(Properties::of).fieldOf("properties").forGetter(BlockBehaviour::properties);
    }

    /** A player used an item on the block; plain blocks let the item's own use run. */
    protected net.minecraft.world.ItemInteractionResult useItemOn(net.minecraft.world.item.ItemStack stack, BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hitResult) {
        return net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /** The shape entities bump into: the outline shape, or none for a block without collision. */
    protected net.minecraft.world.phys.shapes.VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        return hasCollision ? getShape(state, level, pos, context) : net.minecraft.world.phys.shapes.Shapes.empty();
    }

    /** How bright the block's faces are shaded: darker for a full solid cube. */
    public float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        return hasCollision && getShape(state, level, pos, null) == net.minecraft.world.phys.shapes.Shapes.block() ? 0.2F : 1.0F;
    }

    /** How much light the block takes from light passing through: all for a solid full cube, none where skylight passes down, else one level. */
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        if (properties.canOcclude() && getShape(state, level, pos, null) == net.minecraft.world.phys.shapes.Shapes.block()) return 15;
        return propagatesSkylightDown(state, level, pos) ? 0 : 1;
    }

    /** Whether skylight passes down through the block; full blocks stop it. */
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        return !properties.canOcclude();
    }

    /** An entity is inside the block's space this tick; plain blocks do nothing. */
    protected void entityInside(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.Entity entity) {
    }

    /** A player used the block with an empty hand; plain blocks do nothing. */
    protected net.minecraft.world.InteractionResult useWithoutItem(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hitResult) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** The block at the position was replaced; a block entity of another block goes with it. */
    protected void onRemove(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) != null) {
            level.removeBlockEntity(pos);
        }
    }

    public Properties properties() {
        return properties;
    }

    public float getExplosionResistance() {
        return explosionResistance;
    }

    public boolean isRandomlyTicking() {
        return isRandomlyTicking;
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean canOcclude = true;
        boolean dynamicShape;
        boolean noLootTable;
        Block drops;
        PushReaction pushReaction = PushReaction.NORMAL;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> true;
        StatePredicate isRedstoneConductor = (state, level, pos) -> true;
        StatePredicate isSuffocating = (state, level, pos) -> true;
        StatePredicate isViewBlocking = (state, level, pos) -> true;
        StatePredicate emissiveRendering = (state, level, pos) -> false;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties();
            p.mapColor = from.mapColor;
            p.hasCollision = from.hasCollision;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            p.explosionResistance = from.explosionResistance;
            p.destroyTime = from.destroyTime;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.canOcclude = from.canOcclude;
            p.dynamicShape = from.dynamicShape;
            p.noLootTable = from.noLootTable;
            p.drops = from.drops;
            p.pushReaction = from.pushReaction;
            p.instrument = from.instrument;
            p.isValidSpawn = from.isValidSpawn;
            p.isRedstoneConductor = from.isRedstoneConductor;
            p.isSuffocating = from.isSuffocating;
            p.isViewBlocking = from.isViewBlocking;
            p.emissiveRendering = from.emissiveRendering;
            return p;
        }

        public Properties mapColor(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties instabreak() {
            return strength(0.0F);
        }

        public Properties randomTicks() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties dynamicShape() {
            this.dynamicShape = true;
            return this;
        }

        public Properties noLootTable() {
            this.noLootTable = true;
            return this;
        }

        public Properties dropsLike(Block block) {
            this.drops = block;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties pushReaction(PushReaction pushReaction) {
            this.pushReaction = pushReaction;
            return this;
        }

        public Properties instrument(NoteBlockInstrument instrument) {
            this.instrument = instrument;
            return this;
        }

        public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> isValidSpawn) {
            this.isValidSpawn = isValidSpawn;
            return this;
        }

        public Properties isRedstoneConductor(StatePredicate predicate) {
            this.isRedstoneConductor = predicate;
            return this;
        }

        public Properties isSuffocating(StatePredicate predicate) {
            this.isSuffocating = predicate;
            return this;
        }

        public Properties isViewBlocking(StatePredicate predicate) {
            this.isViewBlocking = predicate;
            return this;
        }

        public Properties emissiveRendering(StatePredicate predicate) {
            this.emissiveRendering = predicate;
            return this;
        }

        public MapColor getMapColor() {
            return mapColor;
        }

        public SoundType getSoundType() {
            return soundType;
        }

        public float getDestroyTime() {
            return destroyTime;
        }

        public boolean isRequiresCorrectToolForDrops() {
            return requiresCorrectToolForDrops;
        }

        public boolean canOcclude() {
            return canOcclude;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public PushReaction getPushReaction() {
            return pushReaction;
        }

        public NoteBlockInstrument getInstrument() {
            return instrument;
        }

        public int getLightEmission(BlockState state) {
            return lightEmission.applyAsInt(state);
        }

        public boolean isValidSpawn(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> type) {
            return isValidSpawn.test(state, level, pos, type);
        }

        public boolean isViewBlocking(BlockState state, BlockGetter level, BlockPos pos) {
            return isViewBlocking.test(state, level, pos);
        }

        public boolean isSuffocating(BlockState state, BlockGetter level, BlockPos pos) {
            return isSuffocating.test(state, level, pos);
        }

        public boolean isRedstoneConductor(BlockState state, BlockGetter level, BlockPos pos) {
            return isRedstoneConductor.test(state, level, pos);
        }

        public boolean hasNoLootTable() {
            return noLootTable;
        }

        public Block getDrops() {
            return drops;
        }
    }
}
