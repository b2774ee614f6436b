/*
 * Describes a battle scene loaded as data: which structure to place, how to rotate it, a yaw
 * offset for markers and the render settings. The codec reads these from a registry entry whose
 * only required field is structure. Rotation, yaw offset and render settings fall back to no
 * rotation, 0 and the default settings. Rotation uses its own string codec, whose two conversion
 * methods are inverses of each other.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;

public record BattleScene(ResourceLocation structure, Rotation structureRotation, float markerYawOffset, BattleSceneRenderSettings renderSettings) {
    /**
     * Scene entries are looked up under this registry key, "battle/scene" in the pixelmon
     * namespace.
     */
    public static final ResourceKey<Registry<BattleScene>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/scene"));

    /**
     * Maps the four lower-case names to Rotation constants and back; decoding fails rather than
     * guessing for any other string.
     */
    public static final Codec<Rotation> ROTATION_CODEC = Codec.STRING.comapFlatMap(
        BattleScene::rotationFromString,
        BattleScene::rotationName
    );

    public static final Codec<BattleScene> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ResourceLocation.CODEC.fieldOf("structure").forGetter(BattleScene::structure),
        ROTATION_CODEC.optionalFieldOf("structure_rotation", Rotation.NONE).forGetter(BattleScene::structureRotation),
        Codec.FLOAT.optionalFieldOf("marker_yaw_offset", 0f).forGetter(BattleScene::markerYawOffset),
        BattleSceneRenderSettings.CODEC.optionalFieldOf("render_settings", BattleSceneRenderSettings.DEFAULT).forGetter(BattleScene::renderSettings)
    ).apply(instance, BattleScene::new));

    private static DataResult<Rotation> rotationFromString(String value)
    {
        return switch (value)
        {
            case "none" -> DataResult.success(Rotation.NONE);
            case "clockwise_90" -> DataResult.success(Rotation.CLOCKWISE_90);
            case "clockwise_180" -> DataResult.success(Rotation.CLOCKWISE_180);
            case "counterclockwise_90" -> DataResult.success(Rotation.COUNTERCLOCKWISE_90);
            // For example, "clockwise_270" or "CLOCKWISE_90" gives an error result, because
            // matching is exact and case-sensitive.
            default -> DataResult.error(() -> "Unknown battle scene structure rotation: " + value);
        };
    }

    private static String rotationName(Rotation rotation)
    {
        // The switch covers all four enum constants, so each rotation encodes to a name that
        // rotationFromString accepts; "clockwise_90" decodes to CLOCKWISE_90 and encodes back to
        // "clockwise_90".
        return switch (rotation)
        {
            case CLOCKWISE_90 -> "clockwise_90";
            case CLOCKWISE_180 -> "clockwise_180";
            case COUNTERCLOCKWISE_90 -> "counterclockwise_90";
            case NONE -> "none";
        };
    }
}
