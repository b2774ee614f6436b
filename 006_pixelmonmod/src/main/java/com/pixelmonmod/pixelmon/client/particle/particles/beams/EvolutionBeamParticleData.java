/*
 * Carries the settings for one beam particle (tint, diameter, beam count and lifetime) and
 * converts them to and from three forms: a Codec record, a network buffer and a space-separated
 * string. The buffer writer and the buffer reader in DESERIALIZER use the same field order, and so
 * do the string writer and the string reader, so a change on one side needs the same change on the
 * other. Colour channels read from a buffer or a string pass through MathHelper.func_76125_a with
 * bounds 0 and 255 before a Color is built.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.ParticleRegistration;

import java.awt.Color;
import java.util.Locale;

import javax.annotation.Nonnull;

import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.math.MathHelper;

public class EvolutionBeamParticleData implements IParticleData {

   public static final Codec<EvolutionBeamParticleData> CODEC = RecordCodecBuilder.create(instance ->
      instance.group(
         Codec.INT.fieldOf("tint").forGetter(d -> d.tint.getRGB()),
         Codec.DOUBLE.fieldOf("diameter").forGetter(d -> d.diameter),
         Codec.INT.fieldOf("beams").forGetter(d -> d.beams),
         Codec.INT.fieldOf("lifetime").forGetter(d -> d.lifetime)
      ).apply(instance, ((tint, diameter, beams, lifetime) -> new EvolutionBeamParticleData(tint, diameter, beams, lifetime)))
   );
   private Color tint;
   private double diameter;
   private int beams;
   private int lifetime;

   public EvolutionBeamParticleData(Color tint, double diameter, int beams, int lifetime) {
      this.tint = tint;
      this.diameter = diameter;
      this.beams = beams;
      this.lifetime = lifetime;
   }

   public EvolutionBeamParticleData(int tint, double diameter, int beams, int lifetime) {
      // new Color(int) takes red, green and blue from the packed value and sets alpha to 255.
      this.tint = new Color(tint);
      this.diameter = diameter;
      this.beams = beams;
      this.lifetime = lifetime;
   }

   public Color getTint() {
      return tint;
   }

   public double getDiameter() {
      return diameter;
   }

   public int getBeams() {
      return beams;
   }

   public int getLifetime() {
      return lifetime;
   }

   @Nonnull
   public ParticleType<EvolutionBeamParticleData> func_197554_b() {
      return (ParticleType<EvolutionBeamParticleData>) ParticleRegistration.EVOLUTION_BEAM.get();
   }

   public void func_197553_a(PacketBuffer buf) {
      // Writes red, green, blue and alpha as four ints, then diameter, beams and lifetime;
      // func_197543_b reads them back in exactly this order.
      buf.writeInt(tint.getRed());
      buf.writeInt(tint.getGreen());
      buf.writeInt(tint.getBlue());
      buf.writeInt(tint.getAlpha());
      buf.writeDouble(diameter);
      buf.writeInt(beams);
      buf.writeInt(lifetime);
   }

   @Nonnull
   public String func_197555_a() {
      // Example: diameter 1.5, 6 beams, lifetime 40 and tint (255, 200, 0, 255) give the registry
      // name followed by " 1.50 6 40 255 200 0 255". %.2f rounds the diameter to two places, so
      // 1.234 is read back as 1.23.
      return String.format(Locale.ROOT, "%s %.2f %d %d %d %d %d %d", func_197554_b().getRegistryName(), diameter, beams, lifetime, tint.getRed(), tint.getGreen(), tint.getBlue(), tint.getAlpha());
   }

   public static final IParticleData.IDeserializer<EvolutionBeamParticleData> DESERIALIZER = new IParticleData.IDeserializer<EvolutionBeamParticleData>() {
      @Override
      @Nonnull
      public EvolutionBeamParticleData func_197544_b(@Nonnull ParticleType<EvolutionBeamParticleData> type, @Nonnull StringReader reader) throws CommandSyntaxException {
         // Reading starts at the space after the particle name and follows the order written by
         // func_197555_a: diameter, beams, lifetime, then red, green, blue and alpha.
         reader.expect(' ');
         double diameter = reader.readDouble();
         reader.expect(' ');
         int beams = reader.readInt();
         reader.expect(' ');
         int lifetime = reader.readInt();

         reader.expect(' ');
         // Each channel is bounded before it reaches new Color, whose four-int constructor throws
         // IllegalArgumentException for values outside 0 to 255.
         int r = MathHelper.func_76125_a(reader.readInt(), 0, 255);
         reader.expect(' ');
         int g = MathHelper.func_76125_a(reader.readInt(), 0, 255);
         reader.expect(' ');
         int b = MathHelper.func_76125_a(reader.readInt(), 0, 255);
         reader.expect(' ');
         int a = MathHelper.func_76125_a(reader.readInt(), 0, 255);
         Color color = new Color(r, g, b, a);
         return new EvolutionBeamParticleData(color, diameter, beams, lifetime);
      }

      @Override
      public EvolutionBeamParticleData func_197543_b(@Nonnull ParticleType<EvolutionBeamParticleData> type, PacketBuffer buf) {
         // Applies the same channel bounds as the string reader to the four ints that
         // func_197553_a writes first.
         int r = MathHelper.func_76125_a(buf.readInt(), 0, 255);
         int g = MathHelper.func_76125_a(buf.readInt(), 0, 255);
         int b = MathHelper.func_76125_a(buf.readInt(), 0, 255);
         int a = MathHelper.func_76125_a(buf.readInt(), 0, 255);
         Color color = new Color(r, g, b, a);
         double diameter = buf.readDouble();
         int beams = buf.readInt();
         int lifetime = buf.readInt();
         return new EvolutionBeamParticleData(color, diameter, beams, lifetime);
      }
   };

}
