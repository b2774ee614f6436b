/*
 * Defines a dyeable armchair that players can sit in, with its DyeColor held as a constructor
 * field that the codec serialises. Using a dye item on it swaps the block in the world for the
 * registered armchair of that dye's colour, keeps the current FACING and takes one dye from the
 * hand. Any other item goes on to the parent's use handling. getArmchairBlock finds another
 * armchair of the same family by colour through its registry id.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.ItemStack;

public class ArmchairBlock extends GenericRotatableSittableModelBlock {
    /**
     * Round-trips the block properties plus a "color" field, so each colour variant is rebuilt
     * with its own DyeColor.
     */
    public static final MapCodec<ArmchairBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            DyeColor.CODEC.fieldOf("color").forGetter(ArmchairBlock::getColor)
    ).apply(instance, ArmchairBlock::new));
	
	/**
	 * Seat box 0.8 wide and 0.55 tall, inset 0.1 on each side, the same for every facing.
	 */
	private static final AABB AABB = new AABB(.1f,0,.1f,.9f,.55f,.9f);
	/**
	 * Colour this instance was built with, read back by the codec through getColor.
	 */
	private DyeColor color;
	
	public ArmchairBlock(BlockBehaviour.Properties properties, DyeColor color) {
		super(properties);
		this.color = color;
	}
	
	@Override
	public RenderShape getRenderShape(BlockState state) {
	    return RenderShape.MODEL;
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
		return Shapes.create(AABB);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos,
			Player player, InteractionHand hand, BlockHitResult ray) {
		// Only dye items trigger recolouring; any other item reaches the parent call at the end.
		if (player.getItemInHand(hand).getItem() instanceof DyeItem) {
			BlockState st = null;
			// Each dye maps to its registered armchair, and WHITE, which has no case of its own,
			// takes the default branch.
			switch (DyeColor.getColor(player.getItemInHand(hand))) {
				case BLACK:
					st = BlockRegistration.BLACK_ARMCHAIR.get().defaultBlockState();
					break;
				case RED:
					st = BlockRegistration.RED_ARMCHAIR.get().defaultBlockState();
					break;
				case GREEN:
					st = BlockRegistration.GREEN_ARMCHAIR.get().defaultBlockState();
					break;
				case BROWN:
					st = BlockRegistration.BROWN_ARMCHAIR.get().defaultBlockState();
					break;
				case BLUE:
					st = BlockRegistration.BLUE_ARMCHAIR.get().defaultBlockState();
					break;
				case PURPLE:
					st = BlockRegistration.PURPLE_ARMCHAIR.get().defaultBlockState();
					break;
				case CYAN:
					st = BlockRegistration.CYAN_ARMCHAIR.get().defaultBlockState();
					break;
				case LIGHT_GRAY:
					st = BlockRegistration.LIGHT_GRAY_ARMCHAIR.get().defaultBlockState();
					break;
				case GRAY:
					st = BlockRegistration.GRAY_ARMCHAIR.get().defaultBlockState();
					break;
				case PINK:
					st = BlockRegistration.PINK_ARMCHAIR.get().defaultBlockState();
					break;
				case LIME:
					st = BlockRegistration.LIME_ARMCHAIR.get().defaultBlockState();
					break;
				case YELLOW:
					st = BlockRegistration.YELLOW_ARMCHAIR.get().defaultBlockState();
					break;
				case LIGHT_BLUE:
					st = BlockRegistration.LIGHT_BLUE_ARMCHAIR.get().defaultBlockState();
					break;
				case MAGENTA:
					st = BlockRegistration.MAGENTA_ARMCHAIR.get().defaultBlockState();
					break;
				case ORANGE:
					st = BlockRegistration.ORANGE_ARMCHAIR.get().defaultBlockState();
					break;
				default:
					st = BlockRegistration.WHITE_ARMCHAIR.get().defaultBlockState();
					break;
			}
			// Copies the facing so the recoloured chair keeps its orientation; every other
			// property comes from the target block's defaults.
			st = st.setValue(FACING, state.getValue(FACING));
			// Block states are shared instances, so comparing references tells whether anything
			// would change: red dye on a red armchair gives back the identical state, and nothing
			// is placed or consumed.
			if (st != state) {
				world.setBlockAndUpdate(pos, st);
				// Decrements by one in every game mode, so creative players also lose the dye.
				player.getItemInHand(hand).setCount(player.getItemInHand(hand).getCount() - 1);
			}
			// Any dye returns SUCCESS, even when nothing changed, so the dye branch never falls
			// through to the parent.
			return ItemInteractionResult.SUCCESS;
		}
		return super.useItemOn(stack, state, world, pos, player, hand, ray);
	}
	
	public DyeColor getColor() {
		return this.color;
	}
	
	@Override
	public float getSittingHeight() {
		// Sitting height of 0.6, a little above the 0.55 top of the shape.
		return 0.6f;
	}
	

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_armchair").
     */
    public static Block getArmchairBlock(DyeColor color) {
        // The id comes from DyeColor.getName, e.g. LIGHT_BLUE looks up "light_blue_armchair".
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_armchair"));
    }
}
