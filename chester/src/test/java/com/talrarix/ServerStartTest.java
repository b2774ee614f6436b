/*
 * Starts a dedicated server as a separate Java process on the test's class path. It pipes in the
 * commands that summon and open Chester, then checks the exit code and what the server printed.
 */
package com.talrarix;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.jupiter.api.Assertions.*;

/** The dedicated server's start in its own JVM, where the launcher leaves the client classes out. */
class ServerStartTest {
    @TempDir
    File dir;

    @Test
    void summoningChesterNeedsNoClientClass() throws Exception {
        // A separate JVM uses the real server launch path, so any client class touched during
        // summoning would fail there rather than being loaded quietly by the test's own JVM.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "cpw.mods.fml.launch.Launcher", "--side", "server", "--gameDir", dir.getPath())
                .redirectErrorStream(true).start();
        OutputStream in = process.getOutputStream();
        in.write("give bone\ngive ender_eye\ncraft bone ender_eye\nuse eyebone\nopen\nquit\n".getBytes("UTF-8"));
        // Closing stdin after quit ends the input the server reads.
        in.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream from = process.getInputStream();
        // Reads byte by byte until end of stream, which comes once the process closes its output.
        for (int b; (b = from.read()) >= 0; ) {
            out.write(b);
        }
        String printed = out.toString("UTF-8");
        // The whole output is the failure message, so a crash shows its stack trace.
        assertEquals(0, process.waitFor(), printed);
        assertTrue(printed.contains("[world] Chester#1"), printed);
        assertTrue(printed.contains("[to client: open gui 1 (1, 0, 0) as window 1] container ContainerInventoryChester"), printed);
    }
}
