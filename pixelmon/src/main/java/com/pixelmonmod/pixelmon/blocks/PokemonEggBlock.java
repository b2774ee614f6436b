/*
 * A stackable egg block holding one to three eggs, which can also hold water; a player breaking
 * it, stepping on it or landing on it cracks one egg and knocks the player back. On the server it
 * may also start a battle with a level-100 epic boss whose species depends on the biome. All three
 * triggers pass through decreaseEggs, sendPlayerFlying and spawnBoss. Species choice and battle
 * start each post a Pre and Post event pair on Pixelmon's bus, so handlers can swap the species or
 * entity, or cancel.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.block.EggBlockEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PokemonEggBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Number of eggs in this block, from 1 to 3. It picks the hitbox and how many more cracks the
     * block can take before it is removed.
     */
    public static final IntegerProperty EGG = IntegerProperty.create("eggs", 1, 3);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Block.box uses sixteenths of a block, so a single egg spans 3 to 12 on x and z and is 7
     * high, while two or three eggs widen that to 1 to 15.
     */
    private static final VoxelShape ONE_EGG_AABB =  Block.box(3.0D, 0.0D, 3.0D, 12.0D, 7.0D, 12.0D);
    private static final VoxelShape MULTIPLE_EGGS_AABB =  Block.box(1.0D, 0.0D, 1.0D, 15.0D, 7.0D, 15.0D);

    public PokemonEggBlock() {
        super(BlockBehaviour.Properties.of().strength(0.1F).mapColor(MapColor.QUARTZ));
        // A newly placed block starts with one egg and no water.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(EGG, 1)
                .setValue(WATERLOGGED, false));
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Both properties must be added here, because setting a property the state definition
        // lacks throws, and the constructor sets both.
        builder.add(EGG, WATERLOGGED);
    }

    public FluidState getFluidState(BlockState state) {
        // A waterlogged egg reports a still water source, so the water behaves as if it fills the
        // block.
        return state.getValue(WATERLOGGED) ?
                Fluids.WATER.getSource(false) :
                super.getFluidState(state);
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placing onto an existing egg block, which canBeReplaced allows, adds one egg capped at
        // 3. For example, 2 becomes 3 and 3 stays 3; on any other block the default placement
        // state is used.
        BlockState existingState = context.getLevel().getBlockState(context.getClickedPos());
        return existingState.is(this) ?
                existingState.setValue(EGG, Integer.valueOf(Math.min(3, existingState.getValue(EGG) + 1))) :
                super.getStateForPlacement(context);
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(EGG) > 1 ? MULTIPLE_EGGS_AABB : ONE_EGG_AABB;
    }

    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Replacement is allowed only while holding this block's own item with fewer than 3 eggs
        // present, which steers placement into the stacking branch above; otherwise the usual
        // rules apply.
        return context.getItemInHand().getItem() == this.asItem() && state.getValue(EGG) < 3 ||
                super.canBeReplaced(state, context);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // The state is read again from the level, and decreaseEggs itself shrinks or removes the
        // block. Returning false tells the caller that this call did not remove the block.
        this.decreaseEggs(level, pos, level.getBlockState(pos));
        this.sendPlayerFlying(pos, player);
        // Receives the state captured before the egg count dropped.
        spawnBoss(level, state, pos, player);
        return false;
    }

    @Override
    public void fallOn(Level level, BlockState blockState, BlockPos blockPos, Entity entity, float fallDistance) {
        super.fallOn(level, blockState, blockPos, entity, fallDistance);
        // Only players crack eggs; any other entity just takes normal fall handling.
        if (!(entity instanceof Player)) {
            return;
        }
        this.decreaseEggs(level, blockPos, level.getBlockState(blockPos));
        if (!level.isClientSide()) {
            this.sendPlayerFlying(blockPos, entity);
            // The boss spawn is handed to the server's executor instead of being run inside this
            // callback. The lambda keeps the block state seen at the start of the fall.
            ServerLifecycleHooks.getCurrentServer().execute(() -> spawnBoss(level, blockState, blockPos, (Player) entity));
        }
    }

    @Override
    public void stepOn(Level level, BlockPos blockPos, BlockState blockState, Entity entity) {
        // Same flow as fallOn, but triggered by walking on the block. Each call that reaches
        // decreaseEggs removes one egg.
        if (!(entity instanceof Player)) {
            return;
        }
        this.decreaseEggs(level, blockPos, level.getBlockState(blockPos));
        if (!level.isClientSide()) {
            this.sendPlayerFlying(blockPos, entity);
            ServerLifecycleHooks.getCurrentServer().execute(() -> spawnBoss(level, blockState, blockPos, (Player) entity));
        }
    }

    private void decreaseEggs(Level world, BlockPos pos, BlockState state) {
        // The state comes from the level, so it may no longer be this block, for example once the
        // last egg was destroyed. In that case nothing happens, not even the sound.
        if (!state.hasProperty(EGG)) return;
        // The pitch is randomised between 0.9 and 1.1.
        world.playSound(null, pos, SoundEvents.TURTLE_EGG_BREAK, SoundSource.BLOCKS, 0.7F, 0.9F + RandomHelper.getRandom().nextFloat() * 0.2F);
        int i = state.getValue(EGG);
        // The last egg removes the block without drops; otherwise one egg is taken away, for
        // example 3 becomes 2.
        if (i <= 1) {
            world.destroyBlock(pos, false);
        } else {
            world.setBlock(pos, state.setValue(EGG, Integer.valueOf(i - 1)), Block.UPDATE_CLIENTS);
            world.levelEvent(2001, pos, Block.getId(state));
        }
    }

    private void spawnBoss(Level level, BlockState blockState, BlockPos pos, Player player) {
        // Client worlds and creative players never get a boss.
        if (level.isClientSide() || player.isCreative()) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) player);
        // With no battle-ready party member there is nothing to fight with, so no boss is made.
        if (party.getFirstBattleReadyPokemon() == null) {
            return;
        }
        Species species = this.getSpecies(level.getBiome(pos));
        EggBlockEvent.SelectSpecies.Pre pre = new EggBlockEvent.SelectSpecies.Pre(level, pos, level.getBlockState(pos), species);
        // The Post event is posted whether or not Pre was cancelled, carrying whatever state and
        // species the handlers left. Cancelling only stops the spawn.
        if(Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            Pixelmon.EVENT_BUS.post(new EggBlockEvent.SelectSpecies.Post(level, pos, pre.getState(), pre.getSpecies()));
            return;
        }
        Pixelmon.EVENT_BUS.post(new EggBlockEvent.SelectSpecies.Post(level, pos, pre.getState(), pre.getSpecies()));
        // A null species ends the flow here; it comes from a biome outside the six listed in
        // getSpecies, or from a handler clearing it.
        if (null == pre.getSpecies()) {
            return;
        }
        // The boss is level 100 with the "epic" tier, is kept from despawning, and stands one
        // block above the egg.
        Pokemon pokemon = PokemonBuilder.builder().species(pre.getSpecies()).level(100).build();
        PixelmonEntity pixelmon = new PixelmonEntity(level, pokemon);
        BossTier epicBossTier = BossTierRegistry.getBossTierUnsafe("epic");
        pixelmon.setBossTier(epicBossTier);
        pixelmon.setPersistenceRequired();
        pixelmon.setPos(pos.above().getX(), pos.above().getY(), pos.above().getZ());
        EggBlockEvent.BeginFight.Pre preFight = new EggBlockEvent.BeginFight.Pre(level, pos, level.getBlockState(pos), pixelmon);
        if(Pixelmon.EVENT_BUS.post(preFight).isCanceled()) {
            return;
        }
        // The entity spawned is the one held by the event, so a handler may have replaced the one
        // built above.
        level.addFreshEntity(preFight.getEntity());
        Pokemon firstBattleReadyPokemon = party.getFirstBattleReadyPokemon();
        // The player's first ready Pokémon is sent out into the world before the battle begins.
        firstBattleReadyPokemon.getOrSpawnPixelmon(player);
        preFight.getEntity().startBattle(
                new WildPixelmonParticipant(preFight.getEntity()),
                new PlayerParticipant((ServerPlayer) player, firstBattleReadyPokemon),
                level.registryAccess()
        );
        Pixelmon.EVENT_BUS.post(new EggBlockEvent.BeginFight.Post(level, pos, preFight.getState(), preFight.getEntity()));
    }

    // Picks the Ultra Beast that belongs to the given Ultra Space biome, or null for any other biome
    @Nullable
    private Species getSpecies(Holder<Biome> biome) {
        // A biome with no registry key gives no species. Matching uses only the key's path,
        // ignoring namespace and case, and an empty species holder falls back to Bulbasaur. For
        // example, "ultra_jungle" gives Buzzwole.
        ResourceKey<Biome> biomeName = biome.unwrapKey().orElse(null);
        if (null == biomeName) return null;
        String biomePath = biomeName.location().getPath();

        if (biomePath.equalsIgnoreCase("ultra_crater")) {
            return PixelmonSpecies.CELESTEELA.orElse(PixelmonSpecies.BULBASAUR);
        } else if (biomePath.equalsIgnoreCase("ultra_plant")) {
            return PixelmonSpecies.XURKITREE.orElse(PixelmonSpecies.BULBASAUR);
        } else if (biomePath.equalsIgnoreCase("ultra_jungle")) {
            return PixelmonSpecies.BUZZWOLE.orElse(PixelmonSpecies.BULBASAUR);
        } else if (biomePath.equalsIgnoreCase("ultra_desert")) {
            return PixelmonSpecies.PHEROMOSA.orElse(PixelmonSpecies.BULBASAUR);
        } else if (biomePath.equalsIgnoreCase("ultra_forest")) {
            return PixelmonSpecies.KARTANA.orElse(PixelmonSpecies.BULBASAUR);
        } else if (biomePath.equalsIgnoreCase("ultra_deep_sea")) {
            return PixelmonSpecies.NIHILEGO.orElse(PixelmonSpecies.BULBASAUR);
        }
        return null;
    }

    private void sendPlayerFlying(BlockPos blockPos, Entity entity) {
        // The direction runs from the bottom centre of the block to the entity, then is made unit
        // length. The vertical part is raised to at least 0.30 so the push always lifts.
        Vec3 movementVector = entity.position().subtract(new Vec3(blockPos.getX() + 0.5, blockPos.getY(), blockPos.getZ() + 0.5));
        movementVector = movementVector.normalize();
        Vec3 extraVerticalMovementVector = new Vec3(movementVector.x(), Math.max(movementVector.y(), 0.30), movementVector.z());
        // moveRelative adds the vector to the entity's motion, turned by its facing and scaled to
        // length 2 when longer than 1. For example, (1, 0, 0) becomes (1, 0.3, 0) and is then
        // scaled to length 2. A straight-down (0, -1, 0) becomes (0, 0.3, 0) and ends as a 0.6
        // upward push.
        entity.moveRelative(2f, extraVerticalMovementVector);
    }
}
