package standin.neoforge;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import standin.neoforge.client.TwoClientsStorage;

/**
 * A mod the two-client test boots. Its client state (TwoClientsStorage) is kept as mods keep theirs: emptied and made anew
 * at each login; a key notes the player's name in it, another writes down what the client holds.
 */
@Mod("twoclients")
public class TwoClientsMod {
    static final KeyMapping NOTE = new KeyMapping("key.twoclients.note", -1, "key.categories.twoclients");
    static final KeyMapping SHOW = new KeyMapping("key.twoclients.show", -1, "key.categories.twoclients");
    static final List<String> shown = new ArrayList<>();

    public TwoClientsMod() {
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, e -> TwoClientsStorage.login(e.getPlayer().getUUID()));
        NeoForge.EVENT_BUS.addListener(InputEvent.Key.class, e -> {
            String name = Minecraft.getInstance().getUser().getName();
            if (NOTE.matches(e.getKey(), e.getScanCode())) TwoClientsStorage.note(name);
            if (SHOW.matches(e.getKey(), e.getScanCode())) shown.add(name + ": " + TwoClientsStorage.show());
        });
    }

    /** A store made for its owner (no plain constructor), as a client's copy of its player's progress is. */
    public static class Dex {
        final UUID owner;
        public final List<String> names = new ArrayList<>();

        public Dex(UUID owner) {
            this.owner = owner;
        }
    }
}
