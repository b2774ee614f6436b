/*
 * Handles a player using an item on a legendary bird's shrine and summons the matching bird.
 * activate checks the shrine state and the held orb, then lets listeners cancel a Pre event. Only
 * after that does it consume the orb, mark the block state USED and spawn a level-50 bird. A Post
 * event follows the spawn.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PlayerActivateShrineEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.blocks.machines.ShrineBlock;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a legendary bird's shrine. The bird's full orb, used on the unused shrine,
 * is taken and summons the bird above it; the shrine is then used.
 */
public class BirdShrineTileEntity extends BlockEntity {
    /** The level of a summoned bird. */
    public static final int SUMMON_LEVEL = 50;

    public BirdShrineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.BIRD_SHRINE.get(), pos, state);
    }

    public void activate(Player player, ShrineBlock block, BlockState state, ItemStack heldItem) {
        // Nothing happens if the shrine is used, if the held item is not a ShrineOrbItem, if the
        // orb belongs to a different rock type, or if its filled value is below
        // ShrineOrbItem.full. A stack with no filled component counts as 0.
        if (block.getIsUsed(this) || !(heldItem.getItem() instanceof ShrineOrbItem orb) || orb.shrine != block.getRockType()
                || heldItem.getOrDefault(PixelmonDataComponents.SHRINE_ORB_FILLED.get(), 0) < ShrineOrbItem.full) {
            return;
        }
        // Callers must pass a server-side player, or this cast fails.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // Cancelling the Pre event stops everything before the orb is taken or the block changed.
        if (Pixelmon.EVENT_BUS.post(new PlayerActivateShrineEvent.Pre(serverPlayer, block.getRockType(), this.worldPosition)).isCanceled()) {
            return;
        }
        // Creative players keep their orb.
        if (!player.isCreative()) {
            heldItem.shrink(1);
        }
        this.level.setBlockAndUpdate(this.worldPosition, state.setValue(ShrineBlock.USED, true));
        // The species comes straight from the block's rock type, so each shrine always summons its
        // own bird.
        Pokemon bird = PokemonFactory.create(switch (block.getRockType()) {
            case ARTICUNO -> PixelmonSpecies.ARTICUNO.getValueUnsafe();
            case ZAPDOS -> PixelmonSpecies.ZAPDOS.getValueUnsafe();
            case MOLTRES -> PixelmonSpecies.MOLTRES.getValueUnsafe();
        });
        bird.setLevel(SUMMON_LEVEL);
        // The bird is centred on the block horizontally and spawned one block above the shrine's
        // position.
        this.level.addFreshEntity(bird.getOrCreatePixelmon(this.level, this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 1, this.worldPosition.getZ() + 0.5));
        // Post is sent after the bird is in the world, and its result is not checked.
        Pixelmon.EVENT_BUS.post(new PlayerActivateShrineEvent.Post(serverPlayer, block.getRockType(), this.worldPosition));
    }
}
