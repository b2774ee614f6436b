package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Fired when an item is selected from a player's bag in battle.
 */
public class BagItemEvent extends BattleEvent {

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

    public boolean isIdentifier(String otherIdentifier) {
        return this.identifier.equals(otherIdentifier);
    }

    /**
     * Normal battles carry Identifiers.NORMAL; any other identifier, such as END_OF_RAID, marks a
     * special bag.
     */
    public boolean isNormalBattle() {
        return this.identifier.isEmpty();
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * The selected stack never changes, but foundItem may be replaced during Pre.
     */
    public static class SelectItem extends BagItemEvent {

        protected final ItemStack selectedItem;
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
        public static final String NORMAL = "";
        public static final String END_OF_RAID = "EndOfRaid";

        private Identifiers() {
            throw new IllegalStateException("Cannot instantiate this class");
        }
    }
}
