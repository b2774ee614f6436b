// Stand-in for Minecraft's net.minecraft.world.entity.ai.Brain: a mob's memories and the behaviours it
// runs each tick, grouped by activity (the core activities always, plus the active one).
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();
    private final Map<Activity, List<BehaviorControl<? super E>>> activities = new LinkedHashMap<>();
    private Set<Activity> coreActivities = Set.of();
    private Activity defaultActivity = Activity.IDLE;
    private Activity activeActivity = Activity.IDLE;

    protected Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> type : memoryTypes) {
            memories.put(type, Optional.empty());
        }
    }

    public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        // The sensor types are ignored, so no sensors exist; the game's provider makes a sensor
        // for each type.
        return new Provider<>(memoryTypes);
    }

    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        // An unregistered memory type reads as empty here, whereas the game's Brain throws
        // IllegalStateException for it.
        @SuppressWarnings("unchecked") Optional<U> value = (Optional<U>) memories.getOrDefault(type, Optional.empty());
        return value;
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return getMemory(type).isPresent();
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value));
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        if (memories.containsKey(type)) memories.put(type, Optional.empty());
    }

    public void addActivity(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> behaviours) {
        List<BehaviorControl<? super E>> list = activities.computeIfAbsent(activity, a -> new ArrayList<>());
        behaviours.stream().sorted((a, b) -> Integer.compare(a.getFirst(), b.getFirst())).forEach(p -> list.add(p.getSecond()));
    }

    public void setCoreActivities(Set<Activity> activities) {
        this.coreActivities = Set.copyOf(activities);
    }

    public void setDefaultActivity(Activity activity) {
        this.defaultActivity = activity;
    }

    public void useDefaultActivity() {
        this.activeActivity = defaultActivity;
    }

    public boolean isActive(Activity activity) {
        return coreActivities.contains(activity) || activeActivity == activity;
    }

    /** Runs each behaviour of the core and active activities: a running one ticks, an idle one tries to start. */
    public void tick(ServerLevel level, E entity) {
        // Unlike the game's tick, no sensors run and no memory expires here, and each behaviour
        // either starts or ticks, so a behaviour started now first ticks on the next tick.
        long time = level.getGameTime();
        for (Map.Entry<Activity, List<BehaviorControl<? super E>>> entry : activities.entrySet()) {
            if (!isActive(entry.getKey())) continue;
            for (BehaviorControl<? super E> behaviour : entry.getValue()) {
                if (behaviour.getStatus() == Behavior.Status.RUNNING) {
                    behaviour.tickOrStop(level, entity, time);
                } else {
                    behaviour.tryStart(level, entity, time);
                }
            }
        }
    }

    /** Writes the brain for saving: its memories (the stand-in's memory types have no codec, so none are written). */
    public <T> com.mojang.serialization.DataResult<T> serializeStart(com.mojang.serialization.DynamicOps<T> ops) {
        return com.mojang.serialization.DataResult.success(ops.createMap(Map.of(ops.createString("memories"), ops.emptyMap())));
    }

    public static final class Provider<E extends LivingEntity> {
        private final List<MemoryModuleType<?>> memoryTypes;

        Provider(Collection<? extends MemoryModuleType<?>> memoryTypes) {
            this.memoryTypes = List.copyOf(memoryTypes);
        }

        /** A brain with this provider's memories, all empty (the stand-in keeps no saved memories). */
        public Brain<E> makeBrain(Dynamic<?> dynamic) {
            return new Brain<>(memoryTypes);
        }
    }
}
