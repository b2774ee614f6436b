/*
 * Builds a battle scene snapshot from a structure template held by the server's structure manager,
 * and carries it to clients through encode and decode. The public structure-loading overloads all
 * lead to one private builder. That builder places the template's palette under the chosen
 * rotation and keeps every block that is not a structure block. It turns data-mode structure
 * blocks into markers, then shifts both lists so the first player_pos marker lands on the player
 * anchor. Marker lookups search by type, or by type and id, in list order. Encode writes the
 * fields in the same order decode reads them, so the two must change together.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public record BattleSceneData(
        ResourceLocation scene,
        BlockPos playerAnchor,
        List<BattleSceneBlockData> blocks,
        List<BattleSceneMarker> markers,
        BattleSceneRenderSettings renderSettings
) {
    /**
     * List.copyOf stores unmodifiable lists and throws NullPointerException on a null list or a
     * null element. A null render setting becomes the default, so encode can call renderSettings
     * without a null check.
     */
    public BattleSceneData {
        blocks = List.copyOf(blocks);
        markers = List.copyOf(markers);
        renderSettings = renderSettings == null ? BattleSceneRenderSettings.DEFAULT : renderSettings;
    }

    /**
     * Uses no rotation, a zero marker yaw offset and the default render settings; the scene id
     * also serves as the structure id.
     */
    public static BattleSceneData fromStructure(ServerLevel level, ResourceLocation scene, BlockPos playerAnchor) {
        return fromStructure(level, scene, playerAnchor, Rotation.NONE, 0, BattleSceneRenderSettings.DEFAULT);
    }

    public static BattleSceneData fromStructure(
            ServerLevel level,
            ResourceLocation scene,
            BlockPos playerAnchor,
            Rotation structureRotation
    ) {
        return fromStructure(level, scene, playerAnchor, structureRotation, 0, BattleSceneRenderSettings.DEFAULT);
    }

    public static BattleSceneData fromStructure(
            ServerLevel level,
            ResourceLocation scene,
            BlockPos playerAnchor,
            Rotation structureRotation,
            float markerYawOffset
    ) {
        return fromStructure(level, scene, playerAnchor, structureRotation, markerYawOffset, BattleSceneRenderSettings.DEFAULT);
    }

    /**
     * The scene id only labels the result; the structure id, rotation, marker yaw offset and
     * render settings all come from the scene.
     */
    public static BattleSceneData fromScene(
            ServerLevel level,
            ResourceLocation sceneId,
            BattleScene scene,
            BlockPos playerAnchor
    ) {
        return fromStructure(
                level,
                sceneId,
                scene.structure(),
                playerAnchor,
                scene.structureRotation(),
                scene.markerYawOffset(),
                scene.renderSettings()
        );
    }

    public static BattleSceneData fromStructure(
            ServerLevel level,
            ResourceLocation scene,
            BlockPos playerAnchor,
            Rotation structureRotation,
            float markerYawOffset,
            BattleSceneRenderSettings renderSettings
    ) {
        // Passing scene twice makes the template load under the same id that labels the result.
        return fromStructure(
                level,
                scene,
                scene,
                playerAnchor,
                structureRotation,
                markerYawOffset,
                renderSettings
        );
    }

    private static BattleSceneData fromStructure(
            ServerLevel level,
            ResourceLocation scene,
            ResourceLocation structure,
            BlockPos playerAnchor,
            Rotation structureRotation,
            float markerYawOffset,
            BattleSceneRenderSettings renderSettings
    ) {
        // orElseThrow throws NoSuchElementException when no template is registered under the
        // structure id.
        StructureTemplate template = level.getStructureManager().get(structure).orElseThrow();
        StructurePlaceSettings settings = new StructurePlaceSettings().setRotation(structureRotation);
        // The anchor is the position handed to the palette choice, which only matters when the
        // template has more than one palette.
        List<StructureTemplate.StructureBlockInfo> palette = settings.getRandomPalette(template.palettes, playerAnchor).blocks();
        // The palette is run through the settings' rotation and processors. It and the
        // structure-block list below use the same anchor and settings, so their positions share
        // one frame and one offset can later move both.
        List<StructureTemplate.StructureBlockInfo> processedPalette = StructureTemplate.processBlockInfos(
                level,
                playerAnchor,
                BlockPos.ZERO,
                settings,
                palette,
                template
        );
        // Structure blocks are read separately because collectBlocks drops them from the scene
        // blocks.
        List<StructureTemplate.StructureBlockInfo> structureBlocks = template.filterBlocks(
                playerAnchor,
                settings,
                Blocks.STRUCTURE_BLOCK
        );
        List<BattleSceneBlockData> blocks = collectBlocks(processedPalette);
        List<BattleSceneMarker> markers = collectMarkers(structureBlocks, structureRotation, markerYawOffset);
        // Only the first player_pos marker is used; without one no offset can be computed, so
        // building fails.
        BattleSceneMarker playerMarker = findMarker(markers, BattleSceneMarker.PLAYER_POS);
        if (playerMarker == null) {
            throw new IllegalStateException("Battle scene " + scene + " is missing a player_pos marker");
        }

        // Example: anchor (100, 64, 200) and marker at (103, 65, 198) give offset (-3, -1, 2),
        // which moves the marker onto the anchor and every block by the same amount.
        BlockPos offset = offsetTo(playerAnchor, playerMarker.blockPos());
        return new BattleSceneData(
                scene,
                playerAnchor,
                offsetBlocks(blocks, offset),
                offsetMarkers(markers, offset),
                renderSettings
        );
    }

    /**
     * Returns every match in list order as an unmodifiable list, which is empty when nothing
     * matches.
     */
    public List<BattleSceneMarker> markers(String type) {
        List<BattleSceneMarker> found = new ArrayList<>();
        for (BattleSceneMarker marker : markers) {
            if (marker.is(type)) {
                found.add(marker);
            }
        }

        return List.copyOf(found);
    }

    /**
     * Returns only the first marker of the type; later duplicates are ignored.
     */
    public Optional<BattleSceneMarker> marker(String type) {
        for (BattleSceneMarker marker : markers) {
            if (marker.is(type)) {
                return Optional.of(marker);
            }
        }

        return Optional.empty();
    }

    /**
     * Both type and id must match exactly, so an id-less marker is matched with an empty id.
     */
    public Optional<BattleSceneMarker> marker(String type, String id) {
        for (BattleSceneMarker marker : markers) {
            if (marker.is(type, id)) {
                return Optional.of(marker);
            }
        }

        return Optional.empty();
    }

    /**
     * Fields are read in the same order encode writes them.
     */
    public static BattleSceneData decode(RegistryFriendlyByteBuf buffer) {
        return new BattleSceneData(
                buffer.readResourceLocation(),
                buffer.readBlockPos(),
                buffer.readCollection(ArrayList::new, BattleSceneBlockData::decode),
                buffer.readCollection(ArrayList::new, BattleSceneMarker::decode),
                BattleSceneRenderSettings.decode(buffer)
        );
    }

    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(scene);
        buffer.writeBlockPos(playerAnchor);
        // Each collection is written with its size first, so decode knows how many entries to
        // read.
        buffer.writeCollection(blocks, (buf, block) -> block.encode(buf));
        buffer.writeCollection(markers, (buf, marker) -> marker.encode(buf));
        renderSettings.encode(buffer);
    }

    /**
     * Keeps palette order and removes structure blocks, so marker blocks never render as scene
     * blocks.
     */
    private static List<BattleSceneBlockData> collectBlocks(List<StructureTemplate.StructureBlockInfo> palette) {
        List<BattleSceneBlockData> blocks = new ArrayList<>();
        for (StructureTemplate.StructureBlockInfo block : palette) {
            if (!block.state().is(Blocks.STRUCTURE_BLOCK)) {
                blocks.add(new BattleSceneBlockData(block));
            }
        }

        return blocks;
    }

    /**
     * Entries for which fromStructureBlock returns null are skipped: structure blocks not in DATA
     * mode, or with blank metadata. Each kept marker's yaw then gets the structure rotation and
     * the extra offset added.
     */
    private static List<BattleSceneMarker> collectMarkers(
            List<StructureTemplate.StructureBlockInfo> structureBlocks,
            Rotation structureRotation,
            float markerYawOffset
    ) {
        List<BattleSceneMarker> markers = new ArrayList<>();
        for (StructureTemplate.StructureBlockInfo structureBlock : structureBlocks) {
            BattleSceneMarker marker = BattleSceneMarker.fromStructureBlock(new BattleSceneBlockData(structureBlock));
            if (marker != null) {
                markers.add(marker.rotateYaw(structureRotation, markerYawOffset));
            }
        }

        return markers;
    }

    /**
     * Same search as marker(type), but it returns null so the builder can raise its own error.
     */
    private static BattleSceneMarker findMarker(List<BattleSceneMarker> markers, String type) {
        for (BattleSceneMarker marker : markers) {
            if (marker.is(type)) {
                return marker;
            }
        }

        return null;
    }

    /**
     * Returns target minus source, so source plus the result equals target.
     */
    private static BlockPos offsetTo(BlockPos target, BlockPos source) {
        return new BlockPos(
                target.getX() - source.getX(),
                target.getY() - source.getY(),
                target.getZ() - source.getZ()
        );
    }

    /**
     * Builds a new list with each block shifted by the same offset.
     */
    private static List<BattleSceneBlockData> offsetBlocks(List<BattleSceneBlockData> blocks, BlockPos offset) {
        List<BattleSceneBlockData> offsetBlocks = new ArrayList<>();
        for (BattleSceneBlockData block : blocks) {
            offsetBlocks.add(block.offset(offset));
        }

        return offsetBlocks;
    }

    /**
     * Shifts each marker's block position and exact position together, so the two stay in step.
     */
    private static List<BattleSceneMarker> offsetMarkers(List<BattleSceneMarker> markers, BlockPos offset) {
        List<BattleSceneMarker> offsetMarkers = new ArrayList<>();
        for (BattleSceneMarker marker : markers) {
            offsetMarkers.add(marker.offset(offset));
        }

        return offsetMarkers;
    }
}
