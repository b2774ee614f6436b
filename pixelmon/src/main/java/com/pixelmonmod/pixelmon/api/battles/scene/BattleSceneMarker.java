/*
 * Parses data-mode structure blocks into named scene markers, each with a block position, a
 * bottom-centre position, a yaw and a pitch. It also provides shifting, yaw rotation, id builders
 * and network encoding. Metadata is split on semicolons: the first part is the type, and later
 * parts hold id, yaw and pitch. player_pos and camera_pos take no id, so their second part may be
 * a yaw. A yaw missing from the metadata, or one that fails to parse, falls back to the block's
 * rotation tag.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;

import java.util.OptionalDouble;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record BattleSceneMarker(
        String type,
        String id,
        BlockPos blockPos,
        Vec3 position,
        float yaw,
        float pitch
) {
    public static final String PLAYER_POS = "player_pos";
    public static final String PIXELMON_POS = "pixelmon_pos";
    public static final String TRAINER_POS = "trainer_pos";
    public static final String CAMERA_POS = "camera_pos";
    public static final String PLAYER = "player";
    public static final String ALLY = "ally";
    public static final String OPPONENT = "opponent";

    @Nullable
    public static BattleSceneMarker fromStructureBlock(BattleSceneBlockData block) {
        CompoundTag tag = block.nbt();
        // Returns null when the block has no tag or is not in DATA mode; collectMarkers skips
        // those.
        if (tag == null || !isDataMode(tag)) {
            return null;
        }

        String metadata = tag.getString("metadata").trim();
        if (metadata.isEmpty()) {
            return null;
        }

        // The -1 limit keeps empty parts, so "camera_pos;;45" gives three parts with an empty
        // second part.
        String[] parts = metadata.split(";", -1);
        String type = parts[0].trim();
        String id = "";
        float yaw = yawFromTag(tag);
        float pitch = 0;

        // With two parts, an id-less type takes a numeric second part as yaw, so "player_pos;90"
        // gives yaw 90. Otherwise the second part is the id, so "trainer_pos;ally_0" gives id
        // "ally_0", and a non-numeric part on player_pos also becomes an id.
        if (parts.length == 2) {
            String secondPart = parts[1].trim();
            OptionalDouble parsedYaw = NumberHelper.parseDouble(secondPart);
            if (isIdlessMarker(type) && parsedYaw.isPresent()) {
                yaw = (float) parsedYaw.getAsDouble();
            } else {
                id = secondPart;
            }
        } else if (parts.length == 3) {
            // For id-less types, an empty second part means the third is the yaw; otherwise
            // "camera_pos;45;-10" gives yaw 45 and pitch -10.
            if (isIdlessMarker(type)) {
                String secondPart = parts[1].trim();
                if (secondPart.isEmpty()) {
                    yaw = parseYaw(parts[2].trim(), tag);
                } else {
                    yaw = parseYaw(secondPart, tag);
                    pitch = parsePitch(parts[2].trim());
                }
            } else {
                // Other types read three parts as type, id and yaw, and keep a pitch of 0.
                id = parts[1].trim();
                yaw = parseYaw(parts[2].trim(), tag);
            }
        } else if (parts.length > 3) {
            // Four or more parts are always read as type, id, yaw and pitch, even for id-less
            // types; any further parts are ignored.
            id = parts[1].trim();
            yaw = parseYaw(parts[2].trim(), tag);
            pitch = parsePitch(parts[3].trim());
        }

        // atBottomCenterOf centres x and z on the block but keeps y at its floor, so block (3, 65,
        // 7) gives (3.5, 65, 7.5).
        return new BattleSceneMarker(type, id, block.pos(), Vec3.atBottomCenterOf(block.pos()), yaw, pitch);
    }

    public boolean is(String type) {
        return this.type.equals(type);
    }

    public boolean is(String type, String id) {
        return this.type.equals(type) && this.id.equals(id);
    }

    /**
     * pixelmon and trainer build the same side_slot form; for example, ally slot 1 gives "ally_1".
     */
    public static String pixelmon(String side, int slot) {
        return side + "_" + slot;
    }

    public static String playerPixelmon(int slot) {
        return pixelmon(PLAYER, slot);
    }

    public static String allyPixelmon(int slot) {
        return pixelmon(ALLY, slot);
    }

    public static String opponentPixelmon(int slot) {
        return pixelmon(OPPONENT, slot);
    }

    public static String trainer(String side, int slot) {
        return side + "_" + slot;
    }

    public static String allyTrainer(int slot) {
        return trainer(ALLY, slot);
    }

    public static String opponentTrainer(int slot) {
        return trainer(OPPONENT, slot);
    }

    public BattleSceneMarker offset(BlockPos offset) {
        return new BattleSceneMarker(
                type,
                id,
                blockPos.offset(offset),
                position.add(offset.getX(), offset.getY(), offset.getZ()),
                yaw,
                pitch
        );
    }

    /**
     * Adds the structure rotation's yaw and the offset without wrapping; yaw 90 with CLOCKWISE_180
     * and offset 10 gives 280.
     */
    public BattleSceneMarker rotateYaw(Rotation structureRotation, float markerYawOffset) {
        return new BattleSceneMarker(type, id, blockPos, position, yaw + yaw(structureRotation) + markerYawOffset, pitch);
    }

    /**
     * Reads fields in the order encode writes them, with position as three doubles.
     */
    public static BattleSceneMarker decode(FriendlyByteBuf buffer) {
        return new BattleSceneMarker(
                buffer.readUtf(),
                buffer.readUtf(),
                buffer.readBlockPos(),
                new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                buffer.readFloat(),
                buffer.readFloat()
        );
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUtf(type);
        buffer.writeUtf(id);
        buffer.writeBlockPos(blockPos);
        buffer.writeDouble(position.x);
        buffer.writeDouble(position.y);
        buffer.writeDouble(position.z);
        buffer.writeFloat(yaw);
        buffer.writeFloat(pitch);
    }

    private static boolean isDataMode(CompoundTag tag) {
        return tag.getString("mode").equals("DATA");
    }

    private static boolean isIdlessMarker(String type) {
        return type.equals(PLAYER_POS) || type.equals(CAMERA_POS);
    }

    /**
     * An unparsable yaw falls back to the tag's rotation, just as a missing yaw does.
     */
    private static float parseYaw(String value, CompoundTag tag) {
        return parseFloat(value, yawFromTag(tag));
    }

    private static float parsePitch(String value) {
        return parseFloat(value, 0);
    }

    /**
     * Returns the fallback when the text does not parse as a number.
     */
    private static float parseFloat(String value, float fallback) {
        OptionalDouble parsedValue = NumberHelper.parseDouble(value);
        if (parsedValue.isPresent()) {
            return (float) parsedValue.getAsDouble();
        }

        return fallback;
    }

    /**
     * Reads the rotation name stored in the tag; a missing or unknown name gives 0.
     */
    private static float yawFromTag(CompoundTag tag) {
        return switch (tag.getString("rotation")) {
            case "COUNTERCLOCKWISE_90" -> -90;
            case "CLOCKWISE_90" -> 90;
            case "CLOCKWISE_180" -> 180;
            default -> 0;
        };
    }

    private static float yaw(Rotation rotation) {
        return switch (rotation) {
            case CLOCKWISE_90 -> 90;
            case CLOCKWISE_180 -> 180;
            case COUNTERCLOCKWISE_90 -> -90;
            default -> 0;
        };
    }
}
