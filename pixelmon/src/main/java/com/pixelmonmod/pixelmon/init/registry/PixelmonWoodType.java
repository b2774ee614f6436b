package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * The mod's wood families: the berry woods and the Ultra Space woods. Each is registered with the
 * game's wood types under its "pixelmon:" name.
 */
public class PixelmonWoodType {

    // Berry Wood Types
    public static final WoodType BLUE_BERRY_WOOD = register("blue_berry_wood");
    public static final WoodType GREEN_BERRY_WOOD = register("green_berry_wood");
    public static final WoodType PINK_BERRY_WOOD = register("pink_berry_wood");
    public static final WoodType PURPLE_BERRY_WOOD = register("purple_berry_wood");
    public static final WoodType RED_BERRY_WOOD = register("red_berry_wood");
    public static final WoodType YELLOW_BERRY_WOOD = register("yellow_berry_wood");

    // Ultra Wood Types
    public static final WoodType ULTRA_JUNGLE_WOOD = register("ultra_jungle_wood");
    public static final WoodType ULTRA_GINKGO_WOOD = register("ultra_ginkgo_wood");
    public static final WoodType ULTRA_ELM_WOOD = register("ultra_elm_wood");

    private static WoodType register(String name) {
        return WoodType.register(new WoodType(ResourceLocationHelper.pixelmon(name).toString(), BlockSetType.OAK));
    }
}
