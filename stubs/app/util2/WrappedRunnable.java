// Stands in for Firebase Crashlytics' BackgroundPriorityRunnable: runs the task at background thread priority.
package app.util2;

import android.os.Process;

public final class WrappedRunnable implements Runnable {
    private final Runnable task;

    public WrappedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
