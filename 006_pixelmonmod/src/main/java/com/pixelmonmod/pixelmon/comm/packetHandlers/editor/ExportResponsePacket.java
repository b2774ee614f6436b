package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.pixelmonmod.pixelmon.api.util.PokePasteHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Util;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ExportResponsePacket extends AbstractPixelmonPacket {
   private String text;

   public ExportResponsePacket() {
      super(PacketDirection.PLAY_CLIENT);
   }

   public ExportResponsePacket(String text) {
      this();
      this.text = text;
   }

   @Override
   public void encode(PacketBuffer buffer) {
      buffer.func_180714_a(this.text);
   }

   @Override
   public void decode(PacketBuffer buffer) {
      this.text = buffer.func_218666_n();
   }

   @Override
   @OnlyIn(Dist.CLIENT)
   protected void handlePacket(NetworkEvent.Context context) {
      PokePasteHelper.upload(this.text, Minecraft.func_71410_x().field_71439_g.func_200200_C_().getString() + "'s Team", Minecraft.func_71410_x().field_71439_g.func_200200_C_().getString())
         .whenComplete((url, throwable) -> url.ifPresent(s -> Util.func_110647_a().func_195640_a("https://pokepast.es" + s)));
   }
}
