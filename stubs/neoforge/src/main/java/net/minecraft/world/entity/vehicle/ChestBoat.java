// Stand-in for Minecraft's ChestBoat: a boat carrying a 27-slot chest, saved with the boat.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ChestBoat extends Boat {
    public static final int CONTAINER_SIZE = 27;
    private final NonNullList<ItemStack> itemStacks = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);

    public ChestBoat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public NonNullList<ItemStack> getItemStacks() {
        return itemStacks;
    }

    public ItemStack getItem(int slot) {
        return itemStacks.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        itemStacks.set(slot, stack);
    }

    public int getContainerSize() {
        return CONTAINER_SIZE;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Unlike the game, which saves each stack whole through its codec, this stub writes only
        // the item id and count, so components such as a custom name are lost.
        ListTag items = new ListTag();
        for (int i = 0; i < itemStacks.size(); i++) {
            if (!itemStacks.get(i).isEmpty()) {
                CompoundTag slot = new CompoundTag();
                slot.putByte("Slot", (byte) i);
                slot.putString("id", net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(itemStacks.get(i).getItem()).toString());
                slot.putInt("count", itemStacks.get(i).getCount());
                items.add(slot);
            }
        }
        tag.put("Items", items);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        for (int i = 0; i < itemStacks.size(); i++) itemStacks.set(i, ItemStack.EMPTY);
        ListTag items = tag.getList("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag slot = items.getCompound(i);
            int index = slot.getByte("Slot") & 255;
            net.minecraft.world.item.Item item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(net.minecraft.resources.ResourceLocation.parse(slot.getString("id")));
            if (index < itemStacks.size() && item != null) itemStacks.set(index, new ItemStack(item, slot.getInt("count")));
        }
    }
}
