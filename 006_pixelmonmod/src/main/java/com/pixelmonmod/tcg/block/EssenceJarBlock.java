/*
 * A glass-like jar block whose essence count, fill fraction and colour live in an
 * EssenceJarTileEntity in the world and in the "BlockEntityTag" compound of its item. Static
 * factories build jar items at a chosen fill and dye colour, and addEssence tops up a held jar
 * item and hands back any overflow. Placing the item copies its tag into the block entity, while
 * pick-block, clone and loot drops copy the block entity back onto a new item through
 * applyValuesToItem. Random ticks can feed the jar one essence at a time, and its light level
 * follows the fill fraction.
 */
package com.pixelmonmod.tcg.block;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.listener.TCGServerEventListeners;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import java.awt.Color;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class EssenceJarBlock extends ContainerBlock {
    public static final ModelResourceLocation MODEL = createModel();
    /**
     * Placement starts this state flag as false.
     */
    public static final BooleanProperty CONTENTS = BooleanProperty.func_177716_a("contents");

    /**
     * An 8x12x8 box, counted in sixteenths of a block, standing on the floor and centred
     * horizontally.
     */
    private static final VoxelShape SHAPE = Block.func_208617_a(4, 0, 4, 12, 12, 12);

    public EssenceJarBlock() {
        // Glass material, no occlusion, and random ticking switched on, which the random-tick
        // handler below needs in order to run at all.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_226896_b_().func_200944_c());
    }

    private static ModelResourceLocation createModel() {
        // Only the client builds the inventory model location, so MODEL is null on a dedicated
        // server.
        return FMLEnvironment.dist == Dist.CLIENT ? new ModelResourceLocation("tcg:essence_jar",
                "inventory") : null;
    }

    /**
     * Builds an empty jar item (fill 0.0) tinted with the RGB value of the given dye colour.
     */
    public static ItemStack createJarItem(DyeColor dyeColor) {
        Color color = new Color(dyeColor.getColorValue());
        return createJarItem(0.0, color, dyeColor.func_176762_d());
    }

    /**
     * Returns the empty stack when the block is not registered yet. Otherwise it writes the fill
     * fraction, a count derived from it, the RGB parts and a serialized translation key for the
     * colour name into the item's block-entity tag.
     */
    public static ItemStack createJarItem(double jarPercentFull, Color color, String colorName) {
        if (TCGBlocks.essence_jar == null)
            return ItemStack.field_190927_a;

        Item item = TCGBlocks.essence_jar.func_199767_j();
        ItemStack itemStack = new ItemStack(item);
        itemStack.func_196082_o();
        itemStack.func_190925_c("BlockEntityTag").func_74780_a("EssenceJarPercent", jarPercentFull);
        // Falls back to 100 essence per full jar when no config is loaded.
        int amountOfEssenceToFillJar = TCGConfigProxy.getConfig() == null?100:TCGConfigProxy.getConfig().getEssenceToFillJar();
        // The count is truncated: with 250 to fill and a fraction of 0.33, 82.5 becomes 82.
        itemStack.func_190925_c("BlockEntityTag").func_74768_a(
                "EssenceJarCount", (int)(amountOfEssenceToFillJar * jarPercentFull)
        );
        itemStack.func_190925_c("BlockEntityTag").func_74768_a("EssenceJarColorRed", color.getRed());
        itemStack.func_190925_c("BlockEntityTag").func_74768_a("EssenceJarColorGreen", color.getGreen());
        itemStack.func_190925_c("BlockEntityTag").func_74768_a("EssenceJarColorBlue", color.getBlue());
        // The name is lower-cased with the root locale and stored as JSON text, which the tooltip
        // parses back.
        itemStack.func_190925_c("BlockEntityTag").func_74778_a("EssenceJarColorName", ITextComponent.Serializer.func_150696_a(new TranslationTextComponent("color.minecraft." + colorName.toLowerCase(Locale.ROOT))));
        return itemStack;
    }

    public static ItemStack createFullJarItem(DyeColor dyeColor) {
        Color color = new Color(dyeColor.getColorValue());
        return createFullJarItem(color, dyeColor.func_176762_d());
    }

    /**
     * Builds on the general factory, then rewrites the count with the exact fill target instead of
     * the truncated product.
     */
    public static ItemStack createFullJarItem(Color color, String colorName) {
        if (TCGBlocks.essence_jar == null)
            return ItemStack.field_190927_a;

        ItemStack itemStack = createJarItem(1.0, color, colorName);
        itemStack.func_190925_c("BlockEntityTag").func_74768_a(
                "EssenceJarCount", TCGConfigProxy.getConfig() == null?100:TCGConfigProxy.getConfig().getEssenceToFillJar()
        );
        itemStack.func_190925_c("BlockEntityTag").func_74780_a("EssenceJarPercent", 1.0);
        return itemStack;
    }

    /**
     * Adds essence to a jar item, capped at the configured target, and returns the overflow. With
     * a target of 100, a stored 90 and 25 added, current is 115, the stored count becomes 100, the
     * fraction becomes 1.0 and 15 is returned.
     */
    public static int addEssence(ItemStack stack, int essence, ServerPlayerEntity player) {
        CompoundNBT nbt = stack.func_190925_c("BlockEntityTag");
        int current = nbt.func_74762_e("EssenceJarCount") + essence;
        int target = TCGConfigProxy.getConfig().getEssenceToFillJar();
        int finalCurrent = Math.min(current, target);
        nbt.func_74780_a("EssenceJarPercent", Math.min(1.0, finalCurrent / (double)target));

        nbt.func_74768_a("EssenceJarCount", finalCurrent);

        // A jar item with no colour yet gets a random dye colour before the effect colour is read
        // back below.
        if(!nbt.func_74764_b("EssenceJarColorRed")) {
            DyeColor dyeColor = RandomHelper.getRandomElementFromArray(DyeColor.values());
            Color color = new Color(dyeColor.getColorValue());
            nbt.func_74768_a("EssenceJarColorRed", color.getRed());
            nbt.func_74768_a("EssenceJarColorGreen", color.getGreen());
            nbt.func_74768_a("EssenceJarColorBlue", color.getBlue());
            nbt.func_74778_a("EssenceJarColorName", ITextComponent.Serializer.func_150696_a(new TranslationTextComponent("color.minecraft." + dyeColor.func_176762_d())));
        }
        Color color = new Color(nbt.func_74762_e("EssenceJarColorRed"), nbt.func_74762_e("EssenceJarColorGreen"), nbt.func_74762_e("EssenceJarColorBlue"));
        // The effect gets the capped, added and uncapped amounts and plays one block above the
        // player's position.
        TCGServerEventListeners.playEssenceJarEffect(finalCurrent, essence, current, target, player.func_71121_q(), player.func_233580_cy_().func_177982_a(0, 1, 0), color);
        return Math.max(0, current - target);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> lore, ITooltipFlag flag) {
        super.func_190948_a(stack, world, lore, flag);
        CompoundNBT nbt = stack.func_190925_c("BlockEntityTag");
        // The colour line is shown only when the stored name parses to a component.
        if(nbt.func_74764_b("EssenceJarColorName")) {
            IFormattableTextComponent ftc = ITextComponent.Serializer.func_240643_a_(nbt.func_74779_i("EssenceJarColorName"));
            if(ftc != null)
                lore.add(ftc.func_240699_a_(TextFormatting.GRAY));
        }
        // The percentage is truncated, so a fraction of 0.666 shows as 66.
        lore.add(new TranslationTextComponent("block.tcg.essence_jar.lore", (int)(nbt.func_74769_h("EssenceJarPercent") * 100)).func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        // Each random tick adds a single essence to the jar, but only when the config switch
        // allows it.
        if(TCGConfigProxy.getConfig().shouldRandomTickGainEssence()) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof EssenceJarTileEntity) {
                ((EssenceJarTileEntity) te).addEssence(1);
            }
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(CONTENTS);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return super.func_196258_a(context).func_206870_a(CONTENTS, false);
    }

    @Override
    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player)
    {
        // Copying the block entity's values means a pick-block copy keeps the jar's fill and
        // colour.
        ItemStack itemStack = super.getPickBlock(state, target, world, pos, player);

        TileEntity te = world.func_175625_s(pos);
        if(te instanceof EssenceJarTileEntity) {
            ((EssenceJarTileEntity)te).applyValuesToItem(itemStack);
        }

        return itemStack;
    }

    @Override
    public ItemStack func_185473_a(IBlockReader world, BlockPos pos, BlockState state) {
        // Same copying as pick-block, for the cloned item stack.
        ItemStack itemStack = super.func_185473_a(world, pos, state);

        TileEntity te = world.func_175625_s(pos);
        if(te instanceof EssenceJarTileEntity) {
            ((EssenceJarTileEntity)te).applyValuesToItem(itemStack);
        }

        return itemStack;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder context) {
        List<ItemStack> drops = Lists.newArrayList();

        // The drop is a fresh jar stack rather than the loot-table result, so it can carry the
        // block entity's values.
        ItemStack stack = new ItemStack(BlockRegistration.ESSENCE_JAR.get());

        // The broken block's entity comes from the loot context. Without it the drop is a plain
        // jar with no stored data.
        TileEntity te = context.func_216019_b(LootParameters.field_216288_h);
        if(te instanceof EssenceJarTileEntity) {
            ((EssenceJarTileEntity) te).applyValuesToItem(stack);
        }

        drops.add(stack);
        return drops;
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only placement by a server player copies the item data, so other placers leave the block
        // entity at its defaults.
        if(placer instanceof ServerPlayerEntity) {
            TileEntity te = worldIn.func_175625_s(pos);
            if(te instanceof EssenceJarTileEntity) {
                EssenceJarTileEntity jar = (EssenceJarTileEntity)te;
                if(!jar.setValuesFromItem(stack)) {
                    // An item with no usable jar values gives the placed jar a random dye colour
                    // instead.
                    jar.setColor(RandomHelper.getRandomElementFromArray(DyeColor.values()));
                }
                // Marks the block entity changed so the copied values are saved with the chunk.
                jar.func_70296_d();
            }
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState p_220053_1_, IBlockReader p_220053_2_, BlockPos p_220053_3_, ISelectionContext p_220053_4_) {
        // Outline and collision use the small jar box rather than a full cube.
        return SHAPE;
    }

    @Override
    public VoxelShape func_230322_a_(BlockState p_230322_1_, IBlockReader p_230322_2_, BlockPos p_230322_3_, ISelectionContext p_230322_4_) {
        // Returns an empty visual shape.
        return VoxelShapes.func_197880_a();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        // Full shade brightness, so the jar casts no ambient darkening.
        return 1.0f;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        // Lets skylight pass straight through the jar.
        return true;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if(te instanceof EssenceJarTileEntity) {
            EssenceJarTileEntity jar = (EssenceJarTileEntity)te;
            // Light scales with fill: 0.5 gives 8, 0.9 gives 14, and a full jar gives 16, which
            // the clamp cuts to 15.
            return MathHelper.func_76125_a((int)(jar.getFillPercentDirect() * 16), 0, 15);
        }
        return 0;
    }

    @Nullable
    @Override
    public TileEntity func_196283_a_(IBlockReader world) {
        // Every jar block gets its own EssenceJarTileEntity, which the drop, pick and light logic
        // read.
        return new EssenceJarTileEntity();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Rendering is left to the block entity renderer rather than a static block model.
        return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public void func_149666_a(ItemGroup tab, NonNullList<ItemStack> items) {
        super.func_149666_a(tab, items);
        // For each dye colour the creative tab gets a full jar followed by an empty one.
        for(DyeColor color : DyeColor.values()) {
            items.add(createFullJarItem(color));
            items.add(createJarItem(color));
        }
    }
}
