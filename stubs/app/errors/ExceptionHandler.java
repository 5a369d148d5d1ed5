// Stands in for the uncaught-exception handler of Firebase Realtime Database's worker threads: hands the failure to the thread factory's run loop.
package app.errors;

import app.dispatch4.WorkerTask;
import app.util2.NamedThreadFactory;

public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Object owner;

    public ExceptionHandler(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        ((WorkerTask) ((NamedThreadFactory) owner).payload).handleException(e);
    }
}
