/*
 * Defines the vending machine, a multi-block that opens a shop screen when used. Only the base
 * part is visible. A use on the server sends the item list, hands the same items to the client in
 * a data packet, and then opens the screen. The shop is created on first use and kept on the block
 * object. A registered block is one object shared by every placed copy, so all vending machines of
 * this block share one shop.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.core.registries.BuiltInRegistries;

public class VendingMachineBlock extends MultiBlock {
    /**
     * simpleCodec needs only the block properties, since the class keeps no per-block settings.
     */
    public static final MapCodec<VendingMachineBlock> CODEC = simpleCodec(VendingMachineBlock::new);

    /**
     * The shop lives on the block object, not on the block entity, so it is shared by every
     * machine placed from this block.
     */
    private VendingMachineShop shop;

    public VendingMachineBlock(BlockBehaviour.Properties properties) {
        super(
                properties,
                1,
                2.0,
                1);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_vending_machine").
     */
    public static Block getVendingMachineBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_vending_machine"));
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        return Optional.of(new VendingMachineTileEntity(pos, state));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Parts other than the base are invisible, so only the base's model renders.
        return state.getValue(MULTIPOS).equals(MultiBlockPosition.BASE)
                ? RenderShape.MODEL
                : RenderShape.INVISIBLE;
    }

    /**
     * Skylight passes through every part, so the parts do not darken the space below them.
     */
    public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public InteractionResult useWithoutItem(
            BlockState state,
            Level world,
            BlockPos pos,
            Player player,
            BlockHitResult hit) {
        // The client returns PASS; the server always reaches the final SUCCESS.
        if (world.isClientSide) {
            return InteractionResult.PASS;
        } else {
            // The item list is sent before the screen-open packet. The screen gets the clicked
            // part's coordinates, not the base's. The server keeps the list for the screen's buys.
            ShopOpenPacket.offer((ServerPlayer) player, null, this.getShop().getItems(), false);
            // The same getItems() list is sent again in a separate data packet for the screen.
            NetworkHelper
                    .sendPacket(new SetVendingMachineDataPacket(this.getShop().getItems()), (ServerPlayer) player);
            OpenScreenPacket.open(
                    (ServerPlayer) player,
                    EnumGuiScreen.VendingMachine,
                    pos.getX(),
                    pos.getY(),
                    pos.getZ()
            );
        }

        return InteractionResult.SUCCESS;
    }

    public VendingMachineShop getShop() {
        // The shop is built on the first call and the same one is returned from then on.
        if (this.shop == null) {
            this.shop = new VendingMachineShop();
        }

        return this.shop;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // The machine gives off light level 10 of the maximum 15.
        return 10;
    }
}
