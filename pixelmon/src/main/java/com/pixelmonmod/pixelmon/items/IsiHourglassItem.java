/*
 * Places a block from an item and carries a day-care effect in its HourGlassType. Used on a block
 * face on the server, the item places the block registered under the same id as the item into the
 * space next to the clicked face. Each HourGlassType constant implements handle against a player's
 * PlayerDayCare boxes. COPPER skips one breeding requirement, SILVER raises the hourglass count on
 * a box that is breeding, GOLD completes one box, and DIAMOND completes every listed box and
 * improves each box's egg. After changing a box, each constant sends an UpdateDayCareBoxPacket so
 * the client sees the new box state.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareConditionStatusResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareBoxPacket;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/**
 * Implementation of the Isis hourglass items.
 */
public class IsiHourglassItem extends PixelmonItem {
    /**
     * Controls what types of specialization are used by which hourglass items
     */
    public enum HourGlassType {

        /**
         * Acts only before breeding starts. For example, if the next condition has one requirement
         * left, skipping it completes the condition, and breeding begins if the box then allows
         * it.
         */
        COPPER {
            @Override
            public boolean handle(ServerPlayer player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getPartyNow(player);
                PlayerDayCare dayCare = party.getDayCare();
                // clicked indexes into boxes, so a value outside the array throws. An empty
                // Optional from getOrCreateBox is treated as a failure.
                DayCareBox dayCareBox = dayCare.getOrCreateBox(boxes[clicked]).orElse(null);
                if (dayCareBox == null || dayCareBox.isEmpty() || dayCareBox.hasBreedingBegun()) {
                    return false;
                }
                DayCareCondition nextCondition = dayCareBox.getNextCondition();
                if (nextCondition == null) return false;
                DayCareRequirement dayCareRequirement = nextCondition.getNextRequirement().orElse(null);
                if (dayCareRequirement == null) {
                    return false;
                }
                nextCondition.skipRequirement(dayCareRequirement);
                if (nextCondition.isComplete()) {
                    dayCareBox.completeCondition(nextCondition);
                    if (dayCareBox.canBreedingBegin()) {
                        dayCareBox.beginBreeding();
                    }
                }
                NetworkHelper.sendPacket(player, new UpdateDayCareBoxPacket(dayCareBox));
                return true;
            }
        },
        /**
         * Acts only on a non-empty box that is already breeding and is below 100 percent. Apart
         * from adding one to the hourglass count, it changes nothing here.
         */
        SILVER {
            @Override
            public boolean handle(ServerPlayer player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getPartyNow(player);
                PlayerDayCare dayCare = party.getDayCare();
                DayCareBox dayCareBox = dayCare.getOrCreateBox(boxes[clicked]).orElse(null);
                if (dayCareBox == null || dayCareBox.isEmpty() || !dayCareBox.hasBreedingBegun() || dayCareBox.getPercentComplete() >= 100.0) {
                    return false;
                }
                dayCareBox.setHourglassesUsed(dayCareBox.getHourglassesUsed() + 1);

                NetworkHelper.sendPacket(player, new UpdateDayCareBoxPacket(dayCareBox));
                return true;
            }
        },
        /**
         * Unlike SILVER, this constant does not require breeding to have begun; any non-empty box
         * below 100 percent is completed.
         */
        GOLD {
            @Override
            public boolean handle(ServerPlayer player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getPartyNow(player);
                PlayerDayCare dayCare = party.getDayCare();
                DayCareBox dayCareBox = dayCare.getOrCreateBox(boxes[clicked]).orElse(null);
                if (dayCareBox == null || dayCareBox.isEmpty() || dayCareBox.getPercentComplete() >= 100.0) {
                    return false;
                }
                dayCareBox.complete();
                // Sent before the box update, with an empty component and true for the box's id.
                NetworkHelper.sendPacket(player, new DayCareConditionStatusResponsePacket(dayCareBox.getBoxId(), Component.empty(), true));
                NetworkHelper.sendPacket(player, new UpdateDayCareBoxPacket(dayCareBox));
                return true;
            }
        },
        /**
         * Ignores clicked and walks every box number given. Boxes that fail the checks are
         * skipped, and the method returns true even if no box changed.
         */
        DIAMOND {
            @Override
            public boolean handle(ServerPlayer player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getPartyNow(player);
                PlayerDayCare dayCare = party.getDayCare();
                for (int box : boxes) {
                    DayCareBox dayCareBox = dayCare.getOrCreateBox(box).orElse(null);
                    if (dayCareBox == null || dayCareBox.isEmpty() || dayCareBox.getPercentComplete() >= 100.0) {
                        continue;
                    }
                    dayCareBox.complete();
                    // Every egg this constant completes gets 31 in all six IVs, friendship 255 and
                    // the DAY_CARE ribbon.
                    dayCareBox.getEgg().getStats().setIVs(new IVStore(31, 31, 31, 31, 31, 31));
                    dayCareBox.getEgg().setFriendship(255);
                    dayCareBox.getEgg().addRibbon(RibbonRegistry.DAY_CARE.getValueUnsafe());
                    // Of the four constants, only DIAMOND marks the party as needing a save.
                    party.setNeedsSaving();
                    NetworkHelper.sendPacket(player, new DayCareConditionStatusResponsePacket(dayCareBox.getBoxId(), Component.empty(), true));
                    NetworkHelper.sendPacket(player, new UpdateDayCareBoxPacket(dayCareBox));
                }
                return true;
            }
        };

