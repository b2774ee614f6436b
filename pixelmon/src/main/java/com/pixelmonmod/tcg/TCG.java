package com.pixelmonmod.tcg;

import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGStatisticsRegistry;
import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The trading card game's mod: its registries (TCGRegistry subscribes to this mod's bus by
 * itself), its blocks, items, block entities and statistics, and its config.
 */
@Mod("tcg")
public class TCG {

    public TCG(IEventBus modBus) {
        BlockRegistration.BLOCKS.register(modBus);
        ItemRegistration.ITEMS.register(modBus);
        TileEntityRegistration.BLOCK_ENTITY_TYPES.register(modBus);
        TCGStatisticsRegistry.CUSTOM_STATS.register(modBus);
        TCGConfigProxy.reload();
    }
}
