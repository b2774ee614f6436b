package com.pixelmonmod.tcg;

import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Does for the tests what the main mod's constructor (Pixelmon.java, not yet in the build) does for
 * the TCG: registers the item data components its cards, packs and coins carry.
 */
@Mod("tcgtest")
public class TCGTestMod {
    public TCGTestMod(IEventBus modBus) {
        PixelmonDataComponents.DATA_COMPONENT_TYPES.register(modBus);
    }
}
