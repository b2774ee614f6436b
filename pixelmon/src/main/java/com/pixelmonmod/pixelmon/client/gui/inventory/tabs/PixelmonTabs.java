/*
 * Keeps the client's list of survival-inventory tabs. Each static field builds a tab and hands it
 * to register, which appends it to TABS and returns it. Tabs therefore sit in declaration order,
 * with ids 1 to 5 taken from the shared counter. getAll returns that whole list only when
 * connected to a Pixelmon server; otherwise it returns just the inventory tab.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.blocks.daycare.DayCareBlock;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.CharmsTab;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.DayCareTab;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.PokedexTab;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.SimpleSurvivalTab;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PixelmonTabs {
    /**
     * Must be declared above the tab fields, because static initialisers run top to bottom and
     * each id++ must hand out 1, 2, 3 and so on in field order.
     */
    private static int id = 1;
    /**
     * Has to be initialised before the tab fields below, since their register calls add to it
     * during class initialisation.
     */
    private static final List<SurvivalTab> TABS = Lists.newCopyOnWriteArrayList();
    public static final SurvivalTab DEFAULT_TAB = register(new SimpleSurvivalTab(Component.translatable("itemGroup.inventory"), id++, 0, true, false, true, new ItemStack(Items.CHEST)));
    public static final SurvivalTab DEFAULT_POKDEX_TAB = register(PokedexTab.make(id++, 1));
    public static final SurvivalTab DEFAULT_CHARMS_TAB = register(CharmsTab.make(id++, 3));
    /**
     * Its column (2) differs from its place in the list (fourth, after the charms tab in column
     * 3), so list order and column are separate.
     */
    public static final SurvivalTab DEFAULT_RESEARCH_TAB = register(ResearchTab.make(id++, 2));
    public static final SurvivalTab DEFAULT_DAY_CARE_TAB = register(new DayCareTab(id++, 4, true, false, new ItemStack((((DayCareBlock) BlockRegistration.BLACK_DAY_CARE.value()).asItem()))));
    public static <T extends SurvivalTab> T register(T tab) {
        TABS.add(tab);
        return tab;
    }

    public static List<SurvivalTab> getAll() {
        if (!ClientStorageManager.isPixelmonServer()){
            return List.of(DEFAULT_TAB); // only the vanilla inventory tab on non-Pixelmon servers
        }
        // The live list is returned, so tabs registered after class initialisation also appear
        // here.
        return TABS;
    }
}
