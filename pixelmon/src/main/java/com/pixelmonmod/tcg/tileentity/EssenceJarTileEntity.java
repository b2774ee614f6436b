/*
 * Block entity for an essence jar that stores an essence count, a cached fill fraction and an
 * optional colour with a display name. The count is capped by the configured amount needed to fill
 * a jar, and the fill fraction is recomputed from it on save, on change and on read. save0 and
 * load0 share the NBT keys used for disk saves, client update packets and item block-entity data.
 * Every change goes through setChanged, which also pushes a block update and a light recheck.
 */
package com.pixelmonmod.tcg.tileentity;

import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;
import com.pixelmonmod.tcg.listener.TCGServerEventListeners;

import java.awt.Color;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EssenceJarTileEntity extends BlockEntity {
    private int essence;
    /**
     * Cached essence/capacity ratio. isFilled and getFillPercentDirect read it without
     * recomputing.
     */
    private double fillPercent;
    /**
     * Null until a colour is set. While it is null, no RGB is saved and addEssence plays no
     * effect.
     */
    private Color color;
    private MutableComponent colorName;

    public EssenceJarTileEntity(BlockPos blockPos, BlockState state) {
        this(TileEntityRegistration.ESSENCE_JAR.get(), blockPos, state);
    }

    public EssenceJarTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState state) {
        super((BlockEntityType)blockEntityType, blockPos, state);
        this.essence = 0;
        this.fillPercent = 0;
        this.color = null;
        this.colorName = Component.translatable("tcg.essence.color.random");
    }

    @Override
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registryAccess) {
        super.saveAdditional(compound, registryAccess);
        // Goes through save0 so the same keys can be written by other callers too.
        this.save0(compound, registryAccess);
    }

    public void save0(CompoundTag tag, HolderLookup.Provider registryAccess) {
        tag.putInt("EssenceJarCount", this.essence);
        // Stores a freshly recomputed ratio rather than the cached field.
        tag.putDouble("EssenceJarPercent", this.recalculateFillPercent());
        if (this.color != null) {
            tag.putInt("EssenceJarColorRed", this.color.getRed());
            tag.putInt("EssenceJarColorGreen", this.color.getGreen());
            tag.putInt("EssenceJarColorBlue", this.color.getBlue());
        }
        if (this.colorName != null) {
            tag.putString("EssenceJarColorName", Component.Serializer.toJson(this.colorName, registryAccess));
        }
    }

    @Override
    public void loadAdditional(CompoundTag compound, HolderLookup.Provider registryAccess) {
        // Jar fields are read before the superclass's data.
        this.load0(compound, registryAccess);
        super.loadAdditional(compound, registryAccess);
    }

    /**
     * Returns true only when a colour was stored. The name is restored only alongside the colour,
     * so a tag without RGB keeps the current name.
     */
    private boolean load0(CompoundTag tag, HolderLookup.Provider registryAccess) {
        this.essence = tag.getInt("EssenceJarCount");
        this.fillPercent = tag.getDouble("EssenceJarPercent");
        if (tag.contains("EssenceJarColorRed")) {
            this.color = new Color(tag.getInt("EssenceJarColorRed"), tag.getInt("EssenceJarColorGreen"), tag.getInt("EssenceJarColorBlue"));
            this.colorName = Component.Serializer.fromJson(tag.getString("EssenceJarColorName"), registryAccess);
            return true;
        }
        return false;
    }

    /**
     * Returns the ratio clamped to 0..1, but stores it capped only above. For example, 50 essence
     * out of 200 gives 0.25, and 300 gives 1.0.
     */
    public double recalculateFillPercent() {
        this.fillPercent = Math.min(1.0D, (double)this.essence / TCGConfigProxy.getConfig().getEssenceToFillJar());
        return Mth.clamp(this.fillPercent, 0.0D, 1.0D);
    }

    @Override
    public void setChanged() {
        this.recalculateFillPercent();
        super.setChanged();

        if (this.level == null || this.getBlockState() == null) {
            return;
        }
        // Sends the block update with the new state, then rechecks light at this position, so
        // clients redraw the jar. Both steps are skipped when the entity isn't in a level.
        this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 11);
        this.level.getLightEngine().checkBlock(this.worldPosition);
    }

    public boolean setValuesFromItem(ItemStack stack, HolderLookup.Provider registryAccess) {
        if (!stack.has(DataComponents.BLOCK_ENTITY_DATA)) {
            return false;
        }
        // Reads the jar fields from the stack's block-entity data. The result is whether that data
        // carried a colour.
        return this.load0(stack.get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe(), registryAccess);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryAccess) {
        final CompoundTag nbt = super.getUpdateTag(registryAccess);
        // Adds the jar fields to the chunk update tag so clients receive the count and colour when
        // the chunk loads.
        this.saveAdditional(nbt, registryAccess);
        return nbt;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public void onDataPacket(final Connection net, final ClientboundBlockEntityDataPacket packet, HolderLookup.Provider registryAccess) {
        // Client side: applies the packet's tag, then requests a re-render and a light recheck for
        // the block.
        this.loadAdditional(packet.getTag(), registryAccess);
        this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 11);
        this.level.getLightEngine().checkBlock(this.worldPosition);
    }

    public Color getColor() {
        return this.color;
    }

    public int getEssence() {
        return this.essence;
    }

    /**
     * Returns the amount that did not fit. For example, with 150 stored, 80 added and a target of
     * 200, the jar holds 200 and 30 is returned. If nothing overflows, the result is 0.
     */
    public int addEssence(int essence) {
        int current = this.essence + essence;
        int target = TCGConfigProxy.getConfig().getEssenceToFillJar();
        this.essence = Math.min(current, target);
        this.setChanged();

        // The effect runs only on the server and only for coloured jars. It is given the new
        // total, the amount added, the uncapped sum and the capacity.
        if (this.level instanceof ServerLevel && this.getColor() != null) {
            TCGServerEventListeners.playEssenceJarEffect(this.essence, essence, current, target, (ServerLevel)this.level, this.getBlockPos(), this.getColor());
        }

        return Math.max(0, current - target);
    }

    public void setEssence(int essence) {
        // Unlike addEssence, the value is not capped here. Only the fill ratio is limited.
        this.essence = essence;
        this.recalculateFillPercent();
        this.setChanged();
    }

    public double getFillPercent() {
        return this.recalculateFillPercent();
    }

    public double getFillPercentDirect() {
        return Mth.clamp(this.fillPercent, 0.0D, 1.0D);
    }

    public boolean isFilled() {
        return this.fillPercent >= 1.0D;
    }

    public EssenceJarTileEntity setColor(DyeColor dyeColor) {
        // A null dye leaves the jar unchanged. Otherwise the dye's text colour and its translated
        // name are set together.
        return dyeColor != null ? this.setColor(new Color(dyeColor.getTextColor())).setColorName(dyeColor) : this;
    }

    public EssenceJarTileEntity setColor(Color color) {
        this.color = color;
        return this;
    }

    public EssenceJarTileEntity setColorName(DyeColor dyeColor) {
        return this.setColorName(Component.translatable("color.minecraft." + dyeColor.getName()));
    }

    public EssenceJarTileEntity setColorName(MutableComponent colorName) {
        this.colorName = colorName;
        return this;
    }

    public MutableComponent getColorName() {
        return this.colorName;
    }
}
