package com.pixelmonmod.pixelmon.pokeloot.render;

import com.pixelmonmod.pixelmon.blocks.TileEntityPokeChest;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelMasterBall;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeball;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderTileEntityPokeChest extends TileEntitySpecialRenderer {
   private ModelPokeball pokeBall;
   private ModelMasterBall masterBall;
   private boolean isMasterball = false;
   private EntityPokeBall entityPokeBall;

   public RenderTileEntityPokeChest() {
      this.entityPokeBall = new EntityPokeBall(Minecraft.func_71410_x().field_71441_e);
      this.masterBall = new ModelMasterBall();
      this.pokeBall = new ModelPokeball();
   }

   /**
    * Only valid for TileEntityPokeChest tiles; any other tile entity throws ClassCastException at
    * this cast.
    */
   public void func_147500_a(TileEntity tile, double d0, double d1, double d2, float f) {
      this.renderModelAt((TileEntityPokeChest)tile, d0, d1, d2, f);
   }

   private void renderModelAt(TileEntityPokeChest tile, double d0, double d1, double d2, float f) {
      // Only MASTERBALL, POKEBALL and ULTRABALL set the texture and model flag. The flag is a
      // field shared by every chest drawn, so each render must set it.
      ResourceLocation texture = Resources.pokechest;
      switch(tile.getType()) {
      case MASTERBALL:
         texture = PixelmonConfig.useLowResTextures ? Resources.lowMasterchest : Resources.masterchest;
         this.isMasterball = true;
         break;
      case POKEBALL:
         texture = PixelmonConfig.useLowResTextures ? Resources.lowPokechest : Resources.pokechest;
         this.isMasterball = false;
         break;
      case ULTRABALL:
         texture = PixelmonConfig.useLowResTextures ? Resources.lowUltrachest : Resources.ultrachest;
         this.isMasterball = false;
      }

      // Metadata 1 to 4 selects the facing, and 0 keeps rotation 0.
      int meta = tile.func_145832_p();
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

      this.func_147499_a(texture);
      GL11.glPushMatrix();
      // Centres the model in the block and lifts it 0.03 above the floor.
      GL11.glTranslatef((float)d0 + 0.5F, (float)d1 + 0.03F, (float)d2 + 0.5F);
      GL11.glRotatef((float)rotation, 0.0F, 1.0F, 0.0F);
      // With the 0.0625 model scale, one model unit is 0.1 × 0.0625 = 0.00625 blocks.
      GL11.glScalef(0.1F, 0.1F, 0.1F);
      RenderHelper.func_74519_b();
      // GL_RESCALE_NORMAL
      GL11.glEnable(32826);
      if (this.isMasterball) {
         this.masterBall.render(this.entityPokeBall, 0.0625F);
      } else {
         this.pokeBall.render(this.entityPokeBall, 0.0625F);
      }

      // Lighting and normal rescaling are reset before the pop so later renders start from the
      // default state.
      RenderHelper.func_74518_a();
      GL11.glDisable(32826);
      GL11.glPopMatrix();
   }
}
