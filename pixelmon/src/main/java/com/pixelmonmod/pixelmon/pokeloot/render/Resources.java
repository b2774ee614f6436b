package com.pixelmonmod.pixelmon.pokeloot.render;

import net.minecraft.resources.ResourceLocation;

/**
 * Textures for the three chest types. Each has a low-res copy under pixelmon:low-res, which the
 * renderer used when the 1.7 PixelmonConfig.useLowResTextures was set; the 1.21 config has no such option.
 */
public class Resources {
   public static ResourceLocation pokechest = ResourceLocation.parse("pixelmon:textures/pokeballs/pokeball.png");
   public static ResourceLocation ultrachest = ResourceLocation.parse("pixelmon:textures/pokeballs/ultraball.png");
   public static ResourceLocation masterchest = ResourceLocation.parse("pixelmon:textures/pokeballs/masterball.png");
   public static ResourceLocation pokegift = ResourceLocation.parse("pixelmon:textures/pokeballs/cherishball.png");
   public static ResourceLocation lowPokechest = ResourceLocation.parse("pixelmon:low-res/pokeballs/pokeball.png");
   public static ResourceLocation lowUltrachest = ResourceLocation.parse("pixelmon:low-res/pokeballs/ultraball.png");
   public static ResourceLocation lowMasterchest = ResourceLocation.parse("pixelmon:low-res/pokeballs/masterball.png");
}
