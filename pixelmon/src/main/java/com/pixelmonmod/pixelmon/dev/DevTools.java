package com.pixelmonmod.pixelmon.dev;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Tools for working on the mod, switched on in a development environment or when PIXELMON_DEBUG
 * is set: the /battletest command, which runs the battle tests on the running server.
 */
public class DevTools {

    public static void init() {
        NeoForge.EVENT_BUS.addListener(DevTools::onRegisterCommands);
    }

    private static void onRegisterCommands(RegisterCommandsEvent event) {
        new BattleTestCommand(event.getDispatcher());
    }
}
