/*
 * Gathers and locates items a server player can use in battle, looking both through the player's
 * inventory and inside item containers held in it. SCANNERS is a shared, ordered list of
 * InventoryScanner entries, each pairing a predicate on a container stack with scan, find and
 * consume functions; the static initializer registers one for poke bags and one for shulker boxes.
 * scan feeds the player inventory to checkInventory, which passes container stacks to the first
 * accepting scanner and otherwise merges stacks the BagSection accepts into a list of ItemData by
 * item and components. findMatchingItem and consumeItem search loose slots first and containers
 * second, and consumeItem removes one item.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.ContainerHelper;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.PokeBagItem;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.core.NonNullList;

public class BattleItemScanner {

    /**
     * Order matters: checkInventory hands a stack only to the first scanner whose predicate
     * accepts it, while find and consume try every accepting scanner until one returns non-null.
     */
    private static final List<InventoryScanner> SCANNERS = Lists.newArrayList();

    static {
        addScanner(new InventoryScanner(
                stack -> stack.getItem() instanceof PokeBagItem,
                (player, section, inventory, stack, items) -> {
                    // If the bag's contents cannot be read, the bag contributes no items, and
                    // checkInventory still does not add the bag stack itself.
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, stack);
                    if (pokeBag == null) {
                        return;
                    }

                    // This goes through the Container overload, which re-enters with
                    // checkSubInventories true, so containers stored inside a bag are opened as
                    // well.
                    BattleItemScanner.checkInventory(player, section, pokeBag.inventory, items);
                },
                (player, inventory, toMatch) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, inventory);
                    if (pokeBag == null) {
                        return null;
                    }

                    // Only looks for a match; the bag is left unchanged.
                    return findItemFromIterable(toMatch, pokeBag.inventory.getContainerSize(), i -> pokeBag.inventory.getItem(i));
                },
                (player, inventory, toMatch) -> {
                    PokeBagItem.PokeBag pokeBag = PokeBagItem.PokeBag.readFromItemStack(player, inventory);
                    if (pokeBag == null) {
                        return null;
                    }

                    ItemStack slot;
                    for (int i = 0; i < pokeBag.inventory.getContainerSize(); i++) {
                        slot = pokeBag.inventory.getItem(i);
                        if (ItemStack.isSameItem(slot, toMatch) && ItemStack.isSameItemSameComponents(slot, toMatch)) {
                            pokeBag.inventory.removeItem(i, 1);
                            // The removal is made on the bag read from the stack, so writeToStack
                            // is needed to store the reduced contents back on the bag item.
                            pokeBag.writeToStack(inventory);
                            return slot;
                        }
                    }
                    return null;
                }));
        // Accepts any item whose block is a shulker box and works on the copy of its contents held
        // in the CONTAINER component.
        addScanner(new InventoryScanner(
                stack -> Block.byItem(stack.getItem()) instanceof ShulkerBoxBlock,
                (player, section, inventory, stack, items) -> {
                    ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
                    if (contents != null) {
                        // 27 slots is the shulker box capacity; copyInto fills this list from the
                        // component's stored items.
                        NonNullList<ItemStack> boxItems = NonNullList.withSize(27, ItemStack.EMPTY);
                        contents.copyInto(boxItems);
                        // Sub-inventories are not checked here, so a bag or box inside a shulker
                        // box is treated as a plain item and goes through section filtering.
                        BattleItemScanner.checkInventory(player, section, boxItems, false, items);
                    }
                },
                (playerEntity, inventory, toMatch) -> {
                    ItemContainerContents contents = inventory.get(DataComponents.CONTAINER);
                    if (contents != null) {
                        NonNullList<ItemStack> boxItems = NonNullList.withSize(27, ItemStack.EMPTY);
                        contents.copyInto(boxItems);

                        return findItemFromIterable(toMatch, boxItems.size(), boxItems::get);
                    }
                    return null;
                },
                (playerEntity, inventory, toMatch) -> {
                    ItemContainerContents contents = inventory.get(DataComponents.CONTAINER);
                    if (contents != null) {
                        NonNullList<ItemStack> boxItems = NonNullList.withSize(27, ItemStack.EMPTY);
                        contents.copyInto(boxItems);

                        ItemStack stack;
                        for (int i = 0; i < boxItems.size(); i++) {
                            stack = boxItems.get(i);
                            if (ItemStack.isSameItem(stack, toMatch) && ItemStack.isSameItemSameComponents(stack, toMatch)) {
                                // The vanilla ContainerHelper is written out in full because the
                                // imported ContainerHelper is the project's own class.
                                net.minecraft.world.ContainerHelper.removeItem(boxItems, i, 1);
                                // The edited list is only a copy, so a new CONTAINER component
                                // built from it must be set on the box stack for the removal to
                                // stick.
                                inventory.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(boxItems));
                                return stack;
                            }
                        }
                        return null;
                    }
                    return null;
                }));
    }

    private BattleItemScanner() {
        // Everything here is static, so construction is rejected outright.
        throw new IllegalStateException("Cannot instantiate this class");
    }

    /**
     * Scanners added here run after the two built-in ones; in checkInventory they are never
     * reached for bag or shulker stacks, because the first match wins.
     */
    public static void addScanner(InventoryScanner scanner) {
        SCANNERS.add(scanner);
    }

    /**
     * Returns a new list in which equal stacks from anywhere in the inventory are merged. For
     * example, two slots holding 3 and 2 of the same item become one ItemData with count 5.
     */
    public static List<ItemData> scan(ServerPlayer player, BagSection section) {
        List<ItemData> itemData = Lists.newArrayList();

        checkInventory(player, section, player.getInventory(), itemData);

        return itemData;
    }

    public static void checkInventory(ServerPlayer player, BagSection section, Container inventory, List<ItemData> items) {
        // Flattens the container into a list of its stacks so the list-based overload can walk it.
        checkInventory(player, section, ContainerHelper.getAllItems(inventory), items);
    }

    public static void checkInventory(ServerPlayer player, BagSection section, List<ItemStack> inventory, List<ItemData> items) {
        checkInventory(player, section, inventory, true, items);
    }

    /**
     * Null and empty stacks are skipped. A stack claimed by a scanner is never added as itself;
     * its contents are added instead. With checkSubInventories false, every stack falls through to
     * addItem.
     */
    public static void checkInventory(ServerPlayer player, BagSection section, List<ItemStack> inventory, boolean checkSubInventories, List<ItemData> items) {
        for (ItemStack stack : inventory) {
            if (stack != null && !stack.isEmpty()) {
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

    public static void addItem(BagSection section, ItemStack stack, List<ItemData> items) {
        // Stacks the section does not accept are dropped silently.
        if (!section.isItem(stack)) {
            return;
        }

        if (!attemptUpdate(stack, items)) {
            // The stack is copied so that later count merges in attemptUpdate do not change the
            // inventory's own stack.
            items.add(new ItemData(stack.copy()));
        }
    }

    /**
     * Merges into the first entry with the same item and components, ignoring count, by raising
     * that entry's count. For example, an entry of 3 plus a stack of 2 becomes 5, and the method
     * returns true. It returns false when nothing matches.
     */
    public static boolean attemptUpdate(ItemStack stack, List<ItemData> items) {
        for (ItemData itemDatum : items) {
            // Might need to validate the whole ItemStack here
            if (ItemStack.isSameItem(itemDatum.getItemStack(), stack) &&
                    ItemStack.isSameItemSameComponents(itemDatum.getItemStack(), stack)) {
                itemDatum.getItemStack().setCount(itemDatum.getItemStack().getCount() + stack.getCount());
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the player's own inventory without removing anything.
     */
    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayer player) {
        return findMatchingItem(toMatch, player, player.getInventory());
    }

    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayer player, Container inventory) {
        // The first pass covers loose slots only, so an item lying loose is preferred over the
        // same item inside a container.
        ItemStack playerInventoryCheck = findItemFromIterable(toMatch, inventory.getContainerSize(), inventory::getItem);
        if (playerInventoryCheck != null) {
            return playerInventoryCheck;
        }

        ItemStack inventoryItem;
        // The second pass goes through the slots in order. For each container stack, every
        // accepting scanner is asked until one finds a match, and the first found is returned.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            inventoryItem = inventory.getItem(i);

            ItemStack foundItem = null;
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
     * Returns the first stack in indices 0 to size-1 whose item and components equal toMatch, or
     * null. Stack counts are not compared.
     */
    public static ItemStack findItemFromIterable(ItemStack toMatch, int size, IntFunction<ItemStack> getter) {
        ItemStack stack;
        for (int i = 0; i < size; i++) {
            stack = getter.apply(i);
            if (ItemStack.isSameItem(toMatch, stack) && ItemStack.isSameItemSameComponents(toMatch, stack)) {
                return stack;
            }
        }
        return null;
    }

    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayer player) {
        return consumeItem(toMatch, player, player.getInventory());
    }

    /**
     * Uses the same two-pass order as findMatchingItem, but takes one matching item out of a loose
     * slot or a container. It returns the matched stack, or null if nothing matched and nothing
     * was removed.
     */
    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayer player, Container inventory) {
        ItemStack itemStack;
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            itemStack = inventory.getItem(i);

            if (ItemStack.isSameItem(itemStack, toMatch) && ItemStack.isSameItemSameComponents(itemStack, toMatch)) {
                // Only one item is taken from the slot, whatever its count.
                inventory.removeItem(i, 1);
                return itemStack;
            }
        }

        ItemStack inventoryItem;
        // No loose match was found, so each container stack in turn is offered to the scanners
        // that accept it, stopping at the first that consumes something.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            inventoryItem = inventory.getItem(i);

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
     * Bundles a container-type predicate with its three operations. Each wrapper method just
     * delegates, and only testItem adds a null guard.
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
            return stack != null && this.predicate.test(stack);
        }

        protected void collectItems(ServerPlayer player, BagSection section, List<ItemStack> inventory, ItemStack stack, List<ItemData> items) {
            this.scanner.scan(player, section, inventory, stack, items);
        }

        protected ItemStack findItem(ServerPlayer player, ItemStack inventory, ItemStack toMatch) {
            return this.finder.find(player, inventory, toMatch);
        }

        protected ItemStack consumeItem(ServerPlayer player, ItemStack inventory, ItemStack toMatch) {
            return this.consumer.consume(player, inventory, toMatch);
        }
    }

    @FunctionalInterface
    public interface ItemScanner {

        void scan(ServerPlayer player, BagSection section, List<ItemStack> inventory, ItemStack stack, List<ItemData> items);
    }

    @FunctionalInterface
    public interface ItemFinder {

        ItemStack find(ServerPlayer player, ItemStack inventory, ItemStack stack);
    }

    @FunctionalInterface
    public interface ItemConsumer {

        ItemStack consume(ServerPlayer player, ItemStack inventory, ItemStack stack);
    }
}
