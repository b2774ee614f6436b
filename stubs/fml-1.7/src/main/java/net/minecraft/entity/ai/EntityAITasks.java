// Stand-in for Minecraft 1.7.10's EntityAITasks: every third tick, tasks are started by priority (a lower number
// wins; a running task with overlapping mutex bits blocks a later one and is replaced by an earlier one);
// in between, running tasks are only checked to continue. Running tasks update every tick.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    private final List<Entry> field_75782_a = new ArrayList<Entry>();
    private final List<Entry> field_75780_b = new ArrayList<Entry>();
    private int field_75778_d;
    private final int field_75779_e = 3;

    private static final class Entry {
        final EntityAIBase action;
        final int priority;

        Entry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }
    }

    public void func_75776_a(int priority, EntityAIBase task) {
        field_75782_a.add(new Entry(priority, task));
    }

    public void func_75774_a() {
        List<Entry> toStart = new ArrayList<Entry>();
        if (field_75778_d++ % field_75779_e == 0) {
            for (Entry entry : field_75782_a) {
                if (field_75780_b.contains(entry)) {
                    if (canUse(entry) && entry.action.func_75253_b()) {
                        continue;
                    }
                    entry.action.func_75251_c();
                    field_75780_b.remove(entry);
                }
                if (canUse(entry) && entry.action.func_75250_a()) {
                    toStart.add(entry);
                    field_75780_b.add(entry);
                }
            }
        } else {
            for (Entry entry : new ArrayList<Entry>(field_75780_b)) {
                if (!entry.action.func_75253_b()) {
                    entry.action.func_75251_c();
                    field_75780_b.remove(entry);
                }
            }
        }
        for (Entry entry : toStart) {
            entry.action.func_75249_e();
        }
        for (Entry entry : field_75780_b) {
            entry.action.func_75246_d();
        }
    }

    private boolean canUse(Entry entry) {
        for (Entry other : field_75782_a) {
            if (other == entry || !field_75780_b.contains(other)) {
                continue;
            }
            if (entry.priority >= other.priority) {
                if ((entry.action.func_75247_h() & other.action.func_75247_h()) != 0) {
                    return false;
                }
            } else if (!other.action.func_75252_g()) {
                return false;
            }
        }
        return true;
    }
}
