// Stands in for an unidentified R8 outline: writes a count followed by its word.
package app.format;

public final class PluralFormatter {
    public static String format(int count, String word) {
        return count + " " + word;
    }
}
