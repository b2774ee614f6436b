/*
 * A dyed couch: a sittable multiblock three wide, 1.25 high and one long, placed centred, with its
 * dye colour held in a field and serialised through CODEC. Only the base position renders as a
 * model, and the other positions defer to the superclass shape. Each position gets a
 * MultiCouchTileEntity, and interaction reuses the sittable mount logic with a seat height of 0.6.
 * getCouchBlock finds the registered block for a colour by building its name from the colour.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.core.registries.BuiltInRegistries;

public class CouchBlock extends BlockGenericSittableModelMultiblock {

    /**
     * The codec pairs the standard block properties with a "color" field read through getColor,
     * and rebuilds the block with the two-argument constructor.
     */
    public static final MapCodec<CouchBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            DyeColor.CODEC.fieldOf("color").forGetter(CouchBlock::getColor)
    ).apply(instance, CouchBlock::new));

    private final DyeColor color;

    public CouchBlock(BlockBehaviour.Properties properties, DyeColor color) {
        // Three wide, 1.25 high, one long, with centered set to true.
        super(properties, 3, 1.25, 1, true);

        this.color = color;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Only the BASE position is drawn as a model; every other position uses whatever the
        // superclass returns.
        if(state.getValue(MultiBlock.MULTIPOS) == MultiBlockPosition.BASE){
            return RenderShape.MODEL;
        }
        return super.getRenderShape(state);
    }

    @Override
    public Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // A new tile entity is made on every call, whatever the position or state.
        return Optional.of(new MultiCouchTileEntity(pos, state));
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Defers entirely to the sittable mounting logic.
        return super.useItemOn(stack, state, world, pos, player, hand, hit);
    }

    @Override
    float getSittingHeight() {
        // mountBlock adds this to the mount's Y position.
        return 0.6F;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_couch").
     */
    public static Block getCouchBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_couch"));
    }
}
