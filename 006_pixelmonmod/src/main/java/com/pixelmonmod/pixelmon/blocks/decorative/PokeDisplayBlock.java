package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayOpenPacket;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Invisible block whose tile entity holds a displayed Pokémon. It can be waterlogged and placed
 * upside down.
 */
public class PokeDisplayBlock extends Block implements IWaterLoggable {
    public static final BooleanProperty WATERLOGGED;
    public static final DirectionProperty FACING;
    public static final BooleanProperty UPSIDE_DOWN;
    public static final BooleanProperty RETURN;

    public PokeDisplayBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185853_f).func_200943_b(2.0F).func_235847_c_((state, world, pos) -> {
            return false;
        }).func_226896_b_());
        // Default state: dry, upright, facing north, and RETURN set.
        this.func_180632_j((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)this.field_176227_L.func_177621_b()).func_206870_a(WATERLOGGED, false)).func_206870_a(UPSIDE_DOWN, false)).func_206870_a(FACING, Direction.NORTH)).func_206870_a(RETURN, true));
    }

    public FluidState func_204507_t(BlockState state) {
        // A waterlogged display reports still source water instead of the default fluid.
        return (Boolean)state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    public BlockState func_196258_a(BlockItemUseContext context) {
        // Faces opposite the placement direction. UPSIDE_DOWN is set when the clicked face points
        // down (y offset -1). WATERLOGGED copies whether the target spot holds water. RETURN
        // always starts true.
        return (BlockState)((BlockState)((BlockState)((BlockState)this.func_176223_P().func_206870_a(WATERLOGGED, context.func_195991_k().func_180495_p(context.func_195995_a()).func_204520_s().func_206889_d())).func_206870_a(FACING, context.func_195992_f().func_176734_d())).func_206870_a(UPSIDE_DOWN, context.func_196000_l().func_96559_d() == -1)).func_206870_a(RETURN, true);
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(new Property[]{WATERLOGGED, FACING, UPSIDE_DOWN, RETURN});
    }

    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new PokeDisplayTileEntity();
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    /**
     * No block model is drawn.
     */
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.INVISIBLE;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean addDestroyEffects(BlockState state, World world, BlockPos pos, ParticleManager manager) {
        // Returning true skips the default break particles.
        return true;
    }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult traceResult) {
        // Only the server handles the click, and only for the main hand. Every other call reports
        // success.
        if (!world.field_72995_K && hand == Hand.MAIN_HAND) {
            PokeDisplayTileEntity blockEntity = (PokeDisplayTileEntity) world.func_175625_s(pos);
            // A locked display passes and opens nothing.
            if (blockEntity.isLocked()) {
                return ActionResultType.PASS;
            } else {
                PlayerPartyStorage party = StorageProxy.getParty((ServerPlayerEntity) player);
                // Opening needs at least two able party Pokémon, or a Pokémon already stored. For
                // example, one able Pokémon and an empty display gets the party-size message
                // instead.
                if (party != null && (party.countAblePokemon() >= 2 || blockEntity.getStoredPoke().isPresent())) {
                    // The lock is set before the open packet goes to the player.
                    blockEntity.setLocked(player);
                    NetworkHelper.sendPacket((ServerPlayerEntity) player, new PokeDisplayOpenPacket(pos));
                    return ActionResultType.SUCCESS;
                } else {
                    player.func_145747_a(new TranslationTextComponent("poke.display.block.party.size"), Util.field_240973_b_);
                    return ActionResultType.PASS;
                }
            }
        } else {
            return ActionResultType.SUCCESS;
        }
    }

    public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player, boolean willHarvest, FluidState fluid) {
        if (world.field_72995_K) {
            return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
        } else {
            TileEntity blockEntity = world.func_175625_s(pos);
            if (blockEntity instanceof PokeDisplayTileEntity) {
                // With RETURN false, the stored Pokémon is not given back and the block is simply
                // removed.
                if (!(Boolean)state.func_177229_b(RETURN)) {
                    return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
                }

                PlayerPartyStorage party = StorageProxy.getParty((ServerPlayerEntity) player);
                PokeDisplayTileEntity pokeDisplayTileEntity = (PokeDisplayTileEntity) blockEntity;
                // A stored Pokémon has its recorded original form and palette restored, where
                // present, then joins the breaking player's party.
                if (pokeDisplayTileEntity.getStoredPoke().isPresent()) {
                    Pokemon storedPoke = pokeDisplayTileEntity.getStoredPoke().get();
                    if (pokeDisplayTileEntity.getOriginalForm() != null) {
                        storedPoke.setForm(pokeDisplayTileEntity.getOriginalForm());
                    }

                    if (pokeDisplayTileEntity.getOriginalPalette() != null) {
                        storedPoke.setPalette(pokeDisplayTileEntity.getOriginalPalette());
                    }

                    party.add(storedPoke);
                }
            }

            // Removal goes ahead whether or not a Pokémon was returned.
            return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
        }
    }

    static {
        WATERLOGGED = BlockStateProperties.field_208198_y;
        FACING = BlockStateProperties.field_208157_J;
        UPSIDE_DOWN = BlockStateProperties.field_208150_C;
        // RETURN is the one property this block defines itself, under the name "return".
        RETURN = BooleanProperty.func_177716_a("return");
    }
}
