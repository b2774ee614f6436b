/*
 * Display block whose block entity holds a Pokémon taken from a player's party. Its block state
 * tracks waterlogging, horizontal facing, whether it hangs upside down, and the RETURN flag. On
 * the server, using it with an empty hand locks the block entity to that player and sends a packet
 * that opens the display editor. Breaking it with RETURN set restores the stored Pokémon's
 * original form and palette and puts it back into the breaker's party before the block is removed.
 * The block's own model is never drawn.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayOpenPacket;

import javax.annotation.Nullable;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class PokeDisplayBlock extends Block implements SimpleWaterloggedBlock, EntityBlock {
    /**
     * All four properties are assigned in the static initialiser at the end of the class.
     */
    public static final BooleanProperty WATERLOGGED;
    public static final DirectionProperty FACING;
    public static final BooleanProperty UPSIDE_DOWN;
    public static final BooleanProperty RETURN;

    public PokeDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // RETURN starts as true, so a fresh display gives its Pokémon back when broken.
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false).setValue(UPSIDE_DOWN, false).setValue(FACING, Direction.NORTH).setValue(RETURN, true));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        // The codec rebuilds the block from its Properties through the one-argument constructor.
        return simpleCodec(PokeDisplayBlock::new);
    }

    public FluidState getFluidState(BlockState state) {
        // A waterlogged display reports a still water source, so water stays in the block space.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only source water counts for waterlogging, because flowing water has the type
        // FLOWING_WATER. Facing is reversed so the display looks back at the player. Clicking the
        // underside of a block (face DOWN, stepY -1) places it upside down.
        return this.defaultBlockState().setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER).setValue(FACING, context.getHorizontalDirection().getOpposite()).setValue(UPSIDE_DOWN, context.getClickedFace().getStepY() == -1).setValue(RETURN, true);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // All four properties must be present before the constructor sets its default state.
        builder.add(WATERLOGGED, FACING, UPSIDE_DOWN, RETURN);
    }

    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PokeDisplayTileEntity(pos, state);
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    public RenderShape getRenderShape(BlockState state) {
        // INVISIBLE stops the block's model from being drawn.
        return RenderShape.INVISIBLE;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean addDestroyEffects(BlockState state, Level world, BlockPos pos, ParticleEngine manager) {
        return true;
    }

    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult traceResult) {
        // The client just reports SUCCESS. Locking and the party check happen only on the server.
        if (!world.isClientSide) {
            // The cast assumes the block entity at pos is a PokeDisplayTileEntity.
            PokeDisplayTileEntity blockEntity = (PokeDisplayTileEntity) world.getBlockEntity(pos);
            // A locked display answers with PASS and opens nothing.
            if (blockEntity.isLocked()) {
                return InteractionResult.PASS;
            } else {
                PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) player);
                // Opening needs a party with at least two able Pokémon, or a display that already
                // holds one. For example, a party with one able Pokémon and an empty display gets
                // the message below.
                if (party != null && (party.countAblePokemon() >= 2 || blockEntity.getStoredPoke().isPresent())) {
                    // The lock is set before the open packet is sent, so a second player's use
                    // sees the display as locked.
                    blockEntity.setLocked(player);
                    NetworkHelper.sendPacket((ServerPlayer) player, new PokeDisplayOpenPacket(pos));
                    return InteractionResult.SUCCESS;
                } else {
                    player.sendSystemMessage(Component.translatable("poke.display.block.party.size"));
                    return InteractionResult.PASS;
                }
            }
        } else {
            return InteractionResult.SUCCESS;
        }
    }

    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if (world.isClientSide) {
            return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
        } else {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof PokeDisplayTileEntity) {
                // With RETURN false, the block is removed normally and any stored Pokémon is not
                // given back.
                if (!state.getValue(RETURN)) {
                    return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
                }

                PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) player);
                PokeDisplayTileEntity pokeDisplayTileEntity = (PokeDisplayTileEntity) blockEntity;
                if (pokeDisplayTileEntity.getStoredPoke().isPresent()) {
                    // If there is no party to return the Pokémon to, false is returned and super
                    // is skipped, so this call does not remove the block.
                    if (party == null) {
                        return false;
                    }
                    Pokemon storedPoke = pokeDisplayTileEntity.getStoredPoke().get();
                    // The form and palette are put back only when an original was recorded.
                    // Otherwise the Pokémon keeps whatever it was set to on display.
                    if (pokeDisplayTileEntity.getOriginalForm() != null) {
                        storedPoke.setForm(pokeDisplayTileEntity.getOriginalForm());
                    }

                    if (pokeDisplayTileEntity.getOriginalPalette() != null) {
                        storedPoke.setPalette(pokeDisplayTileEntity.getOriginalPalette());
                    }

                    party.add(storedPoke);
                }
            }

            // The vanilla removal runs only after the stored Pokémon has been handed back.
            return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
        }
    }

    static {
        // UPSIDE_DOWN reuses the vanilla "down" boolean property. RETURN is a new boolean property
        // named "return".
        WATERLOGGED = BlockStateProperties.WATERLOGGED;
        FACING = BlockStateProperties.HORIZONTAL_FACING;
        UPSIDE_DOWN = BlockStateProperties.DOWN;
        RETURN = BooleanProperty.create("return");
    }
}
