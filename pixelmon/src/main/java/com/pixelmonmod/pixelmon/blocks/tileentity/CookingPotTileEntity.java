package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.curry.CurryFinishedEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.CurryKeyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity at the base of a cooking pot: nine slots, opened like a chest, for berries and a curry ingredient.
 * Flint and steel lights it once a berry is in; each use while it cooks stirs, and the third stir finishes the curry:
 * one of each stack goes in, the cook gets the dish of the first curry ingredient (plain without one), and
 * CurryFinishedEvent is posted with the number of berries as quality, which also sets the rating (one berry Koffing
 * class, five or more Charizard class). The berries carry no flavours in the tree, so the event's flavour is null.
 */
public class CookingPotTileEntity extends BlockEntity implements MenuProvider {
    public static final int STIRS = 3;

    public final SimpleContainer itemStacks = new SimpleContainer(9);
    private ServerPlayer cook;
    private int stirs;

    public CookingPotTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.COOKING_POT.get(), pos, state);
        this.itemStacks.addListener(container -> this.setChanged());
    }

    public boolean isCooking() {
        return this.cook != null;
    }

    public boolean canStart() {
        return this.itemStacks.getItems().stream().anyMatch(stack -> stack.getItem() instanceof BerryItem);
    }

    public void startCooking(ServerPlayer player) {
        this.cook = player;
        this.stirs = 0;
    }

    public void processCookingInteract() {
        if (++this.stirs < STIRS) {
            return;
        }
        EnumCurryKey key = EnumCurryKey.PLAIN;
        int berries = 0;
        for (ItemStack stack : this.itemStacks.getItems()) {
            if (stack.getItem() instanceof BerryItem) {
                berries++;
            } else if (stack.getItem() instanceof CurryKeyItem curryKey && key == EnumCurryKey.PLAIN) {
                key = curryKey.curryKey;
            } else {
                continue;
            }
            stack.shrink(1);
        }
        ItemStack dish = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("dish_curry_" + key.name().toLowerCase(Locale.ROOT))));
        if (!this.cook.getInventory().add(dish)) {
            this.cook.drop(dish, false);
        }
        EnumCurryRating rating = EnumCurryRating.values()[Math.clamp(berries - 1, 0, EnumCurryRating.values().length - 1)];
        Pixelmon.EVENT_BUS.post(new CurryFinishedEvent(this.cook, berries, rating, key, null));
        this.cook = null;
        this.setChanged();
    }

    public void clearContent() {
        this.itemStacks.clearContent();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, this.itemStacks.getItems(), registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, this.itemStacks.getItems(), registries);
    }

    @Override
    public Component getDisplayName() {
        return this.getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new ChestMenu(MenuType.GENERIC_9x1, containerId, inventory, this.itemStacks, 1);
    }
}
