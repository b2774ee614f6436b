/*
 * Registers nine wood types, six berry and three ultra, all built on the oak block set type. Each
 * is named by the string form of a pixelmon location from ResourceLocationHelper. Registration is
 * a side effect of the static field initialisers, so it runs when the class is first loaded. Each
 * field holds the instance that WoodType.register returns.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * The fields are not final; assigning one later changes only the field, not the wood type already
 * registered.
 */
public class PixelmonWoodType {

    // Berry Wood Types
    public static WoodType BLUE_BERRY_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "blue_berry_wood").toString(), BlockSetType.OAK));
    /**
     * Passing BlockSetType.OAK makes every one of these woods share oak's block set type rather
     * than defining its own.
     */
    public static WoodType GREEN_BERRY_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "green_berry_wood").toString(), BlockSetType.OAK));
    public static WoodType PINK_BERRY_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "pink_berry_wood").toString(), BlockSetType.OAK));
    public static WoodType PURPLE_BERRY_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "purple_berry_wood").toString(), BlockSetType.OAK));
    public static WoodType RED_BERRY_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "red_berry_wood").toString(), BlockSetType.OAK));
    public static WoodType YELLOW_BERRY_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "yellow_berry_wood").toString(), BlockSetType.OAK));

    // Ultra Wood Types
    public static WoodType ULTRA_JUNGLE_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "ultra_jungle_wood").toString(), BlockSetType.OAK));
    /**
     * The registered name comes from this path string, so renaming the path registers a different
     * wood type.
     */
    public static WoodType ULTRA_GINGKO_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "ultra_gingko_wood").toString(), BlockSetType.OAK));
    public static WoodType ULTRA_ELM_WOOD = WoodType.register(new WoodType(ResourceLocationHelper.of("pixelmon", "ultra_elm_wood").toString(), BlockSetType.OAK));
}
