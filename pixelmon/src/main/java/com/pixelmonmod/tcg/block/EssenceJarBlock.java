/*
 * Defines the essence jar: a small block backed by EssenceJarTileEntity, which holds an essence
 * count, a color and a color name. The static factories build jar items by setting up a throwaway
 * block entity at the origin and saving it into a new stack. addEssence instead edits that saved
 * data directly on an item and caps it at the configured fill amount. Placed jars gain essence on
 * random ticks when the config allows it, and they glow in proportion to how full they are.
 * Pick-block and mining write the block entity back into the item, so count and color carry over
 * between item and block.
 */
package com.pixelmonmod.tcg.block;

import com.google.common.collect.Lists;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.init.registry.TCGStatisticsRegistry;
import com.pixelmonmod.tcg.listener.TCGServerEventListeners;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import java.awt.Color;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class EssenceJarBlock extends BaseEntityBlock {
    /**
     * Serialized form of the block, returned by codec(); it is rebuilt from block properties
     * alone.
     */
    public static final MapCodec<EssenceJarBlock> CODEC = simpleCodec(EssenceJarBlock::new);

    public EssenceJarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * Makes an empty jar: the fill fraction is 0, so the stored essence is 0. The color and the
     * translation key both come from the dye.
     */
    public static ItemStack createJarItem(DyeColor dyeColor, HolderLookup.Provider registryAccess) {
        Color color = new Color(dyeColor.getTextColor());
        return createJarItem(0, color, "color.minecraft." + dyeColor.getName(), registryAccess);
    }

    /**
     * The essence stored is the configured fill amount times jarPercentFull, truncated toward
     * zero. For example, a fill amount of 1000 at 0.25 stores 250. Returns an empty stack if the
     * jar block is not yet registered.
     */
    public static ItemStack createJarItem(double jarPercentFull, Color color, String colorName, HolderLookup.Provider registryAccess) {
        if(BlockRegistration.ESSENCE_JAR.get() == null) {
            return ItemStack.EMPTY;
        }
        Item item = BlockRegistration.ESSENCE_JAR.get().asItem();
        ItemStack itemStack = new ItemStack(item);
        // The block entity is only a holder for building the item's data and is never placed, so
        // the origin position is arbitrary.
        EssenceJarTileEntity tileEntity = new EssenceJarTileEntity(new BlockPos(0, 0, 0), BlockRegistration.ESSENCE_JAR.get().defaultBlockState());
        tileEntity.setColor(color);
        tileEntity.setColorName(Component.translatable(colorName));
        tileEntity.setEssence((int) (TCGConfigProxy.getConfig().getEssenceToFillJar() * jarPercentFull));
        tileEntity.saveToItem(itemStack, registryAccess);
        return itemStack;
    }

    public static ItemStack createFullJarItem(DyeColor dyeColor, HolderLookup.Provider registryAccess) {
        Color color = new Color(dyeColor.getTextColor());
        return createFullJarItem(color, "color.minecraft." + dyeColor.getName(), registryAccess);
    }

    public static ItemStack createFullJarItem(Color color, String colorName, HolderLookup.Provider registryAccess) {
        if(BlockRegistration.ESSENCE_JAR.get() == null) {
            return ItemStack.EMPTY;
        }
        // The stack already holds data for a full jar. The block entity below sets the exact
        // configured fill amount and saves it over that data.
        ItemStack itemStack = createJarItem(1, color, colorName, registryAccess);
        EssenceJarTileEntity tileEntity = new EssenceJarTileEntity(new BlockPos(0, 0, 0), BlockRegistration.ESSENCE_JAR.get().defaultBlockState());
        tileEntity.setColor(color);
        tileEntity.setColorName(Component.translatable(colorName));
        tileEntity.setEssence(TCGConfigProxy.getConfig().getEssenceToFillJar());
        tileEntity.saveToItem(itemStack, registryAccess);
        return itemStack;
    }

    /**
     * No color is set here; only the name marks the jar as random. setPlacedBy gives a placed jar
     * a random dye color when it has none.
     */
    public static ItemStack createRandomColorJarItem(double jarPercentFull, HolderLookup.Provider registryAccess) {
        if(BlockRegistration.ESSENCE_JAR.get() == null) {
            return ItemStack.EMPTY;
        }
        Item item = BlockRegistration.ESSENCE_JAR.get().asItem();
        ItemStack itemStack = new ItemStack(item);
        EssenceJarTileEntity tileEntity = new EssenceJarTileEntity(new BlockPos(0, 0, 0), BlockRegistration.ESSENCE_JAR.get().defaultBlockState());
        tileEntity.setColorName(Component.translatable("tcg.essence.color.random"));
        tileEntity.setEssence((int) (TCGConfigProxy.getConfig().getEssenceToFillJar() * jarPercentFull));
        tileEntity.saveToItem(itemStack, registryAccess);
        return itemStack;
    }

    /**
     * Adds essence to a jar item in place and returns the overflow past the fill amount. Expects
     * the stack to already carry block entity data. For example, with a target of 1000, a stored
     * 900 and 300 added, current is 1200, 1000 and a percent of 1.0 are stored, and 200 is
     * returned.
     */
    public static int addEssence(ItemStack stack, int essence, ServerPlayer player) {
        CompoundTag nbt = stack.get(DataComponents.BLOCK_ENTITY_DATA).copyTag();
        int current = nbt.getInt("EssenceJarCount") + essence;
        int target = TCGConfigProxy.getConfig().getEssenceToFillJar();
        int finalCurrent = Math.min(current, target);
        // The percent is kept next to the count so that tooltips can read it without the config.
        nbt.putDouble("EssenceJarPercent", Math.min(1, finalCurrent / (double) target));
        nbt.putInt("EssenceJarCount", finalCurrent);
        // A jar with no stored red channel is given a random dye color and matching name once;
        // later calls reuse it.
        if(!nbt.contains("EssenceJarColorRed")) {
            DyeColor dyeColor = RandomHelper.getRandomElementFromArray(DyeColor.values());
            Color color = new Color(dyeColor.getTextColor());
            nbt.putInt("EssenceJarColorRed", color.getRed());
            nbt.putInt("EssenceJarColorGreen", color.getGreen());
            nbt.putInt("EssenceJarColorBlue", color.getBlue());
            nbt.putString("EssenceJarColorName", Component.Serializer.toJson(Component.translatable("color.minecraft." + dyeColor.getName().toLowerCase(Locale.ROOT)), player.registryAccess()));
        }
        // Rebuilds the color from the stored channels so the effect uses the jar's own color,
        // whether it was just picked or already stored.
        Color color = new Color(nbt.getInt("EssenceJarColorRed"), nbt.getInt("EssenceJarColorGreen"), nbt.getInt("EssenceJarColorBlue"));
        stack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(nbt));
        // The effect is passed both the capped and the uncapped totals, and it plays one block
        // above the player.
        TCGServerEventListeners.playEssenceJarEffect(finalCurrent, essence, current, target, player.serverLevel(), player.blockPosition().offset(0, 1, 0), color);
        return Math.max(0, current - target);
    }

    /**
     * Block state flag; a newly placed jar starts with it false.
     */
    public static final BooleanProperty CONTENTS = BooleanProperty.create("contents");

    @Override
    public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, List<Component> lore, TooltipFlag flag) {
        super.appendHoverText(itemStack, context, lore, flag);
        // A stack without block entity data reads as an empty tag, so it shows 0 percent and no
        // color line.
        CompoundTag nbt = itemStack.has(DataComponents.BLOCK_ENTITY_DATA) ? itemStack.get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe() : new CompoundTag();
        if(nbt.contains("EssenceJarColorName")) {
            MutableComponent ftc = Component.Serializer.fromJson(nbt.getString("EssenceJarColorName"), context.registries());
            if(ftc != null)
                lore.add(ftc.withStyle(ChatFormatting.GRAY));
        }
        // The stored fraction is scaled to a whole percent by truncation; for example, 0.456 shows
        // as 45.
        lore.add(Component.translatable("block.tcg.essence_jar.lore", (int) (nbt.getDouble("EssenceJarPercent") * 100)).withStyle(ChatFormatting.GRAY));
    }

    /**
     * An 8 by 12 by 8 pixel box, centered on the block's footprint and resting on its floor.
     */
    private static final VoxelShape SHAPE = Block.box(4, 0, 4, 12, 12, 12);

    @Override
    public void randomTick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        if (TCGConfigProxy.getConfig().shouldRandomTickGainEssence()) {
            BlockEntity te = serverLevel.getBlockEntity(blockPos);
            if (te instanceof EssenceJarTileEntity essenceJarTileEntity) {
                // Recording the filled state before adding lets the stat fire only on the tick
                // that crosses into filled, not on every later tick.
                boolean wasFilled = essenceJarTileEntity.isFilled();
                essenceJarTileEntity.addEssence(1);
                // The stat is awarded only in singleplayer, to the first player in this level, on
                // the tick where the jar becomes filled.
                if (serverLevel.getServer().isSingleplayer() && !wasFilled && essenceJarTileEntity.isFilled()) {
                    // The level may be ticking while the player is in another dimension
                    if (serverLevel.players().isEmpty()) return;
                    ServerPlayer player = serverLevel.players().get(0);
                    if (player == null) return;
                    player.awardStat(TCGStatisticsRegistry.TCG_ESSENCE_JARS_FILLED.get());
                }
            }
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // CONTENTS has to be registered here before getStateForPlacement can set it.
        builder.add(CONTENTS);
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext blockPlaceContext) {
        return super.getStateForPlacement(blockPlaceContext).setValue(CONTENTS, false);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        // Copies the block entity into the picked stack, so a pick-block copy keeps the essence
        // and color.
        ItemStack itemStack = super.getCloneItemStack(state, target, level, pos, player);
        BlockEntity te = level.getBlockEntity(pos);
        te.saveToItem(itemStack, level.registryAccess());
        return itemStack;
    }

    // Keep our custom filled jar items when mined.
    public List<ItemStack> getDrops(BlockState state, net.minecraft.world.level.storage.loot.LootParams.Builder context) {
        // The drop list is built here rather than from a loot table: it is a single jar item
        // carrying the block entity's saved data.
        List<ItemStack> drops = Lists.newArrayList();
        ItemStack stack = new ItemStack(BlockRegistration.ESSENCE_JAR.get());
        // Reads the block entity from the loot parameters and writes its data into the dropped
        // stack.
        BlockEntity te = (BlockEntity) context.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        te.saveToItem(stack, context.getLevel().registryAccess());
        drops.add(stack);
        return drops;
    }

    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Only placements by a server player are handled; other placers leave the block entity as
        // it is.
        if(placer instanceof ServerPlayer) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if(te instanceof EssenceJarTileEntity jar) {
                if(jar.getColor() == null)
                    jar.setColor(RandomHelper.getRandomElementFromArray(DyeColor.values()));
                // Marks the block entity dirty so the new color is saved with the chunk.
                jar.setChanged();
            }
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, LevelReader level, BlockPos pos, CollisionContext context) {
        // An empty visual shape keeps the jar from occluding or shading neighboring faces, even
        // though its outline is a box.
        return Shapes.empty();
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Full brightness, so the jar is not darkened by ambient occlusion.
        return 1.0F;
    }

    public boolean propagatesSkylightDown(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return true;
    }

    public int getLightEmission(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        BlockEntity te = blockGetter.getBlockEntity(blockPos);
        if(te instanceof EssenceJarTileEntity jar) {
            // Light scales with fill over 0 to 15; for example, half full gives 8, and full gives
            // 16, which is clamped to 15.
            return Mth.clamp((int) (jar.getFillPercentDirect() * 16), 0, 15);
        }
        return 0;
    }

    public RenderShape getRenderShape(BlockState pState) {
        // Drawing is left to the block entity renderer rather than a static block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @javax.annotation.Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Each placed jar gets its own block entity, which holds its essence, color and name.
        return new EssenceJarTileEntity(blockPos, blockState);
    }
}
