// Stands in for Firestore's Assert under the name the code uses (hardAssert: a failed hard
// assertion throws; fail always throws, its message formatted with an arg when given).
package com.google.common.util.concurrent;

public final class Assert {
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }

    /** A failure: always throws. */
    public static AssertionError fail(String message) {
        // Not formatted, unlike Firestore's fail: a % stays as written.
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
    }

    /** A failure with its message formatted with arg: always throws. */
    public static AssertionError fail(String format, @androidx.annotation.Nullable Object arg) {
        throw fail(String.format(format, arg));
    }
}
