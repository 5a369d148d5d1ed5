// Stands in for Firestore's Assert under the name the code uses: a failed hard assertion throws.
package com.google.common.util.concurrent;

public final class t_2 {
    public static void t(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }
}
