/*
 * Defines the coloured PC block, a multi-block that opens the player's PC storage screen when
 * used. All the work runs on the server. A click on any part is first resolved to the base
 * position. The use is refused while the player has any container other than their own inventory
 * open. It then calls retrieveAll on the player's party and sends the PC's uuid before the
 * screen-open packet, then plays the PC sound. setOwner records the placing player's UUID in the
 * PCTileEntity at the given position.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientChangeOpenPCPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.sounds.SoundSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.minecraft.core.registries.BuiltInRegistries;

public class PCBlock extends MultiBlock implements IBlockHasOwner {

    /**
     * The colour is stored under "color" next to the block properties, and the constructor
     * rebuilds the block from both; codec() returns this instance.
     */
    public static final MapCodec<PCBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            DyeColor.CODEC.fieldOf("color").forGetter(block -> block.color)
    ).apply(instance, PCBlock::new));

    /**
     * In this class the colour is read only by CODEC's getter, so it survives a codec round trip.
     */
    private DyeColor color;

    public PCBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties, 1, 2.0, 1);
        this.color = color;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_pc").
     */
    public static Block getPCBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_pc"));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Only the base part draws the model, so the structure renders once; every other part gets
        // whatever shape MultiBlock returns.
        if (state.getValue(MULTIPOS) == MultiBlockPosition.BASE) {
            return RenderShape.MODEL;
        } else {
            return super.getRenderShape(state);
        }
    }

    @Override
    public InteractionResult useWithoutItem(
            BlockState state,
            Level world,
            BlockPos pos,
            Player player,
            BlockHitResult blockRayTraceResult) {
        // The client does nothing and reports SUCCESS, so the screen, packets and sound all come
        // from the server.
        if (!world.isClientSide()) {
            // Whichever part was clicked, the position is replaced by the base's, so later lookups
            // use the base position.
            pos = findBaseBlock(
                    world,
                    new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ()), state);

            // A player with another menu open, such as a chest, gets FAIL and nothing is sent.
            if (!(player.containerMenu instanceof InventoryMenu)) {
                return InteractionResult.FAIL;
            }

            PCTileEntity tileEntityPC = BlockHelper.getTileEntity(PCTileEntity.class, world, pos);
            PCStorage pc = StorageProxy.getPCNow((ServerPlayer) player);
            StorageProxy.getPartyNow((ServerPlayer) player).retrieveAll("BlockInteract");
            // The PC's uuid is sent before the screen-open packet on the same connection, so it
            // reaches the client first.
            NetworkHelper.sendPacket(new ClientChangeOpenPCPacket(pc.uuid), (ServerPlayer) player);
            OpenScreenPacket.open((ServerPlayer) player, EnumGuiScreen.PC);
            // A null player excludes no one from hearing the sound, so the user hears it too; it
            // plays at the player's position at volume 0.7 and pitch 1.0.
            world.playSound(
                    (Player) null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundRegistration.PC.get(),
                    SoundSource.BLOCKS,
                    0.7F,
                    1.0F);

            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.SUCCESS;
        }
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Each call builds a fresh PCTileEntity for the given position and state.
        return Optional.of(new PCTileEntity(pos, state));
    }

    @Override
    public void setOwner(BlockPos pos, Player playerIn) {
        UUID playerID = playerIn.getUUID();

        // There is no null check, so pos must hold a PCTileEntity when this runs.
        PCTileEntity tileEntityPC = BlockHelper.getTileEntity(PCTileEntity.class, playerIn.level(), pos);
        tileEntityPC.setOwner(playerID);
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // A shade brightness of 1.0 gives the block no ambient-occlusion darkening.
        return 1.0F;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // The block gives off light level 1 in every state.
        return 1;
    }
}
