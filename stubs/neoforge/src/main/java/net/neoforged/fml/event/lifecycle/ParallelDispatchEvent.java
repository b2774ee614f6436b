// Stand-in for NeoForge's net.neoforged.fml.event.lifecycle.ParallelDispatchEvent: a setup event whose
// enqueued work runs on the main thread after every mod has handled it.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final ModContainer container;
    private final List<Runnable> workQueue = new ArrayList<>();

    protected ParallelDispatchEvent(ModContainer container) {
        this.container = container;
    }

    public ModContainer getContainer() {
        return container;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        workQueue.add(() -> {
            try {
                work.run();
                future.complete(null);
            } catch (Throwable t) {
                future.completeExceptionally(t);
                throw t;
            }
        });
        return future;
    }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) {
        CompletableFuture<T> future = new CompletableFuture<>();
        workQueue.add(() -> {
            try {
                future.complete(work.get());
            } catch (Throwable t) {
                future.completeExceptionally(t);
                throw t;
            }
        });
        return future;
    }

    /** Runs the enqueued work in order (the loader calls this on the main thread). */
    public void runEnqueuedWork() {
        List<Runnable> work = new ArrayList<>(workQueue);
        workQueue.clear();
        work.forEach(Runnable::run);
    }
}
