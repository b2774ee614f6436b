package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What a gym sign shows: its colour, the item displayed on it and the player who owns it, and
 * how the sign hangs.
 */
public class GymSignTileEntity extends BlockEntity {
    private final GymSignType gymSignType;
    private String colour;
    private ItemStack itemInSign = null;
    private UUID ownerUUID = null;

    public GymSignTileEntity(GymSignType gymSignType, BlockPos pos, BlockState state) {
        super(TileEntityRegistration.GYM_SIGN.get(), pos, state);
        this.gymSignType = gymSignType;
        this.colour = defaultColour(state);
    }

    public GymSignType getGymSignType() {
        return this.gymSignType;
    }

    /**
     * The colour in the sign block's id ("red_gym_sign" is red); white when the id names none.
     */
    private static String defaultColour(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (id != null) {
            for (DyeColor color : DyeColor.values()) {
                if (id.getPath().startsWith(color.getSerializedName() + "_")) {
                    return color.getSerializedName();
                }
            }
        }
        return DyeColor.WHITE.getSerializedName();
    }

    public String getColour() {
        return this.colour;
    }

    public void setColour(String colour) {
        this.colour = colour.toLowerCase(Locale.ROOT);
        this.setChanged();
    }

    /**
     * The item on display; null when the sign shows nothing.
     */
    public ItemStack getItemInSign() {
        return this.itemInSign;
    }

    public void setItemInSign(ItemStack itemInSign) {
        this.itemInSign = itemInSign;
        this.setChanged();
    }

    /**
     * The displayed item as the single entry of a list, for dropping it; empty with nothing on display.
     */
    public NonNullList<ItemStack> getContents() {
        NonNullList<ItemStack> contents = NonNullList.create();
        if (this.itemInSign != null && !this.itemInSign.isEmpty()) {
            contents.add(this.itemInSign);
        }
        return contents;
    }

    /**
     * Whether breaking the sign drops its item: only when it shows one.
     */
    public boolean isDroppable() {
        return this.itemInSign != null && !this.itemInSign.isEmpty();
    }

    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public void setOwner(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        nbt.putString("Colour", this.colour);
        if (this.itemInSign != null && !this.itemInSign.isEmpty()) {
            nbt.put("ItemIn", this.itemInSign.save(registries));
        }
        if (this.ownerUUID != null) {
            nbt.putUUID("Owner", this.ownerUUID);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        if (nbt.contains("Colour")) {
            this.colour = nbt.getString("Colour");
        }
        this.itemInSign = nbt.contains("ItemIn") ? ItemStack.parseOptional(registries, nbt.getCompound("ItemIn")) : null;
        this.ownerUUID = nbt.hasUUID("Owner") ? nbt.getUUID("Owner") : null;
    }
}
