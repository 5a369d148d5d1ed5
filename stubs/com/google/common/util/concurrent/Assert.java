// Stands in for library helpers under the one name the code uses: Firestore's Assert (t: a failed
// hard assertion throws; k: fail, its message formatted with an arg when given), Room's StringUtil (b: appendPlaceholders) and the app singleton's getter (m).
package com.google.common.util.concurrent;

public final class Assert {
    public static void t(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }

    /** A failure: always throws. */
    public static AssertionError k(String message) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
    }

    /** A failure with its message formatted with arg: always throws. */
    public static AssertionError k(String format, @androidx.annotation.Nullable Object arg) {
        throw k(String.format(format, arg));
    }

    /** Appends count comma-separated "?" placeholders to builder. */
    public static void b(int count, StringBuilder builder) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }

    /** The app's singleton. */
    public static AppModule m() {
        return AppModule.getInstance();
    }
}
