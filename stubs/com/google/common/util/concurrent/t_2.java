// Stands in for library helpers under the one name the code uses: Firestore's Assert (t: a failed
// hard assertion throws), Room's StringUtil (b: appendPlaceholders) and the app singleton's getter (m).
package com.google.common.util.concurrent;

public final class t_2 {
    public static void t(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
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
