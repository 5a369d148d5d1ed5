/*
 * Creates threads in one of two ways, picked by kind. Kind 0 wraps each task and numbers thread
 * names from a shared AtomicLong. Any other kind makes daemon threads with one fixed name and an
 * ExceptionHandler bound to this factory. The payload must match its kind, or the cast in
 * newThread throws ClassCastException.
 */
package app.util2;

import app.dispatch4.WorkerTask;
import app.errors.ExceptionHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    // kind 0: payload is an AtomicLong thread counter; otherwise payload is a WorkerTask.
    public final int kind;
    public final Object payload;

    public NamedThreadFactory(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                // One counter can be shared by many newThread calls; getAndIncrement is atomic, so
                // concurrent calls get distinct suffixes, for example 0 then 1.
                AtomicLong seq = (AtomicLong) payload;
                ThreadFactory inner = Executors.defaultThreadFactory();
                // Only this branch wraps the runnable before handing it to the default factory.
                Thread t = inner.newThread(new WrappedRunnable(r));
                t.setName("awaitEvenIfOnMainThread task continuation executor" + seq.getAndIncrement());
                return t;
            }
            default: {
                WorkerTask task = (WorkerTask) payload;

                // null check on the owning task
                task.getClass();

                ThreadFactory inner = Executors.defaultThreadFactory();
                Thread t = inner.newThread(r);
                // Every thread from this branch gets the same name.
                t.setName("FirebaseDatabaseWorker");
                // Daemon threads do not keep the JVM running once the other threads have finished.
                t.setDaemon(true);

                // The handler is built with this factory and 0.
                t.setUncaughtExceptionHandler(new ExceptionHandler(this,0));
                return t;
            }
        }
    }
}
