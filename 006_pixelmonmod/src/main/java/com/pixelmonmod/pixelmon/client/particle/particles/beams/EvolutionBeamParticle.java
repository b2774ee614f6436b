/*
 * Draws a particle made of several trapezoid beams that turn about the particle's position and
 * spin as it ticks. The shared EVO_BEAM render type sets up the buffer, render state and one
 * texture before particles of this type are drawn, then restores that state afterward. Each frame,
 * func_225606_a_ builds eight vertices, and renderBeam transforms and emits them once per beam,
 * with even angular spacing plus a spin driven by the tick counter. Colour and alpha come from the
 * tint given at construction, and brightness is a constant.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.DeceleratingParticle;
import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

/**
 * A beam that spins out from the middle of the evolving pokemon.
 */
public class EvolutionBeamParticle extends DeceleratingParticle {

   public static final IParticleRenderType EVO_BEAM = new IParticleRenderType() {
      private final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

      public void func_217600_a(BufferBuilder buffer, TextureManager manager) {
         // The buffer is begun with mode 7 and DefaultVertexFormats.field_227850_m_, so the
         // per-vertex calls in renderBeam must match that format.
         buffer.func_181668_a(7, DefaultVertexFormats.field_227850_m_);
         Minecraft.func_71410_x().field_71460_t.func_228385_m_().func_229198_a_();
         RenderSystem.disableCull();
         RenderSystem.enableAlphaTest();
         RenderSystem.alphaFunc(516, 0.003921569F);
         RenderSystem.disableBlend();
         RenderSystem.shadeModel(7425);
         RenderSystem.enableTexture();
         TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();
         textureManager.func_110577_a(EMPTY_TEX);
         textureManager.func_229267_b_(EMPTY_TEX).func_174937_a(false, false);
      }

      // Draws what was buffered, then reverses the cull, alpha test, alpha function and shade
      // model changes made by the begin method.
      public void func_217599_a(Tessellator tessellator) {
         tessellator.func_78381_a();
         Minecraft.func_71410_x().field_71460_t.func_228385_m_().func_229203_b_();
         RenderSystem.enableCull();
         RenderSystem.disableAlphaTest();
         RenderSystem.defaultAlphaFunc();
         RenderSystem.shadeModel(7424);
      }

      public String toString() {
         return "EVO_BEAM";
      }
   };

   private static final int BLOCK_LIGHT = 15;
   private static final int SKY_LIGHT = 15;
   /**
    * Computed once from BLOCK_LIGHT and SKY_LIGHT and returned by func_189214_a every frame, so
    * the beams' brightness does not depend on where they are.
    */
   private static final int FULL_BRIGHTNESS_VALUE = LightTexture.func_228451_a_(BLOCK_LIGHT, SKY_LIGHT);

   /**
    * Counts ticks since creation; renderBeam turns each tick into 3 degrees of spin.
    */
   private int ticks = 0;
   private int beams;

   public EvolutionBeamParticle(ClientWorld world, double x, double y, double z, int beams, int lifetime, double velocityX, double velocityY, double velocityZ, Color tint, double diameter, IAnimatedSprite sprites) {
      super(world, x, y, z, velocityX, velocityY, velocityZ);

      // getRGBComponents gives red, green, blue and alpha as floats from 0 to 1. Indices 0 to 2
      // become the particle colour, and index 3 becomes its alpha.
      this.func_70538_b(tint.getRGBComponents(null)[0], tint.getRGBComponents(null)[1], tint.getRGBComponents(null)[2]);
      this.func_187115_a((float) diameter, (float) diameter);
      this.field_70547_e = lifetime;
      this.beams = beams;
      this.field_82339_as = tint.getRGBComponents(null)[3];

      this.field_190017_n = false; // Disables collision for this particle
   }

   public boolean shouldCull() {
      // Disables culling
      return false;
   }

   public int func_189214_a(float partialTick) {
      return FULL_BRIGHTNESS_VALUE;
   }

   @Override
   public IParticleRenderType func_217558_b() {
      return EVO_BEAM;
   }

   @Override
   public void func_225606_a_(IVertexBuilder builder, ActiveRenderInfo renderInfo, float partialTicks) {
      // The beam half-width is fixed at 0.1, and the length comes from field_187134_n.
      drawBeam(0.1f, field_187134_n, builder, renderInfo, partialTicks);
   }

   private void drawBeam(float width, float length, IVertexBuilder builder, ActiveRenderInfo renderInfo, float partialTicks) {
      // Calculate the movement of this beam
      Vector3d cameraPos = renderInfo.func_216785_c();
      // The camera position is subtracted, so every vertex position is relative to the camera.
      float x = (float)(MathHelper.func_219803_d(partialTicks, field_187123_c, field_187126_f) - cameraPos.func_82615_a());
      float y = (float)(MathHelper.func_219803_d(partialTicks, field_187124_d, field_187127_g) - cameraPos.func_82617_b());
      float z = (float)(MathHelper.func_219803_d(partialTicks, field_187125_e, field_187128_h) - cameraPos.func_82616_c());

      // Two trapezoids in perpendicular planes, narrow at +length and three times wider at
      // -length. With width 0.1, the top edge spans 0.2 and the bottom edge 0.6.
      Vector3f[] points = new Vector3f[] {
              // These points merge the adjacent edges of beams and stop them from showing the backsides.
              new Vector3f(-width, length, 0f),
              new Vector3f(width, length, 0f),
              new Vector3f(width * 3f, -length, 0f),
              new Vector3f(-width * 3f, -length, 0f),

              new Vector3f(0f, length, -width),
              new Vector3f(0f, length, width),
              new Vector3f(0f, -length, width * 3f),
              new Vector3f(0f, -length, -width * 3f),
      };

      // Rotate and render each beam
      float delta = 360f / beams;
      // Beams are spaced evenly: 6 beams give a delta of 60, so the offsets are 0, 60, up to 300.
      // With 0 beams the loop never runs and nothing is drawn.
      for (int i = 0; i < beams; i++) {
         renderBeam(builder, renderInfo, points, i * delta, x, y, z, partialTicks);
      }
   }

   /**
    * Each vertex is taken through func_229195_e_, rotated by the camera rotation and then by the
    * spin angle, and only then moved to the beam position. The rotations must come before the
    * translation because they turn points about the origin.
    */
   private void renderBeam(IVertexBuilder builder, ActiveRenderInfo renderInfo, Vector3f[] points, float offset, float x, float y, float z, float partialTicks) {
      for (int i = 0; i < points.length; i++) {
         Vector3f point = points[i].func_229195_e_();
         point.func_214905_a(renderInfo.func_227995_f_()); // Important: ensures the beams are always facing the camera
         // Spin angle example: at tick 10, the second of 6 beams sits at 60 + 30 = 90.
         point.func_214905_a(QuaternionHelper.fromEuler(offset + ticks * 3f, 0, 1, 0)); // Rotates the beams
         point.func_195904_b(x, y, z); // Puts the beams at the correct location

         // Every vertex carries the tint colour with its alpha and the constant brightness from
         // func_189214_a.
         builder.func_225582_a_(point.func_195899_a(), point.func_195900_b(), point.func_195902_c())
            .func_227885_a_(field_70552_h, field_70553_i, field_70551_j, field_82339_as)
            .func_227886_a_(func_189214_a(partialTicks))
            .func_181675_d();
      }
   }

   @Override
   public void func_189213_a() {
      super.func_189213_a();

      // After the base update, ticks advances once per tick, which drives the spin angle in
      // renderBeam.
      ticks++;
   }

}
