/*
 * A sittable, rotatable model block that carries a DyeColor. Its codec stores the block properties
 * together with that colour. getCushionChairBlock turns a colour into a registry id and returns
 * the block registered under it, which lets code find the chair variant for each colour.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.DyeColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class CushionChairBlock extends GenericRotatableSittableModelBlock {
    /**
     * Encodes the properties plus a "color" field read through getColor. Decoding passes both to
     * the two-argument constructor, so the colour survives a round trip.
     */
    public static final MapCodec<CushionChairBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            DyeColor.CODEC.fieldOf("color").forGetter(CushionChairBlock::getColor)
    ).apply(instance, CushionChairBlock::new));

    private DyeColor color;
    private static final VoxelShape AABB = Shapes.box(0.1f, 0.0f, 0.1f, 0.9f, 0.65f, 0.9f);

    public CushionChairBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The outline is a fresh box on each call, from 0.025 to 0.975 on x and z and up to 0.725
        // high, whatever the state or position.
        return Shapes.box(0.025f, 0.0f, 0.025f, 0.975f, 0.725f, 0.975f);
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public float getSittingHeight() {
        // A seated entity sits at 0.65 of a block, which is below the 0.725 top of the outline.
        return 0.65F;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Every state emits light level 1, whatever the position.
        return 1;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_cushion_chair").
     */
    public static Block getCushionChairBlock(DyeColor color) {
        // The id is built from the colour's name, so DyeColor.RED gives "red" plus
        // "_cushion_chair", which is "red_cushion_chair".
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_cushion_chair"));
    }
}
