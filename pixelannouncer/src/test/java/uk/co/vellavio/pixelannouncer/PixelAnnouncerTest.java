/*
 * Checks the announcer plugin's capture and trade broadcasts, its per-player toggle and its config
 * handling. It drives a server through reflection and reads what each of the two players is sent.
 * start loads the launcher in a new class loader and keeps the returned server and its execute
 * method. run executes lines against that server and returns the printed text. restartWith edits
 * the config file as text and starts again, so later run calls go to the new server. A missing or
 * unparseable capture template, like a disabled broadcast, prints nothing.
 */
package uk.co.vellavio.pixelannouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs, run from the Sponge stand-in's start. Each start gets a class loader of its own, as a server runs in a
 * process of its own (the plugin registers its listener on the main mod's static event bus at every start).
 */
class PixelAnnouncerTest {
    /**
     * The format arguments are the player, a fragment with a leading space or an empty one, and
     * the Pokémon. For example "Alice", " Shiny", "Pikachu" gives "[Prof. Oak] Alice has captured
     * a Shiny Pikachu !".
     */
    private static final String OAK_CAPTURE = "[Prof. Oak] %s has captured a%s %s !";

    @TempDir
    Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Object server;
    private Method execute;

    private void start() throws Exception {
        List<URL> urls = new ArrayList<>();
        // Prefers the Surefire test class path and falls back to java.class.path.
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator))
            urls.add(new File(entry).toURI().toURL());
        // The parent is the platform loader, not the test's, so the launcher and the plugin's
        // static state are loaded anew for each start.
        Class<?> launcher = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader()).loadClass("org.spongepowered.mod.launcher.Launcher");
        // start is static and is invoked with a null receiver. The object it returns is the server
        // that execute is later invoked on.
        server = launcher.getMethod("start", File.class, PrintStream.class).invoke(null, dir.toFile(), new PrintStream(out, true));
        execute = launcher.getMethod("execute", String.class);
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines)
            execute.invoke(server, line);
        return out.toString();
    }

    private Path config() {
        return dir.resolve("config/pixelannouncer/pixelannouncer.conf");
    }

    /** Edits the config by hand, then starts the server again. */
    private void restartWith(String from, String to) throws Exception {
        // A plain text replace, so if the from text is absent the file is rewritten unchanged.
        Files.writeString(config(), Files.readString(config()).replace(from, to));
        start();
    }

    private static String toBoth(String message) {
        // Each broadcast goes to the first player and then the second, in that order.
        return "[to Alice] " + message + "\n[to Bob] " + message + "\n";
    }

    @Test
    void configIsWrittenWithDefaultsAndAHandEditIsReadOnTheNextStart() throws Exception {
        start();
        String written = Files.readString(config());
        assertTrue(written.contains("\"Enable Non-Shiny Broadcast\"=false"), written);
        assertTrue(written.contains("\"Enable Trade Broadcast\"=true"), written);
        // The default template carries & colour codes and $...$ placeholders. The printed messages
        // in the other tests show the text with the codes removed and the placeholders filled in.
        assertTrue(written.contains("\"Capture Display Message\"=\"&f[&cProf. Oak&f]&d $player$&7 has captured a$shiny$$legendary$ &d$pokemon$ &7!\""), written);

        restartWith("Prof. Oak", "Prof. Elm");
        assertEquals(toBoth("[Prof. Elm] Alice has captured a Shiny Pikachu !"), run("Alice catch Pikachu shiny"));
    }

    @Test
    void shinyAndLegendaryCapturesAreAnnouncedToBoth() throws Exception {
        start();
        assertEquals(toBoth(String.format(OAK_CAPTURE, "Alice", " Shiny", "Pikachu")) + toBoth(String.format(OAK_CAPTURE, "Bob", " Legendary", "Mewtwo")),
                run("Alice catch Pikachu shiny", "Bob catch Mewtwo"));
    }

    @Test
    void plainCaptureIsAnnouncedOnlyWithNonShinyBroadcast() throws Exception {
        start();
        // A plain capture is silent with the default config.
        assertEquals("", run("Alice catch Eevee"));

        restartWith("\"Enable Non-Shiny Broadcast\"=false", "\"Enable Non-Shiny Broadcast\"=true");
        assertEquals(toBoth(String.format(OAK_CAPTURE, "Alice", "", "Eevee")), run("Alice catch Eevee"));
    }

    @Test
    void tradeIsAnnouncedUnlessTurnedOff() throws Exception {
        start();
        assertEquals(toBoth("[Prof. Oak] Alice has traded their Pikachu to Bob for their Shiny Eevee !"), run("Alice trade Pikachu Bob Eevee shiny"));

        restartWith("\"Enable Trade Broadcast\"=true", "\"Enable Trade Broadcast\"=false");
        assertEquals("", run("Alice trade Pikachu Bob Eevee shiny"));
    }

    @Test
    void toggleHidesAnnouncementsFromThatPlayerAndShowsThemAgain() throws Exception {
        start();
        String shiny = String.format(OAK_CAPTURE, "Bob", " Shiny", "Pikachu");
        // /ta hides messages from the player who typed it and replies only to them. The other
        // player still gets the capture.
        assertEquals("[to Alice] Announcer messages now HIDDEN\n[to Bob] " + shiny + "\n", run("Alice /ta", "Bob catch Pikachu shiny"));
        // /toggleann flips the same setting back, so both players get the next capture.
        assertEquals("[to Alice] Announcer messages now SHOWING\n" + toBoth(shiny), run("Alice /toggleann", "Bob catch Pikachu shiny"));
    }

    @Test
    void consoleGetsNoReplyAndHidesNothing() throws Exception {
        start();
        // A command typed at the console prints no reply and leaves both players' broadcasts on.
        assertEquals("", run("/ta"));
        assertEquals(toBoth(String.format(OAK_CAPTURE, "Bob", " Shiny", "Pikachu")), run("Bob catch Pikachu shiny"));
    }

    @Test
    void captureTemplateMissingFromTheConfigAnnouncesNothing() throws Exception {
        start();
        // Renaming the key leaves the config without a capture template.
        restartWith("\"Capture Display Message\"", "\"Old Capture Message\"");
        assertEquals("", run("Bob catch Mewtwo"));
    }

    @Test
    void configThatCannotBeParsedAnnouncesNothing() throws Exception {
        start();
        // The stray brace makes the file unparseable, and then neither the capture nor the trade
        // is announced.
        restartWith("\"Enable Trade Broadcast\"=true", "\"Enable Trade Broadcast\"=true {");
        assertEquals("", run("Bob catch Mewtwo", "Alice trade Pikachu Bob Eevee shiny"));
    }
}
