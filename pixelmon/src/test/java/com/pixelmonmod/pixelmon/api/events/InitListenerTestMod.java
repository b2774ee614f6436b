package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.init.PixelmonInitEvent;
import com.pixelmonmod.pixelmon.api.storage.research.save.impl.NBTStorageSaveAdapter;

import net.neoforged.fml.common.Mod;

/**
 * An addon as the mod's API means it: from its constructor it listens on Pixelmon.EVENT_BUS for
 * PixelmonInitEvent and puts in a research save adapter of its own.
 */
@Mod("pixelmon_init_listener")
public class InitListenerTestMod {
    static PixelmonInitEvent received;
    static final NBTStorageSaveAdapter RESEARCH_SAVE_ADAPTER = new NBTStorageSaveAdapter();

    public InitListenerTestMod() {
        Pixelmon.EVENT_BUS.addListener(PixelmonInitEvent.class, event -> {
            received = event;
            event.setResearchSaveAdapter(RESEARCH_SAVE_ADAPTER);
        });
    }
}