        /**
         * Handle the use of the hourglass on the day care box or boxes
         * @param player The player using the hourglass
         * @param clicked which slot in the boxes array is clicked on
         * @param boxes The box numbers of the affected day care boxes
         * @return true if something happened
         */
        public abstract boolean handle(ServerPlayer player, int clicked, int... boxes);
    }

    private final HourGlassType type;

    public IsiHourglassItem(Block block, HourGlassType type) {
        super(new Properties());
        this.type = type;
    }

    public HourGlassType getType() {
        return type;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level worldIn = context.getLevel();
        Player playerIn = context.getPlayer();
        InteractionHand hand = context.getHand();
        Direction facing = context.getClickedFace();
        BlockPos pos = context.getClickedPos();
        ItemStack stack = playerIn.getItemInHand(hand);

        // The client reports success without placing anything; all changes happen on the server.
        if (worldIn.isClientSide)
            return InteractionResult.SUCCESS;
        // The target is the space next to the clicked block, reached by one step along the clicked
        // face.
        pos = pos.relative(context.getClickedFace());
        if (!playerIn.mayUseItemAt(pos, facing, stack))
            return InteractionResult.FAIL;
        else if (stack.getCount() <= 0) {
            return InteractionResult.FAIL;
        }
        else {
            if (!worldIn.getBlockState(pos).canBeReplaced(new BlockPlaceContext(context))) {
                // If that space cannot be replaced, PASS lets other handling take the click.
                return InteractionResult.PASS;
            }
            else {
                // Looks up the Block whose registry key equals this item's key and asks it for a
                // placement state.
                BlockState state = BuiltInRegistries.BLOCK.get(BuiltInRegistries.ITEM.getKey(this)).getStateForPlacement(new BlockPlaceContext(context));
                worldIn.setBlock(pos, state, Block.UPDATE_ALL);
                // Re-reads the state from the world so setPlacedBy gets the state that was
                // actually stored.
                state = worldIn.getBlockState(pos);
                Block block = state.getBlock();
                block.setPlacedBy(worldIn, pos, state, playerIn, stack);
                // Creative players keep the item. Otherwise a stack of one becomes
                // ItemStack.EMPTY, and a larger stack shrinks by one.
                if (!playerIn.isCreative()) {
                    if (stack.getCount() <= 1) {
                        playerIn.setItemInHand(hand, ItemStack.EMPTY);
                    }
                    else {
                        stack.shrink(1);
                    }
                }

                return InteractionResult.SUCCESS;
            }
        }
    }
}
