// Stands in for an unidentified library source: hands out the next value read.
package app.source;

public interface ValueSource {
    Object read();
}
