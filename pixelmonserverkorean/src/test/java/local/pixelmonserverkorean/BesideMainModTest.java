package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The addon's start also starts the main mod: its commands and its player extension work for the joined player. */
class BesideMainModTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void mainModCommandsAndPlayerExtensionWorkInTheAddonsGame() {
        List<String> told = new ArrayList<>();
        AddonHost.PLAYER.setMessageListener(message -> told.add(message.getString()));
        AddonHost.SERVER.getCommands().performPrefixedCommand(AddonHost.PLAYER.createCommandSourceStack(), "research give @s pixelmon:first_battles");
        assertEquals(List.of("Gave the research First Battles to Player"), told);
        assertNotNull(StorageProxy.getPartyNow(AddonHost.PLAYER));
        // What the main mod's logout handler calls: the extension the main mod injects into the host's Player
        // (its PlayerInjectedInterfaces shadows the host's empty one, so it must come first on the classpath).
        AddonHost.PLAYER.invalidateCache();
    }
}
