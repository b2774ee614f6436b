package com.pixelmonmod.pixelmon.init.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.items.QuestItem;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

/**
 * The quest tab, registered on a mod bus as the loader fires the registry events.
 */
class CreativeModeTabRegistrationTest {

    @Test
    void questTabListsOnlyTheModsQuestItems() {
        IEventBus bus = BusBuilder.builder().build();
        DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "pixelmon");
        DeferredHolder<Item, QuestItem> key = items.register("ultra_ruin_key", QuestItem::new);
        items.register("plain_item", () -> new Item(new Item.Properties()));
        DeferredRegister<Item> otherMod = DeferredRegister.create(Registries.ITEM, "othermod");
        otherMod.register("other_quest_item", QuestItem::new);
        items.register(bus);
        otherMod.register(bus);
        CreativeModeTabRegistration.TABS.register(bus);
        bus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        bus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));

        CreativeModeTab tab = CreativeModeTabRegistration.QUEST.get();
        List<Item> shown = tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(false, null)).stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(key.get()), shown);
        assertEquals(key.get(), tab.getIconItem().getItem());
    }
}
