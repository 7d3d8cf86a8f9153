// Stand-in for Forge: common setup; work queued here runs after all listeners; not the real code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public FMLCommonSetupEvent() {
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        synchronized (queued) {
            queued.add(work);
            futures.add(f);
        }
        return f;
    }

    /** Stand-in: runs the queued work in order (the loader calls it once the event has been posted). */
    public void runQueuedWork() {
        List<Runnable> work;
        List<CompletableFuture<Void>> fs;
        synchronized (queued) {
            work = new ArrayList<>(queued);
            fs = new ArrayList<>(futures);
            queued.clear();
            futures.clear();
        }
        for (int i = 0; i < work.size(); i++) {
            try {
                work.get(i).run();
                fs.get(i).complete(null);
            } catch (RuntimeException | Error e) {
                fs.get(i).completeExceptionally(e);
                throw e;
            }
        }
    }
}
