/*
 * Defines the healer block: it faces its placer and owns one HealerTileEntity. A server-side use
 * rejects players in battle or a cancelled event, copies each party slot's ball into the block
 * entity, marks it in use, starts healing and opens the healer screen; a static lookup maps dye
 * colours to coloured healers.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenHealerPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Heals the party of a player who uses it. It faces the player who placed it, and its renderer
 * turns the balls on it to that facing.
 */
public class HealerBlock extends Block implements EntityBlock {
    /**
     * Four horizontal values only, so the healer never faces up or down.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public HealerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Valid only because createBlockStateDefinition adds FACING; setting a property the state
        // does not have throws.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces back at the placer: a player looking north places a healer facing south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new block entity per healer; it holds the ball slots and use flags set in
        // useWithoutItem.
        return new HealerTileEntity(pos, state);
    }

    /**
     * With an empty hand or not, a player who is not in battle hands over the party: the balls
     * go onto the healer and the healer's screen opens; the party is healed when it closes.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success so the hand swings; all state changes happen on the
        // server.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // The event is posted only when no battle is found, because || stops at the first true
        // operand; either case fails the use.
        if (BattleRegistry.getBattle(serverPlayer) != null || Pixelmon.EVENT_BUS.post(new HealerEvent.Pre(serverPlayer, pos)).isCanceled()) {
            return InteractionResult.FAIL;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(serverPlayer);
        // Runs before any slot is read, so the balls copied come from the party after this call.
        party.retrieveAll("Healer");
        if (level.getBlockEntity(pos) instanceof HealerTileEntity healer) {
            // Slot i of the healer mirrors party slot i; an empty party slot stores null.
            for (int i = 0; i < healer.pokeballType.length; i++) {
                Pokemon pokemon = party.get(i);
                healer.pokeballType[i] = pokemon == null ? null : pokemon.getBall();
            }
            // Both flags are set only when the block entity exists; the screen still opens without
            // it.
            healer.beingUsed = true;
            healer.allPlaced = true;
        }
        party.guiOpened = true;
        // Starts the session for this player and position before the screen-opening packet goes
        // out.
        HealerGuiClosePacket.startHealing(serverPlayer, pos);
        NetworkHelper.sendPacket(new OpenHealerPacket(), serverPlayer);
        return InteractionResult.SUCCESS;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_healer").
     */
    public static Block getHealerBlock(DyeColor color) {
        // For example DyeColor.RED gives "pixelmon:red_healer"; an unregistered id yields air, the
        // block registry's default.
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_healer"));
    }
}
