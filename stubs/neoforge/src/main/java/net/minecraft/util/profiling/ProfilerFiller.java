// Stand-in for Minecraft's ProfilerFiller: named sections pushed and popped around work; the
// stand-in keeps the open sections.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public class ProfilerFiller {
    private final Deque<String> sections = new ArrayDeque<>();

    public void push(String name) { sections.push(name); }

    /** Closes the innermost open section (none open: nothing to close). */
    public void pop() { sections.poll(); }

    public void popPush(String name) {
        pop();
        push(name);
    }

    public int depth() { return sections.size(); }
}
