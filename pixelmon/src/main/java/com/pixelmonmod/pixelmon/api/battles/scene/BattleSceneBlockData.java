/*
 * Holds one block of a battle scene (its position, state and optional block entity NBT) and
 * carries it over the network. The record keeps its own copy of the NBT. encode and decode write
 * and read the same three fields in the same order.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.jetbrains.annotations.Nullable;

public record BattleSceneBlockData(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    public BattleSceneBlockData {
        // Copying on construction means later changes to the caller's tag do not reach this
        // record.
        nbt = nbt == null ? null : nbt.copy();
    }

    public BattleSceneBlockData(StructureTemplate.StructureBlockInfo blockInfo) {
        this(blockInfo.pos(), blockInfo.state(), blockInfo.nbt() == null ? null : blockInfo.nbt().copy());
    }

    public BattleSceneBlockData offset(BlockPos offset) {
        // Moves the block by the given offset and keeps the state and NBT; the constructor copies
        // the NBT again.
        return new BattleSceneBlockData(pos.offset(offset), state, nbt);
    }

    public static BattleSceneBlockData decode(FriendlyByteBuf buffer) {
        // Reads the position, then the state id, then the NBT, matching the order in which encode
        // writes them.
        return new BattleSceneBlockData(
            buffer.readBlockPos(),
            Block.stateById(buffer.readVarInt()),
            buffer.readNbt()
        );
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBlockPos(pos);
        // The state is sent as its numeric id, so both sides must share the same block state id
        // mapping.
        buffer.writeVarInt(Block.getId(state));
        buffer.writeNbt(nbt);
    }

    @Nullable
    public CompoundTag nbt() {
        return nbt;
    }
}
