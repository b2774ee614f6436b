package com.pixelmonmod.pixelmon.blocks.machines;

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
import com.pixelmonmod.pixelmon.sounds.PixelmonSounds;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.DyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Multi-block PC. A click on any part is resolved to the base block, and the PCTileEntity is read
 * there.
 */
public class PCBlock extends MultiBlock implements IBlockHasOwner {

    private DyeColor color;

    public PCBlock(DyeColor color) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_226896_b_().func_200943_b(2.5F), 1, 2.0, 1);
        this.color = color;
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Only the BASE part draws the model. Other parts defer to MultiBlock.
        if (state.func_177229_b(MULTIPOS) == MultiBlockPosition.BASE) {
            return BlockRenderType.MODEL;
        } else {
            return super.func_149645_b(state);
        }
    }

    @Override
    public ActionResultType func_225533_a_(
            BlockState state,
            World world,
            BlockPos pos,
            PlayerEntity player,
            Hand hand,
            BlockRayTraceResult blockRayTraceResult) {
        // Only main-hand use where func_201670_d is false does any work. Every other call still
        // returns SUCCESS, so the click counts as handled.
        if (!world.func_201670_d() && hand == Hand.MAIN_HAND) {
            // Copies the coordinates into a new Mutable so findBaseBlock can move it without
            // touching the incoming pos. The result replaces pos, so the tile lookup below uses
            // the base.
            pos = findBaseBlock(
                    world,
                    new BlockPos.Mutable(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()), state);

            // Refuses while field_71070_bA is some other container, so the PC screen never opens
            // over another menu.
            if (!(player.field_71070_bA instanceof PlayerContainer)) {
                return ActionResultType.FAIL;
            }

            PCTileEntity tileEntityPC = BlockHelper.getTileEntity(PCTileEntity.class, world, pos);
            // Storage is resolved for this tile, and the party's retrieveAll runs. Only then is
            // the client told the PC uuid, and only after that is the PC screen opened.
            PCStorage pc = StorageProxy.getPC((ServerPlayerEntity) player, tileEntityPC);
            StorageProxy.getParty((ServerPlayerEntity) player).retrieveAll("BlockInteract");
            NetworkHelper.sendPacket(new ClientChangeOpenPCPacket(pc.uuid), (ServerPlayerEntity) player);
            OpenScreenPacket.open(player, EnumGuiScreen.PC);
            world.func_184148_a(
                    null,
                    player.func_226277_ct_(),
                    player.func_226278_cu_(),
                    player.func_226281_cx_(),
                    PixelmonSounds.PC,
                    SoundCategory.BLOCKS,
                    0.7F,
                    1.0F);

            return ActionResultType.SUCCESS;
        } else {
            return ActionResultType.SUCCESS;
        }
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.of(new PCTileEntity());
    }

    @Override
    public void setOwner(BlockPos pos, PlayerEntity playerIn) {
        // Expects a PCTileEntity to exist at pos. The owner stored there is the player's UUID.
        UUID playerID = playerIn.func_110124_au();

        PCTileEntity tileEntityPC = BlockHelper.getTileEntity(PCTileEntity.class, playerIn.func_130014_f_(), pos);
        tileEntityPC.setOwner(playerID);
    }

    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return 1;
    }
}
