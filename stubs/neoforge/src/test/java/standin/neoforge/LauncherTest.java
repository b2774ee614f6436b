package standin.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {
    @TempDir
    Path dir;

    @Test
    void bootsModRunsCommandsAndStops() throws Exception {
        Launcher launcher = new Launcher(Dist.CLIENT, dir);
        launcher.start();
        assertEquals("launchertest", launcher.getMods().get(0).getModId());
        assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath("launchertest", "widget")));
        assertTrue(LauncherTestMod.setupWorkRan);
        LauncherTestMod.Gadget zapper = launcher.getServer().registryAccess().registryOrThrow(LauncherTestMod.GADGETS)
                .get(ResourceLocation.fromNamespaceAndPath("launchertest", "zapper"));
        assertEquals("Zapper", zapper.name());
        assertEquals(1, zapper.power());
        // a reference to an entry read after this one
        assertEquals(3, zapper.upgrade().orElseThrow().value().power());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BufferedReader in = new BufferedReader(new StringReader("widgets\nwidgetz now\ngive @s launchertest:whistle 2\nuse\nkey key.launchertest.bell\nlook 1 2\nwidgets\nstop\nwidgets\n")) {
            int lines;

            @Override
            public String readLine() throws java.io.IOException {
                // the server disconnects the player before the seventh line
                if (++lines == 7) launcher.getPlayer().connection.disconnect(net.minecraft.network.chat.Component.literal("Kicked"));
                return super.readLine();
            }
        };
        launcher.console(in, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        String out = bytes.toString(StandardCharsets.UTF_8);

        assertTrue(out.contains("Widgets stack to 16"), out);
        assertTrue(out.contains("Unknown or incomplete command, see below for error"), out);
        assertTrue(out.contains("widgetz now<--[HERE]"), out);
        assertTrue(out.contains("Gave 2 item.launchertest.whistle to Player"), out);
        // a client start uses the item on the client's player too, each side on its own copy
        assertTrue(out.contains("Tweet"), out);
        // shownMessages is a field of this stub's client player that collects the messages the
        // player is shown. Vanilla's LocalPlayer has no such field.
        assertEquals(List.of(Component.literal("Tweet on the client")), Minecraft.getInstance().player.shownMessages);
        assertEquals(1, launcher.getPlayer().getMainHandItem().getCount());
        assertEquals(1, Minecraft.getInstance().player.getMainHandItem().getCount());
        // the named binding alone is pressed, though neither has a key
        assertEquals(List.of("key.launchertest.bell"), LauncherTestMod.pressed);
        assertTrue(out.contains("> Usage: look <x> <y> <z>\n> "), out);
        assertTrue(out.contains("Not connected; only stop is taken\nDisconnected: Kicked\n> "), out);
        // neither the line after the disconnect nor the line after stop is run
        assertEquals(1, out.split("Widgets stack to", -1).length - 1, out);
        assertTrue(LauncherTestMod.stopping);
        // a game test server given no tests fails
        assertEquals(1, launcher.runGameTests(java.util.List.of(), new PrintStream(bytes)));
        assertTrue(NbtIo.readCompressed(dir.resolve("world/level.dat"), NbtAccounter.unlimitedHeap()).getCompound("Data").contains("Time"));
    }
}
