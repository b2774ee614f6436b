/*
 * Carries a player's bag contents through a battle in two stages. CollectItems reports the item
 * list gathered for one bag section, and SelectItem reports the stack a player picked along with
 * the stack matched for it. Each stage has a cancellable Pre variant that exposes setters for its
 * mutable value, and a Post variant with getters only. The identifier string tags which kind of
 * battle raised the event, and Identifiers holds the values used here.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Fired when a player's bag items are collected for a battle, or when an item is selected from the bag.
 */
public class BagItemEvent extends BattleEvent {

    /**
     * Empty for a normal battle; compare it against the Identifiers constants rather than
     * literals.
     */
    private final String identifier;
    private final ServerPlayer player;

    public BagItemEvent(BattleController battleController, String identifier, ServerPlayer player) {
        super(battleController);
        this.identifier = identifier;
        this.player = player;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Calls equals on the stored identifier, so passing null returns false rather than matching a
     * normal battle.
     */
    public boolean isIdentifier(String otherIdentifier) {
        return identifier.equals(otherIdentifier);
    }

    /**
     * True only for the empty string, matching Identifiers.NORMAL; an identifier of EndOfRaid
     * gives false.
     */
    public boolean isNormalBattle() {
        return this.identifier.isEmpty();
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public static class CollectItems extends BagItemEvent {

        private final BagSection section;
        /**
         * Not final so Pre.setItems can replace the reference; both the Pre and Post subclasses
         * read it through getItems.
         */
        protected List<ItemData> items;

        public CollectItems(BattleController battleController, String identifier, ServerPlayer player, BagSection section, List<ItemData> items) {
            super(battleController, identifier, player);
            this.section = section;
            this.items = items;
        }

        public BagSection getSection() {
            return this.section;
        }

        public List<ItemData> getItems() {
            return this.items;
        }


        public static class Pre extends CollectItems implements ICancellableEvent {
            public Pre(BattleController battleController, String identifier, ServerPlayer player, BagSection section, List<ItemData> items) {
                super(battleController, identifier, player, section, items);
            }

            public Pre(BattleController battleController, String identifier, ServerPlayer player, BagSection section) {
                // When no list is supplied, builds one by scanning the player's bag for the given
                // section before the event is created.
                this(battleController, identifier, player, section, BattleItemScanner.scan(player, section));
            }

            /**
             * Replaces the reference outright, so later getItems calls return the listener's list
             * instead of the scanned one.
             */
            public void setItems(List<ItemData> itemData) {
                this.items = itemData;
            }

            /**
             * Appends to the current list in place, so that list must be mutable; an immutable or
             * fixed-size list rejects addAll.
             */
            public void addItems(ItemData... itemData) {
                this.items.addAll(Lists.newArrayList(itemData));
            }
        }

        public static class Post extends CollectItems {
            public Post(BattleController battleController, String identifier, ServerPlayer player, BagSection section, List<ItemData> items) {
                super(battleController, identifier, player, section, items);
            }
        }

    }

    public static class SelectItem extends BagItemEvent {

        protected final ItemStack selectedItem;
        /**
         * Not final so SelectItem.Pre can swap the matched stack through setFoundItem, while the
         * selected stack stays fixed.
         */
        protected ItemStack foundItem;

        public SelectItem(BattleController battleController, String identifier, ServerPlayer player, ItemStack selectedItem, ItemStack foundItem) {
            super(battleController, identifier, player);
            this.selectedItem = selectedItem;
            this.foundItem = foundItem;
        }

        public ItemStack getSelectedItem() {
            return this.selectedItem;
        }

        public ItemStack getFoundItem() {
            return this.foundItem;
        }


        public static class Pre extends SelectItem implements ICancellableEvent {
            public Pre(BattleController battleController, String identifier, ServerPlayer player, ItemStack selectedItem, ItemStack foundItem) {
                super(battleController, identifier, player, selectedItem, foundItem);
            }

            public void setFoundItem(ItemStack foundItem) {
                this.foundItem = foundItem;
            }
        }

        public static class Post extends SelectItem {
            public Post(BattleController battleController, String identifier, ServerPlayer player, ItemStack selectedItem, ItemStack foundItem) {
                super(battleController, identifier, player, selectedItem, foundItem);
            }
        }

    }

    /**
     * A list of identifiers used by pixelmon.
     */
    public static class Identifiers {
        /**
         * The empty string, which is exactly what isNormalBattle tests for.
         */
        public static final String NORMAL = "";
        public static final String END_OF_RAID = "EndOfRaid";

        /**
         * Throws so this holder of constants is never instantiated, even if the private
         * constructor is reached by reflection.
         */
        private Identifiers() {
            throw new IllegalStateException("Cannot instantiate this class");
        }
    }


}
