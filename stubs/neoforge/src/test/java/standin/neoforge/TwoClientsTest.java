package standin.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TwoClientsTest {
    @TempDir
    Path dir;

    @Test
    void eachClientKeepsItsOwnState() throws Exception {
        Launcher launcher = new Launcher(Dist.CLIENT, dir);
        launcher.start();
        ServerPlayer player = launcher.getPlayer();
        launcher.playerAction(player, "key key.twoclients.note");
        // Alice's login empties her stores, not Player's
        ServerPlayer alice = launcher.join("Alice");
        launcher.playerAction(alice, "key key.twoclients.note");
        launcher.playerAction(player, "key key.twoclients.show");
        launcher.playerAction(alice, "key key.twoclients.show");
        assertEquals(List.of("Player: notes [Player], dex [Player], tab true", "Alice: notes [Alice], dex [Alice], tab true"), TwoClientsMod.shown);
    }
}
