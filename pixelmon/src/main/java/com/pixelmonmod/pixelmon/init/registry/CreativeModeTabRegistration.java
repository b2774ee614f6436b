package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.items.QuestItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's own creative menu tabs, registered on the mod bus (its items also go into the game's
 * tabs, see BuildCreativeMenuTabs).
 */
public class CreativeModeTabRegistration {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pixelmon");

    /**
     * Every quest item of the mod (keys and other items handed out by quests and NPCs), in
     * registration order.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> QUEST = TABS.register("quest", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.pixelmon.quest"))
            .icon(() -> new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("ultra_ruin_key"))))
            .displayItems((parameters, output) -> {
                for (Item item : BuiltInRegistries.ITEM) {
                    if (item instanceof QuestItem && "pixelmon".equals(BuiltInRegistries.ITEM.getKey(item).getNamespace())) {
                        output.accept(item);
                    }
                }
            })
            .build());
}
