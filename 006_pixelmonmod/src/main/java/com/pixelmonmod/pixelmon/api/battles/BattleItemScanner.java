package com.pixelmonmod.pixelmon.api.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.ContainerHelper;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.PokeBagItem;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.ShulkerBoxBlock;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;

public class BattleItemScanner {

    /**
     * Order matters: a stack is handled by the first scanner whose predicate accepts it, so
     * scanners added later cannot override these two.
     */
    private static final List<InventoryScanner> SCANNERS = Lists.newArrayList();

    static {
        // Bag scanner. Its contents are scanned with sub-inventory checks on, so containers inside
        // a bag are opened too.
        addScanner(new InventoryScanner(
                stack -> stack.func_77973_b() instanceof PokeBagItem,
                (player, section, inventory, stack, items) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, stack);
                    // An unreadable bag contributes nothing rather than failing the scan.
                    if (pokeBag == null) {
                        return;
                    }

                    // The outer inventory argument is ignored here; only the bag's own inventory
                    // is walked.
                    BattleItemScanner.checkInventory(player, section, pokeBag.inventory, items);
                },
                (player, inventory, toMatch) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, inventory);
                    if (pokeBag == null) {
                        return null;
                    }

                    return findItemFromIterable(toMatch, pokeBag.inventory.func_70302_i_(), i -> pokeBag.inventory.func_70301_a(i));
                },
                (player, inventory, toMatch) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, inventory);
                    if (pokeBag == null) {
                        return null;
                    }

                    ItemStack slot;
                    for (int i = 0; i < pokeBag.inventory.func_70302_i_(); i++) {
                        slot = pokeBag.inventory.func_70301_a(i);
                        if (ItemStack.func_179545_c(slot, toMatch) && ItemStack.func_77970_a(slot, toMatch)) {
                            pokeBag.inventory.func_70298_a(i, 1);
                            // The changed bag inventory is written back to the item stack so that
                            // the removal lasts.
                            pokeBag.writeToStack(inventory);
                            return slot;
                        }
                    }
                    return null;
                }));
        // Shulker-box scanner. Contents are read into a fixed list of 27 slots.
        addScanner(new InventoryScanner(
                stack -> Block.func_149634_a(stack.func_77973_b()) instanceof ShulkerBoxBlock,
                (player, section, inventory, stack, items) -> {
                    CompoundNBT compoundnbt = stack.func_179543_a("BlockEntityTag");
                    // A box without an item list counts as empty and adds nothing.
                    if (compoundnbt != null && compoundnbt.func_74764_b("Items")) {
                        NonNullList<ItemStack> nonnulllist = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
                        ItemStackHelper.func_191283_b(compoundnbt, nonnulllist);
                        // Sub-inventory checks are off, so a container inside a box is counted as
                        // a plain item and not opened.
                        BattleItemScanner.checkInventory(player, section, nonnulllist, false, items);
                    }
                },
                (playerEntity, inventory, toMatch) -> {
                    CompoundNBT compoundnbt = inventory.func_179543_a("BlockEntityTag");
                    if (compoundnbt != null && compoundnbt.func_74764_b("Items")) {
                        NonNullList<ItemStack> nonnulllist = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
                        ItemStackHelper.func_191283_b(compoundnbt, nonnulllist);

                        return findItemFromIterable(toMatch, nonnulllist.size(), nonnulllist::get);
                    }
                    return null;
                },
                (playerEntity, inventory, toMatch) -> {
                    CompoundNBT compoundnbt = inventory.func_179543_a("BlockEntityTag");
                    if (compoundnbt != null && compoundnbt.func_74764_b("Items")) {
                        NonNullList<ItemStack> nonnulllist = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
                        ItemStackHelper.func_191283_b(compoundnbt, nonnulllist);

                        ItemStack stack;
                        for (int i = 0; i < nonnulllist.size(); i++) {
                            stack = nonnulllist.get(i);
                            if (ItemStack.func_179545_c(stack, toMatch) && ItemStack.func_77970_a(stack, toMatch)) {
                                ItemStackHelper.func_188382_a(nonnulllist, i, 1);
                                // The shortened list is written back into the same tag it was read
                                // from.
                                ItemStackHelper.func_191282_a(compoundnbt, nonnulllist);
                                return stack;
                            }
                        }
                        return null;
                    }
                    return null;
                }));
    }

    /**
     * Only static helpers; even a reflective call fails.
     */
    private BattleItemScanner() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static void addScanner(InventoryScanner scanner) {
        SCANNERS.add(scanner);
    }

    /**
     * Returns one merged entry per distinct matching item. An empty inventory gives an empty list.
     */
    public static List<ItemData> scan(ServerPlayerEntity player, BagSection section) {
        List<ItemData> itemData = Lists.newArrayList();

        checkInventory(player, section, player.field_71071_by, itemData);

        return itemData;
    }

    public static void checkInventory(ServerPlayerEntity player, BagSection section, IInventory inventory, List<ItemData> items) {
        checkInventory(player, section, ContainerHelper.getAllItems(inventory), items);
    }

    public static void checkInventory(ServerPlayerEntity player, BagSection section, List<ItemStack> inventory, List<ItemData> items) {
        checkInventory(player, section, inventory, true, items);
    }

    /**
     * Null and empty stacks are skipped. A stack taken by a scanner is never added itself, even if
     * the section would accept it.
     */
    public static void checkInventory(ServerPlayerEntity player, BagSection section, List<ItemStack> inventory, boolean checkSubInventories, List<ItemData> items) {
        for (ItemStack stack : inventory) {
            if (stack != null && !stack.func_190926_b()) {
                boolean matched = false;
                if (checkSubInventories) {
                    for (InventoryScanner scanner : SCANNERS) {
                        if (scanner.testItem(stack)) {
                            matched = true;
                            scanner.collectItems(player, section, inventory, stack, items);
                            break;
                        }
                    }
                }

                if (!matched) {
                    addItem(section, stack, items);
                }
            }
        }
    }

    /**
     * Stacks the section rejects are dropped without error.
     */
    public static void addItem(BagSection section, ItemStack stack, List<ItemData> items) {
        if (!section.isItem(stack)) {
            return;
        }

        if (!attemptUpdate(stack, items)) {
            items.add(new ItemData(stack.func_77946_l()));
        }
    }

    /**
     * The count is added to the first entry that passes both comparisons. Example: stacks of 5 and
     * 3 give one entry of 8, and the total may go past a normal stack limit.
     */
    public static boolean attemptUpdate(ItemStack stack, List<ItemData> items) {
        for (ItemData itemDatum : items) {
            // Might need to validate the whole ItemStack here
            if (ItemStack.func_179545_c(itemDatum.getItemStack(), stack) &&
                    ItemStack.func_77970_a(itemDatum.getItemStack(), stack)) {
                itemDatum.getItemStack().func_190920_e(itemDatum.getItemStack().func_190916_E() + stack.func_190916_E());
                return true;
            }
        }
        return false;
    }

    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayerEntity player) {
        return findMatchingItem(toMatch, player, player.field_71071_by);
    }

    /**
     * Two passes: any direct slot match wins before any container is opened. A match in slot 30
     * beats one inside a bag in slot 0.
     */
    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayerEntity player, IInventory inventory) {
        ItemStack playerInventoryCheck = findItemFromIterable(toMatch, inventory.func_70302_i_(), inventory::func_70301_a);
        if (playerInventoryCheck != null) {
            return playerInventoryCheck;
        }

        ItemStack inventoryItem;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            inventoryItem = inventory.func_70301_a(i);

            ItemStack foundItem = null;
            // For each slot, the first accepting scanner that finds something stops the search. If
            // it finds nothing, later scanners are still tried.
            for (InventoryScanner scanner : SCANNERS) {
                if (!scanner.testItem(inventoryItem)) {
                    continue;
                }

                foundItem = scanner.findItem(player, inventoryItem, toMatch);

                if (foundItem != null) {
                    break;
                }
            }
            if (foundItem != null) {
                return foundItem;
            }
        }

        return null;
    }

    /**
     * Both comparisons must pass, and the first match in index order is returned. A size of 0
     * gives null.
     */
    public static ItemStack findItemFromIterable(ItemStack toMatch, int size, IntFunction<ItemStack> getter) {
        ItemStack stack;
        for (int i = 0; i < size; i++) {
            stack = getter.apply(i);
            if (ItemStack.func_179545_c(toMatch, stack) && ItemStack.func_77970_a(toMatch, stack)) {
                return stack;
            }
        }
        return null;
    }

    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayerEntity player) {
        return consumeItem(toMatch, player, player.field_71071_by);
    }

    /**
     * Same order as findMatchingItem: direct slots first, then containers slot by slot. Exactly
     * one item is removed per call, and null means nothing was removed.
     */
    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayerEntity player, IInventory inventory) {
        ItemStack itemStack;
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            itemStack = inventory.func_70301_a(i);

            if (ItemStack.func_179545_c(itemStack, toMatch) && ItemStack.func_77970_a(itemStack, toMatch)) {
                inventory.func_70298_a(i, 1);
                return itemStack;
            }
        }

        ItemStack inventoryItem;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            inventoryItem = inventory.func_70301_a(i);

            ItemStack consumedItem = null;
            for (InventoryScanner scanner : SCANNERS) {
                if (!scanner.testItem(inventoryItem)) {
                    continue;
                }

                consumedItem = scanner.consumeItem(player, inventoryItem, toMatch);

                if (consumedItem != null) {
                    break;
                }
            }
            if (consumedItem != null) {
                return consumedItem;
            }
        }

        return null;
    }

    /**
     * Groups the predicate with the collect, find and consume handlers for one kind of container
     * stack.
     */
    public static class InventoryScanner {

        private final Predicate<ItemStack> predicate;
        private final ItemScanner scanner;
        private final ItemFinder finder;
        private final ItemConsumer consumer;

        public InventoryScanner(Predicate<ItemStack> predicate, ItemScanner scanner, ItemFinder finder, ItemConsumer consumer) {
            this.predicate = predicate;
            this.scanner = scanner;
            this.finder = finder;
            this.consumer = consumer;
        }

        protected boolean testItem(ItemStack stack) {
            // A null stack never matches, so predicates need not handle null.
            return stack != null && this.predicate.test(stack);
        }

        protected void collectItems(ServerPlayerEntity player, BagSection section, List<ItemStack> inventory, ItemStack stack, List<ItemData> items) {
            this.scanner.scan(player, section, inventory, stack, items);
        }

        protected ItemStack findItem(ServerPlayerEntity player, ItemStack inventory, ItemStack toMatch) {
            return this.finder.find(player, inventory, toMatch);
        }

        protected ItemStack consumeItem(ServerPlayerEntity player, ItemStack inventory, ItemStack toMatch) {
            return this.consumer.consume(player, inventory, toMatch);
        }
    }

    @FunctionalInterface
    public interface ItemScanner {

        void scan(ServerPlayerEntity player, BagSection section, List<ItemStack> inventory, ItemStack stack, List<ItemData> items);
    }

    @FunctionalInterface
    public interface ItemFinder {

        ItemStack find(ServerPlayerEntity player, ItemStack inventory, ItemStack stack);
    }

    @FunctionalInterface
    public interface ItemConsumer {

        ItemStack consume(ServerPlayerEntity player, ItemStack inventory, ItemStack stack);
    }
}
