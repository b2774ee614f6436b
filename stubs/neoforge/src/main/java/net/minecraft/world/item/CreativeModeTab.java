// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (a titled list of items for the creative menu).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final java.util.List<net.minecraft.resources.ResourceLocation> tabsBefore = new java.util.ArrayList<>();

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public ItemStack getIconItem() {
        // The supplier runs on each call here, while Minecraft's tab builds the icon stack once
        // and keeps it.
        return iconGenerator.get();
    }

    /** Builds the list of items shown in this tab, as the game does when the menu opens. */
    public Collection<ItemStack> getDisplayItems(ItemDisplayParameters parameters) {
        // The list is rebuilt on each call, and every stack goes in whatever its visibility,
        // search-only ones too; Minecraft's tab keeps the lists from its last build and sorts
        // stacks by visibility into its own list and the search list.
        List<ItemStack> items = new ArrayList<>();
        if (displayItemsGenerator != null) displayItemsGenerator.accept(parameters, (stack, visibility) -> items.add(stack));
        return items;
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) {
            accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(net.minecraft.world.level.ItemLike item) {
            accept(new ItemStack(item));
        }

        default void acceptAll(Collection<ItemStack> stacks) {
            stacks.forEach(this::accept);
        }
    }

    /** What the tab's contents may depend on: whether operator items show, and the registries. */
    public record ItemDisplayParameters(boolean hasPermissions, net.minecraft.core.HolderLookup.Provider holders) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator;
        private final java.util.List<net.minecraft.resources.ResourceLocation> tabsBefore = new java.util.ArrayList<>();

        public Builder title(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder icon(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        /** The tabs listed before this one (NeoForge's tab ordering). */
        public Builder withTabsBefore(net.minecraft.resources.ResourceKey<CreativeModeTab>... tabs) {
            for (net.minecraft.resources.ResourceKey<CreativeModeTab> tab : tabs) this.tabsBefore.add(tab.location());
            return this;
        }

        public Builder withTabsBefore(net.minecraft.resources.ResourceLocation... tabs) {
            this.tabsBefore.addAll(java.util.List.of(tabs));
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab build() {
            CreativeModeTab tab = new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator);
            tab.tabsBefore.addAll(this.tabsBefore);
            return tab;
        }
    }
}
