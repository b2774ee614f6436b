/*
 * Remembers which ScrollBlock.Type a placed scroll is, set by the constructor and carried through
 * the save by enum name, and turns that type into the matching scroll item.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A placed scroll of one of the two towers; picking it gives back the scroll item of its kind.
 */
public class ScrollTileEntity extends BlockEntity {
    /**
     * Not final because loadAdditional may replace the constructor's value.
     */
    private ScrollBlock.Type type;

    public ScrollTileEntity(BlockPos pos, BlockState state, ScrollBlock.Type type) {
        super(TileEntityRegistration.SCROLL.get(), pos, state);
        this.type = type;
    }

    public ScrollBlock.Type getScrollType() {
        return this.type;
    }

    /**
     * The scroll item of this scroll's kind ("pixelmon:scroll_of_waters", "pixelmon:scroll_of_darkness").
     */
    public ItemStack getItem(HolderLookup.Provider registries) {
        // Builds the id from the type's name: a type named WATERS lowercases to "waters", giving
        // pixelmon:scroll_of_waters. Locale.ROOT keeps the lowercasing the same on every system
        // locale.
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("scroll_of_" + this.type.name().toLowerCase(Locale.ROOT))));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("Type", this.type.name());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Without a "Type" key the constructor's type stays; a name that matches no constant makes
        // valueOf throw.
        if (tag.contains("Type")) {
            this.type = ScrollBlock.Type.valueOf(tag.getString("Type"));
        }
    }
}
