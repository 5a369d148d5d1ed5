// Stands in for an unidentified library sink: takes the values written to it.
package app.sink;

public interface ValueSink {
    void write(Object value);
}
