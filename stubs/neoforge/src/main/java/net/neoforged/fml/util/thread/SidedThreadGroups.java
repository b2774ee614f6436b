// Stand-in for NeoForge's net.neoforged.fml.util.thread.SidedThreadGroups.
package net.neoforged.fml.util.thread;

public final class SidedThreadGroups {
    /**
     * Plain ThreadGroups, not NeoForge's SidedThreadGroup, which knows its side.
     */
    public static final ThreadGroup CLIENT = new ThreadGroup("CLIENT");
    public static final ThreadGroup SERVER = new ThreadGroup("SERVER");

    private SidedThreadGroups() {
    }
}
