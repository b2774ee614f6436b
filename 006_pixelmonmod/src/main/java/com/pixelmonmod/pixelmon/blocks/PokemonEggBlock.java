/*
 * A block holding one to three eggs, stored in the EGG property alongside a waterlogged flag.
 * Placing the same item on it adds an egg; a player breaking it, or a non-Pixelmon entity falling
 * on or stepping over it, removes one egg through decreaseEggs. When a server player triggers
 * this, they are pushed away from the block and spawnBoss may start a fight. spawnBoss picks a
 * species from the biome name and lets listeners on Pixelmon.EVENT_BUS veto or change the species
 * and the boss entity. It then spawns a level 100 boss and battles the player's first battle-ready
 * Pokemon.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.block.EggBlockEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class PokemonEggBlock extends Block implements IWaterLoggable {
	/**
	 * The value is the egg count, from 1 to 3; decreaseEggs removes the block rather than setting
	 * it below 1.
	 */
	public static final IntegerProperty EGG = IntegerProperty.func_177719_a("eggs", 1, 3);
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
	/**
	 * The one-egg box spans 3 to 12 on x and z and the multi-egg box 1 to 15; both run 0 to 7 in
	 * height.
	 */
	private static final VoxelShape ONE_EGG_AABB = Block.func_208617_a(3.0D, 0.0D, 3.0D, 12.0D, 7.0D, 12.0D);
	private static final VoxelShape MULTIPLE_EGGS_AABB = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 7.0D, 15.0D);

	public PokemonEggBlock() {
		super(Properties.func_200945_a(Material.field_151576_e).func_200943_b(0.1F));
		// A freshly placed block starts with one egg and not waterlogged.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(EGG, 1).func_206870_a(WATERLOGGED, false));
	}

	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		super.func_206840_a(builder);
		// Both properties must be registered here for the default state and later property sets to
		// accept them.
		builder.func_206894_a(EGG, WATERLOGGED);
	}

	public FluidState func_204507_t(BlockState state) {
		// Reports water when WATERLOGGED is true, otherwise defers to the parent block.
		return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	}

	@Nullable
	public BlockState func_196258_a(BlockItemUseContext context) {
		// If this block is already at the target position, placement adds an egg capped at 3, so 2
		// becomes 3 and 3 stays 3.
		BlockState blockstate = context.func_195991_k().func_180495_p(context.func_195995_a());
		return blockstate.func_203425_a(this) ? blockstate.func_206870_a(EGG, Integer.valueOf(Math.min(3, blockstate.func_177229_b(EGG) + 1))) : super.func_196258_a(context);
	}

	public VoxelShape func_220053_a(BlockState state, IBlockReader p_220053_2_, BlockPos p_220053_3_, ISelectionContext p_220053_4_) {
		// One egg uses the small shape; two or three use the wide one.
		return state.func_177229_b(EGG) > 1 ? MULTIPLE_EGGS_AABB : ONE_EGG_AABB;
	}

	public boolean func_196253_a(BlockState p_196253_1_, BlockItemUseContext p_196253_2_) {
		// Placing into this block is allowed only while the held item is this block's item and
		// there are fewer than 3 eggs, which is what lets the placement state above add an egg.
		return p_196253_2_.func_195996_i().func_77973_b() == this.func_199767_j() && p_196253_1_.func_177229_b(EGG) < 3 || super.func_196253_a(p_196253_1_, p_196253_2_);
	}

	// Breaking removes a single egg and may start a boss fight; the block removal itself is handled by decreaseEggs
	@Override
	public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player, boolean willHarvest, FluidState fluid) {
		this.decreaseEggs(world, pos, world.func_180495_p(pos));
		sendPlayerFlying(pos, player);
		// Here spawnBoss runs inline, while the fall and step paths hand it to the server's
		// execute.
		this.spawnBoss(world, pos, player);
		return false;
	}

	/**
	 * Pixelmon entities leave the eggs untouched; any other entity removes one egg, and only a
	 * ServerPlayerEntity is also pushed and gets a boss spawn.
	 */
	public void func_180658_a(World level, BlockPos pos, Entity entity, float fallDistance) {
		super.func_180658_a(level, pos, entity, fallDistance);
		if (entity instanceof PixelmonEntity) {
			return;
		}
		this.decreaseEggs(level, pos, level.func_180495_p(pos));
		if (entity instanceof ServerPlayerEntity) {
			this.sendPlayerFlying(pos, entity);
			// The cast is covered by the instanceof check just above.
			ServerLifecycleHooks.getCurrentServer().execute(() -> this.spawnBoss(level, pos, (PlayerEntity) entity));
		}
	}

	/**
	 * Same handling as a fall, but without calling the parent method first.
	 */
	public void func_176199_a(World level, BlockPos pos, Entity entity) {
		if (entity instanceof PixelmonEntity) {
			return;
		}
		this.decreaseEggs(level, pos, level.func_180495_p(pos));
		if (entity instanceof ServerPlayerEntity) {
			sendPlayerFlying(pos, entity);
			ServerLifecycleHooks.getCurrentServer().execute(() -> this.spawnBoss(level, pos, (PlayerEntity) entity));
		}
	}

	private void decreaseEggs(World world, BlockPos pos, BlockState state) {
		// If the state no longer has EGG, there is nothing to decrease, so no sound plays.
		if (!state.func_235901_b_(EGG)) {
			return;
		}
		// The pitch varies randomly between 0.9 and 1.1.
		world.func_184133_a(null, pos, SoundEvents.field_203281_iz, SoundCategory.BLOCKS, 0.7F, 0.9F + world.field_73012_v.nextFloat() * 0.2F);
		int i = state.func_177229_b(EGG);
		// The last egg removes the block with false passed; otherwise the count drops by one with
		// flag 2 and level event 2001 is fired for the old state.
		if (i <= 1) {
			world.func_175655_b(pos, false);
		} else {
			world.func_180501_a(pos, state.func_206870_a(EGG, i - 1), 2);
			world.func_217379_c(2001, pos, Block.func_196246_j(state));
		}
	}

	private void spawnBoss(World level, BlockPos pos, PlayerEntity player) {
		// Past this check the player is cast to ServerPlayerEntity, so either condition ends the
		// spawn first.
		if (level.func_201670_d() || player.func_184812_l_()) {
			return;
		}

		PlayerPartyStorage party = StorageProxy.getParty((ServerPlayerEntity) player);
		// With no battle-ready Pokemon there is nothing to fight with; the same lookup is repeated
		// after the events.
		if (party.getFirstBattleReadyPokemon() == null) {
			return;
		}


		Species species = this.getSpecies(level.func_226691_t_(pos));
		EggBlockEvent.SelectSpecies.Pre pre = new EggBlockEvent.SelectSpecies.Pre(level, pos, level.func_180495_p(pos), species);
		// A cancelled Pre still fires Post before stopping; listeners may also replace the
		// species, so the null check reads it back from pre.
		if (Pixelmon.EVENT_BUS.post(pre)) {
			Pixelmon.EVENT_BUS.post(new EggBlockEvent.SelectSpecies.Post(level, pos, pre.getState(), pre.getSpecies()));
			return;
		}
		Pixelmon.EVENT_BUS.post(new EggBlockEvent.SelectSpecies.Post(level, pos, pre.getState(), pre.getSpecies()));
		if (pre.getSpecies() == null) return;

		// The boss is level 100, takes the "epic" tier, and is placed on the block above pos.
		Pokemon pokemon = PokemonBuilder.builder().species(pre.getSpecies()).level(100).build();
		PixelmonEntity pixelmon = new PixelmonEntity(level, pokemon);
		pixelmon.setBossTier(BossTierRegistry.getBossTierUnsafe("epic"));
		pixelmon.func_110163_bv();
		pixelmon.func_70107_b(pos.func_177984_a().func_177958_n(), pos.func_177984_a().func_177956_o(), pos.func_177984_a().func_177952_p());

		EggBlockEvent.BeginFight.Pre preFight = new EggBlockEvent.BeginFight.Pre(level, pos, level.func_180495_p(pos), pixelmon);
		// Cancelling stops the fight before anything is added to the world; the entity from
		// preFight is the one spawned and battled, so listeners can swap it.
		if (Pixelmon.EVENT_BUS.post(preFight)) return;

		level.func_217376_c(preFight.getEntity());

		Pokemon firstBattleReadyPokemon = party.getFirstBattleReadyPokemon();
		// The player's Pokemon is put out in the world before the battle starts.
		firstBattleReadyPokemon.getOrSpawnPixelmon(player);
		preFight.getEntity().startBattle(new WildPixelmonParticipant(new PixelmonEntity[]{preFight.getEntity()}),
				new PlayerParticipant((ServerPlayerEntity) player, firstBattleReadyPokemon));
		Pixelmon.EVENT_BUS.post(new EggBlockEvent.BeginFight.Post(level, pos, preFight.getState(), preFight.getEntity()));
	}

	@Nullable
	private Species getSpecies(Biome biome) {
	    // Only the path of the biome's registry name is compared, ignoring case; each ultra biome
	    // maps to one species, with BULBASAUR as the fallback, and any other biome gives null, so
	    // no boss.
	    String biomeName = biome.getRegistryName().func_110623_a();
		if (biomeName.equalsIgnoreCase("ultra_crater")) {
			return PixelmonSpecies.CELESTEELA.orElse(PixelmonSpecies.BULBASAUR);
		} else if (biomeName.equalsIgnoreCase("ultra_plant")) {
			return PixelmonSpecies.XURKITREE.orElse(PixelmonSpecies.BULBASAUR);
		} else if (biomeName.equalsIgnoreCase("ultra_jungle")) {
			return PixelmonSpecies.BUZZWOLE.orElse(PixelmonSpecies.BULBASAUR);
		} else if (biomeName.equalsIgnoreCase("ultra_desert")) {
			return PixelmonSpecies.PHEROMOSA.orElse(PixelmonSpecies.BULBASAUR);
		} else if (biomeName.equalsIgnoreCase("ultra_forest")) {
			return PixelmonSpecies.KARTANA.orElse(PixelmonSpecies.BULBASAUR);
		} else if (biomeName.equalsIgnoreCase("ultra_deep_sea")) {
			return PixelmonSpecies.NIHILEGO.orElse(PixelmonSpecies.BULBASAUR);
		} else return null;
	}

	private void sendPlayerFlying(BlockPos blockPos, Entity entity) {
		// The vector runs from the block's centre (x+0.5, y, z+0.5) to the entity, is scaled to
		// unit length, and has its vertical part raised to at least 0.3. For example, an entity
		// due east at centre height gives (1, 0, 0), which becomes (1, 0.3, 0) before it is passed
		// with 2.0F.
		Vector3d movementVector = entity.func_213303_ch().func_178788_d(new Vector3d(blockPos.func_177958_n() + 0.5, blockPos.func_177956_o(),
				blockPos.func_177952_p() + 0.5));
		movementVector = movementVector.func_72432_b();

		Vector3d extraVerticalMovementVector = new Vector3d(movementVector.func_82615_a(), Math.max(movementVector.func_82617_b(), 0.3), movementVector.func_82616_c());
		entity.func_213309_a(2.0F, extraVerticalMovementVector);
	}
}
