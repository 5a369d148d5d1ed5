// Stands in for an unidentified library helper: closes a sink that holds a resource, quietly.
package app.result;

import app.sink.ValueSink;

public final class ResultHandler {
    public static void close(ValueSink sink) {
        if (sink instanceof AutoCloseable) {
            try {
                ((AutoCloseable) sink).close();
            } catch (Exception ignored) {
            }
        }
    }
}
