package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.resources.ResourceLocation;

/**
 * The names of the storage kinds in the storage type registry; each storage carries its kind's name.
 */
public class PixelmonStorageTypes {
    public static final ResourceLocation PC = ResourceLocationHelper.pixelmon("pc");
    public static final ResourceLocation BOX = ResourceLocationHelper.pixelmon("box");
    public static final ResourceLocation PLAYER_PARTY = ResourceLocationHelper.pixelmon("player_party");
    public static final ResourceLocation PARTY = ResourceLocationHelper.pixelmon("party");
}
