// Stands in for an unidentified library's type adapter, which the code only keeps in maps.
package app.util;

public interface TypeAdapter {
}
