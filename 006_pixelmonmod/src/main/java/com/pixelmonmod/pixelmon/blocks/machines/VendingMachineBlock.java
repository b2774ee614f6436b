package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * The shop is held by the block, not by the tile entity. Every placed machine of this block
 * therefore sends the same item list.
 */
public class VendingMachineBlock extends MultiBlock {
    private VendingMachineShop shop;

    public VendingMachineBlock() {
        super(
                AbstractBlock.Properties.func_200945_a(Material.field_151573_f)
                        .func_200943_b(2.0F)
                        .func_200947_a(SoundType.field_185852_e)
                        .func_226896_b_()
                        .func_235838_a_(state -> 10),
                1,
                2.0,
                1);
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.of(new VendingMachineTileEntity());
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // The BASE part draws the model. Every other part is INVISIBLE rather than deferring to
        // MultiBlock.
        return state.func_177229_b(MULTIPOS).equals(MultiBlockPosition.BASE)
                ? BlockRenderType.MODEL
                : BlockRenderType.INVISIBLE;
    }

    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        return true;
    }

    @Override
    public ActionResultType func_225533_a_(
            BlockState state,
            World world,
            BlockPos pos,
            PlayerEntity player,
            Hand hand,
            BlockRayTraceResult hit) {
        // Where field_72995_K is true this returns PASS. On the other side, off-hand use returns
        // SUCCESS without opening anything.
        if (world.field_72995_K) {
            return ActionResultType.PASS;
        } else if (hand != Hand.OFF_HAND) {
            // The item list is sent before the screen-open packet. The screen gets the clicked
            // part's coordinates, not the base's.
            NetworkHelper
                    .sendPacket(new SetVendingMachineDataPacket(this.getShop().getItems()), (ServerPlayerEntity) player);
            OpenScreenPacket.open(
                    player,
                    EnumGuiScreen.VendingMachine,
                    pos.func_177958_n(),
                    pos.func_177956_o(),
                    pos.func_177952_p()
            );
        }

        return ActionResultType.SUCCESS;
    }

    public VendingMachineShop getShop() {
        // Created on first use and reused after that, so all callers share one VendingMachineShop.
        if (this.shop == null) {
            this.shop = new VendingMachineShop();
        }

        return this.shop;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        // Always 10, matching the light level given in the constructor's properties.
        return 10;
    }
}
