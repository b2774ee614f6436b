package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.pokeloot.render.Resources;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Draws a PokéLoot chest as its ball: the master ball's model for a master chest, the poke ball's
 * for the others, with the chest type's texture (the low-res choice of the 1.7 config is gone).
 */
public class RenderTileEntityPokeChest implements BlockEntityRenderer<PokeChestTileEntity> {
   private boolean isMasterball = false;

   public RenderTileEntityPokeChest(BlockEntityRendererProvider.Context context) {
   }

   /**
    * Bound to the poke chest type only, so every tile it gets is a PokeChestTileEntity.
    */
   @Override
   public void render(PokeChestTileEntity tile, float f, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
      this.renderModelAt(tile, matrix, buffer, light, overlay);
   }

   private void renderModelAt(PokeChestTileEntity tile, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
      // Only MASTERBALL, POKEBALL and ULTRABALL set the texture and model flag. The flag is a
      // field shared by every chest drawn, so each render must set it.
      ResourceLocation texture = Resources.pokechest;
      switch(tile.getChestType()) {
      case MASTERBALL:
         texture = Resources.masterchest;
         this.isMasterball = true;
         break;
      case POKEBALL:
         texture = Resources.pokechest;
         this.isMasterball = false;
         break;
      case ULTRABALL:
         texture = Resources.ultrachest;
         this.isMasterball = false;
      }

      // Metadata 1 to 4 selects the facing, and 0 keeps rotation 0. The facing of 1.21 (south,
      // west, north, east) stands for metadata 1 to 4; a chest block without one gives 0.
      int meta = tile.getBlockState().getOptionalValue(BlockStateProperties.HORIZONTAL_FACING).map(facing -> (int) facing.toYRot() / 90 + 1).orElse(0);
      int rotation = 0;
      if (meta == 3) {
         rotation = 180;
      }

      if (meta == 4) {
         rotation = 90;
      }

      if (meta == 1) {
         rotation = 0;
      }

      if (meta == 2) {
         rotation = 270;
      }

      // Returns before binding or pushing the matrix, so no GL state is left to undo for metadata
      // above 4.
      if (meta > 4) {
         return;
      }

      matrix.pushPose();
      // Centres the model in the block and lifts it 0.03 above the floor.
      matrix.translate(0.5F, 0.03F, 0.5F);
      matrix.mulPose(Axis.YP.rotationDegrees((float)rotation));
      // The ball is drawn at a tenth of its model size.
      matrix.scale(0.1F, 0.1F, 0.1F);
      if (this.isMasterball) {
         PokeBallRegistry.MASTER_BALL.get().getModelHolder().getModel().renderToBuffer(matrix, buffer.getBuffer(RenderType.entityCutoutNoCull(texture)), light, overlay);
      } else {
         PokeBallRegistry.POKE_BALL.get().getModelHolder().getModel().renderToBuffer(matrix, buffer.getBuffer(RenderType.entityCutoutNoCull(texture)), light, overlay);
      }

      matrix.popPose();
   }
}
