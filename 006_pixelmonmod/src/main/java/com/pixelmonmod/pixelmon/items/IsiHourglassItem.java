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

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Implementation of the Isis hourglass items.
 */
public class IsiHourglassItem extends PixelmonItem {
    /**
     * Controls what types of specialization are used by which hourglass items
     */
    public enum HourGlassType {

        /**
         * Works only before breeding begins. It skips one requirement of the next condition, and
         * if that finishes the condition, completes it and starts breeding when allowed.
         */
        COPPER {
            @Override
            public boolean handle(ServerPlayerEntity player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getParty(player);
                PlayerDayCare dayCare = party.getDayCare();
                // clicked must be a valid index into boxes. An empty Optional from the box lookup
                // is treated like an ineligible box.
                DayCareBox dayCareBox = dayCare.getOrCreateBox(boxes[clicked]).orElse(null);
                if (dayCareBox == null || dayCareBox.isEmpty() || dayCareBox.hasBreedingBegun()) {
                    return false;
                }
                DayCareCondition nextCondition = dayCareBox.getNextCondition();
                // Returning false here leaves the box untouched and sends no packet.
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
         * Works only while breeding is running and below 100 percent. It only raises the hourglass
         * count.
         */
        SILVER {
            @Override
            public boolean handle(ServerPlayerEntity player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getParty(player);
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
         * Works at any stage below 100 percent, even before breeding begins. The status reply is
         * sent before the box update.
         */
        GOLD {
            @Override
            public boolean handle(ServerPlayerEntity player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getParty(player);
                PlayerDayCare dayCare = party.getDayCare();
                DayCareBox dayCareBox = dayCare.getOrCreateBox(boxes[clicked]).orElse(null);
                if (dayCareBox == null || dayCareBox.isEmpty() || dayCareBox.getPercentComplete() >= 100.0) {
                    return false;
                }
                dayCareBox.complete();
                NetworkHelper.sendPacket(player, new DayCareConditionStatusResponsePacket(dayCareBox.getBoxId(), StringTextComponent.field_240750_d_, true));
                NetworkHelper.sendPacket(player, new UpdateDayCareBoxPacket(dayCareBox));
                return true;
            }
        },
        /**
         * Ignores clicked and treats every listed box, skipping ineligible ones. It returns true
         * even when none changed.
         */
        DIAMOND {
            @Override
            public boolean handle(ServerPlayerEntity player, int clicked, int... boxes) {
                PlayerPartyStorage party = StorageProxy.getParty(player);
                PlayerDayCare dayCare = party.getDayCare();
                for (int box : boxes) {
                    DayCareBox dayCareBox = dayCare.getOrCreateBox(box).orElse(null);
                    if (dayCareBox == null || dayCareBox.isEmpty() || dayCareBox.getPercentComplete() >= 100.0) {
                        continue;
                    }
                    dayCareBox.complete();
                    // The egg edits come after complete(). The party is then flagged for saving
                    // before the packets go out.
                    dayCareBox.getEgg().getStats().setIVs(new IVStore(31, 31, 31, 31, 31, 31));
                    dayCareBox.getEgg().setFriendship(255);
                    dayCareBox.getEgg().addRibbon(RibbonRegistry.DAY_CARE.getValueUnsafe());
                    party.setNeedsSaving();
                    NetworkHelper.sendPacket(player, new DayCareConditionStatusResponsePacket(dayCareBox.getBoxId(), StringTextComponent.field_240750_d_, true));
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
        public abstract boolean handle(ServerPlayerEntity player, int clicked, int... boxes);
    }

    private final HourGlassType type;

    public IsiHourglassItem(HourGlassType type) {
        super(new Properties().func_200916_a(ItemGroup.field_78040_i));
        this.type = type;
    }

    public HourGlassType getType() {
        return type;
    }

    /**
     * The client reports success without acting; all checks and placement run on the server.
     */
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World worldIn = context.func_195991_k();
        PlayerEntity playerIn = context.func_195999_j();
        Hand hand = context.func_221531_n();
        Direction facing = context.func_196000_l();
        BlockPos pos = context.func_195995_a();
        ItemStack stack = playerIn.func_184586_b(hand);

        if (worldIn.field_72995_K)
            return ActionResultType.SUCCESS;
        // The block goes into the space next to the clicked face, not the clicked block.
        pos = pos.func_177972_a(context.func_196000_l());
        if (!playerIn.func_175151_a(pos, facing, stack))
            return ActionResultType.FAIL;
        else if (stack.func_190916_E() <= 0) {
            return ActionResultType.FAIL;
        }
        else {
            // Occupied, non-replaceable space gives PASS rather than FAIL.
            if (!worldIn.func_180495_p(pos).func_196953_a(new BlockItemUseContext(context))) {
                return ActionResultType.PASS;
            }
            else {
                // Relies on a block registered under the same name as this item.
                BlockState state = ForgeRegistries.BLOCKS.getValue(getRegistryName()).func_196258_a(new BlockItemUseContext(context));
                worldIn.func_180501_a(pos, state, 8);
                // The state is re-read so the placement hook gets what the world actually stored.
                state = worldIn.func_180495_p(pos);
                Block block = state.func_177230_c();
                block.func_180633_a(worldIn, pos, state, playerIn, stack);
                // A last item is swapped for the empty stack rather than shrunk to zero.
                if (!playerIn.func_184812_l_()) {
                    if (stack.func_190916_E() <= 1) {
                        playerIn.func_184611_a(hand, ItemStack.field_190927_a);
                    }
                    else {
                        stack.func_190918_g(1);
                    }
                }

                return ActionResultType.SUCCESS;
            }
        }
    }
}
