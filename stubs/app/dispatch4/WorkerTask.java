// Stands in for Firebase Realtime Database's DefaultRunLoop (not served): the loop whose worker threads report their failures to it.
package app.dispatch4;

public abstract class WorkerTask {
    public abstract void handleException(Throwable e);
}
